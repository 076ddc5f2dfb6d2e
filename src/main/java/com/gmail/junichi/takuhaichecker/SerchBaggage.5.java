package com.gmail.junichi.takuhaichecker;

// 各社の荷物追跡ページのhtmlを結果の文字列に変換する
class SerchBaggage {
    /**
     * Returned when the page holds no tracking data for the number.
     */
    private String serchNon = "---";
    /**
     * Returned when the page cannot be parsed. Each method also returns it from its catch block
     * for any exception.
     */
    private String serchErr = "情報の取得に失敗しました";

    /**
     * Amazonの荷物追跡
     * @param sHtml サーチ対象のhtml
     * @return 追跡結果の文字列
     */
    private String serchAmazonDP(String sHtml) {
        String result = "";
        int exitCode = 0;

        try {
            // この間を分析
            String search = "お荷物の詳細情報";
            String serchs = "</div></body></html>";
            int idx = sHtml.indexOf(search);
            if (idx != -1) {
                // Keeps the text after the marker up to the closing tags, or up to the end of the
                // page when those tags are absent.
                sHtml = sHtml.substring(idx + search.length(), sHtml.indexOf(serchs) != -1 ? sHtml.indexOf(serchs) : sHtml.length());
            } else {
                System.out.println("見つかりませんでした");
                exitCode = 1;
            }

            if (exitCode == 1) {
                return serchNon;
            }

            // A section that chkData rejects is reported as no result rather than as an error.
            if (!chkData(sHtml)) {
                return serchNon;
            }

            // 不要な文字を消す
            sHtml = sHtml.replace("\n", "");
            // Raw newlines, tabs and carriage returns are removed before </td> and </tr> become
            // tab and newline. Afterwards every tab separates cells and every newline separates
            // rows, so reordering these steps would shift the row and column indices read below.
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
            // Each pass deletes non-overlapping pairs of spaces, so a run of n spaces keeps n mod
            // 2 of them. For example, five spaces become one.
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
                    sMemo = "配達完了";
                }
            }

            // 荷物の種類を加える
            String[] s = sAmazon[1].split("\t");
            // The header is column 1 of row 1 followed by the fixed parcel type. If row 1 has no
            // second column the access throws, and the method returns serchErr.
            sTemp = s[1] + "\t" + "宅配便\n" + "ステータス：" + sMemo + "\n" + sTemp;

            // コメント
            sTemp = sTemp.substring(0, sTemp.length() - 1) + "<Info>";

            String sInfo = "";

            // 連絡事項を加える
            if (!(sAmazon[3].split("\t").length == 1)) {
                sInfo = sInfo + sAmazon[3];
                sInfo = sInfo.replace("	", " ");
                // Drops the trailing space left by the last cell's tab and ends the entry with a
                // newline. The notice row 3 is added before the phone row 2.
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
        String result = "";
        int exitCode = 0;

        try {
            // この間を分析
            String search = "<h2>お問い合わせ結果<br/>";
            String s = "";
            int idx = sHtml.indexOf(search);
            if (idx != -1) {
                s = sHtml.substring(idx + search.length(), sHtml.indexOf("</table>") != -1 ? sHtml.indexOf("</table>") : sHtml.length());
                idx = s.indexOf("伝票番号");
                if (idx != -1) {
                    // Skips the four characters of 伝票番号 itself and cuts again at the first
                    // </table>.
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
            s = s.replace("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"1\">", "");
            // A body cell with rowspan 1 to 6 becomes a tab, and its closing tag becomes another,
            // so each such cell adds one empty column. The column indices read below count these
            // extra columns.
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
                // Row 1 is the summary row and needs at least 20 columns because index 18 is read.
                // Later rows need at least 16 columns for index 11. Rows with fewer columns are
                // skipped without error, and row 0 is never read.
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

                        // "※" is a placeholder for the status. At the end every "※" in the whole
                        // result is replaced by the mapped status, including any that appear in
                        // page text.
                        sTemp = sTemp + "\nステータス：※\n";
                        sTemp = sTemp + s1[8] + " " + s1[10] + "\t" + s1[12] + "\t" + s1[16] + "\n";
                        sMemo = s1[12];

                        // The summary row starts the info with columns 12 and 16 and the value of
                        // column 18 after TEL:.
                        sInfo = sInfo + s1[12] + " " + s1[16] + " TEL:" + s1[18];
                    }
                }else{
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

            // The checks run in this order, so a status containing 済 maps to 配達完了 even if it also
            // contains another keyword. An unmatched status is inserted as it is.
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
        String result = "";
        int exitCode = 0;

        try {
            String sRet = sHtml;
            // この間を分析
            String search = "お客様伝票番号：";
            String s = "";
            int idx = sRet.indexOf(search);
            if (idx != -1) {
                // Keeps the text after the number label up to the follow-up link, or up to the end
                // of the page.
                s = sRet.substring(idx + search.length(), sRet.indexOf("続けて照会する") != -1 ? sRet.indexOf("続けて照会する") : sRet.length());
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
               // These markers end the history table. A 委託会社 row is copied into the info as it
               // stands and also ends it.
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
                       String[] s1 = t[1].split("　");

                       // 作業員と電話
                       String[] d = {"",""};
                       // Row i holds the date and office, and row i+1 holds the worker and phone,
                       // split on a full-width space. When row i is the last row it has no partner
                       // row, so flg is set and its parts are written as contact details instead
                       // of a history line.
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
                           s1[0] = s1[0].replace("日", "");
                           s1[0] = s1[0].replace("時", ":");
                           s1[0] = s1[0].replace("分", "");

                           // When the cell splits into two parts on a full-width space, the second
                           // part becomes the second column. Otherwise column 0 is used, with 店
                           // removed.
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
                               if (!d[1].equals("")) {
                                   sInfo = sInfo + t[0] + "：" + d[0] + " TEL:" + d[1] + "\n";
                               } else {
                                   sInfo = sInfo + t[0] + "：" + d[0] + "\n";
                               }

                           }
                       }

                       // flg is cleared for the next pair, and the increment after it skips row
                       // i+1 because it was already read into d.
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

            if(0 < sInfo.length()) {
                // Removes tabs that closing tags left just before line breaks.
                sInfo = sInfo.replace("	\n","\n");
                sInfo = sInfo.substring(0, sInfo.length() - 1);
            }


            String sTemp1 = sTemp + sInfo;

            // 配達済 is checked first, then 委託 as possible delivery, then 配達中. Any other status from
            // row 0 is inserted verbatim.
            if(sMemo.contains("配達済")){
                sTemp1 = sTemp1.replace("※","配達完了");
            }else if(sMemo.contains("委託")){
                sTemp1 = sTemp1.replace("※","配達完了の可能性");
            }else if(sMemo.contains("配達中")){
                sTemp1 = sTemp1.replace("※", "配達中");
            }else{
                sTemp1 = sTemp1.replace("※", sMemo);
            }


            // If 登録情報無し appears anywhere in the assembled text, the result is reported as no
            // result.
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
}
