package com.gmail.junichi.takuhaichecker;

/**
 * 宅配便サービスの送り状番号から荷物の状態を文字列にして返すクラス。
 * 
 * 宅配便業者がWebに掲載している配送状況を解析し、文字列にして返す。
 */
class SerchBaggage {
	/**
	 * This is returned when the page has no usable tracking data.
	 */
	private String serchNon = "---";
    /**
     * This is returned when any exception occurs during parsing.
     */
    private String serchErr = "情報の取得に失敗しました";
    
    /**
     * SBS即配便の送り状番号から荷物の状態のデータを受け取り、文字列にして返す。
     * 解析処理
     * @param address 取得したWebページのHTML
     * @return String 荷物ステータス
     */
    private String serchSBS(String address){
        try{
            Boolean rd = true;
            int indexi = 0;
            indexi = address.indexOf("alt=\"お荷物お問い合わせサービス（詳細）");
            if(indexi != -1){
                // The marker is 22 characters long, so adding 24 starts the cut two characters
                // past its end.
                indexi = indexi + 24;
                int	indexj = 0;
                indexj = address.indexOf("この画面を印刷");
                if(indexj == -1){indexj = address.length();}
                // The cut runs from the detail section to the print link, or to the end of the
                // page when there is no print link.
                address = address.substring(indexi,indexj);
                rd = false;
            }else{
                System.out.println("見つかりませんでした");
                rd = true;
            }
            
            // rd is true only when the start marker was not found.
            if(rd == true){return serchNon;}
            
            // Text rejected by chkData is reported as serchNon, the same as a missing marker.
            if((chkData(address)) == false){return serchNon;}
            
            // Line breaks, tabs and carriage returns are removed first, so only the replacements
            // below decide where lines split.
            address = address.replace("\n","");
            address = address.replace("\t","");
            address = address.replace("\r","");
            address = address.replace("&nbsp;","");
            address = address.replace("</td>","\n");
            address = address.replace("<td>","");
            address = address.replace("<tr>","");
            address = address.replace("</tr>","");
            address = address.replace("<br>","");
            address = address.replace("  ","");
            address = address.replace("&nbsp;","");
            address = address.replace("width=\"800\" height=\"45\"","");
            address = address.replace("<a style=\"FONT-SIZE: 12pt; CURSOR: hand; COLOR: #3333cc; FONT-STYLE: bold; TEXT-DECORATION: underline\"onclick=\"backOnclick();\">","");
            address = address.replace("</div>","");
            address = address.replace("<div>","");
            address = address.replace("<TABLE style=\"WIDTH: 700px\" border=\"0\" cellSpacing=\"0\" cellPadding=\"0\" align=\"center\">","");
            address = address.replace("<table border=\"1\" cellSpacing=\"1\" cellPadding=\"0\">","");
            address = address.replace("<tr class=\"TableTilte\" height=\"20\">","");
            address = address.replace("<td align=\"center\" style=\"FONT-SIZE: 11pt\">","");
            address = address.replace("<tr bgColor=\"#ffffff\">","");
            address = address.replace("<div class=\"left t14\"style=\"FONT-SIZE: 12pt\">","");
            address = address.replace("<input name=\"txtIraNo\" type=\"text\" value=\"","");
            address = address.replace("\" readonly=\"readonly\" id=\"txtIraNo\"","");
            address = address.replace("<input name=\"txtNewtype\" type=\"text\" value=\"","");
            address = address.replace("\" readonly=\"readonly\" id=\"txtNewtype\"","");
            address = address.replace("<input name=\"txtHaidate\" type=\"text\" readonly=\"readonly\" id=\"txtHaidate\"","");
            address = address.replace("tabindex=\"-1\" style=\"cursor: default;border-top-style:","");
            address = address.replace("hidden;","");
            address = address.replace("hidden ;","");
            address = address.replace("border-right-style: border-left-style: height: 20px;background-color: transparent;border-bottom-style:","");
            address = address.replace("<input name=\"txtShudate\" type=\"text\" value=\"","");
            address = address.replace("\" readonly=\"readonly\" id=\"txtShudate\"","");
            address = address.replace("hidden;border-right-style: hidden;border-left-style: hidden;height: 20px;background-color: transparent;border-bottom-style: \" />","");
            address = address.replace("<table>","");
            address = address.replace("</table>","");
            address = address.replace("<tr height=\"22\">","");
            address = address.replace("<TD style=\"FONT-SIZE: 12pt\" height=\"40\" vAlign=\"bottom\">","");
            address = address.replace("<td style=\"HEIGHT: 39px\">","");
            address = address.replace("<table border=\"1\" cellSpacing=\"1\" cellPadding=\"0\" style=\"FONT-SIZE: 11pt\">","");
            address = address.replace("<table style=\"Z-INDEX: 101; POSITION: relative; TOP: -10px\" border=\"1\" cellSpacing=\"1\" cellPadding=\"0\" style=\"FONT-SIZE: 11pt\">","");
            address = address.replace("<td bgColor=\"#ffffff\" align=\"center\">","");
            address = address.replace("<tr height=\"20\">","");
            address = address.replace("<td style=\"HEIGHT: 21px\">","");
            address = address.replace("<input type=\"submit\" name=\"btnPrint\" value=\"","");
            address = address.replace("/><div id=\"clear\">　","");
            address = address.replace("<td width=\"80\">","");
            address = address.replace("<input name=\"txtMshuShop\" type=\"text\" readonly=\"readonly\" id=\"txtMshuShop\"","");
            address = address.replace("<input name=\"txtMshuAdd2\" type=\"text\" readonly=\"readonly\" id=\"txtMshuAdd2\"","");
            address = address.replace("<input name=\"txtMhaiShop\" type=\"text\" readonly=\"readonly\" id=\"txtMhaiShop\"","");
            address = address.replace("<input name=\"txtMhaiAdd2\" type=\"text\" readonly=\"readonly\" id=\"txtMhaiAdd2\"","");
            address = address.replace("<input name=\"Textbox1\" type=\"text\"","");
            address = address.replace("<input name=\"txtMshuAdd1\" type=\"text\"","");
            address = address.replace("<input name=\"txtMshuTel\" type=\"text\"","");
            address = address.replace("<input name=\"Textbox7\" type=\"text\"","");
            address = address.replace("<input name=\"txtMhaiAdd1\" type=\"text\"","");
            address = address.replace("<input name=\"txtMhaiTel\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"Textbox1\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMshuAdd1\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMshuTel","");
            address = address.replace("readonly=\"readonly\" id=\"Textbox7\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMhaiAdd1\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMhaiTel","");
            address = address.replace("<input name=\"txtMshuShop\" type=\"text\"","");
            address = address.replace("<input name=\"txtMshuAdd2\" type=\"text\"","");
            address = address.replace("<input name=\"txtMhaiShop\" type=\"text\"","");
            address = address.replace("<input name=\"txtMhaiAdd2\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMshuShop\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMshuAdd2\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMhaiShop\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMhaiAdd2\"","");
            // This generic removal must stay after the longer patterns above that contain value=",
            // or those patterns would no longer match.
            address = address.replace("value=\"","");
            address = address.replace("<IMG src=\"images/base_im01.gif\" width=\"110\" height=\"30\">","");
            address = address.replace("</a>","");
            address = address.replace("<input name=\"txtShu\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtShu\" tabindex=\"-1\" style=\"TEXT-ALIGN: right;cursor: default;border-top-style:","");
            address = address.replace("<table border=\"0\" cellSpacing=\"0\" cellPadding=\"0\">","");
            address = address.replace("<input name=\"txtSyuka\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtSyuka\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtShuYmd\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtShuYmd\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtShuShop\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtShuShop\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtMotidasi\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtMotidasi\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtChiYmd\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtChiYmd\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtChiShop\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtChiShop\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtHaitatu\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtHaitatu\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtHaiymd\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtHaiymd\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("<input name=\"txtHaiShop\" type=\"text\"","");
            address = address.replace("readonly=\"readonly\" id=\"txtHaiShop\" tabindex=\"-1\" style=\"TEXT-ALIGN: center;cursor: default;border-top-style:","");
            address = address.replace("</TD>","");
            address = address.replace("<td width=\"224\" align=\"center\">","");
            address = address.replace("<td width=\"253\" align=\"center\">","");
            address = address.replace("<td width=\"121\" align=\"center\">","");
            address = address.replace("<td class=\"TableTilte\" width=\"84\" align=\"center\">","");
            address = address.replace("<td class=\"TableTilte\" align=\"center\">","");
            // This has to run before every double quote is stripped on the next line, or the " />"
            // pattern could never match.
            address = address.replace("\" />","");
            address = address.replace("\"","");
            address = address.replace("    ","");
            address = address.replace("お問合せ番号入力に戻る","");
            address = address.replace("【お荷物詳細情報】","");
            address = address.replace("  \n","\n");
            address = address.replace(" 　"," ");
            address = address.replace(" 　"," ");
            address = address.replace("/>","");

            // A page with none of the pickup, take-out or delivery words is treated as having no
            // tracking data.
            if((address.contains("集荷") == false) && (address.contains("持出") == false) && (address.contains("配達") == false)){return serchNon;}
            if(address.contains("該当する番号が見つかりません")){return serchNon;}
            
            // Each </td> became the only line break, so each table cell is one line; the fixed
            // indexes below depend on the exact cell order of the page, and a short page throws an
            // index error that ends in serchErr.
            String txt[] = address.split("\n");
            address = txt[5].trim() + "	SBS即配便" + "\n";
            address = address + "ステータス：" + txt[6].trim() + "\n";
            
            String tm[] = new String[3];
            // Three optional events share one layout: a label cell at 12, 16 or 20 and its time
            // cell right after it. An event with a blank label is skipped.
            if(!txt[12].trim().equals("")){
                // String.split drops trailing empty strings, so text ending in "分" gives a
                // one-element array and takes the newline-only branch. Example: "12時30分 XX" gives
                // "12時30" for formatDate and " XX" after a tab.
                tm = txt[13].split("分");
                tm[0] = formatDate(tm[0].trim());
                address = address + tm[0] + "	" + txt[12].trim();
                if(tm.length==1){
                    address = address + "\n";
                }else{
                    address = address + "	" + tm[1] + "\n";
                }
            }
            if(!txt[16].trim().equals("")){
                tm = txt[17].split("分");
                tm[0] = formatDate(tm[0].trim());
                address = address + tm[0] + "	" + txt[16].trim();
                if(tm.length==1){
                    address = address + "\n";
                }else{
                    address = address + "	" + tm[1] + "\n";
                }
            }
            if(!txt[20].trim().equals("")){
                tm = txt[21].split("分");
                tm[0] = formatDate(tm[0].trim());
                address = address + tm[0] + "	" + txt[20].trim();
                if(tm.length==1){
                    address = address + "\n";
                }else{
                    address = address + "	" + tm[1] + "\n";
                }
            }
            
            //最後の文字が改行記号の場合、それを削除する。
            if(address.length()>0){
                address = address.substring(0, address.length()-1);
            }

            // "<Info>" separates the status and event summary from the office detail lines.
            address = address + "<Info>";
            
            // The pickup detail is printed as cell 31, then 33, then 32.
            if(!txt[31].equals("")){
                address = address + "集荷:" + txt[31] + "	" + txt[33] + "	" + txt[32] + "\n";
            }

            if(!txt[35].equals("")){
        		// A page with 37 or fewer cells has no delivery detail, and index 37 would throw,
        		// so the delivery line is left out.
        		if(txt.length <= 37 ){//エラー対応
        			
        		}else{
        			address = address + "配達:" + txt[35] + "	" + txt[37] + "	" + txt[36] + "\n";
        		}
            }
            
            if(address.length()>0){
                address = address.substring(0, address.length()-1);
            }
            
    		// Only the first matching phrase in this order is shortened to the common wording.
    		if(address.contains("集荷しました")){
    			address = address.replace("集荷しました", "集荷");
    		}else if(address.contains("配達中です")){
    			address = address.replace("配達中です", "配達中");
    		}else if(address.contains("配達完了しています")){
    			address = address.replace("配達完了しています", "配達完了");
    		}


        }catch(Exception e){
            // Any runtime error, including a short page or a null address, turns into serchErr
            // instead of being thrown to the caller.
            e.printStackTrace();
            address = serchErr;
        }
        return address;
    }
    
    /**
     * 日本通運の送り状番号から荷物の状態のデータを受け取り、文字列にして返す。
     * 解析処理
     * @param address 取得したWebページのHTML
     * @return String 荷物ステータス
     */
    private String serchNipponExpress(String address){
        try{
            Boolean rd = true;
            int indexi = 0;
            indexi = address.indexOf("<h1>お荷物の輸送状況詳細</h1>");
            if(indexi != -1){
                // The marker is 19 characters long, so adding 18 leaves its closing '>' in the
                // cut; the later removal of every '>' drops it.
                indexi = indexi + 18;
                int	indexj = 0;
                indexj = address.indexOf("<a href=\"JavaScript:ImgPrint_clk();\">");
                if(indexj == -1){indexj = address.length();}
                address = address.substring(indexi,indexj);
                rd = false;
            }else{
                System.out.println("見つかりませんでした");
                rd = true;
            }
            
            if(rd == true){return serchNon;}
            
            if((chkData(address)) == false){return serchNon;}
            
            address = address.replace("\n","");
            address = address.replace("\t","");
            address = address.replace("\r","");
            address = address.replace("&nbsp;"," ");
            // In this layout a cell ends with a tab and a row ends with a newline, so each line of
            // txt is one table row split by tabs.
            address = address.replace("</td>","\t");
            address = address.replace("<td>","");
            address = address.replace("<tr>","");
            address = address.replace("</tr>","\n");
            address = address.replace("<br>","");
            address = address.replace("<img src=\"./img/common/icon_nittsukoku.gif\" alt=\"日通航空\" width=\"92\" height=\"30\" />","");
            address = address.replace("<h3 class=\"clearfix\">","");
            address = address.replace("</h3>","");
            address = address.replace("</div>","");
            address = address.replace("<table class=\"w680\" >","");
            address = address.replace("<th nowrap>","");
            address = address.replace("</th>","	");
            address = address.replace("<td style=\"text-align:center;\" nowrap>","");
            address = address.replace("<span class=\"Black\">","");
            address = address.replace("</span>","");
            address = address.replace("<table class=\"th_nowrap w300\" >","");
            address = address.replace("<tr align=\"center\" valign=\"bottom\" >","");
            address = address.replace("<td style=\"text-align:center;\" height=\"17\" nowrap>","");
            address = address.replace("<div>","");
            address = address.replace("</table>","");
            address = address.replace("<th nowrap >","");
            address = address.replace("<td style=\"text-align:center;\" height=\"17\">","");
            address = address.replace("<table class=\" noborder m680\">","");
            address = address.replace("<th>","");
            address = address.replace("<tr >","");
            address = address.replace("<td style=\"text-align:center;\" height=\"17\" >","");
            address = address.replace("<table width=\"680px\" >","");
            address = address.replace("<td class=\"th_nowrap w130\" style=\"text-align:center;\" nowrap>","");
            address = address.replace("<th align=\"center\" nowrap>","");
            address = address.replace("<th  align=\"center\" nowrap>","");
            address = address.replace(">","");
            
            String txt[] = address.split("\n");
            // Row 1 is the summary row: cell 0 is printed as the number, cell 6 as the piece count
            // and cell 1 as the status.
            String tmp[] = txt[1].split("\t");
            address = tmp[0] + "	荷物" + tmp[6] + "個";
            if(txt[2].contains("配達予定日")){
                tmp = txt[2].split("\t");
                // The first three characters of the date cell are dropped before the rest is
                // shown.
                address = address + "	配達予定:" + tmp[1].substring(3, tmp[1].length());
                if(txt[3].contains("配達予定時間")){
                    tmp = txt[3].split("\t");
                    address = address + " " + tmp[1] + "時";
                }
            }else if(txt[2].contains("配達予定時間")){
                tmp = txt[2].split("\t");
                address = address + "	配達予定:" + tmp[1] + "時";
                
            }
            
            address = address + "\n";
            address = address + "ステータス：" + txt[1].split("\t")[1].trim() + "\n";
            
            // 999 marks "not found", and setting i to 999 ends a loop early while the page has
            // fewer than 1000 rows. If "履歴情報" is missing, the history and contact loops do not
            // run.
            int idx1 = 999;
            int idx2 = 999;
            for(int i = 0;i<txt.length;i++){
                if(txt[i].contains("履歴情報")){
                    idx1 = i+1;
                    i = 999;
                }
            }
            // History rows run from just after "履歴情報" up to the "お問合せ窓口店" row. Each is printed as
            // date, cell 0 and cell 2.
            for(int i = idx1;i<txt.length;i++){
                if(txt[i].contains("お問合せ窓口店")){
                    idx2 = i;
                    i = 999;
                }else{
                    tmp = txt[i].split("\t");
                    if(tmp.length == 0){
                    }else{
                        // As with the delivery date, the first three characters are dropped before
                        // the date is formatted.
                        tmp[1] = formatDate( tmp[1].substring(3, tmp[1].length()));
                        address = address + tmp[1] + "	" + tmp[0] + "	" + tmp[2] + "\n";
                    }
                }
            }
            if(address.length()>0){
                address = address.substring(0, address.length()-1);
            }
            address = address + "<Info>";
            for(int i = idx2;i<txt.length;i++){
                // "問合せ窓口店" also matches the "お問合せ窓口店" heading row, so that row is skipped. The
                // loop stops at the first empty row.
                if(txt[i].contains("問合せ窓口店")){
                }else{
                    if(txt[i].equals("")){
                        i = 999;
                    }else{
                        tmp = txt[i].split("\t");
                        if(tmp.length == 0){
                        }else{
                            // The contact line is ordered as cell 0, cell 1, phone cell 4, fax
                            // cell 5 and cell 3.
                            address = address + tmp[0] + " " + tmp[1] + " TEL:" + tmp[4] + " FAX:" + tmp[5] + " " + tmp[3] +  "\n";
                        }
                    }
                }
            }
            
            //最後の文字が改行記号の場合、それを削除する。
            if(address.length()>0){
                address = address.substring(0, address.length()-1);
            }
            
            //配送業者独自の表現を共通言語化
            
            address = address.replace("配送中", "配達中");
            // The common word "配達中" is added in brackets so this phrase still shows the shared
            // status.
            address = address.replace("に配送予定", "に配送予定（配達中）");
    
        } catch (Exception e) {
            // Any failure here, such as a missing cell, also returns serchErr.
            e.printStackTrace();
            address = serchErr;
        }
        return address;
    }
}
