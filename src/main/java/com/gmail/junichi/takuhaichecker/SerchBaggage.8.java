package com.gmail.junichi.takuhaichecker;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Turns a fetched tracking page into a text block. It holds a number/goods line, a "ステータス：" line
 * and date-status-place route lines, then "<Info>" followed by contact lines.
 */
class SerchBaggage {

    /**
     * serchNon is returned when the expected section is missing or rejected. serchErr is returned
     * when any exception occurs during parsing.
     */
    private String serchNon = "---";
    private String serchErr = "情報の取得に失敗しました";

    //---------------------------------------------------------------------------
    //  KBR検索
    //---------------------------------------------------------------------------
    private String serchKBR(String data) {
        String serchTxt;
        try {
            //表示したい場所をカット
            String setStrFrom = "<td id=\"shi\">お問合せ番号：";
            String setStrTo   = "ウィンドウを閉じる";
            int errNum;
            int fromIdx = -1;
            int toIdx   = -1;
            fromIdx = data.indexOf(setStrFrom);
            if (fromIdx != -1) {
                fromIdx = fromIdx + setStrFrom.length();
                toIdx = data.indexOf(setStrTo);
                if (toIdx == -1) {
                    toIdx = data.length();
                }
                // If the end marker occurs before the start marker, substring throws and the
                // result is serchErr.
                data = data.substring(fromIdx, toIdx);
                errNum = 0;
            } else {
                System.out.println("見つかりませんでした");
                errNum = 1;
            }

            if (errNum == 1) { return serchNon; }

            // Pages containing "Label", or rejected by chkData, are reported as serchNon instead
            // of being parsed.
            if(data.contains("Label"))return serchNon;
            if(!chkData(data))return serchNon;

            // Source line breaks and tabs go first, so only the </tr> and </td> replacements below
            // create row and column breaks. The fixed column indexes used later depend on this.
            data = data.replace("\n","").replace("\t","").replace("\r","").replace("&nbsp;","");
            data = data.replace("</td>","\t").replace("</tr>","\n").replace("<td>","").replace("<tr>","");
            data = data.replace("<br>","").replace("<br />","").replace("  ","");
            data = data.replace("<a id=\"WinClose\" href=\"javascript:__doPostBack(&#39;WinClose&#39;,&#39;&#39;)\">","");
            data = data.replace("<div id=\"btmArea\">","");
            data = data.replace("<span>", "").replace("</span>", "");
            data = data.replace("</table>", "");
            data = data.replace("<dl id=\"message\">","");
            data = data.replace("<img id=\"Image\" src=\"img/ico_transport.gif\" height=\"45\" width=\"202\" />","");
            data = data.replace("<dt>","").replace("</dt>","").replace("<dd>","").replace("</dd>","");
            data = data.replace("<span class=\"clock\">","");
            data = data.replace("<span id=\"Date\">","").replace("</span>","");
            // These spans become tab separators, adding the columns that the fixed indexes below
            // (3, 4, 7, 9) address.
            data = data.replace("<span id=\"Office\">","\t").replace("<span id=\"Companies\">","\t");
            data = data.replace("<p id=\"k\" class=\"inquery\">","");
            data = data.replace("</dl>","");
            data = data.replace("<span id=\"Inq\">","\t").replace("<span id=\"Inquiries\">","\t").replace("</p>","");
            data = data.replace("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" summary=\" \" class=\"infoTbl\">","\t");
            data = data.replace("<th scope=\"row\">","").replace("</th>","\t");
            data = data.replace("<td width=\"250px\">","").replace("<span id=\"Delivery\">","\t");
            data = data.replace("<th>","");
            data = data.replace("<td width=\"100px\">","").replace("<span id=\"Number\">","");
            data = data.replace("<span id=\"Collection\">","");
            data = data.replace("<span id=\"Handling\">","");
            data = data.replace("<table id=\"statusTbl\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" width=\"100%\">","");
            data = data.replace("<th id=\"Situation\">","");
            data = data.replace("<th id=\"Route\">","");
            data = data.replace("<td class=\"txtCenter\" align=\"left\" valign=\"middle\" height=\"22\">","");
            data = data.replace("<img class=\"status\" src=\"img/step_receive.gif\" />","商品受付");

            data = data.replace("<td valign=\"middle\" height=\"22\">","");
            data = data.replace("<span class=\"date\">","");
            data = data.replace("<tr class=\"even\">","");
            data = data.replace("<td class=\"even status\" align=\"left\" valign=\"middle\" height=\"22\">","");
            data = data.replace("<td class=\"status\" align=\"left\" valign=\"middle\" height=\"22\">","");
            data = data.replace("<img class=\"status\" src=\"img/step_transport.gif\" />","輸送中");
            data = data.replace("</div>","");
            data = data.replace("<span id=\"Weight\">","");
            data = data.replace("<img id=\"Image\" src=\"img/ico_entrust.gif\" height=\"45\" width=\"202\" />","");
            //項目を分割
            String[] arrTxt = data.split("\n");

            //荷物情報
            String[] arrP = arrTxt[0].split("\t");
            String printTxt = arrP[0].trim();
            printTxt = printTxt + "\t" + "荷物＊＊" + "\n";

            //ステータス
            arrP = arrTxt[1].split("\t");
            printTxt = printTxt + "ステータス：＊＊" + "\n";

            // Row and column positions are fixed, so a page with fewer rows or fields throws and
            // ends in serchErr. String.split drops trailing empty fields, so an empty last column
            // also counts as missing.
            arrP = arrTxt[2].split("\t");
            String gname1 = arrP[3].trim();
            arrP = arrTxt[3].split("\t");
            String gname2 = arrP[3].trim();

            arrP = arrTxt[1].split("\t");
            String gname0 = arrP[9].trim();
            String gname = "";
            // A count of "0個" is left out, and the parts are joined with "/". For example, "2個",
            // "食品" and "" give "2個/食品".
            if(!gname0.equals("")){
                gname0 = gname0.replace("　","");
                if(!gname0.equals("0個"))gname = gname + gname0;
            }
            if(!gname1.equals("")){
                if(!gname.equals(""))gname = gname + "/";
                gname = gname + gname1.replace("　","");
            }
            if(!gname2.equals("")){
                if(!gname.equals(""))gname = gname + "/";
                gname = gname + gname2.replace("　","");
            }
            // This must run before the final replace of "＊＊". String.replace swaps every
            // occurrence, so a "荷物＊＊" still present would be rewritten along with the status
            // placeholder. An empty gname leaves the plain label "荷物".
            printTxt = printTxt.replace("荷物＊＊", gname.equals("") ? "荷物" : gname);

            //情報（参考）
            arrP = arrTxt[1].split("\t");
            String op = arrP[4];
            if (!op.equals("")) {
                op = "問合せ先：" + op;
                // "X（Y）" becomes "問合せ先：XTEL:Y", and full-width spaces become ASCII spaces.
                op = op.replace("（", "TEL:").replace("）", "");
                op = op.replace("　", " ");
            }
            arrP = arrTxt[1].split("\t");
            String op2 = arrP[7];
            if (!op2.equals("")) {
                op2 = "配達先：" + op2;
            }
            arrP = arrTxt[2].split("\t");
            String op3 = arrP[1];
            if (!op3.equals("")) {
                op3 = "集荷店：" + op3;
                op3 = op3.replace("（", "TEL:").replace("）", "");
                op3 = op3.replace("　", " ");
            }
            arrP = arrTxt[3].split("\t");
            String op4 = arrP[1];
            if (!op4.equals("")) {
                op4 = "取扱店：" + op4;
                op4 = op4.replace("（", "TEL:").replace("）", "");
                op4 = op4.replace("　", " ");
            }

            boolean stsf = true;
            String dateTxt = "";

            //経路
            for (int i = 0; i < arrTxt.length - 1; i++) {
                //「経路」の見出し行より後を経路として扱う
                if (arrTxt[i].contains("経路") && stsf) {
                    stsf = false;
                } else {
                    if(!stsf){
                        String[] ls = arrTxt[i].split("\t");
                        // Rows without a second tab field are skipped.
                        if (ls.length > 1) {
                            ls[1] = ls[1].trim();
                            //曜日を消す
                            ls[1] = ls[1].replace("（月）", "");
                            ls[1] = ls[1].replace("（火）", "");
                            ls[1] = ls[1].replace("（水）", "");
                            ls[1] = ls[1].replace("（木）", "");
                            ls[1] = ls[1].replace("（金）", "");
                            ls[1] = ls[1].replace("（土）", "");
                            ls[1] = ls[1].replace("（日）", "");
                            ls[1] = ls[1].replace("年", "/");
                            ls[1] = ls[1].replace("月", "/");
                            ls[1] = ls[1].replace("日", "");
                            //時刻の有無で日付部分の長さが変わる
                            if (ls[1].contains(":")) {
                                dateTxt = ls[1].substring(0, 11);
                                gname1 = ls[1].substring(12);
                            } else {
                                dateTxt = ls[1].substring(0, 5);
                                gname1 = ls[1].substring(6);
                            }
                            gname1 = gname1.replace("　","");
                            // Each known phrase becomes a tab plus a status, so gname1 splits into
                            // place and status and is written as date, status, place. With no
                            // known phrase, the row keeps the date and the raw text.
                            gname1 = gname1.replace("がお預かりしました","\t荷物受付");
                            gname1 = gname1.replace("を出発しました","\t輸送中(出発)");
                            gname1 = gname1.replace("に到着しました","\t輸送中(到着)");
                            gname1 = gname1.replace("が配達に出発しました","\t配達中");
                            gname1 = gname1.replace("が配達を完了しました","\t配達完了");
                            gname1 = gname1.replace("が他の運送会社に引き渡しました","\t他社委託");
                            arrP = gname1.split("\t");
                            if (arrP.length == 1) {
                                printTxt = printTxt + dateTxt + "\t" + gname1 + "\n";
                            } else {
                                printTxt = printTxt + dateTxt + "\t" + arrP[1] + "\t" + arrP[0] + "\n";
                            }
                        }
                    }
                }
            }
            // Drops the trailing newline before the "<Info>" marker. The contact lines follow the
            // marker.
            String printTxt1 = printTxt.length() > 0 ? printTxt.substring(0, printTxt.length() - 1) : printTxt;
            printTxt = printTxt1 + "<Info>";
            if (!op2.equals("")) {
                printTxt = printTxt + op2 + "\n";
            }
            if(!op.equals("")) printTxt = printTxt + op + "\n";
            if(!op3.equals("")) printTxt = printTxt + op3 + "\n";
            if(!op4.equals("")) printTxt = printTxt + op4 + "\n";
            //最終行の改行削除
            if (printTxt.length() > 0) {
                printTxt = printTxt.substring(0, printTxt.length() - 1);
            }

            //ステータス
            gname2 = arrTxt[1].split("\t")[1].trim();
            gname2 = gname2.replace("　","");
            if(gname2.contains("がお預かりしました"))return printTxt.replace("＊＊", "荷物受付");
            if(gname2.contains("を出発しました")) return printTxt.replace("＊＊", "輸送中(出発)");
            if(gname2.contains("に到着しました")) return printTxt.replace("＊＊", "輸送中(到着)");
            if(gname2.contains("が配達に出発しました"))return printTxt.replace("＊＊", "配達中");
            if(gname2.contains("が配達を完了しました")) return printTxt.replace("＊＊", "配達完了");
            if(gname2.contains("が他の運送会社に引き渡しました")) {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR); // カレンダーから年の取得
                int month = calendar.get(Calendar.MONTH) + 1; // カレンダーから月の取得
                dateTxt = dateTxt.replace("/","-");
                String ymd ;
                // The page shows no year, so the current year is used. A December date seen in
                // January gets the previous year. SimpleDateFormat.parse reads only the leading
                // date, so a trailing time such as " 12:30" is ignored.
                if(Integer.parseInt(dateTxt.substring(0,2)) == 12  && month == 1) {
                    ymd = String.valueOf(year-1) + "-" +dateTxt;
                }else{
                    ymd = String.valueOf(year) + "-" +dateTxt;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(ymd);
                // dateTxt holds the date of the last route row read. If there were no route rows
                // it is empty, substring throws and serchErr results. When diffDays gives more
                // than 5, a handover to another carrier is reported as a predicted delivery.
                if(diffDays(date, d)>5)return printTxt.replace("＊＊","配達完了（予測）");
                else return printTxt.replace("＊＊", "他社委託");
            }
            return printTxt.replace("＊＊", "その他");
        } catch (Exception e) {
            e.printStackTrace();
            serchTxt = serchErr;
        }
        return serchTxt;
    }

