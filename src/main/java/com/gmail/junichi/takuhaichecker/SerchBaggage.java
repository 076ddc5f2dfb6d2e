/*
 * Turns the HTML of a parcel-tracking result page into a tab- and newline-separated text summary.
 * allSerchBagage picks one private parser by a numeric carrier code. Each parser cuts the page
 * between a start and an end marker, lets chkData reject not-found pages, and rewrites tags into
 * tab cell breaks and newline row breaks with long chains of replace calls. It then reads cells by
 * fixed positions. Most parsers emit a header row, a "ステータス：" row, event rows of date, status and
 * place, then "<Info>" and contact rows. Parsers return serchNon when nothing is found and
 * serchErr when parsing throws; those two strings are the only state the class holds.
 */
package com.gmail.junichi.takuhaichecker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;

/**
 * Apart from the two sentinel strings serchNon and serchErr the class keeps no fields, so one
 * instance can parse any number of pages one after another. Every parser call in the class is made
 * from the switch in allSerchBagage, and each parser takes the whole fetched page text and returns
 * a string.
 */
class SerchBaggage {
    /**
     * Result of one lookup. A fresh instance already reads as "nothing found": empty text, not
     * finished, carrier code 0. allSerchBagage assigns all three fields on every path before it
     * returns the container, so a caller never sees half-filled values.
     */
    public static class serchContener{
        public String strSerchText = "";
        public Boolean bTrackingEnd = false;
        /**
         * Carrier code whose parser produced the text. It is 0 whenever the fixed no-info text is
         * shown, so a caller can tell a recognised page from the fallback message by this field
         * alone.
         */
        public Integer iTrader = 0;
    }
    /**
     * strSerchChar is the fetched page and iTrader the carrier code chosen by the caller; the code
     * stored in the result may differ from the one passed in. strSerchChar must not be null:
     * chkData is called on it before any try block, so a null page throws straight to the caller
     * instead of becoming serchErr.
     */
    public SerchBaggage.serchContener allSerchBagage ( String strSerchChar, Integer iTrader) {
        String strDinamic = "";
        SerchBaggage.serchContener serchContenerRet = new serchContener();
        // Whole-page screen. If any of chkData's not-found or input-error phrases appears anywhere
        // in the page, no parser runs at all and the container gets the fixed no-info text, code 0
        // and not finished. Each parser repeats the same check on its own cut of the page.
        if( !chkData(strSerchChar) ){
            serchContenerRet.bTrackingEnd = false;
            serchContenerRet.iTrader = 0;
            serchContenerRet.strSerchText = "追跡情報なし";
            return serchContenerRet;
        }
        // Each case runs one parser, then keeps its code only when the parser did not answer
        // serchNon. serchErr is a different string, so a page that was found but failed to parse
        // keeps the code and shows the error text. Traced: code 3 on a page without its start
        // marker gives serchNon, the code becomes 0 and the no-info text is shown; an unlisted
        // code such as 19 takes the default branch with the same outcome.
        switch (iTrader) {
            case 100:
                // The parser for code 100 returns serchErr for every input, so this case always
                // ends with code 100 and the error message as the display text.
                strDinamic = serchASKULLOGI(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 100;
                break;
            case 1:
                strDinamic = serchYamato(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 1;
                break;
            case 2:
                strDinamic = serchJapanaPost2(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 2;
                break;
            case 3:strDinamic = serchSagawa(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 3;
                break;
            case 4:
                strDinamic = serchSeino(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 4;
                break;
            case 5:strDinamic = serchKWE(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 5;
                break;
            case 6:strDinamic = serchFukuyama(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 6;
                break;
            case 7:strDinamic = serchKatolec(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 7;
                break;
            case 8:strDinamic = serchAmazonDP(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 8;
                break;
            case 9:strDinamic = serchSeinoSX(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 9;
                break;
            case 10:strDinamic = serchDaiichi(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 10;
                break;
            case 11:strDinamic = serchChuetsu(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 11;
                break;
            case 12:strDinamic = serchToll(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 12;
                break;
            case 13:strDinamic = serchRakutenExp(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 13;
                break;
            case 14:strDinamic = serchSBS(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 14;
                break;
            case 15:strDinamic = serchNipponExpress(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 15;
                break;
            case 16:strDinamic = serchKBR(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 16;
                break;
            case 17:strDinamic = serchMeitetsu(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 17;
                break;
            case 18:strDinamic = serchTonami(strSerchChar);
                iTrader = strDinamic.equals(serchNon) ? 0 : 18;
                break;
            default:strDinamic = serchNon;
                iTrader = 0;
                break;
        }
        // Finished when the text contains "完了" and nowhere contains "通関完了", or when it contains
        // "配達完了". Traced: a text with only "通関完了" is false on both sides; a text with "通関完了" and
        // "配達完了" is true through the right side; serchNon ("---") and serchErr contain neither and
        // give false. The test is a plain substring search over the whole text, so a "完了" inside
        // an info row counts as well.
        serchContenerRet.bTrackingEnd = ( strDinamic.contains("完了") && !strDinamic.contains("通関完了") ) || strDinamic.contains("配達完了");
        // The serchNon test is repeated here, after the switch, so the default branch and every
        // parser that found nothing share one path to the no-info text and code 0.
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
     * Parser for code 1. The page is cut to the tracking block, tags become tab and newline
     * separators plus the marker words meisaiBase_Start, meisai_Start, info_Start and End, and the
     * rows are then walked section by section: a title row, a summary block, a detail block ending
     * at End and an info block ending at End. Any index or parse failure inside the try gives
     * serchErr.
     */
    private String serchYamato(String strSerchChar) {
        String strSerchResult = "";
        String strTmp = strSerchChar;
        Boolean bWait = false;
        int ist = 0 , iend = 0;
        try {
            ist = strTmp.indexOf("<div class=\"tracking-anchor\" id=\"AA000\">");
            if (ist != -1) {
                // The offset 47 is counted from the start of the anchor marker, which is 40
                // characters long, so the cut also skips the seven characters that follow it.
                strTmp = strTmp.substring(ist + 47, strTmp.length());
                iend = strTmp.indexOf("<div class=\"page-content-information\">");


                if (iend == -1) {
                    iend = strTmp.length();
                }
                strTmp = strTmp.substring(0, iend);// 配送情報以外の文字を削除
            }else{
                // A missing anchor is only recorded here. The form cut below still runs on the
                // untouched page, and the flag is acted on afterwards by returning serchNon, so no
                // cleanup is attempted on a page without the anchor.
                bWait = true;
                System.out.println("見つかりませんでした");
            }
            // Everything from the overseas-tracking form onward is dropped; when the page has no
            // such form the text is kept to its end.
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
            // Row breaks come from "</li>" and "</tr>", cell breaks from "</div>", "</th>" and
            // "</td>". "</ul>" and "</ol>" become the word End, which the later loops use as the
            // end of a block. The block openers below are rewritten to meisaiBase_Start,
            // meisai_Start and info_Start so those blocks can be found by searching rows for the
            // marker word.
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
            // The full-width colon becomes a tab, so every "label：value" pair on the page turns
            // into two neighbouring cells.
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
            // Link endings become tabs and the "<a href=" openers are removed, so a link leaves
            // its URL as one cell and its text as the next. The detail loop recognises such rows
            // by "http" in cell 2.
            strTmp = strTmp.replace("\" target=\"_blank\" rel=\"noopener\" class=\"blank\">", "\t");
            strTmp = strTmp.replace("\" target=\"_blank\" rel=\"noopener\">", "\t");
            strTmp = strTmp.replace("<a href=\"", "");

            strTmp = strTmp.replace("<div class=\"message1\">", "");
            strTmp = strTmp.replace("<div class=\"message2\">", "");
            strTmp = strTmp.replace("<div class=\"date\">", "");
            strTmp = strTmp.replace("</a>", "");
            strTmp = strTmp.replace("※推奨環境はこちら", "\nEnd");
            // Each meisaiBase_Start already carries a newline from the earlier summary-block
            // rewrite; this adds another, so the marker always opens its own row, preceded by an
            // empty one.
            strTmp = strTmp.replace("meisaiBase_Start", "\nmeisaiBase_Start");// 明細開始位置定義 スタート位置の前に改行
            // A single pass replaces non-overlapping pairs, so runs of spaces are halved rather
            // than collapsed: four spaces become two, and three spaces also become two.
            strTmp = strTmp.replace("  ", " ");
            strTmp = strTmp.replace("div class=\"parts-tracking-invoice-block\">", " ");
            // Removes the store-pickup notice together with the newline before it, so it does not
            // show up as a row of its own; the contains test only guards the replace.
            if (strTmp.contains("お荷物を保管している宅急便センターへお引き取りをお願いします。")) {
                strTmp = strTmp.replace("\nお荷物を保管している宅急便センターへお引き取りをお願いします。", "");
            }
            strTmp = strTmp.replace("配達完了日と配達完了時刻は、現地の日付と時刻になります。\t\n", "");
            // From here on the code reads rows by position and by marker word, so any change to
            // the replacements above can shift these positions and make the reads throw.
            String strArray[] = strTmp.split("\n");//改行で分割

            String strPrintDate = "";
            String strPrintTime = "";
            String strPrintDest = "";
            String strPrintTitle = "";

            String strPrintStatus = "";

            Boolean bReturuenGoods = false;
            String strTwitterTitle = "";
            // Row 0 is the title. With the labels "伝票番号" and "1件目" and all tabs removed, its first
            // space-separated word becomes the destination field and its fourth word the initial
            // status. A title with fewer than four words throws, which gives serchErr. A title
            // mentioning "往路" gets "(往路)" added to the status.
            strTwitterTitle = strArray[0].replaceAll("伝票番号", "").replaceAll("1件目", "").replaceAll("\t", "");
            strPrintDest = strTwitterTitle.trim().split(" ")[0];
            bReturuenGoods = strTwitterTitle.contains("往路");
            strPrintStatus = strTwitterTitle.trim().split(" ")[3];
            if (bReturuenGoods == true) {
                strPrintStatus = strPrintStatus + "(往路)";
            }

            // Finds the summary block. A marker on row 0 and no marker at all both leave
            // fromLineText at 0 and are handled alike, with date, time and title left empty.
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
                // The summary block is read as three fixed rows: the marker row, with the product
                // name from cell 2 when it carries "商品名" and "-" otherwise; then the
                // scheduled-date row; then the requested-time row, each value again taken from
                // cell 2. A summary shorter than three rows, or a row with fewer than three cells,
                // throws and gives serchErr.
                if (strArray[i].contains("商品名")) {
                    strPrintTitle = strArray[i].split("\t")[2].trim();
                }else{
                    strPrintTitle = "-";
                }
                i++;

                if (strArray[i].contains("お届け予定日時") || strArray[i].contains("お届け希望時間")) {
                    String[] strKiboudate_ = strArray[i].split("\t");
                    if (strKiboudate_[2].trim() != "-") {
                        strPrintDate = strKiboudate_[2].trim();
                    }else{
                        strPrintDate = "";
                    }
                }else{
                    strPrintDate = "";
                }

                i++;
                if (strArray[i].contains("お届け希望日時")) {
                    String[] strKiboudate_ = strArray[i].split("\t");
                    if (strKiboudate_[2].trim() != "-") {
                        strPrintTime = strKiboudate_[2].trim();
                    }else{
                        strPrintTime ="";
                    }
                } else {
                    strPrintTime ="";
                }
                // Reset so the detail search below starts from a known 0, which also serves as its
                // not-found value.
                fromLineText = 0;
            }

            // The first row with meisai_Start begins the detail block. The marker together with
            // the End and tab that close the summary before it are cut out, so that row keeps only
            // the first detail event.
            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("meisai_Start")) {
                    strArray[i] = strArray[i].replaceAll(" End \t meisai_Start", "");// 明細開始位置定義
                    fromLineText = i;//見つかった場所を格納して抜ける。
                    break;
                }
            }

            // meisaiが配列にない場合は失敗
            if (fromLineText == 0) {
                // Returns serchErr rather than serchNon, so allSerchBagage keeps code 1 and shows
                // the error text instead of the no-info text.
                return serchErr;
            }

            String resultMessage = "meisai:";
            String strInfo = "info:";
            // Each detail row up to the first one containing End is one event. Cell 1 is the place
            // and cell 0 the status. When cell 2 holds a link the detail comes from cell 3 and the
            // event is also copied into strInfo; otherwise cell 2 is the detail, and a two-cell
            // row gets "-----". A one-cell row throws on cell 1. strPrintStatus is overwritten on
            // each event, so the last event decides the status.
            for (i = fromLineText; i < strArray.length; i++) {
                if (strArray[i].contains("End")) {
                    // Remembering the row after End lets the info loop fall back to it when no row
                    // carries info_Start.
                    fromLineText = i + 1;
                    break;
                } else {
                    String[] strColumn = strArray[i].trim().split("\t");
                    String strJigyousyoName = strColumn[1].trim();
                    if (strColumn.length >= 3) {
                        if (strColumn[2].contains("http")) {
                            String strWordDetail = strColumn[3].trim();
                            resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0] + "\t" + strWordDetail +"\n";
                            // Info entries end in "\n;", which the replaceAll after the info loop
                            // turns back into plain newlines once all entries are collected.
                            strInfo = strInfo + strColumn[0].trim() +"\t" + strColumn[3].trim() + "\t" + strColumn[2].trim() +"\n;";
                        }else{
                            String strWordDetail = strColumn[2].trim();
                            resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0].trim() + "\t" + strWordDetail+"\n";
                        }
                    } else {
                        resultMessage = resultMessage + strJigyousyoName + "\t"+ strColumn[0].trim() + "\t-----\n";
                    }

                    strPrintStatus = strColumn[0].trim();
                }//Endでない場合
            }

            // Finds the info block. If no row has info_Start, fromLineText keeps the value left by
            // the detail loop, so the rows after the detail End are copied instead.
            for (i = 0; i < strArray.length; i++) {
                if (strArray[i].contains("info_Start")){
                    fromLineText = i + 1;//見つかった場所を格納して抜ける。
                    break;
                }
            }

            // Copies info rows unchanged up to the next row containing End, or to the last row.
            for (i = fromLineText; i < strArray.length; i++) {
                if (strArray[i].contains("End")) {
                    break;
                }else {
                    strInfo = strInfo + strArray[i] + "\n;";
                }
            }

            // Maps the last event's status to the common wording: two hand-over statuses become
            // "配達完了", a date-change request becomes "日時変更", and any status containing "保管中" is cut
            // down to just that word. The "依頼受付" branch assigns the same text again, leaving it
            // unchanged.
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


            String strInfoComp = strInfo.replaceAll("\n;", "\n");

            // Dates and times left empty above become "-". The "予定" and "希望" tags on the following
            // rows are appended in every case.
            if (strPrintDate == "") {
                strPrintDate = "-";
            }
            if (strPrintTime == "") {
                strPrintTime = "-";
            }
            // Output layout: header "destination\ttitle\t予定 date\t希望 time", then "ステータス：status",
            // then "meisai:" followed by the event rows, then "<Info>" and "info:" followed by the
            // info rows.
            String strPrintOuts = strPrintDest + "\t" + strPrintTitle;
            if(strPrintDate !="")
                strPrintOuts = strPrintOuts + "\t予定 "+strPrintDate;
            if(strPrintTime !="")
                strPrintOuts = strPrintOuts + "\t希望 "+ strPrintTime;
            strPrintOuts = strPrintOuts + "\n";

            strPrintOuts = strPrintOuts + "ステータス：" + strPrintStatus + "\n";
            strPrintOuts = strPrintOuts + resultMessage;
            strPrintOuts = strPrintOuts + "<Info>" + strInfoComp;

            // Strips the closing thank-you sentence and the word kokusai wherever they occur in
            // the final text.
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
     * Sentinel for "nothing found". allSerchBagage compares parser results to it with equals, so
     * only a result that is exactly "---" takes the no-info path.
     */
    private String serchNon = "---";
    /**
     * Returned when a page was found but could not be parsed. allSerchBagage treats it as a real
     * result: the carrier code is kept and this text is shown.
     */
    private String serchErr = "情報の取得に失敗しました";

	// 日本郵便のデータ内容を取得
	private String serchJapanaPost(String htmlData){
		// Parses a page whose data sits in hidden input fields. serchResult starts as serchErr and
		// becomes serchNon once the cuts succeed, so a cut with fewer than two rows ends as
		// serchNon; the header and history are then built from tab cells. Exceptions give
		// serchErr.
		String serchResult = serchErr;

		try {
			String serchData = htmlData;

			String chkStr = "<form name=\"srv_searchActionForm\" method=\"POST\" action=\"/m/services/srv/search/\">";
			int chkIdx = serchData.indexOf(chkStr);
			boolean errFlg = false;

			// Both inner cuts fall back to the end of the text when their end marker is missing,
			// but a missing start marker ends the method with serchNon.
			if(chkIdx != -1){
				int cutIdx = chkIdx + chkStr.length();
				chkStr = "<input type=\"submit\" value=\"配達完了ﾒｰﾙ通知ｻｰﾋﾞｽのお申し込み\"/>";
				chkIdx = serchData.indexOf(chkStr);
				chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
				serchData = serchData.substring(cutIdx, chkIdx);

				chkStr = "<input type=\"hidden\" name=\"strJsp\" value=\"searchDetail.jsp\">";
				chkIdx = serchData.indexOf(chkStr);
				if(chkIdx != -1){
					// タグの後ろの数文字も含めて読み飛ばす
					cutIdx = chkIdx + 66;
					chkStr = "<form method=\"post\" action=\"https://trackings.post.japanpost.jp/m/services/srv/deliveryCompletionMailMobile/\">";
					chkIdx = serchData.indexOf(chkStr);
					chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
					serchData = serchData.substring(cutIdx, chkIdx);
				}else{
					System.out.println("見つかりませんでした");
					errFlg = true;
				}
			}else{
				System.out.println("見つかりませんでした");
				serchData = "";
				errFlg = true;
			}

			if(errFlg == true){
				return serchNon;
			}else{
				if(!chkData(serchData)){
					return serchNon;
				}
			}

			// Each hidden-field prefix becomes a cell break, leaving the field values between
			// them. The replacements of "false" and "true" act on the whole text, not only on the
			// flag field, so any other text containing those words is changed too.
			serchData = serchData.replace("\n", "").replace("\t", "").replace("\r", "")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.viewTrackingNo\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.productTypeName\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.displayForPostalClassFactorName\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.trackingInfoDto.pslclsfctidentycod\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.emailButtonViewFlag\" value=", "\t")
					.replace("false", "なし").replace("true", "あり");

			// 連絡先の入力タグを改行に置換
			for(int i=0;i<2;i++){
				// Only contact indexes 0 and 1 are rewritten; each of their four fields starts a
				// new row.
				serchData = serchData.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i
								+ "].arrivalAndDepatureType\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i + "].shopName\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i +"].mapionLinkMobile\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i +"].telNo\" value=", "\n");
			}

			// 履歴の入力タグを区切り文字に置換
			for(int i=0;i<50;i++){
				// History entries 0 to 49: the first field of an entry starts a new row and its
				// other fields become cells. Tags of entries from index 50 on stay in place, and
				// the split on "<input" below keeps only the text before the first remaining input
				// tag, so no entry from index 50 on survives.
				serchData = serchData.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i + "].trackingInfoHistoryDto.dispHistoryMobile\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.disphdldtm\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.disphdldtmMobile\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispShopName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispCityName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].detailText\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispHistory\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispCityName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i + "].trackingInfoHistoryDto.dispPostNumber\" value=", "\t");
			}

			// After quotes, ">" and runs of spaces are removed, the hand-over phrase is rewritten
			// to "配達完了" so the status mapping below sees the common word.
			serchData = serchData.replace("        ", "").replace("  ", "").replace("\"", "").replace("</form>", "").replace(">", "").replace("お届け先にお届け済み", "配達完了");
			serchData = serchData.split("<input")[0];

			String[] serchBaggage = serchData.split("\n");
			serchResult = serchNon;

			if(serchBaggage.length > 1){
				String[] serchBaggage1 = serchBaggage[0].split("\t");
				// Row 0 holds the header fields; cells 1 and 3 form the result header. "状態" is a
				// placeholder replaced once the last status is known.
				serchResult = serchBaggage1[1] + "\t" + serchBaggage1[3] + "\n" + "ステータス：状態\n";
				String deliveryInfo = "";
				String sStatus = "";
				int startIdx = 1;

				// Chooses where history starts. With two or fewer rows, or exactly three rows
				// whose row 0 has a tab, it stays 1. Otherwise more than nine rows without "国際"
				// give 9, nine or fewer rows with "国際" keep 1, and all other cases give 5. Traced:
				// 12 rows without "国際" → 9; 8 without → 5; 8 with → 1; 12 with → 5.
				if(serchBaggage.length > 2 && (serchBaggage.length > 3 || !serchBaggage[0].contains("\t"))){
					if(serchBaggage.length <= 9 || serchBaggage[0].contains("国際")){
						if(!(serchBaggage.length <= 9 && serchBaggage[0].contains("国際"))){
							startIdx = 5;
						}
					}else{
						startIdx = 9;
					}
				}

				for(int i=startIdx;i<serchBaggage.length;i++){
					serchBaggage1 = serchBaggage[i].split("\t");
					// Each history row: cell 0 status, cell 2 date written with 月 and 日, cells 3
					// and 4 place parts. The date such as "3月5日" becomes "3/5" before formatDate
					// pads it. A row with fewer than five cells throws and the whole result
					// becomes serchErr.
					serchBaggage1[2] = serchBaggage1[2].replace("月", "/");
					serchBaggage1[2] = serchBaggage1[2].replace("日", "");
					serchBaggage1[2] = formatDate(serchBaggage1[2]);

					// A "配達予定" note in cell 4 or, failing that, cell 5 is stored in deliveryInfo
					// and left out of the event row. sStatus ends as the last row's status.
					if(serchBaggage1[4].contains("配達予定")){
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[3] + "\n";
						deliveryInfo = serchBaggage1[4];
					}else if(serchBaggage1[5].contains("配達予定")){
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[4] + " " + serchBaggage1[3] + "\n";
						deliveryInfo = serchBaggage1[5];
					}else{
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[4] + " " + serchBaggage1[3] + "\n";
					}

					sStatus = serchBaggage1[0];
				}

				// Drops the newline after the last row. A stored delivery note is then appended to
				// the header, the first row of serchResult, after a tab and a space; the rebuild
				// adds a newline to every row and drops the final one again.
				serchResult = serchResult.substring(0, serchResult.length()-1);
				if(!deliveryInfo.equals("")){
					serchData = "";
					String[] serchBaggage2 = serchResult.split("\n");

					for(int i=0;i<serchBaggage2.length;i++){
						if(i == 0){
							serchData += serchBaggage2[i] + "\t " + deliveryInfo + "\n";
						}else{
							serchData += serchBaggage2[i] + "\n";
						}
					}

					serchResult = serchData;
					serchResult = serchResult.substring(0, serchResult.length()-1);
				}

				// The info block takes rows 1, 2, 4 and 3 when there are at least five rows, and
				// also rows 5, 6, 8 and 7 when there are more than nine rows and row 1 is not
				// "配達"; with fewer rows it says "情報なし".
				serchResult += "<Info>";
				// 荷物の情報を格納
				if(serchBaggage.length > 2){
					if(serchBaggage.length >= 5){
						serchResult += serchBaggage[1]+ " " + serchBaggage[2] + " " + serchBaggage[4] + " " + serchBaggage[3];
					}else{
						serchResult += "情報なし";
					}
				}else{
					serchResult += "情報なし";
				}

				if(serchBaggage.length > 9 && !serchBaggage[1].equals("配達")){
					serchResult += "\n" + serchBaggage[5] + " " + serchBaggage[6] + " " + serchBaggage[8] + " " + serchBaggage[7];
				}

				// Fills the placeholder: three hand-over wordings become "配達完了", an empty status
				// becomes "未登録", and any other status is copied in as it stands.
				if(sStatus.contains("配達完了") || sStatus.contains("お届け済み") || sStatus.contains("窓口でお渡し")){
					serchResult = serchResult.replace("状態", "配達完了");
				}else if(sStatus.length() == 0){
					serchResult = serchResult.replace("状態", "未登録");
				}else{
					serchResult = serchResult.replace("状態", sStatus);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			serchResult = serchErr;
		}

		return serchResult;
	}

	// 佐川急便のデータ内容を取得
	private String serchSagawa(String htmlData){
		// Parser for code 3. It cuts two overlapping regions from the same start: serchData, the
		// detail table with contact rows and events, and serchData2, the summary table with
		// scheduled and requested delivery times. The summary only adds notes to the header; the
		// detail rows decide the output, and fewer than six of them give serchNon.
		String serchResult = serchErr;

		try {
			String serchData = htmlData;
			String serchData2 = serchData;

			String chkStr = "<section id=\"c01\" class=\"section\">";
			int chkIdx = serchData.indexOf(chkStr);
			boolean errFlg = false;

			if(chkIdx != -1){
				// タグの後ろの数文字も含めて読み飛ばす
				int cutIdx = chkIdx + 39;
				chkStr = "<ul class=\"list_basic03\"";
				// The end markers are searched in the whole page, not in the text after the start,
				// and both regions begin at the same cutIdx. An end marker lying before cutIdx
				// makes substring throw, which gives serchErr.
				chkIdx = htmlData.indexOf(chkStr);
				chkIdx = (chkIdx != -1) ? chkIdx : htmlData.length();
				serchData = htmlData.substring(cutIdx, chkIdx);

				chkStr = "<!-- /table_module01 -->";
				chkIdx = htmlData.indexOf(chkStr);
				// When neither the table-end comment nor the c02 section exists, the index is -1
				// and substring throws, which gives serchErr.
				chkIdx = (chkIdx != -1) ? chkIdx : htmlData.indexOf("<section id=\"c02\" class=\"section\">");
				serchData2 = htmlData.substring(cutIdx, chkIdx);

				chkStr = "<table class=\"table_basic table_okurijo_detail2\">";
				chkIdx = serchData.indexOf(chkStr);
				if(chkIdx != -1){
					cutIdx = chkIdx + 51;
					chkStr = "<section id=\"c02\" class=\"section\">";
					chkIdx = serchData.indexOf(chkStr);
					chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
					serchData = serchData.substring(cutIdx, chkIdx);
				}else{
					System.out.println("見つかりませんでした");
					errFlg = true;
				}
			}else{
				System.out.println("見つかりませんでした");
				serchData = "";
				errFlg = true;
			}

			if(errFlg == true){
				return serchNon;
			}else{
				if(!chkData(serchData)){
					return serchNon;
				}
			}

			// Flattens the detail table: cell ends become spaces and rows end in a newline, then
			// every space becomes a tab and double tabs are deleted outright, joining their
			// neighbours. A cell value containing spaces therefore splits into several cells.
			// "&nbsp;" is turned into a tab last, after the deletion.
			serchData = serchData.replace("\n", "").replace("\t", "").replace("\r", "").replace("<table>", "").replace("</table>", " ").replace("<tbody>", "").replace("</tbody>", " ").replace("<caption>", "").replace("</caption>", " ")
					.replace("<th>", "").replace("</th>", " ").replace("<td>", "").replace("</td>", " ").replace("<tr>", "").replace("<th>", "")
					.replace("↓", "").replace("⇒", "").replace("</tr>", "\n").replace("<span class=\"eigyousyo\">", "").replace("<div>", "").replace("</span>", "")
					.replace("<div class=\"btn_close\">", "").replace("<span class=\"txt_center\">", "").replace("<img src=\"../img/pc/ico_arrow_r02_large_up.png\" alt=\"\">", "")
					.replace("<th class=\"cell-w\">", " ").replace("</div>", "").replace("</dd>", "").replace("</dl>", "").replace("</section>", "").replace("</form>", "").replace("<table class=\"table_basic table_okurijo_detail2\">", "")
					.replace("<div style=\"text-align: center;\">", "").replace(" ", "\t").replace("</tr>", "\n").replace("<span\tclass=\"eigyousyo\">", "").replace("</span>", "")
					.replace("<table\tclass=\"table_basic\ttable_okurijo_detail2\">", "").replace("\t\t", "").replace("&nbsp;", "\t");

			// The summary is flattened differently: some cell ends become tabs, two openers start
			// new rows, and the text is cut at the first "<tbody>" so only the summary rows
			// remain.
			serchData2 = serchData2.replace("\r", "").replace("<td class=\"nowrap\"  colspan=\"2\" >", "\n").replace("</td>", "\t").replace("<th class=\"ttl02\">", "").replace("</th>", "")
					.replace("<tr>", "").replace("</tr>", "").replace("<td class=\"nowrap\">", "").replace("<div style=\"text-align: center;\">", "").replace("</div>", "")
					.replace("</tbody>", "").replace("</table>", "").replace("<th class=\"number ttl01 smt120\" >", "").replace("<th class=\"ttl01\" colspan=\"2\">", "")
					.replace("<th class=\"nowrap\" rowspan=\"3\" class=\"ttl03\" >", "").replace("<a name=\"detaillink\" href=\"#detail-1\">", "")
					.replace("</a>", "\t").replace("<strong>", "").replace("</strong>", "\t").replace("</td>", "").replace("<td class=\"bls smt230\">", "\t")
					.replace("<th class=\"ttl02\"  colspan=\"2\" >", "").replace("<span id=\"_id25:otodokeYoteiLabel\">", "\n").replace("</span>", "\t").replace("\t</table>", "")
					.replace("<div class=\"state2\">", "\t").replace("<dt>", "").replace("</dt>", "").replace("<div class=\"table_okurijo_index\">", "")
					.replace("<table class=\"table_basic ttl01\">", "").replace("<th class=\"detail\" >", "").replace("<th class=\"number\" >", "").replace("<th>", "")
					.replace("<dl class=\"toggle\">", "").replace("<dt id=\"list1\">", "").replace("<div class=\"table_okurijo_index\">", "").replace("<table class=\"table_basic ttl02\">", "")
					.replace("<th class=\"detail\">", "").replace("<span class=\"detail_open\">", "").replace("<th class=\"number nowrap\">", "").replace("<span class=\"state\">", "")
					.replace("<td colspan=\"3\">", "").replace("<dl class=\"okurijo_info\">", "").replace("<span id=\"haitaSiteiLabel\">", "").replace("<dd>", "").replace("</dd>", "").replace("</dl>", "")
					.replace("<dd id=\"detail1\">", "").replace("<table class=\"table_basic table_okurijo_detail2\">", "").replace("<th class=\"cell-w\">", "");
			serchData2 = serchData2.split("<tbody>")[0];

			String[] serchBaggage = serchData2.split("\n");
			String deliveryInfo = "";

			// Row 0 must start with "完了日" for row 1 to be read as the summary values: cell 0 the
			// scheduled date, cell 1 the requested time, each skipped when it is "―". Traced:
			// cells "X" and "―" give " 予定 X"; "X" and "Y" give " 予定 X\t 希望 Y"; "―" and "Y" give "
			// 希望 Y".
			if(serchBaggage.length >= 2 && serchBaggage[0].indexOf("完了日") == 0){
				String[] serchBaggage1 = serchBaggage[1].split("\t");

				if(serchBaggage1.length >= 2){
					if(!serchBaggage1[0].equals("―")){
						deliveryInfo = " 予定 " + serchBaggage1[0];
					}

					if(!serchBaggage1[1].equals("―")){
						deliveryInfo += (!deliveryInfo.equals("")) ? "\t" : "";
						deliveryInfo += " 希望 " + serchBaggage1[1];
					}
				}
			}

			String[] serchBaggage2 = serchData.split("\n");

			// Detail layout: row 0 cell 2 is the tracking number, rows 2 and 3 are contacts, and
			// events start at row 6. With exactly six rows there are no events, and row 5 cell 1
			// is taken as the status and written on its own row.
			if(serchBaggage2.length >= 6){
				String[] serchBaggage1 = serchBaggage2[0].split("\t");

				String deliveryPack = (!deliveryInfo.equals("")) ? (serchBaggage1[2] + "\t飛脚便\t" + deliveryInfo + "\n" + "ステータス：状態\n") : (serchBaggage1[2] + "\t飛脚便\n" + "ステータス：状態\n");
				String sStatus = "";

				if(serchBaggage2.length == 6){
					String[] serchBaggage7 = serchBaggage2[5].split("\t");

					deliveryPack += serchBaggage7[1] + "\n";
					sStatus = serchBaggage7[1];
				}else{
					for(int i=6;i<serchBaggage2.length;i++){
						String[] serchBaggage7 = serchBaggage2[i].split("\t");

						// 日時がある場合は日付と時刻を結合して整形
						if(serchBaggage7[1].contains("/") || serchBaggage7[1].contains(":")){
							serchBaggage7[1] = serchBaggage7[1] + " " + serchBaggage7[2];
							serchBaggage7[1] = formatDate(serchBaggage7[1]);

							deliveryPack += serchBaggage7[1] + "\t" + serchBaggage7[0] + "\t" + serchBaggage7[3] + "\n";
						}else{
							deliveryPack += serchBaggage7[1] + "\t" + serchBaggage7[0] + "\t" + serchBaggage7[2] + "\n";
						}

						// Cell 0 is the event's status in both layouts; the last event's status is
						// what fills the placeholder below.
						sStatus = serchBaggage7[0];
					}
				}

				// Drops the final newline; rows 2 and 3 of the detail table then follow "<Info>"
				// as the two contact rows.
				serchResult = deliveryPack.substring(0, deliveryPack.length()-1);

				// TEL、FAXの前に半角スペースを入れておく
				serchBaggage2[2] = serchBaggage2[2].replace("TEL:", " TEL:");
				serchBaggage2[2] = serchBaggage2[2].replace("FAX:", " FAX:");
				serchBaggage2[3] = serchBaggage2[3].replace("TEL:", " TEL:");
				serchBaggage2[3] = serchBaggage2[3].replace("FAX:", " FAX:");

				serchResult += "<Info>" + serchBaggage2[2] + "\n" + serchBaggage2[3];
				// Only "配達完了" is normalised; an empty status becomes "未登録" and anything else is
				// copied in.
				if(sStatus.contains("配達完了")){
					serchResult = serchResult.replace("状態", "配達完了");
				}else if(sStatus.length() == 0){
					serchResult = serchResult.replace("状態", "未登録");
				}else{
					serchResult = serchResult.replace("状態", sStatus);
				}
			}else{
				serchResult = serchNon;
			}
		} catch (Exception e) {
			e.printStackTrace();
			serchResult = serchErr;
		}

		return serchResult;
	}

    /**
     * 西濃データ解析
     *
     * @param str 取得したページ文字列
     * @return String
     */
    private String serchSeino(String str) {
        // 戻り値用変数
        String rtn = "";

        // エラーフラグ
        boolean errFlg = false;

        // Parser for code 4. The cut is flattened into rows whose row 1 holds the status and row 2
        // the date. From row 4 on, a row with "お問い合わせ" switches to contact mode, a row with "商品"
        // is kept as the goods summary, and other rows become events only when one cell holds a
        // day-hour-minute time. Fewer than five rows give serchNon.
        try {
            // タグ2 箇所抜き出し用変数
            String wkStr = "";

            //＜！－－ 詳細 －－＞以下を抜き出す
            int pos1 = str.indexOf("<!-- 詳細 -->");
            if (pos1 != -1) {
                // Skips the marker itself; the end marker is the close-window link followed by a
                // tab, and its absence keeps the text to its end.
                pos1 += "<!-- 詳細 -->".length();

                int pos2 = str.indexOf("<a href=\"javascript:window.close()\" class=\"close-window\">ウィンドウを閉じる</a>\t");
                if (pos2 == -1) {
                    pos2 = str.length();
                }

                wkStr = str.substring(pos1, pos2);

                //＜！－－ 詳細 －－＞の"お届物詳細"以下を抜き出す
                pos1 = wkStr.indexOf("お届物詳細");
                if (pos1 != -1) {
                    // "お届物詳細"とその次の 1 文字を読み飛ばす
                    pos1 += 6;

                    pos2 = wkStr.indexOf("<a href=\"javascript:window.close()\" class=\"close-window\">ウィンドウを閉じる</a>\t");
                    if (pos2 == -1) {
                        pos2 = wkStr.length();
                    }

                    wkStr = wkStr.substring(pos1, pos2);

                } else {
                    System.out.println("見つかりませんでした");
                    errFlg = true;
                }

            } else {
                System.out.println("見つかりませんでした");
                errFlg = true;
            }

            //エラーフラグ判定
            if (errFlg) return serchNon;

            // 検索結果が存在するかチェック
            if (!chkData(wkStr)) return serchNon;

            // 文字を置換
            // 改行文字、タブを削除
            wkStr = wkStr.replace("\n", "");
            wkStr = wkStr.replace("\t", "");
            //復帰を削除
            wkStr = wkStr.replace("\r", "");
            //&nbsp;判定
            wkStr = wkStr.replace("&nbsp;", "");
            // <tr>判定
            wkStr = wkStr.replace("<tr>", "\n");
            // <span style="float: left">判定
            wkStr = wkStr.replace("<span style=\"float: left\">お問い合わせ</span>", "<Info>");
            // </tr>
            wkStr = wkStr.replace("</tr>", "");
            // <a href="#return">一覧表示へ
            wkStr = wkStr.replace("<a href=\"#return\">一覧表示へ", "");
            // <table class="base package-detail1" cellspacing="1" summary="お届物詳細">
            wkStr = wkStr.replace("<table class=\"base package-detail1\" cellspacing=\"1\" summary=\"お届物詳細\">", "");
            // <table class="base package-detail3" cellspacing="1" summary="お問い合わせ">
            wkStr = wkStr.replace("<table class=\"base package-detail3\" cellspacing=\"1\" summary=\"お問い合わせ\">", "");
            // </table>
            wkStr = wkStr.replace("</table>", "");
            // <table class="base package-detail2" cellspacing="1" summary="お届け情報">
            wkStr = wkStr.replace("<table class=\"base package-detail2\" cellspacing=\"1\" summary=\"お届け情報\">", "\t");
            // </span>
            wkStr = wkStr.replace("</span>", "\t");
            // <td class="col1">
            wkStr = wkStr.replace("<td class=\"col1\">", "\t");
            // <td class="col2">
            wkStr = wkStr.replace("<td class=\"col2\">", "\t");
            // <td class="col3">
            wkStr = wkStr.replace("<td class=\"col3\">", "\t");
            // <td class="col4">
            wkStr = wkStr.replace("<td class=\"col4\">", "\t");
            // <td class="col4" rowspan="2" style="width:150px;">
            wkStr = wkStr.replace("<td class=\"col4\" rowspan=\"2\" style=\"width:150px;\">", "\t");
            // そのた不要な部分を削除
            wkStr = wkStr.replace("</td>", "");
            wkStr = wkStr.replace("<th colspan=\"3\">", "");
            wkStr = wkStr.replace("<th colspan=\"4\">", "");
            wkStr = wkStr.replace("</th>", "");
            wkStr = wkStr.replace("<span class=\"float-left\">", "");
            wkStr = wkStr.replace("<font style=\"color:red\">", "");
            wkStr = wkStr.replace("</font>", "");
            wkStr = wkStr.replace("<th>", "");
            wkStr = wkStr.replace("<td>", "");
            // <table class="base package-detail2" cellspacing="1" summary="商品情報">
            wkStr = wkStr.replace("<table class=\"base package-detail2\" cellspacing=\"1\" summary=\"商品情報\">", "");
            // <a href="http://stc.branchseino.jp"
            wkStr = wkStr.replace("<a href=\"http://stc.branchseino.jp\"", "\n");
            // <img src="images/seino_logo_s.gif" height="31px" width="40px" class="float-left"
            wkStr = wkStr.replace("<img src=\"images/seino_logo_s.gif\" height=\"31px\" width=\"40px\" class=\"float-left\"", "");
            // </div>
            wkStr = wkStr.replace("</div>", "");
            // <p>
            wkStr = wkStr.replace("<p>", "");
            //<input type="image" name="" src="/kamotsu/images/omotsu_print.gif" onclick="print()" class="float-right"
            wkStr = wkStr.replace("<input type=\"image\" name=\"\" src=\"/kamotsu/images/omotsu_print.gif\" onclick=\"print()\" class=\"float-right\"", "");
            //<!-- お知らせ情報 -->
            wkStr = wkStr.replace("<!-- お知らせ情報 -->", "");
            // <p>
            wkStr = wkStr.replace("<p>", "");
            //お問い合わせ番号：
            wkStr = wkStr.replace("お問い合わせ番号：", "");
            // <th class="col1">お届物の状況  <th class="col2">支店名  <th class="col3">日時
            wkStr = wkStr.replace("<th class=\"col1\">お届物の状況  <th class=\"col2\">支店名  <th class=\"col3\">日時", "");
            // Every ">" is dropped here, which also turns the "<Info>" marker inserted above into
            // "<Info"; the next replace restores it. Swapping these two steps would leave the
            // marker broken.
            wkStr = wkStr.replace(">", "");
            wkStr = wkStr.replace("<Info", "<Info>");
            // Removes the tab left at the start of each row by the row-to-newline and cell-to-tab
            // rewrites.
            wkStr = wkStr.replace("\n\t", "\n");

            String[] aData = wkStr.split("\n");

            //配達状況
            rtn = aData[1].split("\t")[0] + "\n";

            //配達日時
            if (aData.length > 2) {
                // Row 0 is the text before the first table row and is ignored; row 1 cell 0 was
                // taken as the status row and row 2 cell 0, with spaces removed, is the date row.
                // Row 3 is not read.
                String[] itemData = aData[2].split("\t");
                itemData[0] = itemData[0].replace(" ", "");

                rtn += itemData[0] + "\n";
            }

            if (aData.length > 4) {
                String wkRtn = "";
                boolean kFlg = false;
                String arryData = "";

                for (int i = 4; i < aData.length; i++) {
                    aData[i] = aData[i].replace(" ", "");

                    // Once a contact row is seen, kFlg stays set and every later row is copied raw
                    // after "<Info>". Before that, a "商品" row is kept aside in arryData and added
                    // to the first output row later.
                    if (aData[i].contains("お問い合わせ") || aData[i].contains("商品") || kFlg) {
                        if (kFlg) {
                            rtn += aData[i] + "\n";
                        } else if (aData[i].contains("お問い合わせ")) {
                            kFlg = true;
                            rtn += "<Info>";
                        } else if (aData[i].contains("商品")) {
                            arryData = aData[i];
                        } else {
                            // target="_blank" を含む行は除外する
                            if (!aData[i].contains("target=\"_blank\"")) {
                                rtn += aData[i] + "\n";
                            }
                        }
                        continue;
                    }

                    // Any other row is an event: the cell holding 日, 時 and 分 gives the date-time,
                    // and the remaining cells are joined as its detail.
                    String[] dataArry = aData[i].split("\t");

                    String wDate = "";
                    // 配達時間の成型
                    int sLength = dataArry.length;
                    for (int d = 0; d < sLength; d++) {
                        if (dataArry[d].contains("日") && dataArry[d].contains("時") && dataArry[d].contains("分")) {
                            // Traced: "5日14時3分" splits at 日 into "5" and "14時3分". The day is
                            // padded to "05", 分 is dropped and the rest splits at 時 into "14" and
                            // "3", padded to "14" and "03", giving "05日 14:03" and a tab.
                            String[] sa = dataArry[d].split("日");

                            sa[0] = "00" + sa[0];
                            sa[0] = sa[0].substring(sa[0].length() - 2);

                            wDate = sa[0] + "日 ";

                            sa[1] = sa[1].replace("分", "");
                            sa = sa[1].split("時");

                            sa[0] = "00" + sa[0];
                            sa[0] = sa[0].substring(sa[0].length() - 2);
                            sa[1] = "00" + sa[1];
                            sa[1] = sa[1].substring(sa[1].length() - 2);

                            wDate += sa[0] + ":" + sa[1] + "\t";

                        }
                    }

                    sLength = dataArry.length;
                    String wArryData = "";
                    for (int d = 0; d < sLength; d++) {
                        String sData = dataArry[d];
                        // Cells containing both 日 and 時 are left out as the date cell; a one-cell
                        // row contributes nothing, so wArryData stays empty for it.
                        if (sData.contains("日") && sData.contains("時") || dataArry.length == 1) {
                            continue;
                        }
                        wArryData += sData + "\t";
                    }

                    // Rows without a date-time cell are dropped from the output.
                    if (!wDate.equals("")) {
                        rtn += wDate + "\t" + wArryData + "\n";
                    }

                }

                // 文字を整理
                wkRtn = rtn.replace("\t\n", "\n");
                // 最後の"\n"を削除
                wkRtn = wkRtn.substring(0, wkRtn.length() - 1);
                // Joins "<Info>" to the text before and after it, so it sits inside one row
                // instead of on a row of its own.
                wkRtn = wkRtn.replace("<Info>\n", "<Info>");
                wkRtn = wkRtn.replace("\n<Info>", "<Info>");
                aData = wkRtn.split("\n");
                wkRtn = "";

                for (int c = 0; c < aData.length; c++) {
                    if (c == 0) {
                        // The goods summary is appended to the first row. Traced with
                        // "商品A個数3重量10kg": removing 商品 and turning 個数 into a tab gives
                        // "A\t3重量10kg", a tab is put before 重量, and the three parts are joined as
                        // "A" + "重量10kg" + "3". Without 重量, サイズ gets the tab instead.
                        arryData = arryData.replace("商品", "");
                        arryData = arryData.replace("個数", "\t");

                        if (arryData.contains("重量")) {
                            arryData = arryData.replace("重量", "\t重量");
                        } else {
                            arryData = arryData.replace("サイズ", "\tサイズ");
                        }

                        String[] sData = arryData.split("\t");
                        if (sData.length > 2) {
                            arryData = sData[0] + sData[2] + sData[1];
                        } else if (sData.length > 1) {
                            arryData = sData[0] + sData[1];
                        }

                        wkRtn += aData[c] + "\t" + arryData + "\n";
                    } else {
                        wkRtn += aData[c] + "\n";
                    }

                    // These tidy-ups run on the whole accumulated text after every row, so earlier
                    // rows are tidied again on each pass.
                    wkRtn = wkRtn.replace("\t\t", "\t");
                    wkRtn = wkRtn.replace("\t\n", "\n");

                }
                // 最後の"\n"を削除
                wkRtn = wkRtn.substring(0, wkRtn.length() - 1);

                // 配達済み場合は、「配達済みです」--> 「配達完了」
                if (wkRtn.contains("配達済みです") || wkRtn.contains("お届け済み") || wkRtn.contains("窓口でお渡し")) {
                    wkRtn = wkRtn.replace("配達済みです", "配達完了");
                }

                // 「お届け状況」 --> 「ステータス」
                wkRtn = wkRtn.replace("お届け状況", "ステータス");

                rtn = wkRtn;
            } else {
                // Four or fewer rows mean no events or contacts were found, reported as serchNon.
                rtn = serchNon;
            }

        } catch (Exception e) {
            e.printStackTrace();
            rtn = serchErr;
        }
        return rtn;
    }

    //-----------------------------------------------------------
    // KWEデータ解析
    //-----------------------------------------------------------
    private String serchKWE(String str) {
        // 戻り値用変数
        String rtn = "";

        // エラーフラグ
        boolean errFlg = false;

        // Parser for code 5. It cuts the grid area, then strips tags and attribute fragments piece
        // by piece until rows are tab-separated cells, and turns the footer id into "<Info>". Row
        // 1 is the summary; rows from 3 on are read backwards, first collecting the info rows
        // after "<Info>", then the history.
        try {
            // タグ2 箇所抜き出し用変数
            String wkStr = str;

            //<div id="grid1">以下を抜き出す
            int pos1 = str.indexOf("<div id=\"grid1\">");
            if (pos1 != -1) {
                // The offset 14 is two short of the 16-character marker, so the cut keeps its
                // closing quote and ">", which the quote and ">" removals below delete.
                pos1 += 14;

                int pos2 = str.indexOf("<div id=\"footer2\">");
                if (pos2 == -1) {
                    pos2 = str.length();
                }

                wkStr = str.substring(pos1, pos2);

            } else {
                System.out.println("見つかりませんでした");
                errFlg = true;
            }

            //エラーフラグ判定
            if (errFlg) return serchNon;

            // 検索結果が存在するかチェック
            if (!chkData(wkStr)) return serchNon;

            // 文字を置換
            // 改行文字、タブを削除
            wkStr = wkStr.replace("\n", "");
            // Source line breaks are removed first so the only row breaks are those made from
            // "</tr>", and cell ends become tabs. Because ">" is removed early, most later
            // patterns are written without it. Every space and every "/" is removed near the end,
            // so values lose inner spaces and slashes.
            wkStr = wkStr.replace("\t", "");
            //復帰を削除
            wkStr = wkStr.replace("\r", "");
            //style="text-align:
            wkStr = wkStr.replace("style=\"text-align:", "");
            //center;"
            wkStr = wkStr.replace("center;\"", " ");
            //left;">
            wkStr = wkStr.replace("left;\">", "");
            //right;\">
            wkStr = wkStr.replace("right;\">", " ");
            //</td>
            wkStr = wkStr.replace("</td>", "\t");

            //class="gridHeaderFirst">
            wkStr = wkStr.replace("class=\"gridHeaderFirst\">", " ");
            //<th id="col1_1"
            wkStr = wkStr.replace("<th id=\"col1_1\"", "");
            //<th id="col1_2"
            wkStr = wkStr.replace("<th id=\"col1_2\"", " ");
            //<th id="col1_3"
            wkStr = wkStr.replace("<th id=\"col1_3\"", "");
            //<th id="col1_4"
            wkStr = wkStr.replace("<th id=\"col1_4\"", " ");
            //<th id="col1_5"
            wkStr = wkStr.replace("<th id=\"col1_5\"", "");
            //</th>
            wkStr = wkStr.replace("</th>", "\t");
            //<tr>
            wkStr = wkStr.replace("<tr>", "");
            //</tr>
            wkStr = wkStr.replace("</tr>", "\n");
            //<table class="grid" cellspacing="0" cellpadding="2">
            wkStr = wkStr.replace("<table class=\"grid\" cellspacing=\"0\" cellpadding=\"2\">", "");
            //</table>
            wkStr = wkStr.replace("</table>", "");
            //<div id="grid
            wkStr = wkStr.replace("<div id=\"grid", "");

            //>
            wkStr = wkStr.replace(">", "");
            //<tr class="gridHeader">
            wkStr = wkStr.replace("<tr class=\"gridHeader\">", "");
            //</div>
            wkStr = wkStr.replace("</div>", "");
            //class="gridHeaderFirst">
            wkStr = wkStr.replace("class=\"gridHeaderFirst\">", "");
            //class="gridHeaderMiddle">
            wkStr = wkStr.replace("class=\"gridHeaderMiddle\">", "");
            //class="gridHeaderLast">
            wkStr = wkStr.replace("class=\"gridHeaderLast\">", "");
            //<th id="col2_1"
            wkStr = wkStr.replace("<th id=\"col2_1\"", "");
            //<th id="col2_2"
            wkStr = wkStr.replace("<th id=\"col2_2\"", "");
            //<th id="col2_3"
            wkStr = wkStr.replace("<th id=\"col2_3\"", "");
            //<th id="col2_4"
            wkStr = wkStr.replace("<th id=\"col2_4\"", "");
            //<th id="col2_5"
            wkStr = wkStr.replace("<th id=\"col2_5\"", "");
            //<td class="gridRowEven"
            wkStr = wkStr.replace("<td class=\"gridRowEven\"", "");
            //<td class="gridRowOdd"
            wkStr = wkStr.replace("<td class=\"gridRowOdd\"", "");
            //<span style="font-weight: bold;">
            wkStr = wkStr.replace("<span style=\"font-weight: bold;\">", "");
            //<tr	class="gridHeader"
            wkStr = wkStr.replace("<tr\tclass=\"gridHeader\"", "");
            //class="gridHeaderMiddle"
            wkStr = wkStr.replace("class=\"gridHeaderMiddle\"", "");
            //class="gridHeaderLast"
            wkStr = wkStr.replace("class=\"gridHeaderLast\"", "");
            //<tr	class="gridHeader"
            wkStr = wkStr.replace("<tr\tclass=\"gridHeader\"", "");
            //<span	id="genpyoNo"	style="font-size:	20px;	font-weight:	bold;"
            wkStr = wkStr.replace("<span\tid=\"genpyoNo\"\tstyle=\"font-size:\t20px;\tfont-weight:\tbold;\"", "");
            //</span>
            wkStr = wkStr.replace("</span>", "");
            //<img	id="content_listView2_
            wkStr = wkStr.replace("<img\tid=\"content_listView2_", "");
            //imageStatus_0
            wkStr = wkStr.replace("imageStatus_0", "");
            //imageStatus_1
            wkStr = wkStr.replace("imageStatus_1", "");
            //imageStatus_2
            wkStr = wkStr.replace("imageStatus_2", "");
            //imageStatus_3
            wkStr = wkStr.replace("imageStatus_3", "");
            //class="imageStatus"	src="../Common/Images/
            wkStr = wkStr.replace("class=\"imageStatus\"\tsrc=\"../Common/Images/", "");
            //comp.png"
            wkStr = wkStr.replace("comp.png\"", "");
            //allow.png"
            wkStr = wkStr.replace("allow.png\"", "");
            //alt="ｱｲｺﾝ"
            wkStr = wkStr.replace("alt=\"ｱｲｺﾝ\"", "");
            ///<input
            wkStr = wkStr.replace("/<input", "");
            //type="
            wkStr = wkStr.replace("type=\"", "");
            //hidden"
            wkStr = wkStr.replace("hidden\"", "");
            //name="ctl00$content$listView2$ctrl0$hidStatus"
            wkStr = wkStr.replace("name=\"ctl00$content$listView2$ctrl0$hidStatus\"", "");
            //name="ctl00$content$listView2$ctrl1$hidStatus"
            wkStr = wkStr.replace("name=\"ctl00$content$listView2$ctrl1$hidStatus\"", "");
            //name="ctl00$content$listView2$ctrl2$hidStatus"
            wkStr = wkStr.replace("name=\"ctl00$content$listView2$ctrl2$hidStatus\"", "");
            //name="ctl00$content$listView2$ctrl3$hidStatus"
            wkStr = wkStr.replace("name=\"ctl00$content$listView2$ctrl3$hidStatus\"", "");
            //id="content_listView2_
            wkStr = wkStr.replace("id=\"content_listView2_", "");
            //hidStatus_0"
            wkStr = wkStr.replace("hidStatus_0\"", "");
            //hidStatus_1"
            wkStr = wkStr.replace("hidStatus_1\"", "");
            //hidStatus_2"
            wkStr = wkStr.replace("hidStatus_2\"", "");
            //hidStatus_3"
            wkStr = wkStr.replace("hidStatus_3\"", "");
            //value="7"
            wkStr = wkStr.replace("value=\"7\"", "");
            //value="6"
            wkStr = wkStr.replace("value=\"6\"", "");
            //value="5"
            wkStr = wkStr.replace("value=\"5\"", "");
            //value="2"
            wkStr = wkStr.replace("value=\"2\"", "");
            //<span	style="font-weight:	bold;"
            wkStr = wkStr.replace("<span\tstyle=\"font-weight:\tbold;\"", "");
            //text-indent:	10px;"
            wkStr = wkStr.replace("text-indent:\t10px;\"", "");
            //left;
            wkStr = wkStr.replace("left;", "");
            //line-height:	140%;"
            wkStr = wkStr.replace("line-height:\t140%;\"", "");

            //<br>
            wkStr = wkStr.replace("<br>", "");
            //class="gridHeader"
            wkStr = wkStr.replace("class=\"gridHeader\"", "");
            //<span
            wkStr = wkStr.replace("<span", "");
            //id="genpyoNo"
            wkStr = wkStr.replace("id=\"genpyoNo\"", "");
            //style="font-size:
            wkStr = wkStr.replace("style=\"font-size:", "");
            //20px;
            wkStr = wkStr.replace("20px;", "");
            //font-weight:
            wkStr = wkStr.replace("font-weight:", "");
            //bold;"
            wkStr = wkStr.replace("bold;\"", "");
            //</span
            wkStr = wkStr.replace("</span", "");
            //</div
            wkStr = wkStr.replace("</div", "");
            //<img
            wkStr = wkStr.replace("<img", "");
            //class="imageStatus"
            wkStr = wkStr.replace("class=\"imageStatus\"", "");
            //src="../Common/Images//
            wkStr = wkStr.replace("src=\"../Common/Images//", "");
            //<input
            wkStr = wkStr.replace("<input", "");
            //style="
            wkStr = wkStr.replace("style=\"", "");
            //<div
            wkStr = wkStr.replace("<div", "");
            //id="footer1"
            wkStr = wkStr.replace("id=\"footer1\"", "<Info>");

            //line-height:
            wkStr = wkStr.replace("line-height:", "");
            //140%;"
            wkStr = wkStr.replace("140%;\"", "");
            //white-space:
            wkStr = wkStr.replace("white-space:", "");
            //normal;"
            wkStr = wkStr.replace("normal;\"", "");
            //text-indent:
            wkStr = wkStr.replace("text-indent:", "");
            //10px;"
            wkStr = wkStr.replace("10px;\"", "");
            //<tr
            wkStr = wkStr.replace("<tr", "");
            //<th
            wkStr = wkStr.replace("<th", "");
            //id="col3_1"
            wkStr = wkStr.replace("id=\"col3_1\"", "");
            //id="col3_2"
            wkStr = wkStr.replace("id=\"col3_2\"", "");
            //id="col3_3"
            wkStr = wkStr.replace("id=\"col3_3\"", "");
            //id="col3_4"
            wkStr = wkStr.replace("id=\"col3_4\"", "");
            //src="
            wkStr = wkStr.replace("src=\"", "");
            // ..
            wkStr = wkStr.replace("..", "");
            // /Common
            wkStr = wkStr.replace("/Common", "");
            // /Images
            wkStr = wkStr.replace("/Images", "");
            // //
            wkStr = wkStr.replace("//", "");
            //id="footer1_left"
            wkStr = wkStr.replace("id=\"footer1_left\"", "");
            //class="labelAccount"
            wkStr = wkStr.replace("class=\"labelAccount\"", "");
            //<br
            wkStr = wkStr.replace("<br", "");
            //140%;
            wkStr = wkStr.replace("140%;", "");
            //"
            wkStr = wkStr.replace("\"", "");
            ///
            wkStr = wkStr.replace("/", "");
            //空白削除
            wkStr = wkStr.replace(" ", "");
            //</tr>
            wkStr = wkStr.replace("</tr>", "\n");

            //<span	class="eigyousyo">
            wkStr = wkStr.replace("<span\tclass=\"eigyousyo\">", "");
            //</span>
            wkStr = wkStr.replace("</span>", "");
            //<table	class="table_basic	table_okurijo_detail2">
            wkStr = wkStr.replace("<table\tclass=\"table_basic\ttable_okurijo_detail2\">", "");
            //&nbsp;
            wkStr = wkStr.replace("&nbsp;", "\t");


            // 詳細情報を取り出すために、データ配列に格納
            String[] aData = wkStr.split("\n");

            //配列数3以下の場合は、情報なしとして終了
            if (aData.length > 3) {

                // 格納したデータを成型

                //ステータス、荷物の個数を成形
                String[] itemData = aData[1].split("\t");
                //「です」削除
                itemData[1] = itemData[1].replace("です", "");
                //「しました」削除
                itemData[1] = itemData[1].replace("しました", "");
                //「ありがとうございました」削除
                itemData[1] = itemData[1].replace("ありがとうございました", "");
                //全角空白
                itemData[1] = itemData[1].replace("\u3000", "");
                // 戻り値にセット
                rtn = itemData[0] + "\t" + "荷物" + itemData[4] + "個" + "\n";

                // Row 1 cells: 0 number, 1 status, 4 piece count; the status has been trimmed of
                // polite endings and full-width spaces. A row 1 with fewer than five cells throws
                // and gives serchErr.
                rtn += "ステータス：" + itemData[1] + "\n";

                // intFlg is true while the backward walk is still inside the info rows; the first
                // row from the bottom containing "<Info>" ends that phase. That row's own text is
                // dropped and only the marker is put before the collected rows. Without such a
                // row, every row from 3 on is collected as info, without a marker, and no history
                // is written.
                boolean intFlg = true;
                String saveInfo = "";

                // お知らせ情報を含め、配列の後ろから解析
                for (int c = aData.length - 1; c >= 3; c--) {

                    // お知らせ情報を保持
                    if (intFlg) {
                        // お知らせ情報判定
                        if (aData[c].contains("<Info>")) {
                            saveInfo = "<Info>" + saveInfo;
                            intFlg = false;
                            continue;
                        }

                        // Prepending keeps the info rows in page order even though they are read
                        // backwards.
                        saveInfo = aData[c] + "\n" + saveInfo;
                        continue;
                    }

                    // History rows are read from the bottom up, so they are written in reverse
                    // page order. Cell 2 "M月D日" becomes "M/D", cell 3 "H時M分" becomes "H:M", cell 1
                    // is the cleaned status and cell 4 the place.
                    itemData = aData[c].split("\t");
                    //日付　月、日を成型
                    itemData[2] = itemData[2].replace("月", "/");
                    itemData[2] = itemData[2].replace("日", "");
                    //日付　時、分を成型
                    itemData[3] = itemData[3].replace("時", ":");
                    itemData[3] = itemData[3].replace("分", "");
                    //「です」削除
                    itemData[1] = itemData[1].replace("です", "");
                    //　「しました」削除
                    itemData[1] = itemData[1].replace("しました", "");
                    //「ありがとうございました」削除
                    itemData[1] = itemData[1].replace("ありがとうございました", "");
                    //全角空白
                    itemData[1] = itemData[1].replace("\u3000", "");
                    // 戻り値にセット
                    rtn += itemData[2] + " " + itemData[3] + "\t" + itemData[1] + "\t" + itemData[4] + "\n";
                }

                // Drops the newline after the last history row, or after the status row when there
                // were none, and appends the info text.
                rtn = rtn.substring(0, rtn.length() - 1) + saveInfo;

                // saveInfo ends with the newline of its last row, if it has any, and this removes it.
                if (rtn.endsWith("\n")) rtn = rtn.substring(0, rtn.length() - 1);
            } else {
                // Three or fewer rows: no history, reported as serchNon.
                rtn = serchNon;
            }

        } catch (Exception e) {
            e.printStackTrace();
            rtn = serchErr;
        }
        return rtn;
    }

	/**
	 * 福山通運
	 */
	private String serchFukuyama(String Data) {

		// Parser for code 6. It cuts the detail table, flattens it, then reads row 0 (number and
		// type cells) and row 1 (status and scheduled date) by position. Rows from 3 up to the
		// second-to-last are history until a row containing "class" switches to contact rows after
		// "<Info>". After a successful cut it never returns serchNon: short pages throw and give
		// serchErr.
		String readStr = "";
		try {
			String trg = "id=\"detail_table\">";
			int	start = Data.indexOf( trg );
			int	end;
			boolean isErr = false;
			// offset equals the length of trg, so the cut begins right after the marker.
			int offset = 18;

			String strctKai = "<div class=\"formbtn01\">";


			// データあり
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}
				Data = Data.substring(start+offset, end);
			} else {
				// なし
				System.out.println("見つかりませんでした");
				isErr = true;
			}

			// 何にもない
			if ( isErr == true ) {
				return serchNon;
			}

			if ( chkData(Data) == false ){
				return serchNon;
			}



			// 検索項目
			Data = Data.replace("\n", "");
			Data = Data.replace("\t", "");
			Data = Data.replace("\r", "");
			Data = Data.replace("<table>", "");
			Data = Data.replace("</table>", " ");
			Data = Data.replace("<tbody>", "");
			Data = Data.replace("</tbody>", " ");
			Data = Data.replace("<caption>", "");
			Data = Data.replace("</caption>", " ");
			Data = Data.replace("<th>", "");
			Data = Data.replace("</th>", " ");
			Data = Data.replace("<td>", "");
			Data = Data.replace("</td>", "\t");
			Data = Data.replace("<tr>", "");
			Data = Data.replace("<th>", "");
			Data = Data.replace("</th>", " ");
			// Map links are made absolute and their closing part becomes a tab, so a place name
			// and its link end up in separate cells.
			Data = Data.replace("<a href=\"/shop/map_", "https://corp.fukutsu.co.jp/shop/map_");
			Data = Data.replace("\" target=\"_blank\">", "\t");
			Data = Data.replace("</a>", "");

			Data = Data.replace("<strong class=\"redbold\">", "");
			Data = Data.replace("<strong>", "");
			Data = Data.replace("</strong>", "");
			Data = Data.replace("<p>", "");
			Data = Data.replace("</p>", "");
			Data = Data.replace("<span>", "");
			Data = Data.replace("</span>", "");
			Data = Data.replace("<p>", "");
			Data = Data.replace("</p>", "");
			Data = Data.replace("<br />", "");

			Data = Data.replace("</tr>", "\n");
			Data = Data.replace("<tr class=\"address_content\">", "");
			Data = Data.replace("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"\" class=\"table01 formtable\">","");
			// Here a doubled tab is deleted outright, while the later passes only halve runs of
			// tabs.
			Data = Data.replace("\t\t","");

			Data = Data.replace("&nbsp;","\t");
			Data = Data.replace("              ", "");
			Data = Data.replace("お問い合わせ番号", "\t");
			Data = Data.replace("お届け先", "\t");

			Data = Data.replace("<!--", "");
			Data = Data.replace("-->", "\t");
			Data = Data.replace("  ", " ");

			Data = Data.replace("現在の配達状況", "\t");
			Data = Data.replace("<td colspan=\"2\">", "\t");
			Data = Data.replace("お届け予定日/配達完了日", "\t");
			Data = Data.replace("現在の配達状況", "\t");

			// Three halving passes: a run of eight tabs becomes four, two, then one; a run of nine
			// becomes five, three, then two.
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("      ", "");
			Data = Data.replace("  ", "");
			Data = Data.replace("\t\n", "\n");

			Data = Data.replace("<p style=\"color:red\">","");
			Data = Data.replace("※交通事情等によりお届け予定時間通りの配達が出来ない場合がございます。", "");


			// 改行で分割
			String [] sData = Data.split("\n");

			// 1行目と2行目を項目ごとに分割
			String [] sData1 = sData[0].split("\t");
			// Row 0 cells: 1 tracking number, 4 and 5 type parts, written as 5 then 4 with spaces
			// removed. Row 1 cells: 1 status, 2 the delivered check, 4 the scheduled date. Rows
			// with fewer cells throw and give serchErr.
			String [] sData2 = sData[1].split("\t");

			sData1[4] = sData1[4].replace(" ", "");
			sData1[5] = sData1[5].replace(" ", "");

			// Both branches build the same header: the escaped label and cell 4 are added only
			// when row 1 has a fifth cell containing "予定". The "配達完了" test does not change the
			// output.
			if ( sData2[2].contains("配達完了") == false ) {
				// （未完了）

				readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\n";
				// お届け予定日が記載
				if ( sData2.length > 4 && sData2[4].contains("予定") ){
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\t \u4e88\u5b9a " + sData2[4] + "\n";
				}
			} else {
				// 配達完了　もしくは　お届け予定日
				if ( sData2.length > 4 && sData2[4].contains("予定") ) {
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\t \u4e88\u5b9a " + sData2[4] + "\n";
				} else {
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\n";
				}
			}
			// 現在の配達状況
			sData2[1] = sData2[1].replace("です", "");
			readStr += "\u30b9\u30c6\u30fc\u30bf\u30b9：" + sData2[1]  + "\n";
			// Commas are removed from the header and status rows only; history rows are added
			// after this.
			readStr = readStr.replace(",", "");

			// 履歴と日付文字数調整
			start = 3;
			end  = sData.length - 1;
			Boolean isInfo = false;
			for ( int m = start;  m < end; m++ ){

				if ( sData[m].equals("")) {
					// 何もなければ処理しない
					continue;
				}

				// After the "class" row, each row is a contact: cells 2, 3, 4 and 1, trimmed and
				// joined by spaces. A contact row with fewer than five cells throws.
				if ( isInfo == true ) {
					// <Info>以降
					String [] sD = sData[m].split("\t");
					readStr += sD[2].trim() + " " +  sD[3].trim() + " " + sD[4].trim() + " " + sD[1].trim() + "\n";

				} else if ( sData[m].contains("class") ){
					// <Info>の直前に入るもの
					readStr = readStr.substring(0, readStr.length() - 1);
					isInfo = true;

					readStr = readStr + "<Info>";

				} else {
					//M/Dの取得
					String [] sD2 = sData[m].split("\t");
					String date;

					// 日付の処理
					String [] sD_date = sD2[1].split(" ");

					// Cell 1 is split at spaces. Traced: "Y/M/D" gives "M/D"; "Y/M/D hh:mm" gives
					// "M/D hh:mm"; " Y/M/D hh:mm" splits into an empty token, date and time and
					// gives "M/D hh:mm"; " Y/M/D" splits into two tokens and gives "M/D" without
					// time. A cell of spaces only gives no tokens and an empty date; a date token
					// with fewer than two slashes throws.
					if ( sD_date.length == 1 ) {
						String [] sD3 = sD_date[0].split("/");
						date = sD3[1] + "/" + sD3[2];
					} else if ( sD_date.length == 0 ) {
						date = "";
					} else{
						if ( (sD_date.length >= 3 && sD_date[0].equals("")) || sD_date[0].contains("/") ) {
							if ( sD_date[0].contains("/") ) {
								String [] sD3 = sD_date[0].split("/");
								date = sD3[1] + "/" + sD3[2] + " " + sD_date[1];
							} else {
								if ( sD_date[1].contains("/")) {
									String [] sD3 = sD_date[1].split("/");
									date = sD3[1] + "/" + sD3[2] + " " + sD_date[2];
								} else {
									date = "";
								}
							}
						} else {
							if ( sD_date[0].contains("/") ) {
								String [] sD3 = sD_date[0].split("/");
								date = sD3[1] + "/" + sD3[2];
							} else {
								if ( sD_date[1].contains("/")) {
									String [] sD3 = sD_date[1].split("/");
									date = sD3[1] + "/" + sD3[2];
								} else {
									date = "";
								}
							}
						}
					}

					// A two-cell row has no place and gets "---"; longer rows take cell 3, and a
					// row with exactly three cells throws. Rows whose cell 1 is empty or a single
					// space add nothing. Each row starts with a tab, removed after the loop
					// together with any leading space.
					if ( sD2.length == 2 && !sD2[1].equals(" ") && !sD2[1].equals("") ) {
						readStr += "\t" + date + "\t" + sD2[0] + "\t" + "---" + "\n";
					} else if ( !sD2[1].equals(" ") && !sD2[1].equals("") ) {
						readStr += "\t" + date + "\t" + sD2[0] + "\t" + sD2[3] + "\n";
					}

				}
			}
			readStr = readStr.substring(0, readStr.length() - 1);
			readStr = readStr.replace("\n\t", "\n");
			readStr = readStr.replace("\n ", "\n");

		} catch (Exception e) {
			e.printStackTrace();
			readStr = serchErr;
		}

		return readStr;
	}

	/**
	 * カトーレック
	 */
	private String serchKatolec(String Data) {

		// Parser for code 7. It cuts from the slip-information heading to the footer, flattens the
		// blocks into rows and reads them by position: row 0 the number, row 1 the status, rows 2
		// to 6 the depot contact, rows 8 onward the history. Three or fewer rows leave readStr
		// empty, and that empty string is returned as the result.
		String readStr = "";

		try {
			Boolean isErr = false;
			String trg = "伝票情報";
			int	start = Data.indexOf( trg );
			int	end;


			String sData = "";


			String strctKai = "サイトマップ";
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}

				// start+5 skips the four-character marker and one more character. The second cut
				// needs a "<footer>" after it: without one, indexOf gives -1, substring throws and
				// the result is serchErr.
				sData = Data.substring(start+5, end);

				end  = sData.indexOf("<footer>");
				sData = sData.substring( 0, end );

			} else {
				// なし
				System.out.println("見つかりませんでした");
				isErr = true;
			}

			// 何にもない
			if ( isErr == true ) {
				return serchNon;
			}


			if ( chkData(sData) == false ){
				return serchNon;
			}


			// 検索項目
			sData = sData.replace("\n", "");
			sData = sData.replace("\t", "");
			sData = sData.replace("\r", "");

			sData = sData.replace("<div class=\"infoBox\">", "");
			sData = sData.replace("/h2>", "");
			// Labels get a full-width colon so they read as "label：value"; a colon followed by a
			// tab loses the tab further down.
			sData = sData.replace("お問い合せ伝票番号", "お問い合せ伝票番号：");
			sData = sData.replace("ステータス", "ステータス：");
			sData = sData.replace("<div class=\"row\">", "");
			sData = sData.replace("<div class=\"col-sm-3\">", "");
			sData = sData.replace("<div class=\"col-sm-9\">", "\t");
			sData = sData.replace("<span id=\"InfoDenpyo\">","");
			sData = sData.replace("</div></div>", "\n");
			sData = sData.replace("</td></tr>", "\n");
			sData = sData.replace("</th></tr>", "\n");

			sData = sData.replace("<tr><th class=\"cell1\" scope=\"col\">", "");
			sData = sData.replace("<tr><td class=\"cell1\">", "");
			sData = sData.replace("<td class=\"cell2\">", "\t");
			sData = sData.replace("<td class=\"cell3\">", "\t");
			sData = sData.replace("</table>", "");
			sData = sData.replace("</div>", "");
			sData = sData.replace("</form>", "");
			sData = sData.replace("<div id=\"depoInfoPanel\">","");
			sData = sData.replace("<span id=\"InfoStatus\">","");
			sData = sData.replace("<span id=\"InfoDepoName\">","");
			sData = sData.replace("<span id=\"InfoAddress\">","");
			sData = sData.replace("<span id=\"InfoTel\">","");
			sData = sData.replace("<span id=\"InfoMemo1\"","");
			sData = sData.replace("<a id=\"HyperLink1\"","");
			sData = sData.replace("</a>","");
			sData = sData.replace("&nbsp;","");
			sData = sData.replace("<a id=\"InfoMapUrl\"","");
			sData = sData.replace("</span>","");
			sData = sData.replace("</td>", "");
			sData = sData.replace("</td>", "");
			sData = sData.replace(" href=\"","\t");
			sData = sData.replace("地図","");
			sData = sData.replace("再配達依頼受付","");
			// Remaining ">" become spaces, then doubled line breaks are halved twice, which
			// removes empty rows from runs of up to four breaks: four become two, then one.
			sData = sData.replace(">", " ");
			sData = sData.replace("\n\n", "\n");
			sData = sData.replace("\n\n", "\n");
			sData = sData.replace("：\t", "：");
			sData = sData.replace("\"", "");

			// Long status sentences are shortened to the common wording; "配達完了" is the word
			// allSerchBagage checks for.
			sData = sData.replace("配達を完了しました", "配達完了");
			sData = sData.replace("カトーレック配送センターに入荷しました", "配送センターに入荷");
			sData = sData.replace("配達中です", "配達中");
			sData = sData.replace("本日、担当配送所に入荷予定です", "担当配送所に入荷予定");

			String[] a = sData.split("\n");
			if ( a.length > 3 ) {
				// Header is row 0 with a fixed type label, followed by row 1 as the status row.
				readStr = a[0] + "\t" + "宅配便" + "\n" + a[1] + "\n";

				// 履歴を逆順に追加
				for ( int m = a.length - 1; m >= 8; m-- ){
					// History rows from the last back to row 8 are written in reverse page order
					// as cell 0, cell 2 without "。", cell 1. Row 7 is never read, and each history
					// row needs three cells.
					String [] b = a[m].split("\t");

					b[2] = b[2].replace("。", "");
					readStr += b[0] + "\t" + b[2] + "\t" + b[1] + "\n";
				}
				readStr = readStr.substring(0, readStr.length() - 1);

				// Rows 2 to 5 join into one tab-separated contact row and row 6 follows; a page
				// with fewer than seven rows throws here and gives serchErr.
				readStr = readStr + "<Info>" + a[2] + "\t" + a[3] + "\t" + a[4] + "\t" + a[5] + "\n" + a[6];
			}

		} catch (Exception e) {
			e.printStackTrace();
			readStr = serchErr;
		}

		return readStr;
	}

	/**
	 * 日本郵便
	 */
	private String serchJapanaPost2(String Data) {

		// Parser for code 2. It cuts the result area, flattens it, reads row 2 for the header and,
		// after the "履歴情報状態発生日" heading, reads history rows in pairs, then contact rows. The cut
		// end is chosen first: the image-input marker, else the hidden trackingNo input; a page
		// with neither is serchNon before any cut.
		String readStr;
		try {
			String trg = "検索結果 詳細";
			String strctKai;
			int	start;
			int	end;

			String sData = "";


			strctKai = "<input type=\"image\" name=\"\"";
			if ( Data.contains( strctKai ) == false ) {
				strctKai = "<input type=\"hidden\" name=\"trackingNo\"";
				if ( Data.contains( strctKai ) == false ) {
					return serchNon;
				}
			}

			start = Data.indexOf( trg );
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}
				// start+11 skips the seven-character heading and four more characters.
				sData = Data.substring(start+11, end );

			} else {
				// なし
				System.out.println("見つかりませんでした");
				return serchNon;
			}

			if ( chkData(sData) == false ){
				return serchNon;
			}


			// 検索項目
			sData = sData.replace("\n", "");
			sData = sData.replace("\t", "");
			sData = sData.replace("\r", "");

			sData = sData.replace("</th>", "\t");
			sData = sData.replace("</td>", "\t");
			sData = sData.replace("</tr>", "\n");
			sData = sData.replace("</h1>", "\n");
			sData = sData.replace("\" target=\"_blank\" >", "\t");
			sData = sData.replace("<tr>", "");
			sData = sData.replace("</div>", "");
			sData = sData.replace("</table>", "");
			sData = sData.replace("<br>", "");
			sData = sData.replace("<div class=\"indent\">", "");
			sData = sData.replace("<div class=\"beige_box m_b15\">", "");
			sData = sData.replace("<h2 class=\"beige_box_inner txt_type06 bold\">", "");
			sData = sData.replace("<h2 class=\"beige_box_inner txt_type06 bold\">", "");
			sData = sData.replace("</h2>", "");
			sData = sData.replace("<table class=\"tableType01 txt_c m_b5\" summary=\"", "");

			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_120\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_180\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_100\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_80\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_480\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_380\">", "");

			sData = sData.replace("<td class=\"w_120\">", "");
			sData = sData.replace("<td class=\"w_180\">", "");
			sData = sData.replace("<td class=\"w_100\">", "");
			sData = sData.replace("<td class=\"w_80\">", "");
			sData = sData.replace("<td class=\"w_480\">", "");
			sData = sData.replace("<td class=\"w_380\">", "");


			sData = sData.replace("<div class=\"beige_box m_b15\">", "");
			sData = sData.replace("<td class=\"w_80\">", "");
			sData = sData.replace("<table class=\"tableType01 txt_c m_b5\" summary=\"履歴情報\">", "");

			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_120\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_150\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_180\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_105\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_105\">", "");

			sData = sData.replace("<td rowspan=\"2\" class=\"w_120\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_150\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_180\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_105\">", "");
			sData = sData.replace("<td class=\"w_105\">", "");

			sData = sData.replace("<table class=\"tableType03 txt_c m_b5\" summary=\"", "");
			sData = sData.replace("</a>", "");
			sData = sData.replace("<a href=\"", "");
			sData = sData.replace("<p class=\"txt_type02\">", "");
			sData = sData.replace("<p class=\"m_b10 txt_c\">", "");
			sData = sData.replace("</p>", "");
			sData = sData.replace("\">", "");
			sData = sData.replace("配達状況詳細", "");
			sData = sData.replace("<!-- あて国情報 -->", "");
			sData = sData.replace("  ", "");
			sData = sData.replace("&nbsp;", "");
			sData = sData.replace("履歴情報履歴情報", "履歴情報");
			sData = sData.replace("target=\"_blank", "");
			sData = sData.replace("<img src=\"/services/img/btn_deliveryresist.gif\" alt=\"", "");
			sData = sData.replace("\"/>", "");
			sData = sData.replace("\" ", " ");
			sData = sData.replace("※取扱局をクリックするとお問い合わせ先詳細情報が表示されます。", "");
			sData = sData.replace("<font color=\"red", "");
			sData = sData.replace("</font>", "\n");

			sData = sData.replace("<tbody>", "");
			sData = sData.replace("</tbody>", "");
			sData = sData.replace("<th class=\"bg01 w_300", "");
			sData = sData.replace("はhttps:"," https:");
			sData = sData.replace("class=\"w_300","");
			sData = sData.replace("こちら。","");
			sData = sData.replace("<td","");
			sData = sData.replace("お届け先にお届け済み", "配達完了");


			//改行で分割
			String [] sData1 = sData.split("\n");
			// split drops trailing empty strings, so blank cells at the end of rows 2 and 4 would
			// vanish. Appending empty cells and a final non-empty word keeps cells 0 to 5
			// addressable even when the page left them blank.
			sData1[2] = sData1[2] + "\t\t\t\t\tDammy";
			sData1[4] = sData1[4] + "\t\t\t\t\tDammy";

			String [] sData2 = sData1[2].split("\t");

			// Header: number and type, then cell 3 in parentheses and cell 2, each only when
			// non-empty.
			readStr = sData2[0] + "\t" + sData2[1];
			if ( sData2[3].equals("") == false ) {
				readStr += "(" + sData2[3] + ")";
			}
			if ( sData2[2].equals("") == false ) {
				readStr += sData2[2];
			}

			if ( sData2[4].equals("") == false ) {
				// Cell 4 is a full date: dropping its first five characters removes "YYYY/", and
				// the rest is rewritten with 月 and 日, so "YYYY/MM/DD" becomes "MM月DD日", followed
				// by the time from cell 5 when present. Without a date, cell 5 alone is shown as a
				// designated time.
				String date = sData2[4].substring(5, sData2[4].length()).replace("/","月") + "日";
				readStr += "\t配達予定日：" + date;
				if ( sData2[5].equals("") == false ) {
					readStr += " " + sData2[5];
				}
			} else {
				if ( sData2[5].equals("") == false ) {
					readStr += "\t配達指定時間：" + sData2[5];
				}
			}
			readStr += "\nステータス：" + "状態" + "\n";


			start = 0;
			// Finds the history heading; history begins two rows below it, skipping the
			// column-name row, and the loop is ended by pushing m past the end. Without the
			// heading, m reaches the array length, the access throws and the result is serchErr.
			for ( int m = 0;  m <= sData1.length; m++ ){

				if ( sData1[m].contains("履歴情報状態発生日") == false ) {
					continue;
				}

				start = m + 2;
				m =  sData1.length + 1;
			}


			if ( sData1.length > start ) {
				int m = start;
				int lastRow = 0;
				String nextStatus = "";
				// History rows come in pairs and only the first of each pair is parsed. Cells: 0
				// date, 1 status, 2 detail, 3 office, 4 further place text. A first cell without
				// "/" marks the end of history; lastRow records where contacts begin.
				for ( ;  m < sData1.length; m += 2 ){
					String[] a1 = sData1[m].split("\t");
					// 次の行が無い場合はここで例外となる
					sData1[m+1].split("\t");

					// 日付を含まない行で履歴は終わり
					if ( a1[0].contains("/") == false ) {
						lastRow = m;
						m += 99;
						continue;
					}

					// 年を削除
					a1[0] = a1[0].substring(5, a1[0].length());

					// Five or more cells give "date\tstatus\tcell4 cell3", plus cell 2 in
					// parentheses when present, and only this layout updates nextStatus. Shorter
					// rows keep date and status, with cell 3 when there are four cells.
					if ( a1.length >= 5 ) {
						if ( a1[2].equals("") == false ) {
							readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[4] + " " + a1[3] + "(" + a1[2] + ")\n";
						} else {
							readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[4] + " " + a1[3] + "\n";
						}
						nextStatus = a1[1];
					} else if ( a1.length >= 4 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[3] + "\n";
					} else if ( a1.length >= 3 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + "\n";
					} else if ( a1.length >= 2 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + "\n";
					} else {
						if ( a1[0] != "\t" ) {
							break;
						}
					}

					// A "配達予定" note in cell 2 goes on the header: replaceFirst edits the first
					// newline in readStr, which ends the header row.
					if ( a1.length > 2 && a1[2].contains("配達予定") == true ) {
						readStr = readStr.replaceFirst("\n", "\t" + a1[2] + "\n");
					}
					lastRow = m + 1;
				}


				// 現在の配達状況設定
				if ( nextStatus.contains("配達完了") || nextStatus.contains("お届け済み") || nextStatus.contains("窓口でお渡し") ) {
					nextStatus = "配達完了";
				} else if ( nextStatus.contains("持ち出し") || nextStatus.contains("配達中") ) {
					nextStatus = "配達中";
				} else {
					if ( nextStatus.length() == 0) {
						nextStatus = "未登録";
					}
				}
				readStr = readStr.replace("状態", nextStatus);

				// 末尾の改行を削除
				readStr = readStr.substring(0, readStr.length() - 1);
				readStr = readStr + "<Info>";


				// <Info>以降の情報
				if ( sData1.length > lastRow ) {
					Boolean isInfo = false;
					m = lastRow + 1;
					while ( m < sData1.length ) {

						sData1[m] = sData1[m].replace("\t", " ");
						if ( sData1[m].contains("お客様サービス") ) {
							break;
						}

						String [] a1 = sData1[m].split( " " );
						if ( a1.length >= 4 ) {
							readStr += a1[0] + " " + a1[2] + " " + a1[3] + " " + a1[1] + " \n";
						} else if ( a1.length >= 3 ){
							readStr += a1[0] + " " + a1[1] + " " + a1[2] + " \n";
						} else if ( a1.length >= 2 ) {
							readStr += a1[0] + " " + a1[1] + "\n";
						} else {
							readStr += a1[0] + "\n";
						}
						isInfo = true;
						m++;
					}

					// 最終行だけ改行削除
					if ( isInfo == true ) {
						readStr = readStr.substring(0, readStr.length() - 1);
					}

				}



			} else{
				// No rows after the heading: serchErr, not serchNon, so allSerchBagage keeps the
				// carrier code.
				readStr = serchErr;
			}

		} catch (Exception e) {
			e.printStackTrace();
			readStr = serchErr;
		}
		return readStr;
	}

    /**
     * Amazonの荷物追跡
     * @param sHtml サーチ対象のhtml
     * @return 追跡結果の文字列
     */
    private String serchAmazonDP(String sHtml) {
        // Parser for code 8. It cuts after the details heading up to the closing body tags,
        // flattens, and reads fixed rows: row 1 the number, rows 2 and 3 optional contact notes,
        // rows 5 onward the history read from the last row back. Fewer than five rows, or a
        // history row with fewer than three cells, gives serchErr.
        String result = "";
        int exitCode = 0;

        try {
            // この間を分析
            String search = "お荷物の詳細情報";
            String serchs = "</div></body></html>";
            int idx = sHtml.indexOf(search);
            if (idx != -1) {
                sHtml = sHtml.substring(idx + search.length(), sHtml.indexOf(serchs) != -1 ? sHtml.indexOf(serchs) : sHtml.length());
            } else {
                System.out.println("見つかりませんでした");
                exitCode = 1;
            }

            if (exitCode == 1) {
                return serchNon;
            }

            if (!chkData(sHtml)) {
                return serchNon;
            }

            // 不要な文字を消す
            sHtml = sHtml.replace("\n", "");
            // The first argument is a literal tab character, the same as "\t".
            sHtml = sHtml.replace("	", "");
            sHtml = sHtml.replace("\r", "");
            sHtml = sHtml.replace("</td>", "\t");
            sHtml = sHtml.replace("</tr>", "\n");
            sHtml = sHtml.replace("</h1>", "");
            sHtml = sHtml.replace("<form name=\"TmgCargoSearchForm\" method=\"POST\" action=\"/cts/TmgCargoSearchAction.do\" onsubmit=\"return doAction(g_event_num);\">", "");
            sHtml = sHtml.replace("<!-- <input type=\"submit\" name=\"upd\" value=\"入力画面に戻る\" onclick=\"setSubmitInfo(3);\"> -->", "");
            sHtml = sHtml.replace("<input type=\"submit\" name=\"back\" value=\"戻る\" onclick=\"setSubmitInfo(1);\">", "");
            sHtml = sHtml.replace("<p>", "");
            sHtml = sHtml.replace("</p>", "");
            sHtml = sHtml.replace("<tr>", "");
            sHtml = sHtml.replace("<table class='dtl1' cellpadding='5'>", "");
            sHtml = sHtml.replace("<td class=\"dtl1_list_title\">", "");
            sHtml = sHtml.replace("<td class='dtl_list'>", "");
            sHtml = sHtml.replace("<td class='dtl1_list_title'>", "");
            sHtml = sHtml.replace("</table>", "");
            sHtml = sHtml.replace("<br />", "");
            sHtml = sHtml.replace("<table class='dtl2' cellpadding='5'>", "");
            sHtml = sHtml.replace("<td class='dtl2_list_title'>", "");
            sHtml = sHtml.replace("<input type=\"hidden\" name=\"method_id\" value=\"DTL_SHOW\">", "");
            sHtml = sHtml.replace("</form>", "");
            sHtml = sHtml.replace("<hr />", "");
            // Four halving passes of double spaces: a run of sixteen spaces ends as one.
            sHtml = sHtml.replace("  ", "");
            sHtml = sHtml.replace("  ", "");
            sHtml = sHtml.replace("  ", "");
            sHtml = sHtml.replace("  ", "");


            // 行ごとに配列に加える
            String[] sAmazon = sHtml.split("\n");

            // 要素が規定以下の場合、取得に失敗したと判定し、エラーを返す
            if (sAmazon.length < 5) {
                return serchErr;
            }

            String sMemo = "";
            String sTemp = "";
            // 配送履歴を辿る
            for (int i = sAmazon.length - 1; 5 <= i; i--) {
                // Cell 0 loses its first five characters (the year part), 月 and 日 become "/" and
                // nothing, and formatDate pads it; cell 2 loses polite endings and "。"; cell 1 is
                // the place. Because the loop runs backwards, the rows are written in reverse page
                // order and sMemo ends as row 5's status.
                String[] s1 = sAmazon[i].split("\t");

                if (s1.length < 3) {
                    return serchErr;
                }

                // 文字の調整
                // 日付
                s1[0] = s1[0].substring(5, s1[0].length());
                s1[0] = s1[0].replace("月", "/");
                s1[0] = s1[0].replace("日", "");
                s1[0] = formatDate(s1[0]);

                // 状況
                s1[2] = s1[2].replace("しました", "");
                s1[2] = s1[2].replace("です", "");
                s1[2] = s1[2].replace("。", "");

                // 日付,ステータス,場所
                sTemp = sTemp + s1[0] + "\t" + s1[2] + "\t" + s1[1] + "\n";
                sMemo = s1[2];

                // 配達完了
                if (sMemo.contains("配達完了")) {
                    // A status mentioning "配達完了" is reduced to exactly that word.
                    sMemo = "配達完了";
                }
            }

            // 荷物の種類を加える
            String[] s = sAmazon[1].split("\t");
            // The header uses cell 1 of row 1 and a fixed type label, and the status row shows the
            // final sMemo.
            sTemp = s[1] + "\t" + "宅配便\n" + "ステータス：" + sMemo + "\n" + sTemp;

            // コメント
            sTemp = sTemp.substring(0, sTemp.length() - 1) + "<Info>";

            String sInfo = "";

            // 連絡事項を加える
            if (!(sAmazon[3].split("\t").length == 1)) {
                // Rows 3 and then 2 are added only when they have more than one cell. Tabs become
                // spaces, and the last character, the space left by the final tab, is swapped for
                // a newline.
                sInfo = sInfo + sAmazon[3];
                sInfo = sInfo.replace("	", " ");
                sInfo = sInfo.substring(0, sInfo.length() - 1) + "\n";
            }

            // 問い合わせ電話番号を加える
            if (!(sAmazon[2].split("\t").length == 1)) {
                sInfo = sInfo + sAmazon[2];
                sInfo = sInfo.replace("	", " ");
                sInfo = sInfo.substring(0, sInfo.length() - 1) + "\n";
            }

            // 最後の改行の削除
            if (0 < sInfo.length()) {
                sInfo = sInfo.substring(0, sInfo.length() - 1);
            }

            result = sTemp + sInfo;
        }catch (Exception e){
            e.printStackTrace();
            return serchErr;
        }
        return result;
    }

    /**
     * 西濃運輸からの荷物追跡
     * @param sHtml サーチ対象のhtml
     * @return 追跡結果の文字列
     */
    private String serchSeinoSX(String sHtml){
        // Parser for code 9. It cuts the result table, drops header cells and most markup, and
        // reads rows by cell position. Row 1 carries the summary and first event; later rows are
        // events. The "※" in the status row is a placeholder filled from the last event's status.
        String result = "";
        int exitCode = 0;

        try {
            // この間を分析
            String search = "<h2>お問い合わせ結果<br/>";
            String s = "";
            int idx = sHtml.indexOf(search);
            if (idx != -1) {
                // The first cut ends at the page's first "</table>", so the second search for
                // "</table>" inside it finds nothing and the cut runs to the end; +4 skips the
                // four-character "伝票番号" label.
                s = sHtml.substring(idx + search.length(), sHtml.indexOf("</table>") != -1 ? sHtml.indexOf("</table>") : sHtml.length());
                idx = s.indexOf("伝票番号");
                if (idx != -1) {
                    s = s.substring(idx+4, s.indexOf("</table>") != -1 ? s.indexOf("</table>") : s.length());
                }else{
                    System.out.println("見つかりませんでした");
                    exitCode = 1;
                }
            } else {
                System.out.println("見つかりませんでした");
                exitCode = 1;
            }

            if (exitCode == 1) {
                return serchNon;
            }

            if (!chkData(s)) {
                return serchNon;
            }

            // 不要な文字を消す
            s = s.replace("\n", "");
            s = s.replace("	", "");
            s = s.replace("\r", "");
            s = s.replace("&nbsp;", "");
            s = s.replace("</tr>", "\n");
            s = s.replace("</td>", "\t");
            s = s.replace("<th>指定日</th>", "");
            s = s.replace("<th>お届け予定</th>", "");
            s = s.replace("<th>日付</th>", "");
            s = s.replace("<th>時間</th>", "");
            s = s.replace("<th>状況</th>", "");
            s = s.replace("<th>個数</th>", "");
            s = s.replace("<th class=\"col-xs-3\"  colspan=2>営業所</th>", "");
            s = s.replace("<th>車号</th>", "");
            s = s.replace("<th>作業員</th>", "");
            s = s.replace("</thead>", "");
            s = s.replace("<tr>", "");
            s = s.replace("<td>", "");
            s = s.replace("<td class=\"rhead visible-xs top\">", "");
            s = s.replace("<td class=\"rbody top\">", "");
            s = s.replace("<td class=\"rhead visible-xs\">", "");
            s = s.replace("<td class=\"rbody\">", "");
            s = s.replace("<span style=\"color:black;\">", "");
            s = s.replace("</span>", "");
            s = s.replace("<td class=\"rbody\" align=right>", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"7\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"7\">", "");
            s = s.replace("<tbody>", "");
            s = s.replace("<td class=\"rhead visible-xs \">", "");
            s = s.replace("<span style=\"color:blue;\">", "");
            s = s.replace("</th>", "");
            s = s.replace("</tbody>", "");
            s = s.replace("<span style=\"color:red;\">", "");
            // Value cells with rowspan 1 to 6 become a tab, while those with rowspan 7 or more are
            // removed without one, so the cell counts tested below depend on these rowspans.
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"1\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"1\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"2\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"2\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"3\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"3\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"4\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"4\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"5\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"5\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"6\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"6\">", "\t");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"7\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"7\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"8\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"8\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"9\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"9\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"10\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"10\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"11\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"11\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"12\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"12\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"13\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"13\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"14\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"14\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"15\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"15\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"16\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"16\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"17\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"17\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"18\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"18\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"19\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"19\">", "");
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"20\">", "");
            s = s.replace("<td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"20\">", "");


            // 行ごとに配列に加える
            String[] sSeino = s.split("\n");

            // 要素が無い場合、該当なしを返す
            if (sSeino.length < 1) {
                return serchNon;
            }

            String sMemo = "";
            String sTemp = "";
            // コメント
            String sInfo = "<Info>";

            // 配送履歴を辿る
            for (int i = 1; i < sSeino.length; i++) {
                // Row 0 is skipped. Row 1 is used only with more than nineteen cells: 0 number, 1
                // and 3 one label and value, 4 and 6 another, 8 and 10 date and time, 12 status,
                // 16 place, 18 phone. A pair is added only when its value is non-empty, and when
                // both are, they are joined with spaces.
                if(i == 1){
                    String[] s1 = sSeino[i].split("\t");

                    if (s1.length > 19) {
                        // 文字の調整
                        // 荷物の種類
                        sTemp = sTemp  + s1[0] + "\tSSX便\t";

                        // 追加の項目
                        if(!s1[3].equals("") && !s1[6].equals("")){
                            sTemp = sTemp + s1[1] + s1[3] + " " + s1[4] + s1[6] + " ";
                        }else if(!s1[3].equals("")){
                            sTemp = sTemp + s1[1] + s1[3];
                        }else if(!s1[6].equals("")){
                            sTemp = sTemp + s1[4] + s1[6];
                        }

                        sTemp = sTemp + "\nステータス：※\n";
                        sTemp = sTemp + s1[8] + " " + s1[10] + "\t" + s1[12] + "\t" + s1[16] + "\n";
                        sMemo = s1[12];

                        sInfo = sInfo + s1[12] + " " + s1[16] + " TEL:" + s1[18];
                    }
                }else{
                    // Later rows need more than fifteen cells: 1 and 3 date and time, 5 status, 9
                    // place, 11 phone. Shorter rows are skipped without notice. A status
                    // containing "済" also adds a contact row.
                    String[] s1 = sSeino[i].split("\t");

                    // 文字の調整
                    // 日時,状況,場所
                    if (s1.length > 15) {
                        sTemp = sTemp + s1[1] + " " + s1[3] + "\t" + s1[5] + "\t" + s1[9] + "\n";
                        sMemo = s1[5];

                        // 「済」の場合は連絡先を加える
                        if(sMemo.contains("済")){
                            sInfo = sInfo + "\n" + s1[5] + " " + s1[9] + " TEL:" + s1[11];
                        }
                    }
                }
            }

            // 最後の改行の削除
            if (0 < sTemp.length()) {
                sTemp = sTemp.substring(0, sTemp.length() - 1);
            }

            // The last status picks the placeholder text: "済" → "配達完了", "他社中継" or "協力店渡し" →
            // "配達完了の可能性", "配達中" → "配達中", otherwise the status itself. When every row fails the
            // cell checks, sMemo stays empty and the placeholder becomes empty.
            if(sMemo.contains("済")){
                result = sTemp + sInfo;
                result = result.replace("※","配達完了");
            }else if(sMemo.contains("他社中継")){
                result = sTemp + sInfo;
                result = result.replace("※","配達完了の可能性");
            }else if(sMemo.contains("協力店渡し")){
                result = sTemp + sInfo;
                result = result.replace("※","配達完了の可能性");
            }else if(sMemo.contains("配達中")){
                result = sTemp + sInfo;
                result = result.replace("※", "配達中");
            }else {
                result = sTemp + sInfo;
                result = result.replace("※", sMemo);
            }
        }catch (Exception e){
            e.printStackTrace();
            return serchErr;
        }
        return result;
    }

    /**
     * 第一貨物からの荷物追跡
     * @param sHtml サーチ対象のhtml
     * @return 追跡結果の文字列
     */
    private String serchDaiichi(String sHtml){
        // Parser for code 10. It cuts from the slip-number label to the "続けて照会する" link, flattens,
        // and walks rows in pairs after row 0: an event row of office and date-time with name,
        // then a row of worker and phone separated by a full-width space. The walk stops at a row
        // with "section class", "伝票番号" or "お手数", or after adding a "委託会社" row to the info.
        String result = "";
        int exitCode = 0;

        try {
            // この間を分析
            String search = "お客様伝票番号：";
            String s = "";
            int idx = sHtml.indexOf(search);
            if (idx != -1) {
                s = sHtml.substring(idx + search.length(), sHtml.indexOf("続けて照会する") != -1 ? sHtml.indexOf("続けて照会する") : sHtml.length());
            } else {
                System.out.println("見つかりませんでした");
                exitCode = 1;
            }

            if (exitCode == 1) {
                return serchNon;
            }

            if (!chkData(s)) {
                return serchNon;
            }

            // 不要な文字を消す
            s = s.replace("\n", "");
            s = s.replace("	", "");
            s = s.replace("\r", "");
            s = s.replace("&nbsp;", "");
            s = s.replace("</tr>", "\n");
            s = s.replace("</td>", "\t");
            s = s.replace("</th>", "\t");
            s = s.replace("</span>", "\t");
            s = s.replace("</p>", "");
            s = s.replace("<tr>", "");
            s = s.replace("<span class=\"chase__state-completion\">", "");
            s = s.replace("<th class=\"chase__th\">", "");
            s = s.replace("<th rowspan=\"2\" class=\"chase__th\">", "");
            s = s.replace("<td class=\"chase__td\">", "");
            s = s.replace("<div class=\"chase__accordion chase__default\">", "");
            s = s.replace("<table class=\"chase__table\">", "");
            s = s.replace("<section class=\"Next-btn\">", "");
            s = s.replace("<a href=\"../chase/contact_num/\" class=\"NextInq\">", "");
            s = s.replace("</table>", "");
            s = s.replace("</div>", "");
            s = s.replace("</li>", "");
            s = s.replace("</ul>", "");
            s = s.replace("<span class=\"chase__state-delivered\">", "");
            s = s.replace("<th rowspan=\"3\" class=\"chase__th\">", "");
            s = s.replace("  ", "");



            // 項目名のみの場合は該当なし
            if (s.contains("（個口）") && s.contains("月日 時分")) {
                // A page showing only the column headings contains both heading words and is
                // treated as nothing found.
                return serchNon;
            }

            String[] sDaiichi = s.split("\n");

            // 要素が無い場合、該当なしを返す
            if (sDaiichi.length < 1) {
                return serchNon;
            }

            String sMemo = "";
            String sTemp = "";
            String[] t;
            Boolean flg = false;

            // コメント
            String sInfo = "<Info>";

            // 配送履歴を辿る
            for (int i = 0; i < sDaiichi.length; i++) {
               if(sDaiichi[i].contains("section class")
                       || sDaiichi[i].contains("伝票番号")
                       || sDaiichi[i].contains("お手数")){
                   // 履歴の終わり
                   break;
               }else if(sDaiichi[i].contains("委託会社")){
                    sInfo = sInfo + sDaiichi[i];
                   break;
                }else{
                   // データ
                   if(i == 0){
                       // Row 0 with more than two cells gives the number header, and its cell 1
                       // becomes sMemo, the status word used at the end.
                       String[] s1 = sDaiichi[i].split("\t");

                       if (s1.length > 2) {
                           // 文字の調整
                           sTemp = sTemp + s1[0] + "\t"+ "貨物\n";
                           sTemp = sTemp + "ステータス：※\n";
                           sMemo = s1[1];
                       }
                   }else{
                       // 日付時刻と組織名
                       t = sDaiichi[i].split("\t");
                       // Cell 1 of the event row is split at the full-width space into date-time
                       // and name; a row with a single cell leaves s1 as one empty string.
                       String[] s1 = (t.length > 1 ? t[1] : "").split("　");

                       // 作業員と電話
                       String[] d = {"",""};
                       // Reads the following row as worker and phone unless it is the closing
                       // notice; on the last row there is no follow-up, and flg marks that case.
                       if(i < sDaiichi.length - 1){
                           if(!sDaiichi[i + 1].contains("お手数")) {
                               d = sDaiichi[i + 1].split("　");
                           }
                       }else{
                           flg = true;
                       }

                       if (t.length > 1) {
                           // 文字の調整
                           // 日付
                           s1[0] = s1[0].replace("月", "/");
                           // Traced: "M月D日H時m分" becomes "M/DH:m"; no space is inserted between the
                           // date and the hour.
                           s1[0] = s1[0].replace("日", "");
                           s1[0] = s1[0].replace("時", ":");
                           s1[0] = s1[0].replace("分", "");

                           // With a name in s1, a middle row writes date, name and, when a phone
                           // exists, the worker; the last row becomes a contact row instead.
                           // Without a name, the office from cell 0 minus "店" takes its place,
                           // with "---" as worker on the last row.
                           if (s1.length > 1) {
                               if (!flg) {
                                   if (!d[1].equals("")) {
                                       sTemp = sTemp + s1[0] + "\t" + s1[1] + "\t" + d[0] + "\n";
                                   } else {
                                       sTemp = sTemp + s1[0] + "\t" + s1[1] + "\n";
                                   }
                               } else {
                                   t[0] = t[0].replace("店", "");
                                   sInfo = sInfo + t[0] + "：" + s1[0] + " TEL:" + s1[1] + "\n";
                               }
                           } else {
                               if (!flg) {
                                   t[0] = t[0].replace("店", "");
                                   sTemp = sTemp + s1[0] + "\t" + t[0] + "\t" + d[0] + "\n";
                               } else {
                                   t[0] = t[0].replace("店", "");
                                   sTemp = sTemp + s1[0] + "\t" + t[0] + "\t---\n";
                               }
                           }

                           // 組織と電話
                           if (!flg) {
                               // Every non-last event row also adds its office and worker, with
                               // the phone when present, to the info.
                               if (!d[1].equals("")) {
                                   sInfo = sInfo + t[0] + "：" + d[0] + " TEL:" + d[1] + "\n";
                               } else {
                                   sInfo = sInfo + t[0] + "：" + d[0] + "\n";
                               }

                           }
                       }

                       // flg is cleared, and i is advanced here and again by the loop, so the
                       // worker row is never parsed as an event.
                       flg = false;
                       // 次の行は作業員と電話のため飛ばす
                       i++;
                   }
                }

            }

            // 最後の\nの削除
            if (0 < sTemp.length()) {
                sTemp = sTemp.substring(0, sTemp.length() - 1);
            }

            // Removes tab-newline pairs and a trailing newline from the info.
            if(0 < sInfo.length()) {
                sInfo = sInfo.replace("	\n","\n");
                if(sInfo.endsWith("\n")) sInfo = sInfo.substring(0, sInfo.length() - 1);
            }


            String sTemp1 = sTemp + sInfo;

            // Placeholder: "配達済" → "配達完了", "委託" → "配達完了の可能性", "配達中" → "配達中", otherwise row 0's
            // status as read.
            if(sMemo.contains("配達済")){
                sTemp1 = sTemp1.replace("※","配達完了");
            }else if(sMemo.contains("委託")){
                sTemp1 = sTemp1.replace("※","配達完了の可能性");
            }else if(sMemo.contains("配達中")){
                sTemp1 = sTemp1.replace("※", "配達中");
            }else{
                sTemp1 = sTemp1.replace("※", sMemo);
            }


            // A result still containing "登録情報無し" is reported as nothing found.
            if(sTemp1.contains("登録情報無し")){
                result = serchNon;
            }else{
                result = sTemp1;
            }
        }catch (Exception e){
            e.printStackTrace();
            return serchErr;
        }
        return result;
    }

    //中越運輸
    private String serchChuetsu(String serchMain){
        // Parser for code 11. It cuts after the "詳細情報：" label and before a row of five blank
        // cells, flattens, and reads rows: row 0 the number, rows 1 and 2 skipped, later rows
        // events, each optionally followed by an office row whose cell 2 is empty. The last two
        // rows are never read as events.
        String sStatus = "";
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
                // serchStart + 12 skips the five-character label and seven more characters.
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
            serchMain = serchMain.replace("お問合せ番号\t","");
            serchMain = serchMain.replace("</TABLE>","");
            dataSplit = serchMain.split("\n");
            if( !(1 <= dataSplit.length)) return serchNon;

            for ( int j=0;j<dataSplit.length-2;j++){
                if( j == 0){
                    // Tabs are removed from row 0 so the whole row becomes the tracking number.
                    dataSplit[0] = dataSplit[0].replace("\t","");
                    chukuHaStr = dataSplit[0] + "\t宅配便\nステータス：※\n";
                }
                else if( j == 1 || j == 2);
                else{
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    // Only rows with a non-empty fourth cell count as events. sStatus is
                    // overwritten each time, so the last such row decides the status.
                    if(3 < dataSplitSub.length && !dataSplitSub[3].equals("")){
                        sStatus = dataSplitSub[2];
                        //配達日加工
                        dataSplitSub[3] = dataSplitSub[3].substring(4,dataSplitSub[3].length());
                        dataSplitSub[3] = dataSplitSub[3].substring(0,2) + "/" + dataSplitSub[3].substring(2,4);
                        delDate = dataSplitSub[3];
                        chukuHaStr += delDate + " " + dataSplitSub[4] + "\t" + dataSplitSub[2] + "\t" + dataSplitSub[6] + "\n";
                        if( 7 < dataSplitSub.length) infoString += dataSplitSub[2] + " " + dataSplitSub[6] + " TEL:" + dataSplitSub[7] + "\n";
                        // A following row with an empty cell 2 is the office row: cells 5 and 6,
                        // plus cell 7 as phone when present, go to the info, and the row is
                        // skipped.
                        if( 2 < dataSplitSub2.length && dataSplitSub2[2].equals("")){
                            if( 7 < dataSplitSub2.length) infoString += dataSplitSub2[5] + " " + dataSplitSub2[6] + " TEL:" + dataSplitSub2[7] + "\n";
                            else infoString += dataSplitSub2[5] + " " + dataSplitSub2[6] + "\n";
                            j += 1;
                        }
                    }

                }

            }
            if(0 < chukuHaStr.length()) chukuHaStr = chukuHaStr.substring( 0, chukuHaStr.length() - 1);
            if(infoString.endsWith("\n")) infoString = infoString.substring( 0, infoString.length() - 1);
            chukuHaStr += infoString;

            // Placeholder: "配達完了" and "配達中" keep those words, anything else is copied in; with no
            // events it becomes empty.
            if( sStatus.contains("配達完了")) chukuHaStr = chukuHaStr.replace("※","配達完了");
            else if( sStatus.contains("配達中")) chukuHaStr = chukuHaStr.replace("※","配達中");
            else chukuHaStr = chukuHaStr.replace("※",sStatus);
            return chukuHaStr;
        }catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }
    //トール
    private String serchToll(String serchMain) {
        // Parser for code 12. It cuts after the result heading to the end of the form, flattens
        // into rows of cells and reads a fixed layout: row 3 the number, rows 4 and 5 the first
        // contact, rows 6 to 9 the latest event (date, time, status, place), rows 9 and 10 the
        // second contact. Only one event is read.
        String sStatus = "";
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

            for (int j = 3; j < dataSplit.length; j++) {
                if (j == 3) {
                    delStr = dataSplit[3].split("\t")[1].trim() + "\t一般貨物\nステータス：※\n";
                } else if (j == 4) {
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    infoString += dataSplitSub[0].trim() + ":" + dataSplitSub[2].trim() + " " + dataSplitSub2[1].trim() + " " + dataSplitSub[1];
                    // j += 1 plus the loop's step moves from row 4 straight to row 6, skipping row
                    // 5 that was just consumed.
                    j += 1;
                } else if (j == 6) {
                    //情報分割
                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    String[] dataSplitSub3 = dataSplit[j+2].split("\t");
                    String[] dataSplitSub4 = dataSplit[j+3].split("\t");
                    // delDate keeps the full cell for the age check below; the shown date drops
                    // its first five characters, the year part.
                    delDate = dataSplitSub[1];
                    dataSplitSub[1] = dataSplitSub[1].substring(5,dataSplitSub[1].length());
                    // Order matters: "しました" is removed first, which turns "受け渡しました" into "受け渡",
                    // and the third replace then restores "受け渡し", the word the age check looks
                    // for.
                    dataSplitSub3[1] = dataSplitSub3[1].replace("しました","");
                    dataSplitSub3[1] = dataSplitSub3[1].replace("。","");
                    dataSplitSub3[1] = dataSplitSub3[1].replace("受け渡","受け渡し");
                    sStatus = dataSplitSub3[1];
                    //文字列を繋げる
                    if(dataSplitSub4.length == 0) delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t---";
                    else if(dataSplitSub4[1].contains("http")) delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t" + dataSplitSub4[2].trim() ;
                    else delStr += dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim() + "\t" + dataSplitSub3[1].trim() + "\t" + dataSplitSub4[1].trim();
                    // Place from row 9: "---" when it has no cells, cell 2 when cell 1 is a link,
                    // otherwise cell 1. j += 2 and the loop step land on row 9, which is then read
                    // again as the second contact, and j += 99 ends the loop.
                    j += 2;
                } else if (j == 9) {

                    String[] dataSplitSub = dataSplit[j].split("\t");
                    String[] dataSplitSub2 = dataSplit[j+1].split("\t");
                    infoString += "\n" + dataSplitSub[0].trim() + "\t" + dataSplitSub[1].trim() + " " + dataSplitSub2[1].trim();
                    j +=99;

                }
            }
            delStr += infoString;

            Date date = new Date();
            // Days from delDate to today. delDate must be "yyyy/MM/dd" text, as today's is. A
            // ParseException ends in serchErr.
            int overCheck = differenceDays(new SimpleDateFormat("yyyy/MM/dd").format(date),delDate);
            // Traced: delDate more than five days before today with a "受け渡し" status gives
            // "配達完了の可能性"; at five days or fewer the status text itself is used.
            if(5 < overCheck && sStatus.contains("受け渡し")) delStr = delStr.replace("※","配達完了の可能性");
            else if( sStatus.contains("配達完了")) delStr = delStr.replace("※","配達完了");
            else if( sStatus.contains("配達中")) delStr = delStr.replace("※","配達中");
            else delStr = delStr.replace("※",sStatus);
            return delStr;
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }
    // date1 - date2 (days)
    public static int differenceDays(String strDate1,String strDate2) throws ParseException {
        // Both strings are read as yyyy/MM/dd, whatever the device's locale. Text it cannot read
        // throws ParseException to the caller.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date date1 = df.parse(strDate1);
        Date date2 = df.parse(strDate2);
        return differenceDays(date1, date2);
    }
    // date1 - date2 (days)
    public static int differenceDays(Date date1, Date date2){
        // Whole days from date2 to date1: the millisecond difference is divided by 86,400,000 and
        // truncated toward zero, so 36 hours gives 1, -36 hours gives -1 and 23 hours gives 0. Two
        // midnights in a zone with a clock change between them can be 23 or 25 hours apart.
        long date1ms = date1.getTime();
        long date2ms = date2.getTime();
        long differencems = date1ms - date2ms;
        return (int) (differencems / (1000 * 60 * 60 * 24));
    }

