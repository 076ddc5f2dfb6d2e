package com.gmail.junichi.takuhaichecker;

class SerchBaggage {
    public static class serchContener{
        public String strSerchText = "";
        public Boolean bTrackingEnd = false;
        public Integer iTrader = 0;
    }
    /**
     * Dispatches on iTrader: codes 1 to 18 and 100 each have a parser, and any other code falls to
     * default. Input rejected by chkData returns at once with trader 0, without calling any
     * parser.
     */
    public SerchBaggage.serchContener allSerchBagage ( String strSerchChar, Integer iTrader) {
        String strBarkNo = strSerchChar;
        String strDinamic = "";
        SerchBaggage.serchContener serchContenerRet = new serchContener();
        if( !chkData(strSerchChar) ){
            serchContenerRet.bTrackingEnd = false;
            serchContenerRet.iTrader = 0;
            serchContenerRet.strSerchText = "追跡情報なし";
            return serchContenerRet;
        }
        switch (iTrader) {
            case 100:
                strDinamic = serchASKULLOGI(strBarkNo);
                // A parser that returns serchNon resets the trader to 0, so the caller never sees
                // a carrier code for an empty result.
                iTrader = strDinamic.equals(serchNon) ? 0 : 100;
                break;
            case 1:
                strDinamic = serchYamato(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 1;
                break;
            case 2:
                strDinamic = serchJapanaPost2(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 2;
                break;
            case 3:strDinamic = serchSagawa(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 3;
                break;
            case 4:
                strDinamic = serchSeino(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 4;
                break;
            case 5:strDinamic = serchKWE(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 5;
                break;
            case 6:strDinamic = serchFukuyama(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 6;
                break;
            case 7:strDinamic = serchKatolec(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 7;
                break;
            case 8:strDinamic = serchAmazonDP(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 8;
                break;
            case 9:strDinamic = serchSeinoSX(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 9;
                break;
            case 10:strDinamic = serchDaiichi(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 10;
                break;
            case 11:strDinamic = serchChuetsu(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 11;
                break;
            case 12:strDinamic = serchToll(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 12;
                break;
            case 13:strDinamic = serchRakutenExp(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 13;
                break;
            case 14:strDinamic = serchSBS(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 14;
                break;
            case 15:strDinamic = serchNipponExpress(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 15;
                break;
            case 16:strDinamic = serchKBR(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 16;
                break;
            case 17:strDinamic = serchMeitetsu(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 17;
                break;
            case 18:strDinamic = serchTonami(strBarkNo);
                iTrader = strDinamic.equals(serchNon) ? 0 : 18;
                break;
            default:strDinamic = serchNon;
                iTrader = 0;
                break;
        }
        // Tracking counts as ended when the text contains "完了" anywhere except as part of "通関完了",
        // or contains "配達完了" at all. For example, text holding only "通関完了" gives false, while
        // "通関完了" together with "配達完了" gives true. serchNon and serchErr contain neither, so they
        // always give false.
        serchContenerRet.bTrackingEnd = ( strDinamic.contains("完了") && !strDinamic.contains("通関完了") ) || strDinamic.contains("配達完了") ? true : false;
        // Only serchNon becomes "追跡情報なし". serchErr is not equal to it, so an error message is
        // passed through as text and iTrader is kept.
        if( strDinamic.equals(serchNon) ){
            serchContenerRet.strSerchText = "追跡情報なし";
            serchContenerRet.iTrader = 0;
        }else {
            serchContenerRet.strSerchText = strDinamic;
            serchContenerRet.iTrader = iTrader;
        }
        return serchContenerRet;
    }
    /**
     * Parses strSerchChar as page HTML, not as a bare number. Returns serchNon when the anchor is
     * missing or chkData rejects the trimmed text. Returns serchErr when no detail block is found,
     * or when an unexpected layout throws, such as a missing column or line.
     */
    private String serchYamato(String strSerchChar) {
        String strSerchResult = "";
        String strTmp = strSerchChar;
        Boolean bWait = false;
        int ist = 0 , iend = 0;
        try {
            ist = strTmp.indexOf("<div class=\"tracking-anchor\" id=\"AA000\">");
            if (ist != -1) {
                // The offset counts from the start of the anchor marker. The marker is 40
                // characters, so the cut also drops the 7 characters after it; keep the offset in
                // step if the marker changes.
                strTmp = strTmp.substring(ist + 47, strTmp.length());
                iend = strTmp.indexOf("<div class=\"page-content-information\">");


                if (iend == -1) {
                    iend = strTmp.length();
                }
                strTmp = strTmp.substring(0, iend);// 配送情報以外の文字を削除
            }else{
                bWait = true;
                System.out.println("見つかりませんでした");
            }
            // This cut runs in both branches. With no anchor it is harmless, because bWait returns
            // serchNon just below.
            iend = strTmp.indexOf("<form method=\"POST\" target=\"_blank\" action=\"http://globaltoi.kuronekoyamato.co.jp/Global/outside\">");
            if (iend == -1) {
                iend = strTmp.length();
            }
            strTmp = strTmp.substring(0, iend);// 配送情報以外の文字を削除

            if(bWait) return serchNon;

            if( !chkData(strTmp) ) {//データがない場合
                return serchNon;
            }

            //タグを区切り文字に置き換え、不要なタグを削除
            strTmp = strTmp.replace("</div>", "\t");
            strTmp = strTmp.replace("</li>", "\n");
            strTmp = strTmp.replace("swd.writeln('", "");
            strTmp = strTmp.replace("');", "");
            strTmp = strTmp.replace("PRINT_HEADER();", "");
            strTmp = strTmp.replace("</th>", "\t");
            strTmp = strTmp.replace("</td>", "\t");
            strTmp = strTmp.replace("</tr>", "\n");
            strTmp = strTmp.replace("<th>", "");
            strTmp = strTmp.replace("<td>", "");
            strTmp = strTmp.replace("<tr>", "");
            strTmp = strTmp.replace("</ul>", "End");
            strTmp = strTmp.replace("</ol>", "End");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-summary\">", "\nmeisaiBase_Start");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-detail\">", "meisai_Start");// 明細開始位置定義
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-cooperation-yahoo\">", "info_Start");// 情報開始位置定義
            // A full-width colon becomes a tab, so each label and its value fall in separate
            // columns.
            strTmp = strTmp.replace("：", "\t");
            strTmp = strTmp.replace("<div class=\"parts-tracking-invoice-block\">", "");
            strTmp = strTmp.replace("<h3 class=\"tracking-invoice-block-title\">", "");
            strTmp = strTmp.replace("</h3>", "");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-message\">", "");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-state is-complete-grey\">", "");
            strTmp = strTmp.replace("<h4 class=\"tracking-invoice-block-state-title\">", "");
            strTmp = strTmp.replace("</h4>", "");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-state-summary\">", "");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-state-note\">", "");
            strTmp = strTmp.replace("<div class=\"tracking-invoice-block-cooperation\">", "");
            strTmp = strTmp.replace("<div class=\"tracking-box-cooperation\">", "");
            strTmp = strTmp.replace("<button type=\"button\" class=\"parts-button parts-button-full type-black\" disabled>", "");
            strTmp = strTmp.replace("</button>", "");
            strTmp = strTmp.replace("<div class=\"tracking-box-cooperation\">", "");
            strTmp = strTmp.replace("<button type=\"button\" class=\"parts-button parts-button-full type-black\" disabled>", "");
            strTmp = strTmp.replace("<div class=\"cooperation-message\">", "");
            strTmp = strTmp.replace("<div class=\"item\">", "");
            strTmp = strTmp.replace("<div class=\"data\">", "");
            strTmp = strTmp.replace("<div class=\"name\">", "");
            strTmp = strTmp.replace("<li>", "");
            strTmp = strTmp.replace("<ul>", "");
            strTmp = strTmp.replace("<ol>", "");
            strTmp = strTmp.replace("<a href=\"https://support.yahoo-net.jp/PccYjcommon/s/article/H000011350\" target=\"_blank\" rel=\"noopener\">", "");
            strTmp = strTmp.replace("\" target=\"_blank\" rel=\"noopener\" class=\"blank\">", "\t");
            strTmp = strTmp.replace("\" target=\"_blank\" rel=\"noopener\">", "\t");
            strTmp = strTmp.replace("<a href=\"", "");

            strTmp = strTmp.replace("<div class=\"message1\">", "");
            strTmp = strTmp.replace("<div class=\"message2\">", "");
            strTmp = strTmp.replace("<div class=\"date\">", "");
            strTmp = strTmp.replace("</a>", "");
            strTmp = strTmp.replace("※推奨環境はこちら", "\nEnd");
            strTmp = strTmp.replace("meisaiBase_Start", "\nmeisaiBase_Start");// 明細開始位置定義 スタート位置の前に改行
            strTmp = strTmp.replace("  ", " ");
            strTmp = strTmp.replace("div class=\"parts-tracking-invoice-block\">", " ");
            Boolean bMessage = false;
            if (strTmp.contains("お荷物を保管している宅急便センターへお引き取りをお願いします。")) {
                strTmp = strTmp.replace("\nお荷物を保管している宅急便センターへお引き取りをお願いします。", "");
                bMessage = true;
            }
            strTmp = strTmp.replace("配達完了日と配達完了時刻は、現地の日付と時刻になります。\t\n", "");
            String strArray[] = strTmp.split("\n");//改行で分割

            String strPrintDate = "";
            String strPrintTime = "";
            String strPrintDest = "";
            String strPrintTitle = "";

            String strPrintStatus = "";

            Boolean bReturuenGoods = false;
            String strTwitterTitle = "";
            // The first line is the header. After its labels and tabs are removed, space token 0
            // becomes the destination and token 3 the initial status. Fewer than four tokens
            // throws, and the method returns serchErr.
            strTwitterTitle = strArray[0].toString().replaceAll("伝票番号", "").replaceAll("1件目", "").replaceAll("\t", "");
            strPrintDest = strTwitterTitle.trim().split(" ")[0];
            bReturuenGoods = strTwitterTitle.contains("往路") ? true : false;
            strPrintStatus = strTwitterTitle.trim().split(" ")[3];
            if (bReturuenGoods == true) {
                strPrintStatus = strPrintStatus + "(往路)";
            }

            int i,fromLineText = 0;
            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("meisaiBase_Start")) {
                    fromLineText = i;
                    break;
                }
            }

            // 見つからなかった場合は0
            i = fromLineText;
            if (i == 0) {
                strPrintDate = "";
                strPrintTime = "";
                strPrintTitle = "";
            }else{
                // The lines are assumed to follow a fixed order: title, then 予定日時/希望時間, then 希望日時.
                // Each i++ can run past the end and throw.
                if (strArray[i].contains("商品名")) {
                    strPrintTitle = strArray[i].split("\t")[2].toString().trim();
                }else{
                    strPrintTitle = "-";
                }
                i++;

                if (strArray[i].contains("お届け予定日時") || strArray[i].contains("お届け希望時間")) {
                    String[] strKiboudate_ = strArray[i].split("\t");
                    if (strKiboudate_[2].toString().trim() != "-") {
                        strPrintDate = strKiboudate_[2].toString().trim();
                    }else{
                        strPrintDate = "";
                    }
                }else{
                    strPrintDate = "";
                }

                i++;
                if (strArray[i].contains("お届け希望日時")) {
                    String[] strKiboudate_ = strArray[i].split("\t");
                    if (strKiboudate_[2].toString().trim() != "-") {
                        strPrintTime = strKiboudate_[2].toString().trim();
                    }else{
                        strPrintTime ="";
                    }
                } else {
                    strPrintTime ="";
                }
                // Reset so that the next search can again use 0 to mean "not found".
                fromLineText = 0;
            }

            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("meisai_Start")) {
                    strArray[i] = strArray[i].replaceAll(" End \t meisai_Start", "");// 明細開始位置定義
                    fromLineText = i;//見つかった場所を格納して抜ける。
                    break;
                }
            }

            // meisaiが配列にない場合は失敗
            if (fromLineText == 0) {
                return serchErr;
            }

            String resultMessage = "meisai:";
            String strInfo = "info:";
            // Rows are copied until the first line holding "End". Column 0 is the status and
            // column 1 the office name. When column 2 holds a link, column 3 is the detail and the
            // link also goes to strInfo. Column 1 is read before the length check, so a one-column
            // row throws.
            for (i = fromLineText; i < strArray.length; i++) {
                if (strArray[i].contains("End")) {
                    // If there is no info_Start line, the info loop starts here, just after the
                    // detail block.
                    fromLineText = i + 1;
                    break;
                } else {
                    String[] strColumn = strArray[i].toString().trim().split("\t");
                    String strJigyousyoName = strColumn[1].toString().trim();
                    if (strColumn.length >= 3) {
                        if (strColumn[2].contains("http")) {
                            String strWordDetail = strColumn[3].toString().trim();
                            resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0] + "\t" + strWordDetail +"\n";
                            // Info entries are joined with "\n;", which is turned back into plain
                            // newlines before output.
                            strInfo = strInfo + strColumn[0].toString().trim() +"\t" + strColumn[3].toString().trim() + "\t" + strColumn[2].toString().trim() +"\n;";
                        }else{
                            String strWordDetail = strColumn[2].toString().trim();
                            resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0].toString().trim() + "\t" + strWordDetail+"\n";
                        }
                    } else {
                        resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0].toString().trim() + "\t-----\n";
                    }

                    // Each row overwrites the status, so the last detail row decides it.
                    strPrintStatus = strColumn[0].toString().trim();
                }//Endでない場合
            }

            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("info_Start")){
                    fromLineText = i + 1;//見つかった場所を格納して抜ける。
                    break;
                }
            }

            for (i = fromLineText; i < strArray.length; i++) {
                if (strArray[i].contains("End")) {
                    break;
                }else {
                    strInfo = strInfo + strArray[i] + "\n;";
                }
            }

            // Delivery-type statuses are mapped to the common "配達完了" label.
            if (strPrintStatus.equals("投函完了") || strPrintStatus.equals("お客様引渡完了")) {
                strPrintStatus = "配達完了";
            }else if (strPrintStatus.equals("依頼受付")) {
                strPrintStatus = "依頼受付";
            }
            if (strPrintStatus.equals("依頼受付（日・時間帯変更）")) {
                strPrintStatus = "日時変更";
            }else if (strPrintStatus.contains("保管中")){
                strPrintStatus = "保管中";
            }

            i = 0;
            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("1件目")) {
                    break;
                }
            }


            String strInfoComp = strInfo.replaceAll("\n;", "\n");

            if (strPrintDate == "") {
                strPrintDate = "-";
            }
            if (strPrintTime == "") {
                strPrintTime = "-";
            }
            // Output layout: a header line "dest\ttitle\t予定 date\t希望 time", then a "ステータス：" line,
            // then the "meisai:" rows, then "<Info>" and the info lines.
            String strPrintOuts = strPrintDest + "\t" + strPrintTitle;
            if(strPrintDate !="")
                strPrintOuts = strPrintOuts + "\t予定 "+strPrintDate;
            if(strPrintTime !="")
                strPrintOuts = strPrintOuts + "\t希望 "+ strPrintTime;
            strPrintOuts = strPrintOuts + "\n";

            strPrintOuts = strPrintOuts + "ステータス：" + strPrintStatus + "\n";
            strPrintOuts = strPrintOuts + resultMessage;
            strPrintOuts = strPrintOuts + "<Info>" + strInfoComp;

            strPrintOuts = strPrintOuts.replace("ご利用いただきありがとうございました。", "");
            strPrintOuts = strPrintOuts.replace("kokusai", "");

            strSerchResult = strPrintOuts;

        } catch (Exception e) {
            e.printStackTrace();
            strSerchResult = serchErr;
        }
        return strSerchResult;
    }
    /**
     * A sentinel compared with equals. It must never match real parser output, or real results
     * would be reported as no tracking.
     */
    private String serchNon = "---";
    private String serchErr = "情報の取得に失敗しました";
}