    //---------------------------------------------------------------------------
    //  名鉄検索
    //---------------------------------------------------------------------------
    private String serchMeitetsu(String data) {
        String serchTxt;
        try {
            String tmp = data;
            //表示したい場所をカット
            String setStrFrom = "<div id=\"ListView_Detail_ctrl0_Detail\"";
            String setStrTo   = "<div id=\"ListView_Detail_ctrl0_Footer\"";
            int errNum ;
            int fromIdx = -1;
            int toIdx   = -1;
            fromIdx = tmp.indexOf(setStrFrom);
            if (fromIdx != -1) {
                //タグ直後の1文字も読み飛ばす
                fromIdx = fromIdx + setStrFrom.length() + 1;
                toIdx = tmp.indexOf(setStrTo);
                if (toIdx == -1) {
                    toIdx = tmp.length();
                }
                tmp = tmp.substring(fromIdx, toIdx);
                errNum = 0;
            } else {
                System.out.println("見つかりませんでした");
                errNum = 1;
            }

            // The status cell is cut from the full page, apart from the detail section. Both must
            // be found, or serchNon is returned.
            String joukyou = data;
            setStrFrom = "<td id=\"Repeater_detail_ctl00_TdJoukyou\"";
            setStrTo   = "<td id=\"Repeater_detail_ctl00_TdKosu\"";
            fromIdx = -1;
            toIdx   = -1;
            fromIdx = joukyou.indexOf(setStrFrom);
            if (fromIdx != -1) {
                fromIdx = fromIdx + setStrFrom.length();
                toIdx = joukyou.indexOf(setStrTo);
                if (toIdx == -1) {
                    toIdx = joukyou.length();
                }
                joukyou = joukyou.substring(fromIdx, toIdx);
            } else {
                System.out.println("見つかりませんでした");
                errNum = 1;
            }

            if (errNum == 1) { return serchNon; }

            if(!chkData(tmp))return serchNon;

            data = tmp;
            data = data.replace("\n","").replace("\t","").replace("\r","").replace("&nbsp;","");
            data = data.replace("</td>","\t").replace("</tr>","\n").replace("<td>","").replace("<tr>","");
            data = data.replace("<br>","").replace("<br />","");
            data = data.replace("style=\"text-align:center;\">","");
            data = data.replace("<table class=\"syousai-ari\">","");
            data = data.replace("</thead>","").replace("<tbody>","").replace("<td class=\"title1\" >","");
            data = data.replace("<td class=\"Naiyo\" >","").replace("</tbody>","").replace("</table>","").replace("<p>","").replace("</p>","");
            data = data.replace("</div>","").replace("<!-- *** 詳細のフッタ *** -->","");
            data = data.replace("<!-- *** 詳細 *** -->","").replace("<!-- *** 詳細のヘッダ *** -->","");
            // The bare "<td" removal must come after the specific "<td class=...>" replacements
            // above, or those would leave their attribute text behind.
            data = data.replace("<td class=\"GenpNo\">","").replace("<td class=\"title1\">","").replace("<td","");
            data = data.replace("<a name=\"#no1\" >","").replace("<a id=\"no1\" >","").replace("</a>","");
            data = data.replace("<table class=\"syousai\">","");
            // Comment delimiters are stripped only after the specific comment texts above have
            // been removed whole.
            data = data.replace("<!--","").replace("-->","");
            //ステータス
            joukyou = joukyou.replace("class=\"view-sp-none\"","");
            joukyou = joukyou.replace("style=\"text-align:left;width:80px;height:24px;table-layout:fixed;\">","");
            // Status is the text before the first cell end, with spaces removed. "配達済み" is renamed
            // to the label serchKBR also uses.
            joukyou = joukyou.replace("</td>","\n").replace(" ","");
            String status = joukyou.split("\n")[0];
            status = status.replace("配達済み","配達完了");
            //項目を分割
            String[] arrTxt = data.split("\n");

            //荷物情報
            String printTxt = "";
            String contactTxt = "";
            for (int i = 0; i < arrTxt.length - 1; i++) {
                String[] arrP = arrTxt[i].split("\t");
                if (arrTxt[i].contains("伝票番号")) {
                    arrP[1] = arrP[1].replace(" ","");
                    printTxt = arrP[1];

                } else if(arrTxt[i].contains("お得意様専用番号")){
                    //なにもしない
                }else if(arrTxt[i].contains("商品区分")) {
                    arrP[1] = arrP[1].replace(" ","");
                    if(arrP.length > 1)printTxt = printTxt + "\t" + arrP[1];
                }else if(arrTxt[i].contains("お荷物情報")) {
                    if (arrP.length > 1) {
                        arrP[1] = arrP[1].replace(" ", "");
                        arrP[1] = arrP[1].replace(" ", "");
                        arrP[1] = arrP[1].replace("　", "");
                        printTxt = printTxt + arrP[1] + "\n" + "ステータス：＊＊" + "\n";
                    }else{
                        printTxt = printTxt + "\n" + "ステータス：＊＊" + "\n";
                    }
                }else if(arrTxt[i].contains("受付情報")) {
                    if (arrP.length > 1) {
                        arrP[1] = arrP[1].trim();
                        // "3月5日 10:00 店 名" becomes "3/5 10:00\t受付\t店名", and without a time "3月5日
                        // 店" becomes "3/5\t受付\t店". Tokens after the date and time are joined
                        // without spaces. A value with a single token throws and yields serchErr.
                        String[] arrP1 = arrP[1].split(" ");
                        arrP1[0] = arrP1[0].replace("月","/");
                        arrP1[0] = arrP1[0].replace("日","");
                        int idx = 1;
                        if (arrP1[1].contains(":")) {
                            idx = 2;
                            arrP1[0] = arrP1[0] + " " + arrP1[1] + "\t" + "受付" + "\t" ;
                        }else{
                            arrP1[0] = arrP1[0] + "\t" + "受付" + "\t" ;
                        }
                        for (int idx2 = idx; idx2 < arrP1.length; idx2++) {
                            arrP1[0] = arrP1[0] + arrP1[idx2];
                        }
                        printTxt = printTxt + arrP1[0] + "\n";
                    }
                }else if(arrTxt[i].contains("配達情報")) {
                    arrP[1] = arrP[1].trim();
                    if(!arrP[1].equals("")){
                        arrP[1] = arrP[1].trim();
                        String[] arrP1 = arrP[1].split(" ");
                        if(arrP1.length > 1){
                            arrP1[0] = arrP1[0].replace("月","/");
                            arrP1[0] = arrP1[0].replace("日","");
                            int idx = 1;
                            if (arrP1[1].contains(":")) {
                                idx = 2;
                                // Same layout as the 受付情報 row, with the status cell's text as the
                                // middle column.
                                arrP1[0] = arrP1[0] + " " + arrP1[1] + "\t" + status + "\t" ;
                            }else{
                                arrP1[0] = arrP1[0] + "\t" + status + "\t" ;
                            }
                            for (int idx2 = idx; idx2 < arrP1.length; idx2++) {
                                arrP1[0] = arrP1[0] + arrP1[idx2];
                            }
                            printTxt = printTxt + arrP1[0] + "\n";
                        }
                    }else{
                        //日時が次の行にある場合
                        String[] arrP11 = arrTxt[i+1].split("\t");
                        if(arrP11.length > 1) {
                            arrP11[1] = arrP11[1].trim();
                            String[] arrP2 = arrP11[1].split(" ");
                            arrP2[0] = arrP2[0].replace("月", "/");
                            arrP2[0] = arrP2[0].replace("日", "");
                            int idx = 1;
                            if (arrP2[1].contains(":")) {
                                idx = 2;
                                arrP2[0] = arrP2[0] + " " + arrP2[1] + "\t" + status + "\t";
                            } else {
                                arrP2[0] = arrP2[0] + "\t" + status + "\t";
                            }
                            for (int idx2 = idx; idx2 < arrP2.length; idx2++) {
                                arrP2[0] = arrP2[0] + arrP2[idx2];
                            }
                            printTxt = printTxt + arrP2[0] + "\n";
                        }
                    }

                }else if(arrTxt[i].contains("最新配送状況")) {
                    //なにもしない
                }else if(arrTxt[i].contains("最新問合せ先")) {
                    // "店(012)345-6789" becomes "最新問合せ先：店TEL:012-345-6789". Only the row's second
                    // field is used.
                    if(arrP.length > 1)contactTxt = contactTxt + "最新問合せ先：" + arrP[1].replace("(","TEL:").replace(")","-").trim();
                }
            }
            String printTxt1 = printTxt.length() > 0 ? printTxt.substring(0, printTxt.length()-1) : printTxt;
            printTxt = printTxt1 + "<Info>" +  contactTxt;
            // Fills the status placeholder. An empty status leaves "ステータス：" with nothing after it.
            printTxt1 = printTxt.replace("＊＊",status);
            return printTxt1 ;
        } catch (Exception e) {
            e.printStackTrace();
            serchTxt = serchErr;
        }
        return serchTxt;
    }
}