    //楽天Express
    private String serchRakutenExp(String serchMain) {
        // Parser for code 13. It cuts after the status-header paragraph to the service list,
        // rewrites list items into rows and tabs, marks the info block with "<Info>" and the
        // footer with "<end>", and keeps only the text before the first "<end>". Row 0 is the
        // status message, row 1 the number, later rows events or notes.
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
            serchMain = serchMain.replace("  ", "");
            // List item ends and the history item openers become line breaks, so each event is one
            // row; doubled breaks are halved once here and once more later.
            serchMain = serchMain.replace("</li>", "\n");
            serchMain = serchMain.replace("<li>※", "\n※");
            serchMain = serchMain.replace("<li class=\"r-package-details-history-list-item\">", "\n");
            serchMain = serchMain.replace("\n\n", "\n");
            serchMain = serchMain.replace("荷物のお問い合わせ番号", "\n");
            serchMain = serchMain.replace("荷物のお問い合わせ番号 ", "\n");
            serchMain = serchMain.replace("<li id=\"tn\">", "\t");
            serchMain = serchMain.replace("<span class=\"r-text-label r-status\">", "\t");
            // The post-service comment becomes the "<Info>" marker; a later replace joins it to
            // the row before it.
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
            // Weekday tags in parentheses are removed so dates reach formatDate as plain month/day
            // text.
            serchMain = serchMain.replace("(月) ", "");
            serchMain = serchMain.replace("(火) ", "");
            serchMain = serchMain.replace("(水) ", "");
            serchMain = serchMain.replace("(木) ", "");
            serchMain = serchMain.replace("(金) ", "");
            serchMain = serchMain.replace("(土) ", "");
            serchMain = serchMain.replace("(日) ", "");
            serchMain = serchMain.replace("  ", "");
            serchMain = serchMain.replace("\n\n", "\n");
            serchMain = serchMain.replace("\n\t", "\n");
            serchMain = serchMain.replace("<li id=\"statusNoticeMsg\">", "");
            serchMain = serchMain.replace("<a id=\"redeliveryToAdjust-up\" class=\"btn r-btn r-primary\" href=\"\">", "");
            serchMain = serchMain.replace("<input type=\"hidden\" name=\"500-500010-last\"/>", "");
            serchMain = serchMain.replace("<a id=\"redeliveryToAdjust-down\" class=\"btn r-btn r-primary\" href=\"\">", "");
            serchMain = serchMain.replace("※配送状況によりご希望に沿えない場合があります。", "");
            // An svg tag also ends the kept text, besides the footer panel marker.
            serchMain = serchMain.replace("<svg width=\"22\"", "<end>");

            //必要情報抜き出し
            int serchEnd = serchMain.indexOf("<end>");
            if (serchEnd == -1) serchEnd = serchMain.length();
            String serchSub = serchMain.substring(0, serchEnd);
            dataSplit = serchSub.split("\n");

            // If row 1 is exactly a space followed by U+FEFF, row 2 is used as the number instead.
            if (dataSplit[1].equals(" \ufeff")) dataSplit[1] = dataSplit[2];
            delStr = dataSplit[1] + "\t楽天EXPRESS\n";
            delStr += "ステータス：※状態※\n";
            // Rows from 2 on: a one-cell row is copied as a note unless it is the redelivery
            // notice, and a multi-cell row gives formatDate(cell 0) and cell 1. When row 2 was
            // copied into row 1 above, it also appears here.
            for (int j = 2; j < dataSplit.length; j++) {
                String[] dataSplitSub = dataSplit[j].split("\t");
                if (0 < (dataSplitSub.length)) {
                    //再配達／置き配申込の案内だけの行は省く
                    if (dataSplitSub.length == 1) {
                        if (!dataSplit[j].contains("再配達／置き配申込")) delStr += dataSplit[j] + "\n";
                    } else {
                        dataSplitSub[0] = formatDate(dataSplitSub[0]);
                        delStr += dataSplitSub[0] + "\t" + dataSplitSub[1] + "\n";
                    }
                }
            }
            if (0 < delStr.length()) delStr = delStr.substring(0, delStr.length() - 1);
            // Row 0 with spaces removed decides the status. A redelivery request rewrites it:
            // traced, "再配達の依頼を受け付けました\t配達予定\tX" becomes "依頼受付\t配達予定：X"; the second part is moved
            // onto the header row and "依頼受付" replaces the whole status row, label included.
            dataSplit[0] = dataSplit[0].replace(" ", "");
            if (dataSplit[0].contains("完了しました")) delStr = delStr.replace("※状態※", "配達完了");
            else if (dataSplit[0].contains("配達中")) delStr = delStr.replace("※状態※", "配達中");
            else if (dataSplit[0].contains("準備中")) delStr = delStr.replace("※状態※", "配達準備中");
            else if (dataSplit[0].contains("再配達の依頼")) {
                dataSplit[0] = dataSplit[0].replace("再配達の依頼を受け付けました", "依頼受付");
                dataSplit[0] = dataSplit[0].replace("配達予定\t", "");
                dataSplit[0] = dataSplit[0].replace("\t", "\t配達予定：");
                String[] dataSplitSub = dataSplit[0].split("\t");
                delStr = delStr.replace("\nステータス：※状態※", "\t" + dataSplitSub[1] + "\n" + dataSplitSub[0]);
            }
            else delStr = delStr.replace("※状態※", dataSplit[0]);

            return delStr;
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }

    }

    
    /**
     * SBS即配便の送り状番号から荷物の状態のデータを受け取り、文字列にして返す。
     * 解析処理
     * @param address 取得したWebページのHTML
     * @return String 荷物ステータス
     */
    private String serchSBS(String address){
        // Parser for code 14. After cutting, every "</td>" becomes a line break, so each table
        // cell is one row and the rest reads cells by row number: 5 number, 6 status, 12/13, 16/17
        // and 20/21 event label and time, 31 to 33 pickup office, 35 to 37 delivery office. The
        // input tags are stripped so their value text stays on those rows.
        try{
            Boolean rd = true;
            int indexi = 0;
            indexi = address.indexOf("alt=\"お荷物お問い合わせサービス（詳細）");
            if(indexi != -1){
                // indexi + 24 skips the 22-character marker and two more characters.
                indexi = indexi + 24;
                int	indexj = 0;
                indexj = address.indexOf("この画面を印刷");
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
            address = address.replace("\" />","");
            address = address.replace("\"","");
            address = address.replace("    ","");
            address = address.replace("お問合せ番号入力に戻る","");
            address = address.replace("【お荷物詳細情報】","");
            address = address.replace("  \n","\n");
            address = address.replace(" 　"," ");
            address = address.replace(" 　"," ");
            address = address.replace("/>","");

            // A page with none of the three event words, or with the not-found phrase, is treated
            // as nothing found.
            if((address.contains("集荷") == false) && (address.contains("持出") == false) && (address.contains("配達") == false)){return serchNon;}
            if(address.contains("該当する番号が見つかりません")){return serchNon;}
            
            String txt[] = address.split("\n");
            address = txt[5].trim() + "	SBS即配便" + "\n";
            address = address + "ステータス：" + txt[6].trim() + "\n";
            
            String tm[];
            // Each event is written only when its label row is non-empty. The time row is split at
            // "分"; the part before goes through formatDate and any remainder becomes a third cell.
            if(!txt[12].trim().equals("")){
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

            address = address + "<Info>";
            
            // Contact rows: pickup cells 31, 33, 32 and delivery cells 35, 37, 36; the delivery
            // row is skipped when the text has 37 or fewer rows.
            if(!txt[31].equals("")){
                address = address + "集荷:" + txt[31] + "	" + txt[33] + "	" + txt[32] + "\n";
            }

            if(!txt[35].equals("")){
        		if(txt.length <= 37 ){//エラー対応
        			
        		}else{
        			address = address + "配達:" + txt[35] + "	" + txt[37] + "	" + txt[36] + "\n";
        		}
            }
            
            if(address.endsWith("\n")){
                address = address.substring(0, address.length()-1);
            }
            
    		// Only the first matching wording is shortened, and the checks run on the whole
    		// result, info rows included.
    		if(address.contains("集荷しました")){
    			address = address.replace("集荷しました", "集荷");
    		}else if(address.contains("配達中です")){
    			address = address.replace("配達中です", "配達中");
    		}else if(address.contains("配達完了しています")){
    			address = address.replace("配達完了しています", "配達完了");
    		}


        }catch(Exception e){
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
        // Parser for code 15. It cuts the transport-detail area, flattens it, and reads row 1 for
        // number, count and status, rows 2 and 3 for an optional schedule, the rows after "履歴情報"
        // up to "お問合せ窓口店" as history, and the rows after that, until an empty one, as contacts.
        // Loops end by setting i to 999.
        try{
            Boolean rd = true;
            int indexi = 0;
            indexi = address.indexOf("<h1>お荷物の輸送状況詳細</h1>");
            if(indexi != -1){
                // indexi + 18 is one character short of the 19-character heading; the leftover ">"
                // is removed by the ">" replacement further down.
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
            String tmp[] = txt[1].split("\t");
            // Row 1: cell 0 number, cell 6 piece count, cell 1 status. The scheduled date drops
            // its first three characters, and an hour from the next row gets "時".
            address = tmp[0] + "	荷物" + tmp[6] + "個";
            if(txt[2].contains("配達予定日")){
                tmp = txt[2].split("\t");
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
            
            int idx1 = 999;
            int idx2 = 999;
            // Without a "履歴情報" row idx1 stays 999, so on pages of fewer than 999 rows neither the
            // history nor the contact loop runs.
            for(int i = 0;i<txt.length;i++){
                if(txt[i].contains("履歴情報")){
                    idx1 = i+1;
                    i = 999;
                }
            }
            for(int i = idx1;i<txt.length;i++){
                if(txt[i].contains("お問合せ窓口店")){
                    idx2 = i;
                    i = 999;
                }else{
                    tmp = txt[i].split("\t");
                    if(tmp.length == 0){
                    }else{
                        // Cell 1 loses its first three characters before formatDate; cells 0 and 2
                        // are status and place. A row with fewer than three cells throws.
                        tmp[1] = formatDate( tmp[1].substring(3, tmp[1].length()));
                        address = address + tmp[1] + "	" + tmp[0] + "	" + tmp[2] + "\n";
                    }
                }
            }
            if(address.length()>0){
                address = address.substring(0, address.length()-1);
            }
            address = address + "<Info>";
            // Contacts start at the "お問合せ窓口店" row, which itself is skipped; each later row gives
            // cells 0 and 1, phone from cell 4, fax from cell 5 and cell 3, until an empty row. If
            // that row was never found, idx2 stays 999 and nothing is added.
            for(int i = idx2;i<txt.length;i++){
                if(txt[i].contains("問合せ窓口店")){
                }else{
                    if(txt[i].equals("")){
                        i = 999;
                    }else{
                        tmp = txt[i].split("\t");
                        if(tmp.length == 0){
                        }else{
                            address = address + tmp[0] + " " + tmp[1] + " TEL:" + tmp[4] + " FAX:" + tmp[5] + " " + tmp[3] +  "\n";
                        }
                    }
                }
            }
            
            //最後の文字が改行記号の場合、それを削除する。
            if(address.endsWith("\n")){
                address = address.substring(0, address.length()-1);
            }
            
            //配送業者独自の表現を共通言語化
            
            address = address.replace("配送中", "配達中");
            address = address.replace("に配送予定", "に配送予定（配達中）");
    
        } catch (Exception e) {
            e.printStackTrace();
            address = serchErr;
        }
        return address;
    }

    //---------------------------------------------------------------------------
    //  KBR検索
    //---------------------------------------------------------------------------
    private String serchKBR(String data) {
        // Parser for code 16. It cuts from the inquiry-number cell to the close-window text and
        // reads rows 0 to 3 by position: row 0 number; row 1 status, contacts and piece count;
        // rows 2 and 3 goods and store contacts; rows after the "経路" heading as route events. "＊＊"
        // marks both the goods slot and the status slot.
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
                data = data.substring(fromIdx, toIdx);
                errNum = 0;
            } else {
                System.out.println("見つかりませんでした");
                errNum = 1;
            }

            if (errNum == 1) { return serchNon; }

            // A cut that still contains "Label" is treated as nothing found.
            if(data.contains("Label"))return serchNon;
            if(!chkData(data))return serchNon;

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
            printTxt = printTxt + "ステータス：＊＊" + "\n";

            arrP = arrTxt[2].split("\t");
            String gname1 = arrP[3].trim();
            arrP = arrTxt[3].split("\t");
            String gname2 = arrP[3].trim();

            arrP = arrTxt[1].split("\t");
            String gname0 = arrP[9].trim();
            String gname = "";
            // Goods text: row 1 cell 9 (a count, skipped when "0個"), then row 2 cell 3 and row 3
            // cell 3, joined by "/" with full-width spaces removed. Traced: "2個", "A", "" give
            // "2個/A"; all empty gives "荷物".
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
            // Because the goods slot is replaced as "荷物＊＊" first, the status replace at the end
            // meets only the status slot.
            printTxt = printTxt.replace("荷物＊＊", gname.equals("") ? "荷物" : gname);

            //情報（参考）
            arrP = arrTxt[1].split("\t");
            String op = arrP[4];
            if (!op.equals("")) {
                // The contact's full-width parentheses become "TEL:" and nothing: "A（123）" gives
                // "問合せ先：ATEL:123".
                op = "問合せ先：" + op;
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
                    // Rows before the first "経路" heading are skipped; the heading itself is not
                    // parsed, later rows containing "経路" are parsed normally, and the last row is
                    // never read.
                    stsf = false;
                } else {
                    if(!stsf){
                        String[] ls = arrTxt[i].split("\t");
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
                            // After weekday tags go, 年 and 月 become "/" and 日 is dropped. With a
                            // time, the first 11 characters are the date-time and the event text
                            // starts at index 12; without one, the first 5 and index 6. Shorter
                            // cells throw.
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
                            // Each known sentence ending becomes a tab plus a short status, so
                            // splitting gives place and status; an unknown sentence stays whole as
                            // one cell after the date.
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
            String printTxt1 = printTxt.length() > 0 ? printTxt.substring(0, printTxt.length() - 1) : printTxt;
            printTxt = printTxt1 + "<Info>";
            if (!op2.equals("")) {
                printTxt = printTxt + op2 + "\n";
            }
            if(!op.equals("")) printTxt = printTxt + op + "\n";
            if(!op3.equals("")) printTxt = printTxt + op3 + "\n";
            if(!op4.equals("")) printTxt = printTxt + op4 + "\n";
            //最終行の改行削除
            if (printTxt.endsWith("\n")) {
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
                // Hand-over to another carrier: the last route date decides, and when it is more
                // than five days old the status is "配達完了（予測）". The year is taken from today,
                // except that a month-12 date read in January gets the previous year. Without
                // route rows dateTxt is empty and the result is serchErr.
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR); // カレンダーから年の取得
                int month = calendar.get(Calendar.MONTH) + 1; // カレンダーから月の取得
                dateTxt = dateTxt.replace("/","-");
                String ymd ;
                if(Integer.parseInt(dateTxt.substring(0,2)) == 12  && month == 1) {
                    ymd = String.valueOf(year-1) + "-" +dateTxt;
                }else{
                    ymd = String.valueOf(year) + "-" +dateTxt;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(ymd);
                if(diffDays(date, d)>5)return printTxt.replace("＊＊","配達完了（予測）");
                else return printTxt.replace("＊＊", "他社委託");
            }
            // Any other status text gives "その他".
            return printTxt.replace("＊＊", "その他");
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }

    //---------------------------------------------------------------------------
    //  名鉄検索
    //---------------------------------------------------------------------------
    private String serchMeitetsu(String data) {
        // Parser for code 17. It cuts two parts of the page: the detail block and the status cell.
        // The status cell's first row, with "配達済み" mapped to "配達完了", fills the status slot and the
        // delivery event. Detail rows are identified by label: number, product type, parcel info,
        // reception, delivery and latest contact. Either part missing gives serchNon.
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
            data = data.replace("<td class=\"GenpNo\">","").replace("<td class=\"title1\">","").replace("<td","");
            data = data.replace("<a name=\"#no1\" >","").replace("<a id=\"no1\" >","").replace("</a>","");
            data = data.replace("<table class=\"syousai\">","");
            data = data.replace("<!--","").replace("-->","");
            //ステータス
            joukyou = joukyou.replace("class=\"view-sp-none\"","");
            joukyou = joukyou.replace("style=\"text-align:left;width:80px;height:24px;table-layout:fixed;\">","");
            // Cell ends become line breaks and all spaces go, so the first row is the status text
            // alone.
            joukyou = joukyou.replace("</td>","\n").replace(" ","");
            String status = joukyou.split("\n")[0];
            status = status.replace("配達済み","配達完了");
            //項目を分割
            String[] arrTxt = data.split("\n");

            //荷物情報
            String printTxt = "";
            String contactTxt = "";
            // Rows are matched by label in a fixed order of tests, so a row can only match its
            // first label. The last row is never examined, and the delivery branch may read the
            // row after it.
            for (int i = 0; i < arrTxt.length - 1; i++) {
                String[] arrP = arrTxt[i].split("\t");
                if (arrTxt[i].contains("伝票番号")) {
                    arrP[1] = arrP[1].replace(" ","");
                    printTxt = arrP[1];

                } else if(arrTxt[i].contains("お得意様専用番号")){
                    //なにもしない
                }else if(arrTxt[i].contains("商品区分")) {
                    if(arrP.length > 1)arrP[1] = arrP[1].replace(" ","");
                    if(arrP.length > 1)printTxt = printTxt + "\t" + arrP[1];
                }else if(arrTxt[i].contains("お荷物情報")) {
                    if (arrP.length > 1) {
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
                        // without spaces. A value with the date alone gives "3/5\t受付\t".
                        String[] arrP1 = arrP[1].split(" ");
                        arrP1[0] = arrP1[0].replace("月","/");
                        arrP1[0] = arrP1[0].replace("日","");
                        int idx = 1;
                        if (arrP1.length > 1 && arrP1[1].contains(":")) {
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
                    // A delivery row needs a second cell, else the access throws; its date and
                    // time are formatted like the reception row, with the status in place of "受付".
                    // An empty value means the date sits on the next row.
                    arrP[1] = arrP[1].trim();
                    if(!arrP[1].equals("")){
                        String[] arrP1 = arrP[1].split(" ");
                        // A value that is a single word adds nothing here.
                        if(arrP1.length > 1){
                            arrP1[0] = arrP1[0].replace("月","/");
                            arrP1[0] = arrP1[0].replace("日","");
                            int idx = 1;
                            if (arrP1[1].contains(":")) {
                                idx = 2;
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
                            if (arrP2.length > 1 && arrP2[1].contains(":")) {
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
                    // Parentheses around the phone become "TEL:" and "-".
                    if(arrP.length > 1)contactTxt = contactTxt + "最新問合せ先：" + arrP[1].replace("(","TEL:").replace(")","-").trim();
                }
            }
            // Drops the last newline, adds the contact after "<Info>", then fills the "＊＊" slot
            // with the status.
            String printTxt1 = printTxt.length() > 0 ? printTxt.substring(0, printTxt.length()-1) : printTxt;
            printTxt = printTxt1 + "<Info>" +  contactTxt;
            printTxt1 = printTxt.replace("＊＊",status);
            return printTxt1 ;
        } catch (Exception e) {
            e.printStackTrace();
            return serchErr;
        }
    }

    /**
     * Parses a list-style status page: after the heading is cut off and tags become line breaks,
     * single tokens are read by fixed index (5 number, 12 type, 10 designated date, 8 date, 7
     * status). Only the latest entry is read, and nothing follows "<Info>".
     */
    private String serchNipponExpressA(String _str) {

        String _sb = "";

        String _tarStartNip = "<h1>宅配便・アロー便・航空便の配達状況確認</h1>";
        String _sub = _str;
        boolean _errchk = false;

        try {
            //取得範囲指定と切り出し
            int _StartStrIndex = _str.indexOf(_tarStartNip);
            if(_StartStrIndex != -1){
                // Skipping the start marker's length begins the cut just after the heading.
                int _ss = _StartStrIndex + _tarStartNip.length();

                // 終端は元の文字列全体から探す
                _StartStrIndex = _str.indexOf("<div id=\"copyright\">");
                if(_StartStrIndex != -1){
                    _sub = _str.substring(_ss, _StartStrIndex);
                }
                else {
                    _sub = _str.substring(_ss, _str.length());
                }
            }
            else{
                _errchk = true;
                System.out.println("見つかりませんでした");
            }


            if(_errchk){
                _sb = serchNon;
            }
            else {
                if (!chkData(_sub)) {
                    return serchNon;
                }

                //取得情報整形
                _sub = _sub.replace("\n", "");
                _sub = _sub.replace("\t", "");
                _sub = _sub.replace("\r", "");
                _sub = _sub.replace("&nbsp;", " ");
                _sub = _sub.replace("</td>", "\n");
                _sub = _sub.replace("<td>", "");
                _sub = _sub.replace("<tr>", "");
                _sub = _sub.replace("</tr>", "");
                _sub = _sub.replace("<br>", "");
                _sub = _sub.replace("  ", "");
                _sub = _sub.replace("<div class=\"heading2\">", "");
                _sub = _sub.replace("<div class=\"main\">", "");
                _sub = _sub.replace("<div class=\"h2left\">", "");
                _sub = _sub.replace("<div class=\"h2right\">", "");
                _sub = _sub.replace("</div>", "");
                _sub = _sub.replace("<div class=\"border_bot1\">", "");
                _sub = _sub.replace("<span>", "");
                _sub = _sub.replace("</span>", "");
                _sub = _sub.replace("<div class=\"input_area\">", "");
                _sub = _sub.replace("<br /", "");
                _sub = _sub.replace("配送状況の検索結果です。お問合わせ伝票番号をクリックすると、個々のお荷物の詳しい情報をご覧いただけます。", "");
                _sub = _sub.replace("<table  border=\"1\" width=\"100%\" bgcolor=\"#FFFFFF\" cellspacing=\"0\" cellpadding=\"0\" class=\"listtabale\">", "");
                _sub = _sub.replace("<th width=\"150\">", "");
                _sub = _sub.replace("</table>", "");
                _sub = _sub.replace("<div class=\"border_bot2\">", "");
                _sub = _sub.replace(">>", "");
                _sub = _sub.replace("<tableborder=\"1\" width=\"100%\" bgcolor=\"#FFFFFF\" cellspacing=\"0\" cellpadding=\"0\" class=\"listtabale\">", "");
                _sub = _sub.replace("<th>", "");
                _sub = _sub.replace("</th>", "");
                _sub = _sub.replace("<td bgcolor=\"#e5eff9\" style=\"text-align:center\">", "");
                _sub = _sub.replace("<td style=\"text-align:center\">", "");
                // Tag ends and link parts all become line breaks here, which is what makes the
                // fixed token indexes below line up.
                _sub = _sub.replace("\">", "\n");
                _sub = _sub.replace("<a href=\"", "");
                _sub = _sub.replace("<h2>", "\n");
                _sub = _sub.replace("</h2>", "\n");
                _sub = _sub.replace("</a>", "\n");
                _sub = _sub.replace(">", "\n");
                _sub = _sub.replace("配達状況確認", "\n");
                String[] _s = _sub.split("\n");
                // A designated date in token 10 is added to the header only when non-empty.
                _sb = _s[5].trim() + "\t" + _s[12];
                if (_s[10].equals("")) {
                    _sb = _sb + "\n";
                } else {
                    _sb = _sb + "\t" + "お届け指定日:" + _s[10] + "\n";
                }
                _sb = _sb + "ステータス：＊\n";

                _sub = _s[8].trim();

                _sb = _sb + formatDate(_sub) + "\t" + _s[7];

                if (_sb.length() > 0) {
                    // The last character of _sb is dropped before "<Info>" is appended.
                    _sb = _sb.substring(0, _sb.length() - 1);
                }
                _sb = _sb + "<Info>";

                // Order matters: "配達作業中もしくは配達予定" is tested before "配達作業中" because it contains it.
                // A status matching none of the tests leaves the "＊" slot in place.
                if (_s[7].contains("集荷")) {
                    _sb = _sb.replace("＊", "集荷");
                } else if (_s[7].contains("受付")) {
                    _sb = _sb.replace("＊", "受付");
                } else if (_s[7].contains("輸送中")) {
                    _sb = _sb.replace("＊", "輸送中");
                } else if (_s[7].contains("配達作業中もしくは配達予定")) {
                    _sb = _sb.replace("＊", "配達作業中もしくは配達予定");
                } else if (_s[7].contains("配達作業中")) {
                    _sb = _sb.replace("＊", "配達作業中");
                } else if (_s[7].contains("配達中")) {
                    _sb = _sb.replace("＊", "配達中");
                } else if (_s[7].contains("持ち戻り")) {
                    _sb = _sb.replace("＊", "持ち戻り");
                } else if (_s[7].contains("配達完了")) {
                    _sb = _sb.replace("＊", "配達完了");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            _sb = serchErr;
        }

        return _sb;
    }

    /**
     * Returns serchErr for every input; allSerchBagage then keeps code 100 and shows the error
     * text.
     */
    private String serchASKULLOGI(String _str) {
        return serchErr;
    }

    /**
     * Older table layout: it cuts after the first-item cell, flattens, and decides where history
     * starts from where the "荷物状況" heading or a link appears on rows 2 to 5. Each history row
     * gives date-time, status and place, and rows of eight cells also supply a posting time for
     * the "＊" slot. Only the second half runs inside a try; exceptions while cutting reach the
     * caller.
     */
    private String serchYamato2(String _yamato) {
        String _sb = "";
        String _tarStartYama = "<td class=\"number\">　１件目</td>";
        String _sub;
        boolean _errflg = false;
        //取得範囲指定と切り出し
        int _StartStrIndex = _yamato.indexOf(_tarStartYama);
        if (_StartStrIndex != -1) {
            int _ss = _StartStrIndex + 46;
            _yamato = _yamato.substring(_ss, _yamato.length());
            _StartStrIndex = _yamato.indexOf("<div class=\"print_hide\">");
            if (_StartStrIndex != -1) {
                _sub = _yamato.substring(0, _StartStrIndex);
            } else {
                _sub = _yamato.substring(0, _yamato.length());
            }

        } else {
            _errflg = true;
            System.out.println("見つかりませんでした");

            _sub = _yamato;
        }

        int _EndStrIndex = _sub.indexOf("<form method=\"POST\" target=\"_blank\" action=\"http://globaltoi.kuronekoyamato.co.jp/Global/outside\">");

        if (_EndStrIndex != -1) {
            _sub = _sub.substring(0, _EndStrIndex);
        } else {
            _sub = _sub.substring(0, _sub.length());
        }


        if (_errflg) {
            _sb = serchNon;
        } else {
            if (!chkData(_sub)) {
                return serchNon;
            }

            //取得情報整形
            _sub = _sub.replace("\n", "");
            _sub = _sub.replace("\t", "");
            _sub = _sub.replace("\r", "");
            _sub = _sub.replace("<br>", "");
            _sub = _sub.replace("</a>", "");
            _sub = _sub.replace("<a href=", "");
            _sub = _sub.replace("<img src=\"/images/ya_02.gif\" alt=\"経過\">", "");
            _sub = _sub.replace("<img src=\"/images/nimotsu_01.gif\" alt=\"最新\">", "");
            _sub = _sub.replace("<td class=\"image\">", "");
            _sub = _sub.replace("<td>", "");
            _sub = _sub.replace("<th>", "");
            _sub = _sub.replace("<tr>", "");
            _sub = _sub.replace("<hr>", "");
            _sub = _sub.replace("<p>", "");
            _sub = _sub.replace("</p>", "");
            _sub = _sub.replace("<font size=2>", "");
            _sub = _sub.replace("</font>", "");
            _sub = _sub.replace("<tr class=\"odd\">", "");
            _sub = _sub.replace("<tr class=\"even\">", "");
            _sub = _sub.replace("<table class=\"meisaibase\">", "");
            _sub = _sub.replace("<table class=\"meisai\">", "");
            _sub = _sub.replace("</table>", "");
            _sub = _sub.replace("<th width=\"55\">", "");
            _sub = _sub.replace("<th width=\"50%\">", "");
            _sub = _sub.replace("<span>", "");
            _sub = _sub.replace("</span>", "");
            _sub = _sub.replace("<span ", "");
            _sub = _sub.replace("class=\"thanksmsg\">", "");
            _sub = _sub.replace("</center>", "");
            _sub = _sub.replace("target=\"_blank\">", "\t");
            _sub = _sub.replace("<table width=\"750\" cellpadding=\"5\">", "");
            _sub = _sub.replace("<td align=\"center\">", "");
            _sub = _sub.replace("<td class=\"pad mdl\" width=\"230\">", "");
            _sub = _sub.replace("<td ", "");
            _sub = _sub.replace("class=\"font14\">", "");
            _sub = _sub.replace("class=\"bold\">", "");
            _sub = _sub.replace("rowspan=\"3\">", "");
            _sub = _sub.replace("nowrap>", "");

            _sub = _sub.replace("\"", "");
            _sub = _sub.replace(" ", "");
            _sub = _sub.replace("<fontsize=2>", "");
            _sub = _sub.replace("</th>", "\t");
            _sub = _sub.replace("</td>", "\t");
            _sub = _sub.replace("</tr>", "\n");
            // Each new table is marked by a row starting with kokusai; the marker is removed from
            // history rows and from the final text.
            _sub = _sub.replace("<table>", "\nkokusai");

            int a;
            String[] _s = _sub.split("\n");
            String[] _s2;
            String[] _slip;
            String[] _status;
            String _s3 = "";
            String _s4 = "";
            String _s5 = "";
            String _msg_head = "";
            String _msg = "";
            String _msg_c = "";
            try {
                // More than five rows are needed. Layout by row 4: one cell means a post-box
                // header and history from row 6; "荷物状況" at index 1 of row 4 means row 3 holds
                // type, schedule and request, with history from row 5; otherwise row 2 and then
                // row 5 are checked.
                if (_s.length > 5) {
                    _slip = _s[0].split("\t");
                    _slip[0] = _slip[0].replace("伝票番号", "");
                    _msg_head = _slip[0] + "\t";

                    _status = _s[1].split("\t");

                    _s2 = _s[4].split("\t");
                    if (_s2.length == 1) {
                        if (_s2[0].contains("サービスセンター")) {
                            _s2[0] = "---";
                        }
                        _msg_head = _msg_head + _s2[0] + "\t" + " 投函予定 ＊" + "\n";
                        _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                        a = 6;
                    }

                    else if (_s[4].indexOf("荷物状況") == 1) {
                        a = 5;
                        _s2 = _s[3].split("\t");

                        if (_s2[0].contains("サービスセンター")) {
                            _s2[0] = "---";
                        }
                        if (_s2.length > 2) {
                            _msg_head = _msg_head + _s2[0] + "\t";
                            if (!_s2[1].trim().equals("-")) {
                                _msg_head = _msg_head + " 予定 " + _s2[1];
                            }
                            _msg_head = _msg_head + " 希望 " + _s2[2] + "\n";
                            _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                        } else if (_s2.length == 2) {
                            if (!_s2[1].equals("-")) {
                                _msg_head = _msg_head + _s2[0] + " 予定 " + _s2[1] + "\n";
                                _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                            } else {
                                _msg_head = _msg_head + _s2[0] + "\n";
                                _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                            }
                        } else {
                            _msg_head = _msg_head + _s2[0] + "\n";
                            _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                        }

                    } else {
                        // With "荷物状況" at index 1 of row 2, the header has no type, the whole
                        // trimmed row 1 becomes the status and history starts at row 3. Otherwise
                        // row 5 holds type, schedule and request, and history starts at row 7, or
                        // at row 3 when row 5 cell 0 is a link.
                        if (_s[2].indexOf("荷物状況") == 1) {
                            a = 3;
                            _s2 = _s[0].split("\t");
                            _s2[0] = _s2[0].replace("伝票番号", "");
                            _msg_head = _s2[0] + "\t";
                            _msg_head = _msg_head + "---" + "\n";

                            // この形式ではステータス行全体を表示する
                            _s[1] = _s[1].trim();
                            _msg_head = _msg_head + "ステータス：" + _s[1] + "\n";

                        } else {
                            a = 3;
                            _s2 = _s[5].split("\t");

                            if (_s2[0].contains("サービスセンター")) {
                                _s2[0] = "---";
                            }

                            if (_s2.length > 2 && !_s2[0].contains("http")) {
                                _msg_head = _msg_head + _s2[0] + "\t";
                                if (!_s2[1].trim().equals("-")) {
                                    _msg_head = _msg_head + " 予定 " + _s2[1];
                                }
                                _msg_head = _msg_head + " 希望 " + _s2[2] + "\n";

                                _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";

                            } else if (_s2.length == 2 && !_s2[1].equals("-")) {
                                _msg_head = _msg_head + _s2[0] + "\t";
                                _msg_head = _msg_head + " 予定 " + _s2[1];
                                _msg_head = _msg_head + "\n";
                                _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                            } else {
                                if (!_s2[0].contains("http")) {
                                    _msg_head = _msg_head + _s2[0] + "\n";

                                    _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                                } else {
                                    _msg_head = _msg_head + "---\n";
                                    _msg_head = _msg_head + "ステータス：" + _status[2] + "\n";
                                }
                            }
                            if (!_s2[0].contains("http")) {
                                a = 7;
                            }
                        }

                    }

                    // History runs to the second-to-last row; the last row supplies the notes
                    // after "<Info>". A six-cell row gives date-time from cells 2 and 3, status 1,
                    // place 4; other rows use place 5 and add a contact row of cells 1, 5 and 4,
                    // and an eight-cell row shows cell 7 instead of the date.
                    for (int i = a; i < _s.length -1; i++) {
                        _s[i] = _s[i].replace("kokusai", "");
                        if (!(_s[i].equals(""))) {

                            _s2 = _s[i].split("\t");
                            if (_s2.length == 6) {
                                _s2[2] = _s2[2] + " " + _s2[3];
                                _s3 = formatDate(_s2[2]);
                                _msg = _msg + _s3 + "\t" + _s2[1] + "\t" + _s2[4] + "\n";
                            } else {
                                _s2[2] = _s2[2] + " " + _s2[3];
                                _s3 = formatDate(_s2[2]);
                                if (_s2.length == 8) {
                                    _s3 = _s2[7];
                                    _msg = _msg + _s3 + "\t" + _s2[1] + "\t" + _s2[5] + "\n";
                                } else {
                                    _msg = _msg + _s3 + "\t" + _s2[1] + "\t" + _s2[5] + "\n";
                                }
                                _msg_c = _msg_c + _s2[1] + " " + _s2[5] + " " + _s2[4] + "\n";
                            }
                            if (_s2.length == 8) {
                                _s4 = _s2[7];
                            }
                            _s5 = _s2[1];
                        }
                    }

                    // 履歴行は見出しの後ろに続ける
                    _msg_head = _msg_head + _msg;

                    // Notes are the last row's text before its first "※"; remaining "※" and "お知らせ"
                    // then start new rows.
                    _sb = _msg_head.substring(0, _msg_head.length() - 1) + "<Info>" + _msg_c + _s[_s.length - 1].split("※")[0];
                    _sb = _sb.replace("※", "\n※");
                    _sb = _sb.replace("お知らせ", "\nお知らせ");

                    // A posting time from an eight-cell row fills "＊"; without one the whole
                    // posting-time tag is removed.
                    if (!_s4.equals("")) {
                        _sb = _sb.replace("＊", _s4);
                    } else {
                        _sb = _sb.replace("\t 投函予定 ＊", "");
                    }
                    _sb = _sb.replace("ご利用いただきありがとうございました。", "");
                    _sb = _sb.replace("kokusai", "");
                    if (_s5.contains("配達完了")) {
                        _sb = _sb.replace("状態", "配達完了");
                    } else if (_s5.length() == 0) {
                        _sb = _sb.replace("状態", "未登録");
                    } else {
                        _sb = _sb.replace("状態", _s5);
                    }


                } else {
                    _sb = serchNon;
                }

            } catch (Exception e) {
                e.printStackTrace();
                _sb = serchErr;
            }

        }
        return _sb ;
    }

    /**
     * Parser for code 18. It cuts the first detail block, marks its summary cells with
     * meisaiBase_Start and its history table with meisai_Start, reads the summary by offsets from
     * the first marker, and reads history rows after the second until an empty row. chkData runs
     * on the whole page before the cut.
     */
    private String serchTonami(String _str) {
        String _sb = "";
        String _sub = _str;

        try {

            if (!chkData(_str)) {
                return serchNon;
            }

            String _tarStart = "<td rowspan='10' width='15'>詳細1";
            String _tarEnd = "▲一覧に戻る";

            //取得範囲指定と切り出し
            int _StartStrIndex = _str.indexOf(_tarStart);

            if (_StartStrIndex != -1) {
                int _ss = _StartStrIndex + _tarStart.length();
                _sub = _str.substring(_ss, _str.length());
                _StartStrIndex = _sub.indexOf(_tarEnd);

                if (_StartStrIndex != -1) {
                    _sub = _sub.substring(0, _StartStrIndex);
                } else {
                    _sub = _sub.substring(0, _sub.length());
                }
            } else {
                // A missing start marker only prints a message; parsing then continues on the
                // whole page.
                System.out.println("見つかりませんでした");
            }

            //取得情報整形
            _sub = _sub.replace("\n", "");
            _sub = _sub.replace("\t", "");
            _sub = _sub.replace("\r", "");
            _sub = _sub.replace("&nbsp;", "");
            _sub = _sub.replace("</tr>", "\n");
            _sub = _sub.replace("</td>", "\t");
            _sub = _sub.replace("</th>", "\t");
            _sub = _sub.replace("<tr><td width='180'>", "");
            _sub = _sub.replace("<tr><td width='180' >", "");
            // Each label cell of width 180 starts a new row after a marker row, so the summary
            // rows have the label in cell 0 and the value in cell 1.
            _sub = _sub.replace("<td width='180'>", "meisaiBase_Start\n");
            _sub = _sub.replace("<table class ='detail' width = '860'>", "meisai_Start\n");
            _sub = _sub.replace("<a href=\"#top\">", "");
            _sub = _sub.replace("<div id=\"under_guide\">", "");
            _sub = _sub.replace("</table>", "");
            _sub = _sub.replace("<td width='490' colspan='3'>", "");
            _sub = _sub.replace("<td width='490' colspan='4'>", "");
            _sub = _sub.replace("<td width='155'>", "");
            _sub = _sub.replace("<td width='150'>", "");
            _sub = _sub.replace("<a name='", "\t");
            _sub = _sub.replace("'></a>", "");
            _sub = _sub.replace("<td>", "");
            _sub = _sub.replace("<th>", "");
            _sub = _sub.replace("<thead>", "");
            _sub = _sub.replace("</thead>", "");
            _sub = _sub.replace("<tr>", "");
            _sub = _sub.replace("<th width=\"35\">", "");
            _sub = _sub.replace("<th width=\"115\">", "");
            _sub = _sub.replace("<th width=\"220\">", "");
            _sub = _sub.replace("<th width=\"105\">", "");
            _sub = _sub.replace("<th width=\"185\">", "");
            _sub = _sub.replace("<th width=\"200\">", "");

            String[] _s = _sub.split("\n");


            String _s2 = "";
            String _msg = "";
            String _msg_tellnum = "";
            String _status = "";
            int a = 0;

            // a becomes the row after the first marker; without a marker it stays 0 and the
            // offsets below count from row 0.
            for (int i = 0; i < _s.length; i++) {
                if (_s[i].contains("meisaiBase_Start")) {
                    a = i+1;
                    break;
                }
            }

            _msg = _s[a].split("\t")[1];

            _msg = _msg + "\t";

            // Offsets from a: row a holds the number in cell 1, rows a+3/a+4 and a+5/a+6 two name
            // and phone pairs, row a+7 the piece count in cell 1 and row a+8 weight in cell 1 and
            // volume in cell 3. Values of "0" are left out; traced, weight "12", volume "0" and
            // count "3" give "荷物12kg3個".
            String[] _s3 = _s[a+7].split("\t");
            String[] _s4 = _s[a+8].split("\t");

            _s2 = "荷物";


            if (!_s4[1].equals("0")) {
                _s2 = _s2 + _s4[1] + "kg";
            }

            if (!_s4[3].equals("0")) {
                _s2 = _s2 + _s4[3] + "才";
            }
            if(!_s3[1].equals("0")) {
                _s2 = _s2 + _s3[1] + "個";
            }
            _msg = _msg + _s2 + "\n";

            //電話番号部分

            String[] _sa = _s[a + 3].split("\t");
            String[] _stel = _s[a + 4].split("\t");

            // A contact row is written when the name is non-empty; the phone is added only when
            // its row has a non-empty cell 1.
            if ((!(_sa[1].equals("")))&&(_stel.length > 1)&&(!_stel[1].equals(""))) {
                _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\t" + "TEL:" + _stel[1] + "\n";
            } else {
                if (!(_sa[1].equals(""))) {
                    _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\n";
                }
            }


            _sa = _s[a+5].split("\t");
            _stel = _s[a+6].split("\t");

            if ((!(_sa[1].equals("")))&&(_stel.length > 1)&&(!_stel[1].equals(""))) {
                _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\t" + "TEL:" + _stel[1] + "\n";
            } else {
                if (!(_sa[1].equals(""))) {
                    _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\n";
                }
            }

            a = 0;

            // History starts two rows after the meisai_Start row, skipping the column heading row.
            for (int i = 0; i < _s.length; i++) {
                if (_s[i].contains("meisai_Start")) {
                    a = i+2;
                    break;
                }
            }

            _msg = _msg + "ステータス：＊\n";

            String[] _sp;

            while(a < _s.length) {
                // The first empty or tab-only row ends the history.
                if (_s[a].equals("") || _s[a].equals("\t")) {
                    break;
                }

                _sp = _s[a].split("\t");
                if(_sp.length >  1) {
                    _status = _sp[0];
                    _s2 = _sp.length > 2 ? _sp[2] : "";
                    _sp[1] = _sp[1].replace("月", "/");
                    _sp[1] = _sp[1].replace("日", "");
                    _sp[1] = _sp[1].replace("　", " ");
                    _sp[1] = _sp[1].replace("時", ":");
                    _sp[1] = _sp[1].replace("分", "");

                    int len = _sp[1].length();
                    String _time2 = _sp[1].substring(len - 1, len);
                    if (_time2.equals(" ")) {
                        _sp[1] = _sp[1].substring(0, len - 1);
                    }
                    _msg = _msg + _sp[1] + "\t" + _status + "\t" + _s2 + "\n";
                }
                a++;
            }
            // The last history row's status code decides: "配完" → "配達完了", "持出" → "配達中", "荷受" →
            // "受付", "持帰" → "持ち帰り", others unchanged.
            if (_status.contains("配完")) {
                _status = "配達完了";
            } else if (_status.contains("持出")) {
                _status = "配達中";
            } else if (_status.contains("荷受")) {
                _status = "受付";
            } else if (_status.contains("持帰")) {
                _status = "持ち帰り";
            }
            _msg = _msg.replace("＊", _status);
            // Drops the last newline before "<Info>"; with no history rows this removes the
            // newline after the status row.
            _msg = _msg.substring(0, _msg.length() - 1);
            _msg = _msg + "<Info>";
            _msg = _msg + _msg_tellnum;
            if (_msg_tellnum.length() != 0) {
                _msg = _msg.substring(0, _msg.length() - 1);
            }
            _sb = _msg;
        } catch (Exception e) {
            e.printStackTrace();
            _sb = serchErr;
        }
        return _sb;
    }

    /**
     * 宅急便の内容をHTMLから検索しテーブルの内容を文字列で行区切りにして抽出する
     * @param str 検索対象HTML
     * @return 抽出後のデータ
     */

    private String serchYamato_old(String str){
        // Earliest table-layout parser: after the same cut as serchYamato2, it picks one of seven
        // header layouts from rows 2 to 8, walks history from moveNo with multi-parcel rows,
        // return-trip blocks, hazardous-goods notes and an overseas number, then picks the info
        // rows and fills the status slot. ret starts as serchNon, so the early returns report
        // nothing found.
        int idx; //strのポインタ
        int status; //status 0正常
        int moveNo; //個口情報の開始行
        String dat1; //伝票番号
        String ret = serchNon; //戻り値格納変数
        String info = ""; //おまかせ等、追加情報
        String kaigai = ""; //海外追跡番号
        String sw = ""; //最後に読んだ行の状態
        String msg = ""; //投函予定の置き換え文字列
        String thanksFlg = ""; //空でなければ配達完了扱い

        Boolean centerFlg = false; //センター受取
        Boolean tuuhan = false; //通販
        Integer lastDemp = 0;   //通販の場合の情報行
        Integer infoDemp = 0;   //追加情報の取得
        int dangerDemp = 0;     //航空危険物の情報行

        try{
            status = 0; //抽出処理始め

            //必要な部分を抽出
            idx = str.indexOf("<td class=\"number\">　１件目</td>");
            if(idx != -1){
                idx = idx + 46; //2行目の取得
                str = str.substring(idx,str.length()); idx = str.indexOf("<div class=\"print_hide\">"); //データの終了位置の取得
                str = str.substring(0,(idx != -1?idx:str.length())); //抽出結果
            }else{
                System.out.println("見つかりませんでした");
                status = 4;
            }

            //もういちど抽出------------------------
            idx = str.indexOf("<form method=\"POST\" target=\"_blank\" action=\"http://globaltoi.kuronekoyamato.co.jp/Global/outside\">");
            str = str.substring(0,(idx != -1?idx:str.length())); //抽出結果

            //最終チェック---------------------------------------------------------------------
            if(status == 4){
                return ret; //エラー時終了
            }else{
                if(!chkData(str)){
                    return ret;//対象データがない場合
                }
            }

            //抽出データ整形---------------------------------------------------------------------
            //抽出データのHTML削除
            str = str.
                    replace("\n","").replace("\t","").replace("\r","").replace("<br>","");
            // Because double quotes and spaces are removed in this chain, the later patterns are
            // written without them, such as "<thwidth=100%>".
            str = str.
                    replace("</a>","").replace("<a href=",""). //aの始まり、終了削除
                    replace("<img src=\"/images/ya_02.gif\" alt=\"経過\">","").replace("<img src=\"/images/nimotsu_01.gif\" alt=\"最新\">",""). //画像削除
                    replace("<td class=\"image\">","").replace("<td>","").replace("<th>",""). //table関係

                    replace("<tr>","").replace("<hr>",""). //table関係
                    replace("<p>","").replace("</p>","").
                    replace("<font size=2>","").replace("</font>","").replace("<tr class=\"odd\">","").
                    replace("<tr class=\"even\">","").replace("<table class=\"meisaibase\">","").replace("<table class=\"meisai\">",""). //保管
                    replace("</table>","").replace("<th width=\"55\">","").replace("<th width=\"50%\">","").replace("<span>",""). //table関係
                    replace("</span>","").replace("<span ","").replace("class=\"thanksmsg\">","").
                    replace("</center>","").replace("target=\"_blank\">","\t").
                    replace("<table width=\"750\" cellpadding=\"5\">","").replace("<td align=\"center\">","").replace("<td class=\"pad mdl\" width=\"230\">",""). //追加分
                    replace("<td ","").replace("class=\"font14\">","").replace("class=\"bold\">","").replace("rowspan=\"3\">","").
                    replace("nowrap>","").replace("\"","").replace("rowspan=4>","").replace("<center>","").replace("<a name=AA001>","").replace("<table class=saisin>",""). //追加分2
                    replace("<img src=/images/arrow_001.gif","").replace("alt=最新>","").replace("class=number>","").replace("１件目","").replace(" ","").
                    replace("<fontsize=2>","").replace("<thwidth=150>","").replace("<thwidth=300>","");//追加分3

            str = str.replace("</th>","\t"). //追加分
                    replace("</td>","\t").replace("</tr>","\n").replace("<table>","\nkokusai").
                    replace("<thwidth=100%>","").replace("<tableborder=0class=meisaibase>","").replace("kokusaialign=left>","").replace("<inputtype=hiddenname=tracnovalue=","\t").
                    replace("<inputtype=hiddenname=id1value=","\t").replace("<tableclass=comment>","");

            //余計な文字列を削除（センター保管の場合）
            String adjust = "お荷物を保管している宅急便センターへお引き取りをお願いします。";
            // centerFlg records the store-pickup notice so the default header layout can mark the
            // type with "(センター受取)".
            if(str.contains(adjust)){
                str = str.replace("\n"+adjust,"");
                centerFlg = true;
            }

            //余計な日時を削除
            adjust = "配達完了日と配達完了時刻は、現地の日付と時刻になります。\t\n";
            str = str.replace("<thwidth=35>","").replace("<thwidth=180>","").replace("<thwidth=90>","").replace("<fontsize=2.5>","").
                    replace("class=image_odd>","").replace("class=image_odd","").replace("class=odd>","").replace("class=odd","").
                    replace("class=even>","").replace("class=even","").replace("class=image_even>","").replace("class=image_even","").replace(adjust,"");

            //配列に分割---------------------
            String[] dat = str.split("\n");

            // Four or fewer rows: nothing found.
            if(dat.length <= 4){
                return ret;
            }

            String[] head = dat[0].split("\t");
            head[0] = head[0].replace("伝票番号","");//伝票番号削除
            dat1 = head[0];
            String[] latest = dat[1].split("\t"); //最新状況を区切る
            // num, the cell count of row 4, separates the post-box layout (one cell) from the
            // others.
            int num = dat[4].split("\t").length; //最新の箇所

            //場合分け
            if ((num == 1)&&(!str.contains("国際宅急便"))&&(!str.contains("家財宅急便"))) {
                // Multi-parcel pages: the schedule is the first cell of the row after the first
                // "予定日時" row, or empty when there is none.
                if(str.contains("Ｎｏ．")){ //複数口
                    String sDate = "";
                    for(int ii=1;ii < dat.length-1;ii++){
                        if(dat[ii].contains("予定日時")){
                            sDate = dat[ii+1].split("\t")[0];
                            break;
                        }

                    }
                    ret = dat1 + "\t" + "複数個口" + "\t " + "予定 " + sDate  + "\nステータス：" + latest[2] + "\n";
                }else{
                    String[] d = dat[4].split("\t");
                    if(d[0].contains("サービスセンター")){
                        d[0] = "---";
                    }
                    ret = dat1 + "\t" + d[0] + "\t 投函予定 ＊\nステータス：" + latest[2] + "\n";
                }
                moveNo = 6;
            }else if(dat[4].indexOf("荷物状況") == 1){
                String[] d = dat[3].split("\t"); //最新状況を区切る
                if(d[0].contains("サービスセンター")){
                    d[0] = "---";
                }

                if(d.length > 2){ //空白じゃない時
                    d[0] = dat1 +"\t"+ d[0] + "\t";
                    if(!d[1].trim().equals("-")){ //予定が-じゃない時のみ
                        d[0] = d[0] + " 予定 " + d[1];
                    }
                    d[0] = d[0] + " 希望 " + d[2];
                    d[0] = d[0] + "\nステータス：" + latest[2] + "\n";
                } else if ((d.length == 2) && (!d[1].equals("-"))) {
                    d[0] = dat1 + "\t" + d[0] + " 予定 " + d[1];
                    d[0] = d[0] + "\nステータス：" + latest[2] + "\n";
                }else{
                    d[0] = dat1 + "\t" + d[0];
                    d[0] = d[0] + "\nステータス：" + latest[2] + "\n";
                }
                ret = d[0];
                moveNo = 5;
            }else if(dat[2].indexOf("荷物状況") == 1){
                String[] d = dat[0].split("\t");
                d[0] = d[0].replace("伝票番号","");
                ret = d[0] + "\t---\n";
                dat[1] = dat[1].trim();
                ret = ret + "ステータス：" + dat[1] + "\n";
                moveNo = 3;
            }else if(dat[2].indexOf("お届けが完了しておりません") == 1){
                String[] d = dat[4].split("\t");
                if(d[0].contains("サービスセンター")){
                    d[0] = "---";
                }
                if(d.length > 2 && (!d[0].contains("http"))){ //空白じゃない時
                    ret = dat1 +"\t"+ d[0] + "\t";
                    if(!d[1].trim().equals("-")){ //予定が-じゃない時のみ
                        ret = ret + " 予定 " + d[1];
                    }
                    if(d[2].equals("")){
                        ret = ret + "\nステータス：" + latest[2] + "\n";
                    }else{
                        ret = ret + " 希望 " + d[2];
                        ret = ret + "\nステータス：" + latest[2] + "\n";
                    }
                }else if((d.length == 2) && (!d[1].equals("-"))){
                    ret = dat1 +"\t" + d[0] + "\t 予定 " + d[1];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                }else if(!d[0].contains("http")){
                    ret = dat1 +"\t" + d[0];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                }else{
                    ret = dat1 +"\t---\n";
                    ret = ret + "ステータス：" + latest[2] + "\n";
                }
                if(d[0].contains("http")){
                    moveNo = 2;
                }else{
                    moveNo = 6;
                }
            }else if(dat[5].contains("タッキュウビンルート")){
                dat[0] = dat[0].replace("\t","");
                dat[7] = dat[7].replace("\t","");
                ret = dat[0] + "\t" + dat[7] + "\n";
                dat[1] = dat[1].replace("\t","");
                ret = ret + "ステータス：" + dat[1] + "\n";
                moveNo = 9;
            }else if(dat[3].indexOf("荷物状況") == 1){
                dat[0] = dat[0].replace("伝票番号","");
                dat[1] = dat[1].replace("\t","");
                ret = dat1 + "\t-----\n" + "ステータス：" + dat[1] +"\n";
                moveNo = 4;
            }else{
                // Default layout from row 5: type, schedule and request as in the other layouts,
                // plus an export sub-case when row 8 starts the history. moveNo 0 here means not
                // yet chosen: it becomes 7 when cell 0 is not a link and 3 when it is.
                String[] d = dat[5].split("\t");
                if(d[0].contains("サービスセンター")){
                    d[0] = "---";
                }
                if(centerFlg){//サービスセンター受け取りを付け加える
                    d[0] = d[0] + "(センター受取)";
                }

                if(d.length > 2 && (!d[0].contains("http"))){ //空白じゃない時
                    ret = dat1 +"\t"+ d[0] + "\t";
                    if(!d[1].trim().equals("-")){ //予定が-じゃない時のみ
                        ret = ret + " 予定 " + d[1];
                    }
                    ret = ret + " 希望 " + d[2];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                    moveNo = 0;
                }else if((d.length == 2) && (!d[1].equals("-")) && (!dat[7].contains("国際宅急便"))){
                    ret = dat1 +"\t" + d[0] + "\t 予定 " + d[1];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                    moveNo = 0;
                }else if(dat[8].indexOf("荷物状況") == 1){
                    ret = dat1 + "\t" + dat[7].split("\t")[0];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                    moveNo = 9;
                    // Export cleared: the status shown is replaced by "通関・海外発送完了".
                    if(dat[2].contains("輸出通関を完了し、海外へ発送されました")){
                        ret = ret.replace(latest[2],"通関・海外発送完了");
                    }
                }else if(!d[0].contains("http")){
                    ret = dat1 +"\t" + d[0];
                    ret = ret + "\nステータス：" + latest[2] + "\n";
                    moveNo = 0;
                }else{
                    ret = dat1 +"\t---\n";
                    ret = ret + "ステータス：" + latest[2] + "\n";
                    moveNo = 0;
                }
                //送り先の表示
                if((dat[2].contains("送り先"))||(dat[4].contains("送り先"))){
                    String dData;
                    if(dat[2].contains("送り先")){
                        dData = dat[3].split("\t")[0];
                    }else{
                        dData = dat[5].split("\t")[0];
                    }
                    if(!dData.equals("")){
                        ret = ret.replace("\nステータス：","\t送り先："+ dData+"\nステータス：");
                    }
                }
                // A second cell on row 5 is kept in thanksFlg; any non-empty value later forces
                // the status to "配達完了".
                if(d.length > 1){
                    thanksFlg = d[1];
                }
                if(!d[0].contains("http")){
                    if(moveNo == 0){
                        moveNo = 7;
                    }
                }else{//荷物が近づきました。の表示の場合表示をずらす
                    moveNo = 3;
                }
            }

            //メイン処理------------------------------------------------------------------
            if(dat[0].contains("往路") && !tuuhan){ //往路の情報の確認
                tuuhan = true;
            }

            for (int ii = moveNo;ii < dat.length-1;ii++)
            {
                // kokusai rows carry the overseas number in cell 1; the marker is then stripped
                // from every row.
                if(dat[ii].contains("kokusai")){
                    String[] dData = dat[ii].split("\t");
                    if(dData.length > 1){
                        dData[1] = dData[1].replace(">","");
                        kaigai = dData[1];
                    }
                }
                dat[ii] = dat[ii].replace("kokusai\t","");
                dat[ii] = dat[ii].replace("kokusai","");

                if (dat[ii].equals("")){
                    continue;
                }
                if (dat[ii].contains("value=詳細")) // ”詳細”の文字列があるレコードは飛ばす
                {
                    continue;
                }

                String[] token = dat[ii].split("\t"); // "タブ"で区切った文字を配列に格納
                // infoDemp follows each row that is not skipped, so after the loop it points one
                // past the last row examined, where the info text is read.
                infoDemp = ii + 1;
                if(dat[ii].contains("ご利用") || dat[ii].contains("航空輸送")) { //ご利用、航空輸送の場合
                    break; //ループ処理を抜ける
                }
                // A row starting with a count is a parcel row: it adds a "-----\tN個" row unless
                // the count cell is the "Ｎｏ．" heading, then its first and last cells are dropped
                // so the rest reads like a normal event.
                if (!token[0].equals("")) { //先頭に個数がある行
                    if (!token[0].equals("Ｎｏ．")){
                        if(token.length > 8){
                            ret = ret + "-----" + "\t" + token[0] + "個" + "\t" + token[8] + "\n";
                        }else{
                            ret = ret + "-----" + "\t" + token[0] + "個" + "\t-----\n";
                        }
                    }

                    //先頭と末尾の項目を外して詰め直す
                    String strTarn = "";
                    for(int jj=1;jj < token.length-1;jj++) {
                        strTarn = strTarn + token[jj] + "\t";
                    }
                    token = strTarn.split("\t");
                }
                if(token[0].contains("ありがとう") && !tuuhan){ //ご利用ありがとう・・・の文字が入っていた場合、終了
                    break;
                } else if(token[0].contains("航空危険物") && !tuuhan){ //航空危険物の文字が入っていた場合（危険物）
                    dangerDemp = ii;
                    continue;
                } else if(token[0].contains("トラッキングＮｏ") && !tuuhan){ //海外追跡の場合、終了
                    infoDemp = infoDemp - 1;
                    break;
                } else if(token[0].contains("ありがとう") && tuuhan){ //通販の場合、復路の情報を付け加える
                    String[] title = dat[ii + 1].split("\t");
                    String[] state = dat[ii + 2].split("\t");
                    String[] slip = dat[ii + 6].split("\t");
                    ret = ret + "\n" + title[2] + "\t" + slip[0];
                    if(slip.length > 1){
                        slip[1] = slip[1].replace("伝票番号","");
                        ret = ret + "\t" + slip[1] + "\n";
                    }else{
                        ret = ret + "\n";
                    }
                    ret = ret + "ステータス：" + state[2] + "\n";
                    lastDemp = ii;
                    ii += 7;
                    continue;
                } else if(dat[ii].contains("荷物状況") || token.length <= 1){//荷物状況は飛ばす
                    continue;
                }

                // Date-time from cells 2 and 3: an empty time keeps the date alone, and an empty
                // date with no time stays empty.
                if(token[3].equals("")){ //時間指定が空の場合
                    if(token[2].equals("")){ //日付が空の場合
                        token[2] = "";
                    }else{
                        token[2] = formatDate(token[2]); //日付のみの場合
                    }
                }else{ //時間指定がある場合
                    token[2] = formatDate(token[2] + " " + token[3]); //日付、時間両方の場合
                }
                // Six cells: date, status 1, place 4. Otherwise place 5 and a contact row of cells
                // 1, 5 and 4; an eight-cell row shows cell 7 instead of the date and also provides
                // msg for the "＊" slot.
                if (token.length == 6) {
                    ret = ret + token[2] + "\t" + token[1] + "\t" + token[4] + "\n";
                }else{
                    if(token.length == 8){
                        ret = ret + token[7] + "\t" + token[1] + "\t" + token[5] + "\n";
                    }else{
                        ret = ret + token[2] + "\t" + token[1] + "\t" + token[5] + "\n";
                    }
                    info = info + token[1] + " " + token[5] + " " + token[4] + "\n";
                }
                msg = (token.length == 8 ? token[7] : msg);
                sw = token[1];
            }

            //文字列の入れ替え処理------------------------------------------
            str = ret.substring(0, ret.length()-1);

            //追加情報の取得
            if((dangerDemp != 0) & (lastDemp != 0)){
                str = str + "<Info>" + info + dat[lastDemp].split("※")[0] + "\n" + dat[dangerDemp] + "\n" + dat[infoDemp].split("※")[0];
            }else if(dangerDemp != 0){
                dat[dangerDemp] = dat[dangerDemp].replace("http"," http");
                str = str + "<Info>" + info + "\n" + dat[dangerDemp] + "\n" + dat[infoDemp].split("※")[0];
            }else if(lastDemp != 0){
                str = str + "<Info>" + info + dat[lastDemp].split("※")[0] + "\n" + dat[infoDemp].split("※")[0];
            }else if(dat[infoDemp].contains("航空輸送")){
                if(dat.length > infoDemp + 1){
                    str = str + "<Info>" + info + dat[infoDemp+1].split("※")[0];
                }
            }else{
                str = str + "<Info>" + info + dat[infoDemp].split("※")[0];
            }

            // An overseas number adds a row with a tracking link built from it.
            if (!kaigai.equals("")){
                str = str + "海外追跡番号：" + kaigai + " http://wwwapps.ups.com/WebTracking/track?loc=ja_JP&trackNums=" + kaigai + "\n";
            }
            str = str.
                    replace("※","\n※").
                    replace("お知らせ","\nお知らせ");

            if(!msg.equals("")){
                str = str.replace("＊",msg);
            }else{
                str = str.replace("\t 投函予定 ＊","");
            }
            str = str.replace("ご利用いただきありがとうございました。","").
                    replace("kokusai","");

            //ステータスの変更
            if(!thanksFlg.equals("")){
                sw = "配達完了";
            }
            // With "往路" present and "配達完了" occurring at least twice, only the outbound trip is
            // called complete.
            if(sw.contains("配達完了")){
                if((str.split("往路").length > 1) & (str.split("配達完了").length > 2)){ //往路がある場合かつ配達完了が2つある場合
                    str = str.replace("状態","往路完了");
                }else if((str.split("往路").length > 1)){ //往路がある場合
                    str = str.replace("状態","配達完了");
                }else{
                    str = str.replace("状態","配達完了");
                }
                ret = str;
            }else{
                if(sw.length() == 0)
                {
                    ret = str.replace("状態","未登録");
                }else{
                    ret = str.replace("状態",sw);
                }
            }

            ret = ret.replace("伝票番号","");
        }catch (Exception e){
            e.printStackTrace();
            ret = serchErr;
        }

        return ret;
    }

    /**
     * Returns false when any known not-found or input-error phrase occurs anywhere in the text,
     * true otherwise. The tests are plain substring checks in sequence, so a phrase inside
     * unrelated page text also rejects the page, and a null text throws. Parsers call it on their
     * cut text, allSerchBagage on the whole page.
     */
    private Boolean chkData(String strExp) {
        // 存在しないデータ場合
        if (strExp.contains("伝票番号未登録")) {
            return false;
        }
        if (strExp.contains("伝票番号誤り")) {
            return false;
        }
        if (strExp.contains("お問い合わせ番号が見つかりません。")) {
            return false;
        }
        if (strExp.contains("誤りがあります")) {
            return false;
        }
        if (strExp.contains("お確かめください")) {
            return false;
        }
        if (strExp.contains("お荷物データが登録されておりません。")) {
            return false;
        }
        if (strExp.contains("該当データが存在しません")) {
            return false;
        }
        if (strExp.contains("正しく入力されていない項目があります")) {
            return false;
        }
        if (strExp.contains("お問い合わせ番号は半角数字で入力してください")) {
            return false;
        }
        if (strExp.contains("該当データはありません")) {
            return false;
        }
        if (strExp.contains("お問合せの伝票番号の商品は、カトーレック配送センターに入荷しておりません")) {
            return false;
        }
        if (strExp.contains("伝票番号をお確かめの上、再度入力してください")) {
            return false;
        }
        if (strExp.contains("お荷物情報が見つかりません。")) {
            return false;
        }
        if (strExp.contains("伝票番号は登録されておりません")) {
            return false;
        }
        if (strExp.contains("入力番号エラー")) {
            return false;
        }
        if (strExp.contains("登録情報無し")) {
            return false;
        }
        if (strExp.contains("該当データがありません")) {
            return false;
        }
        if (strExp.contains("該当データが存在しません。")) {
            return false;
        }
        if (strExp.contains("お探しのページが見つかりません。")) {
            return false;
        }
        if (strExp.contains("送り状番号違い")) {
            return false;
        }
        if (strExp.contains("該当データ無し")) {
            return false;
        }
        if (strExp.contains("登録されておりません")) {
            return false;
        }
        if (strExp.contains("該当する情報がありません")) {
            return false;
        }
        if (strExp.contains("該当伝票番号なし")) {
            return false;
        }
        return true;
    }

    /**
     * Whole days from d2 to d1, truncated toward zero like differenceDays: 5 days and 23 hours
     * give 5, so the "more than five" test in serchKBR needs six full days.
     */
    private static int diffDays(Date d1, Date d2) {
        long diff = d1.getTime() - d2.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return (int) diffDays;
    }

    /**
     * Parses and re-formats with java.time: texts shorter than six characters must be exactly
     * "MM/dd", others "MM/dd HH:mm", each field two digits, and a valid text comes back unchanged.
     * Traced: "09/05" gives "09/05", while "9/5" throws DateTimeParseException, which is
     * unchecked.
     */
    private String NewFormatDate(String sDate) {
        String strRet = "";
        if (sDate.length() < 6) {
            DateTimeFormatter fl = DateTimeFormatter.ofPattern("MM/dd");
            TemporalAccessor ld = fl.parse(sDate);
            strRet = fl.format(ld);
        } else {
            DateTimeFormatter fl = DateTimeFormatter.ofPattern("MM/dd HH:mm");
            TemporalAccessor ld = fl.parse(sDate);
            strRet = fl.format(ld);
        }
        return strRet;
    }

    /**
     * Normalises month-day text to "MM/DD" or "MM/DD HH:MM". 月, 日, 時, 分 and full-width spaces are
     * rewritten first, then the length picks the layout. Traced: "3月5日" becomes "3/5", under six
     * characters, then "03/05"; "3/5 9:05" becomes "03/05 09:05". A long text needs a space and a
     * colon, a short one a slash, or an index exception reaches the caller; no ParseException is
     * thrown here.
     */
    private String formatDate(String sDate) throws ParseException {
        sDate = sDate.replace("月", "/");
        sDate = sDate.replace("日", "");
        sDate = sDate.replace("時", ":");
        sDate = sDate.replace("分", "");
        sDate = sDate.replace("　", " ");
        if (sDate.length() < 6) {
            String sDateArray[] = sDate.trim().split("/");
            sDateArray[0] = "00" + sDateArray[0];
            sDateArray[1] = "00" + sDateArray[1];
            sDateArray[0] = sDateArray[0].substring(sDateArray[0].length() - 2);
            sDateArray[1] = sDateArray[1].substring(sDateArray[1].length() - 2);
            sDate = sDateArray[0] + "/" + sDateArray[1];
        } else {
            String sDateArray[] = sDate.split(" ");
            sDateArray[0] = sDateArray[0].trim();
            String sDate0Array[] = sDateArray[0].split("/");
            sDate0Array[0] = "00" + sDate0Array[0];
            sDate0Array[1] = "00" + sDate0Array[1];
            sDate0Array[0] = sDate0Array[0].substring(sDate0Array[0].length() - 2);
            sDate0Array[1] = sDate0Array[1].substring(sDate0Array[1].length() - 2);
            sDate = sDate0Array[0] + "/" + sDate0Array[1];
            sDateArray[1] = sDateArray[1].trim();
            String sDate1Array[] = sDateArray[1].split(":");
            sDate1Array[0] = "00" + sDate1Array[0];
            sDate1Array[1] = "00" + sDate1Array[1];
            sDate1Array[0] = sDate1Array[0].substring(sDate1Array[0].length() - 2);
            sDate1Array[1] = sDate1Array[1].substring(sDate1Array[1].length() - 2);
            sDate = sDate + " " + sDate1Array[0] + ":" + sDate1Array[1] ;
        }
        return sDate;
    }
}
