package com.gmail.junichi.takuhaichecker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns carrier tracking-result HTML into tab-separated text: the number and service type, a
 * "ステータス：" line, event lines, then an "<Info>" block. Each method returns serchNon when its start
 * marker is missing or chkData rejects the section, and serchErr on any exception.
 */
class SerchBaggage {
    private String serchNon = "---";
    private String serchErr = "情報の取得に失敗しました";

    //中越運輸
    private String serchChuetsu(String serchString){
        String serchMain = serchString;
        String iStatusNum = "";
        String delDate = "";
        String[] dataSplit = {};
        String chukuHaStr = "";
        String infoString = "<Info>";

        try{
            int Avoid = 0;
            String serchResult = "詳細情報：";
            int serchStart = serchMain.indexOf(serchResult);
            if( serchStart != -1){
                int serchEnd = serchMain.indexOf("<TD>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</TD>");
                if ( serchEnd == -1 ) serchEnd = serchMain.length();
                // The fixed 12 skips the 5-character marker plus the next 7 characters. The end
                // marker is searched from the start of the page, so if it lies before that point
                // substring throws and serchErr is returned.
                serchMain = serchMain.substring(serchStart + 12, serchEnd);
            }
            else{
                System.out.println("見つかりませんでした");
                Avoid = 1;
            }
            if(Avoid == 1) return serchNon;

            if( !chkData(serchMain)){
                return serchNon;
            }

            // Raw line breaks and tabs are removed before tags are turned into them, so afterwards
            // "\n" marks only row ends and "\t" only cell ends. The other two methods follow the
            // same order.
            serchMain = serchMain.replace("\n","");
            serchMain = serchMain.replace("\t","");
            serchMain = serchMain.replace("\r","");
            serchMain = serchMain.replace("&nbsp;","");
            serchMain = serchMain.replace("</TR>","\n");
            serchMain = serchMain.replace("</TD>","\t");
            serchMain = serchMain.replace("</th>","\t");
            serchMain = serchMain.replace("</td>","\t");
            serchMain = serchMain.replace("<TR>","");
            serchMain = serchMain.replace("<TD>","");
            serchMain = serchMain.replace("<BR>","");
            serchMain = serchMain.replace("<TD align=\"center\" bgcolor='#ffffcc'><FONT size=\"3\">","\t");
            serchMain = serchMain.replace("<B>","");
            serchMain = serchMain.replace("</B>","");
            serchMain = serchMain.replace("</FONT>","");
            serchMain = serchMain.replace("size=\"3\" color=\"#000000\">","");
            serchMain = serchMain.replace("</H1>","");
            serchMain = serchMain.replace("</NOBR>","");
            serchMain = serchMain.replace("<NOBR>","");
            serchMain = serchMain.replace("<FONT size=\"3\">","");
            serchMain = serchMain.replace("<TD align=\"center\">","");

            serchMain = serchMain.replace("１件目","");
            serchMain = serchMain.replace("お問合せは担当営業所までお願いいたします。","");
            serchMain = serchMain.replace("<TABLE border=\"0\">","");
            serchMain = serchMain.replace("<TD colspan=\"2\" align=\"center\" bgcolor='#ffffcc'>","");
            serchMain = serchMain.replace("<TD colspan=\"4\">","");
            serchMain = serchMain.replace("<TABLE border=\"1\" bgcolor=\"#FFFFFF\">","");
            // Runs after "</TD>" has become a tab, so the label and its separator go together.
            serchMain = serchMain.replace("お問合せ番号\t","");
            serchMain = serchMain.replace("</TABLE>","");
            dataSplit = serchMain.split("\n");
            // split drops trailing empty strings, so text made only of line breaks gives an empty
            // array.
            if( !(1 <= dataSplit.length)) return serchNon;

            // Stops two rows early so dataSplit[j+1] stays in bounds. Row 0 holds the number, and
            // rows 1 and 2 are skipped.
            for ( int j=0;j<dataSplit.length-2;j++){
                if( j == 0){
                    dataSplit[0] = dataSplit[0].replace("\t","");
                    chukuHaStr = dataSplit[0] + "\t宅配便\nステータス：※\n";
                }
                else if( j == 1 || j == 2);
                else{
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    // Only rows with a non-empty fourth cell count as events. iStatusNum is
                    // overwritten each time, so the last such row decides the status.
                    if(3 < dataSplitSub.length && !dataSplitSub[3].equals("")){
                        iStatusNum = dataSplitSub[2];
                        //配達日加工
                        dataSplitSub[3] = dataSplitSub[3].substring(4,dataSplitSub[3].length());
                        dataSplitSub[3] = dataSplitSub[3].substring(0,2) + "/" + dataSplitSub[3].substring(2,4);
                        delDate = dataSplitSub[3];
                        // Cells 2, 4 and 6 are required, so an event row with fewer than 7 cells
                        // throws and the whole result becomes serchErr.
                        chukuHaStr += delDate + " " + dataSplitSub[4] + "\t" + dataSplitSub[2] + "\t" + dataSplitSub[6] + "\n";
                        if( 7 < dataSplitSub.length) infoString += dataSplitSub[2] + " " + dataSplitSub[6] + " TEL:" + dataSplitSub[7] + "\n";
                        // A following row with an empty third cell continues this event with
                        // office details in cells 5 to 7. It is consumed here and skipped by j +=
                        // 1.
                        if( 2 < dataSplitSub2.length && dataSplitSub2[2].equals("")){
                            if( 7 < dataSplitSub2.length) infoString += dataSplitSub2[5] + " " + dataSplitSub2[6] + " TEL:" + dataSplitSub2[7] + "\n";
                            else infoString += dataSplitSub2[5] + " " + dataSplitSub2[6] + "\n";
                            j += 1;
                        }
                    }

                }

            }
            // Removes the final line break. A non-empty chukuHaStr always ends with one.
            if(0 < chukuHaStr.length()) chukuHaStr = chukuHaStr.substring( 0, chukuHaStr.length() - 1);
            if(0 < infoString.length()) infoString = infoString.substring( 0, infoString.length() - 1);
            // The info block follows the last history line with no line break; the "<Info>" tag
            // itself separates them.
            chukuHaStr += infoString;

            // The placeholder takes a fixed label when the last event contains one of these words,
            // and the raw text otherwise. With no event it is simply removed.
            if( iStatusNum.contains("配達完了")) chukuHaStr = chukuHaStr.replace("※","配達完了");
            else if( iStatusNum.contains("配達中")) chukuHaStr = chukuHaStr.replace("※","配達中");
            else chukuHaStr = chukuHaStr.replace("※",iStatusNum);
            return chukuHaStr;
        }catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }
    //トール
    private String serchToll(String serchString) {
        String serchMain = serchString;
        String iStatus = "";
        String delDate = "";
        String[] dataSplit = {};
        String delStr = "";
        String infoString = "<Info>";
        try {
            int Avoid = 0;

            String serchResult = "検索結果（現時点の貨物状況）";
            int serchStart = serchMain.indexOf(serchResult);
            if (serchStart != -1) {
                int serchEnd = serchMain.indexOf("</form>");
                if (serchEnd == -1) serchEnd = serchMain.length();
                // Unlike the first method, this skips exactly the marker's length.
                serchMain = serchMain.substring(serchStart + serchResult.length(), serchEnd);
            } else {
                System.out.println("見つかりませんでした");
                Avoid = 1;
            }
            if (Avoid == 1) return serchNon;

            if (!chkData(serchMain)) {
                return serchNon;
            }

            serchMain = serchMain.replace("\n", "");
            serchMain = serchMain.replace("\t", "");
            serchMain = serchMain.replace("\r", "");
            serchMain = serchMain.replace("&nbsp;", "");
            serchMain = serchMain.replace("<form id=\"command\" action=\"/inquiry/chase/showResult\" method=\"post\">", "");
            serchMain = serchMain.replace("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"pcDisp\">", "");
            serchMain = serchMain.replace("<td class=\"bg_gray\">", "");
            serchMain = serchMain.replace("<div class=\"main_table\">", "");
            serchMain = serchMain.replace("<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\">", "");
            serchMain = serchMain.replace("<td class=\"bg_color1\">", "");
            serchMain = serchMain.replace("</p>", "");
            serchMain = serchMain.replace("<input type=\"hidden\" id=\"longtitude\" value=\"\" />", "");
            serchMain = serchMain.replace("<input type=\"hidden\" id=\"latitude\" value=\"\" />", "");
            serchMain = serchMain.replace("</table>", "");
            serchMain = serchMain.replace("<td class=\"deviceTable\" align=\"left\">", "");
            serchMain = serchMain.replace("<td nowrap class=\"left\">","");
            serchMain = serchMain.replace("<td  class=\"deviceTable\">","");
            serchMain = serchMain.replace("<td nowrap class=\"bg_color1\" width=\"95\" align=\"left\">","");
            serchMain = serchMain.replace("<td nowrap class=\"center\">","");
            // The link opening is removed here, and its closing "')\">" becomes a tab further
            // down, so the openSitenWin argument ends up in a cell of its own.
            serchMain = serchMain.replace("<a href=\"javascript:;\" onClick=\"openSitenWin('","");
            serchMain = serchMain.replace("<td nowrap align=\"left\">","");
            serchMain = serchMain.replace("</a>","");
            serchMain = serchMain.replace("<table width=\"100%\" border=\"1\" cellspacing=\"1\" cellpadding=\"0\">","");
            serchMain = serchMain.replace("<div class=\"device_table\">","");
            serchMain = serchMain.replace("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"deviceDisp\">","");
            serchMain = serchMain.replace("<td class=\"deviceTable\">","");
            serchMain = serchMain.replace("</div>","");

            serchMain = serchMain.replace("<tr>", "");
            serchMain = serchMain.replace("<td>", "");
            serchMain = serchMain.replace("<br>", "");
            serchMain = serchMain.replace("')\">", "\t");
            serchMain = serchMain.replace("</td>", "\t");
            serchMain = serchMain.replace("</tr>", "\n");
            dataSplit = serchMain.split("\n");
            if (!(1 <= dataSplit.length)) return serchNon;

            // Rows are matched by fixed position. Row 3 holds the number, rows 4-5 and 9-10 feed
            // the info block, and rows 6-8 the latest event. A row added or lost above any of them
            // shifts every field.
            for (int j = 3; j < dataSplit.length; j++) {
                if (j == 3) {
                    delStr = dataSplit[3].split("\t")[1].trim() + "\t一般貨物\nステータス：※\n";
                } else if (j == 4) {
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    infoString += dataSplitSub[0].trim() + ":" + dataSplitSub[2].trim() + " " + dataSplitSub2[1].trim() + " " + dataSplitSub[1];
                    // With the loop increment this skips row 5, which was read above as part of
                    // the same entry.
                    j += 1;
                } else if (j == 6) {
                    //情報分割
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    // Rows 6 to 9 are read at once, so a page with fewer than 10 rows throws here
                    // and the method returns serchErr.
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    String[] dataSplitSub3 = dataSplit[j+2].split("\t");
                    String[] dataSplitSub4 = dataSplit[j+3].split("\t");
                    // The untrimmed cell is kept for the day count. Only the displayed copy loses
                    // its first 5 characters, so "12345678" shows as "678".
                    delDate = dataSplitSub[1];
                    dataSplitSub[1] = dataSplitSub[1].substring(5,dataSplitSub[1].length());
                    // Example: "受け渡しました。" loses "しました" and "。" to become "受け渡", and the next step
                    // restores "受け渡し", which the five-day check looks for.
                    dataSplitSub3[1] = dataSplitSub3[1].replace("しました","");
                    dataSplitSub3[1] = dataSplitSub3[1].replace("。","");
                    dataSplitSub3[1] = dataSplitSub3[1].replace("受け渡","受け渡し");
                    iStatus = dataSplitSub3[1];
                    //文字列を繋げる
                    if(dataSplitSub4.length == 0 && !dataSplitSub4.equals("")) delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t---";
                    else if(dataSplitSub4[1].contains("http")) delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t" + dataSplitSub4[2].trim() ;
                    else delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t" + dataSplitSub4[1].trim();
                    // With the loop's own increment this moves j from 6 to 9, so rows 7 and 8,
                    // already read above, are not visited again. Row 9 is read both here and in
                    // the j == 9 branch.
                    j += 2;
                } else if (j == 9) {

                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    infoString += "\n" + dataSplitSub[0].trim() + "\t" + dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim();
                    // Adding 99 ends the loop once row 9 is handled.
                    j +=99;

                }
            }
            delStr += infoString;

            Date date = new Date();
            // Days from delDate to today. delDate must parse with DateFormat.getDateInstance() in
            // the default locale, and so must the "yyyy/MM/dd" text for today. A ParseException
            // ends in serchErr.
            int overCheck = differenceDays(new SimpleDateFormat("yyyy/MM/dd").format(date),delDate);
            // A handover event more than 5 whole days old is shown as possibly delivered: 6 days
            // qualifies, 5 does not.
            if(5 < overCheck && iStatus.contains("受け渡し")) delStr = delStr.replace("※","配達完了の可能性");
            else if( iStatus.contains("配達完了")) delStr = delStr.replace("※","配達完了");
            else if( iStatus.contains("配達中")) delStr = delStr.replace("※","配達中");
            else delStr = delStr.replace("※",iStatus);
            return delStr;
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }
    // date1 - date2 (days)
    public static int differenceDays(String strDate1,String strDate2) throws ParseException {
        // Both strings are read with the default-locale date format. Text it cannot read throws
        // ParseException to the caller.
        DateFormat df = DateFormat.getDateInstance();
        Date date1 = df.parse(strDate1);
        Date date2 = df.parse(strDate2);
        return differenceDays(date1, date2);
    }
    // date1 - date2 (days)
    public static int differenceDays(Date date1, Date date2){
        long date1ms = date1.getTime();
        long date2ms = date2.getTime();
        long differencems = date1ms - date2ms;
        // 86,400,000 ms per day fits in an int. Division truncates toward zero, so 36 hours gives
        // 1, -36 hours gives -1, and a 23-hour span gives 0.
        return (int) (differencems / (1000 * 60 * 60 * 24));
    }

    //楽天Express
    private String serchRakutenExp(String serchString) {
        String serchMain = serchString;
        String[] dataSplit = {};
        String delStr = "";
        try {
            int Avoid = 0;
            String serchResult = "<p id=\"statusHeaderMsg\"";
            int serchStart = serchMain.indexOf(serchResult);
            if (serchStart != -1) {
                int serchEnd = serchMain.indexOf("サービス一覧</div>");
                if (serchEnd == -1) serchEnd = serchMain.length();
                serchMain = serchMain.substring(serchStart + serchResult.length(), serchEnd);
            } else {
                System.out.println("見つかりませんでした");
                Avoid = 1;
            }
            if (Avoid == 1) return serchNon;

            if (!chkData(serchMain)) {
                return serchNon;
            }

            serchMain = serchMain.replace("\n", "");
            serchMain = serchMain.replace("\t", "");
            serchMain = serchMain.replace("\r", "");
            serchMain = serchMain.replace("&nbsp;", "");
            // A single pass removes space pairs without rescanning, so 3 spaces leave 1 and 4
            // leave none. It is repeated once the tags are gone.
            serchMain = serchMain.replace("  ", "");
            serchMain = serchMain.replace("</li>", "\n");
            serchMain = serchMain.replace("<li>※", "\n※");
            serchMain = serchMain.replace("<li class=\"r-package-details-history-list-item\">", "\n");
            // One pass only: three line breaks become two.
            serchMain = serchMain.replace("\n\n", "\n");
            serchMain = serchMain.replace("荷物のお問い合わせ番号", "\n");
            serchMain = serchMain.replace("荷物のお問い合わせ番号 ", "\n");
            serchMain = serchMain.replace("<li id=\"tn\">", "\t");
            serchMain = serchMain.replace("<span class=\"r-text-label r-status\">", "\t");
            // This marks the start of the post-service section. The line break before it is
            // removed further down so the block joins the preceding line.
            serchMain = serchMain.replace("<!-- ============ Package Details History Post Service ============-->", "<Info>");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-panelNumber\">", "<end>");
            serchMain = serchMain.replace("<!-- ============ /Validation Summary ============-->", "");
            serchMain = serchMain.replace("<!-- ============ Validation Summary ============-->", "");
            serchMain = serchMain.replace("<p id=\"statusDetailsMsg\" class=\"r-text-label r-package-details-status-bubble-text-wrapper\">", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-status-section-bottom-wrapper\">", "");
            serchMain = serchMain.replace("<div class=\"r-container\">", "");
            serchMain = serchMain.replace("<div class=\"r-section-wrapper\">", "");
            serchMain = serchMain.replace("<div class=\"r-section\">", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-status-bottom-inqueries-wrapper\">", "");
            serchMain = serchMain.replace("<!-- ============ Campaign ============-->", "");
            serchMain = serchMain.replace("<!-- ============ /Campaign ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-status-bottom-inqueries-label\">", "");
            serchMain = serchMain.replace("<ul class=\"r-package-details-status-bottom-inqueries-list\">", "");
            serchMain = serchMain.replace("<!-- ============ Validation Summary ============-->", "");
            serchMain = serchMain.replace("<!-- ============ /Validation Summary ============-->", "");
            serchMain = serchMain.replace("class=\"r-text-label r-package-details-status-bubble-label-wrapper\">", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-status-bottom-buttons-actions-wrapper\">", "");
            serchMain = serchMain.replace("<!-- ============ Buttons Actions ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-buttons-actions-section-wrapper container-fluid rms-clear-padding\">", "");
            serchMain = serchMain.replace("<div class=\"r-buttons-actions-wrapper\">", "");
            serchMain = serchMain.replace("<div id=\"back-button-up\" class=\"r-buttons-action col-xs-4\"><a id=\"goback-up\" class=\"btn r-btn r-default\" href=\"\">", "");
            serchMain = serchMain.replace("戻る", "");
            serchMain = serchMain.replace("</a>", "");
            serchMain = serchMain.replace("<div id=\"function-button-up\" class=\"r-buttons-action col-xs-8\"><a id=\"gotop-down\"  class=\"btn r-btn r-default\" href=\"/\">", "");
            serchMain = serchMain.replace("トップページに", "");
            serchMain = serchMain.replace("<!-- ============ /Buttons Actions ============-->", "");
            serchMain = serchMain.replace("<!-- ============ /Package Details Status ============-->", "");
            serchMain = serchMain.replace("<!-- ============ Package Details History ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-section-wrapper container-fluid r-clear-padding\">", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-section\">", "");
            serchMain = serchMain.replace("<!-- ============ Package Details History List ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-list-wrapper container-fluid r-clear-padding\">", "");
            serchMain = serchMain.replace("<ul class=\"r-package-details-history-list\">", "");
            serchMain = serchMain.replace("<div class=\"col-xs-6 r-clear-padding\">", "");
            serchMain = serchMain.replace("<input type=\"hidden\" name=\"100-100000\"/>", "");
            serchMain = serchMain.replace("<input type=\"hidden\" name=\"300-300000\"/>", "");
            serchMain = serchMain.replace("<input type=\"hidden\" name=\"900-900010-last\"/>", "");
            serchMain = serchMain.replace("<!-- ============ /Package Details Seperator ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-post-service-wrapper container-fluid\">", "");
            serchMain = serchMain.replace("<div class=\"col-sm-4 r-clear-padding\">", "");
            serchMain = serchMain.replace("<span class=\"r-text-label\">", "");
            serchMain = serchMain.replace("<!-- ============ /Package Details History Post Service ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-disclaimer-wrapper\">", "");
            serchMain = serchMain.replace("<ul class=\"r-package-details-history-disclaimer\">", "");
            serchMain = serchMain.replace("<div id=\"function-button-up\" class=\"r-buttons-action col-xs-8\">", "");
            serchMain = serchMain.replace("<a id=\"gotop-down\" class=\"btn r-btn r-default\" href=\"/\">", "");
            serchMain = serchMain.replace("<!-- ============ /Package Details History List ============-->", "");
            serchMain = serchMain.replace("<!-- ============ Package Details Seperator ============-->", "");
            serchMain = serchMain.replace("<div class=\"r-package-details-history-seperator-wrapper container-fluid\">", "");
            serchMain = serchMain.replace("<div class=\"col-sm-8 r-clear-padding\">", "");
            serchMain = serchMain.replace("<p id=\"depotInfo\">", "");
            serchMain = serchMain.replace("<span id=\"depotName\" class=\"r-text-alert\">", "");
            serchMain = serchMain.replace("<span id=\"depotCode\" class=\"r-text-bold\">", "");
            serchMain = serchMain.replace("</span>", "");
            serchMain = serchMain.replace("</div>", "");
            // Closing paragraphs become tabs, which is what splits an event into its date and text
            // cells.
            serchMain = serchMain.replace("</p>", "\t");
            serchMain = serchMain.replace("<li>※", "\n※");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-panelNumber\">", "<end>");
            serchMain = serchMain.replace("<div id=\"back-button-down\" class=\"r-buttons-action col-xs-4\">", "");
            serchMain = serchMain.replace("<a id=\"goback-down\" class=\"btn r-btn r-default\" href=\"\">", "");
            serchMain = serchMain.replace("<div id=\"function-button-down\" class=\"r-buttons-action col-xs-8\">", "");
            serchMain = serchMain.replace("<!-- ============ /Package Details History ============-->", "");
            serchMain = serchMain.replace("<!-- ============ Help ============-->", "");
            serchMain = serchMain.replace("<link href=\"/incl/css/footerlinks.css\" rel=\"stylesheet\" />", "");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-wrap\">", "");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-inner\">", "");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-panel\">", "");
            serchMain = serchMain.replace("<a href=\"", "");
            serchMain = serchMain.replace("\" class=\"r-FooterLinks-module-panelLink\">", " ");
            serchMain = serchMain.replace("<div class=\"r-FooterLinks-module-panelText\">", "");
            serchMain = serchMain.replace("<a id=\"gotop-up\" class=\"btn r-btn r-default\" href=\"/\">", "");
            serchMain = serchMain.replace("<a id=\"gotop-down\"class=\"btn r-btn r-default\" href=\"/\">", "");
            serchMain = serchMain.replace("</ul>", "");
            serchMain = serchMain.replace("<hr/>", "");
            serchMain = serchMain.replace("<div>", "");
            serchMain = serchMain.replace("<span>", "");
            serchMain = serchMain.replace("<br>", "");
            serchMain = serchMain.replace(" tel:", "");
            serchMain = serchMain.replace("\n<Info>", "<Info>");
            // Weekday marks are dropped so the date cell reaches formatDate without them.
            serchMain = serchMain.replace("(月) ", "");
            serchMain = serchMain.replace("(火) ", "");
            serchMain = serchMain.replace("(水) ", "");
            serchMain = serchMain.replace("(木) ", "");
            serchMain = serchMain.replace("(金) ", "");
            serchMain = serchMain.replace("(土) ", "");
            serchMain = serchMain.replace("(日) ", "");
            serchMain = serchMain.replace("  ", "");
            serchMain = serchMain.replace("\n\n", "\n");
            // Drops a tab left at the start of a line by the replacements above.
            serchMain = serchMain.replace("\n\t", "\n");
            serchMain = serchMain.replace("<li id=\"statusNoticeMsg\">", "");
            serchMain = serchMain.replace("<a id=\"redeliveryToAdjust-up\" class=\"btn r-btn r-primary\" href=\"\">", "");
            serchMain = serchMain.replace("<input type=\"hidden\" name=\"500-500010-last\"/>", "");
            serchMain = serchMain.replace("<a id=\"redeliveryToAdjust-down\" class=\"btn r-btn r-primary\" href=\"\">", "");
            serchMain = serchMain.replace("※配送状況によりご希望に沿えない場合があります。", "");
            serchMain = serchMain.replace("<svg width=\"22\"", "<end>");

            //必要情報抜き出し
            int serchEnd = serchMain.indexOf("<end>");
            // Only text before the first "<end>" marker is used; everything after it is dropped.
            if (serchEnd == -1) serchEnd = serchMain.length();
            String serchSub = serchMain.substring(0, serchEnd);
            dataSplit = serchSub.split("\n");

            if (dataSplit[1].equals(" \ufeff")) dataSplit[1] = dataSplit[2];
            delStr = dataSplit[1] + "\t楽天EXPRESS\n";
            delStr += "ステータス：※状態※\n";
            for (int j = 2; j < dataSplit.length; j++) {
                String[] dataSplitSub = dataSplit[j].split("\t");
                // split returns an empty array only for a line made entirely of tabs.
                if (0 < (dataSplitSub.length)) {
                    //再配達／置き配申込の案内だけの行は省く
                    if (dataSplitSub.length == 1) {
                        if (!dataSplit[j].contains("再配達／置き配申込")) delStr += dataSplit[j] + "\n";
                    } else {
                        // Only the first two cells are kept.
                        dataSplitSub[0] = formatDate(dataSplitSub[0]);
                        delStr += dataSplitSub[0] + "\t" + dataSplitSub[1] + "\n";
                    }
                }
            }
            // delStr always ends with a line break here, and this drops it.
            if (0 < delStr.length()) delStr = delStr.substring(0, delStr.length() - 1);
            // Spaces are removed so the checks below match regardless of spacing. The first
            // matching check wins.
            dataSplit[0] = dataSplit[0].replace(" ", "");
            if (dataSplit[0].contains("完了しました")) delStr = delStr.replace("※状態※", "配達完了");
            else if (dataSplit[0].contains("配達中")) delStr = delStr.replace("※状態※", "配達中");
            else if (dataSplit[0].contains("準備中")) delStr = delStr.replace("※状態※", "配達準備中");
            else if (dataSplit[0].contains("再配達の依頼")) {
                dataSplit[0] = dataSplit[0].replace("再配達の依頼を受け付けました", "依頼受付");
                // Example: "依頼受付\t配達予定\tX" becomes "依頼受付\tX" here and "依頼受付\t配達予定：X" next. Every
                // remaining tab gets the label.
                dataSplit[0] = dataSplit[0].replace("配達予定\t", "");
                dataSplit[0] = dataSplit[0].replace("\t", "\t配達予定：");
                String[] dataSplitSub = dataSplit[0].split("\t");
                // The expected delivery moves onto the first line after the carrier label, and the
                // status line loses its "ステータス：" prefix. This needs a tab in the header; otherwise
                // dataSplitSub[1] throws and serchErr is returned.
                delStr = delStr.replace("\nステータス：※状態※", "\t" + dataSplitSub[1] + "\n" + dataSplitSub[0]);
            }
            else delStr = delStr.replace("※状態※", dataSplit[0]);

            return delStr;
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }

    }
}
