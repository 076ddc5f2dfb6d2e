package com.gmail.junichi.takuhaichecker;

/**
 * Turns tracking result pages into text with "\n" between rows, "\t" between cells and "<Info>"
 * before the inquiry or notice block. serchNon is returned when no data is found, and serchErr
 * when parsing throws.
 */
class SerchBaggage {
    private String serchNon = "---";
    private String serchErr = "情報の取得に失敗しました";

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

        try {
            // タグ2 箇所抜き出し用変数
            String wkStr = "";

            //＜！－－ 詳細 －－＞以下を抜き出す
            int pos1 = str.indexOf("<!-- 詳細 -->");
            if (pos1 != -1) {
                pos1 += "<!-- 詳細 -->".length();

                // Without the close-window link, the cut runs to the end of the page.
                int pos2 = str.indexOf("<a href=\"javascript:window.close()\" class=\"close-window\">ウィンドウを閉じる</a>\t");
                if (pos2 == -1) {
                    pos2 = str.length();
                }

                // pos2 is searched from the start of the page. If the close link came before the
                // marker, substring would throw and the catch would return serchErr.
                wkStr = str.substring(pos1, pos2);

                //＜！－－ 詳細 －－＞の"お届物詳細"以下を抜き出す
                pos1 = wkStr.indexOf("お届物詳細");
                if (pos1 != -1) {
                    // "お届物詳細"とその次の 1 文字を読み飛ばす
                    pos1 += 6;

                    // wkStr already stops before the first close-window link, so this cut normally
                    // runs to the end of wkStr.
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
            // Line breaks and tabs from the page must be gone before the tag replacements below.
            // After that, "\n" and "\t" serve only as the row and cell separators used by split.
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
            // Strips the closing brackets left by tags that were removed only up to their
            // attributes, such as the link, image and input tags above.
            wkStr = wkStr.replace(">", "");
            // The blanket ">" removal above turns the "<Info>" marker into "<Info". This restores
            // the bracket so later steps can find the marker.
            wkStr = wkStr.replace("<Info", "<Info>");
            // Each row starts with a tab from a replaced cell tag. Dropping it keeps the row's
            // first field at index 0 after splitting on "\t".
            wkStr = wkStr.replace("\n\t", "\n");

            // Rows come from the <tr> replacement. Index 0 holds the text before the first row,
            // index 1 the delivery status and index 2 the delivery date.
            String[] aData = wkStr.split("\n");

            //配達状況
            rtn = aData[1].split("\t")[0] + "\n";

            //配達日時
            if (aData.length > 1) {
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

                    // Once the お問い合わせ row is seen, kFlg makes every later row be copied unchanged
                    // after the "<Info>" marker. A row containing 商品 is held in arryData and later
                    // appended to the first output line.
                    if (aData[i].contains("お問い合わせ") || aData[i].contains("商品") || kFlg) {
                        if (kFlg) {
                            rtn += aData[i] + "\n";
                        } else if (aData[i].contains("お問い合わせ")) {
                            kFlg = true;
                            // No newline follows the marker, so the next copied row continues on
                            // the same line as "<Info>".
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

                    String[] dataArry = aData[i].split("\t");

                    String wDate = "";
                    // 配達時間の成型
                    int sLength = dataArry.length;
                    for (int d = 0; d < sLength; d++) {
                        if (dataArry[d].contains("日") && dataArry[d].contains("時") && dataArry[d].contains("分")) {
                            String[] sa = dataArry[d].split("日");

                            // Pads the day to two digits: "3日9時5分" splits on 日 into "3" and
                            // "9時5分", and "003" keeps its last two characters, so wDate starts as
                            // "03日 ".
                            sa[0] = "00" + sa[0];
                            sa[0] = sa[0].substring(sa[0].length() - 2);

                            wDate = sa[0] + "日 ";

                            sa[1] = sa[1].replace("分", "");
                            sa = sa[1].split("時");

                            // Hour and minute get the same padding: "9時5" becomes "09" and "05",
                            // so wDate ends as "03日 09:05\t".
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
                        // && binds tighter than ||. A cell is skipped when it holds both 日 and 時,
                        // because it is already in wDate, or when the row has only one cell.
                        if (sData.contains("日") && sData.contains("時") || dataArry.length == 1) {
                            continue;
                        }
                        wArryData += sData + "\t";
                    }

                    // Only rows that yielded a formatted date produce an output line.
                    if (wDate.equals("")) {
                        wArryData.equals("");
                    } else {
                        rtn += wDate + "\t" + wArryData + "\n";
                    }

                }

                // 文字を整理
                wkRtn = rtn.replace("\t\n", "\n");
                // 最後の"\n"を削除
                wkRtn = wkRtn.substring(0, wkRtn.length() - 1);
                // Joins the "<Info>" marker to the rows on both sides, so "a\n<Info>\nb" becomes
                // "a<Info>b". The split below then keeps the marker inside a row instead of on a
                // row of its own.
                wkRtn = wkRtn.replace("<Info>\n", "<Info>");
                wkRtn = wkRtn.replace("\n<Info>", "<Info>");
                aData = wkRtn.split("\n");
                wkRtn = "";

                for (int c = 0; c < aData.length; c++) {
                    if (c == 0) {
                        // Rebuilds the product cell. With letters standing for the values,
                        // "商品X個数N重量W" becomes "X\tN\t重量W" and then "X重量WN", swapping the last two
                        // parts. サイズ is split the same way when 重量 is absent.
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
                        } else {
                            arryData = sData[0] + sData[1];
                        }

                        // Only the first row, the delivery status, receives the product text.
                        wkRtn += aData[c] + "\t" + arryData + "\n";
                    } else {
                        wkRtn += aData[c] + "\n";
                    }

                    // Collapses doubled tabs and any tab before a newline. Both run over the whole
                    // accumulated text on every pass.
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
                // With four rows or fewer, the status and date already built in rtn are discarded.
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

        try {
            // タグ2 箇所抜き出し用変数
            String wkStr = str;

            //<div id="grid1">以下を抜き出す
            int pos1 = str.indexOf("<div id=\"grid1\">");
            if (pos1 != -1) {
                // Advances 14 characters, two fewer than the marker's length. The quote and ">"
                // that remain are removed later, when ">" and the quote sign are replaced.
                pos1 += 14;

                // The footer2 div ends the cut. Without it, the cut runs to the end of the page.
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
            // As in the Seino parser, page tabs and breaks go first, because "</td>" becomes the
            // cell separator and "</tr>" the row separator.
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

                // aData[1] must split into at least five cells. Cell 0 and the count in cell 4
                // form the first line, and cell 1 is the status with its polite endings and
                // full-width spaces removed.
                rtn += "ステータス：" + itemData[1] + "\n";

                // Rows are read from the end back to index 3. Until the row containing "<Info>" is
                // met, rows are collected into saveInfo, and the marker row's own text is replaced
                // by "<Info>". Rows 0 to 2 are never read as history.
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

                        // Prepending keeps saveInfo in page order even though the loop walks
                        // backwards.
                        saveInfo = aData[c] + "\n" + saveInfo;
                        continue;
                    }

                    // History rows, by contrast, are appended in reverse page order. Each row
                    // needs at least five cells: 1 is the status, 2 the date, 3 the time, and 4 is
                    // copied as it is.
                    itemData = aData[c].split("\t");
                    //日付　月、日を成型
                    itemData[2] = itemData[2].replace("月", "/");
                    // "5月3日" becomes "5/3" and "9時05分" becomes "9:05". Unlike the Seino parser, no
                    // zero padding is added.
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

                // Drops the trailing newline of the last history line before the notice block is
                // appended.
                rtn = rtn.substring(0, rtn.length() - 1) + saveInfo;

                // saveInfo ends with the newline of its last row, and this removes it.
                rtn = rtn.substring(0, rtn.length() - 1);
            } else {
                // Three rows or fewer count as no shipment found.
                rtn = serchNon;
            }

        } catch (Exception e) {
            // As in the Seino parser, a row with fewer cells than expected ends here with
            // serchErr.
            e.printStackTrace();
            rtn = serchErr;
        }
        return rtn;
    }
}
