package com.gmail.junichi.takuhaichecker;

/**
 * This class holds the two result sentinels shared by the search methods: serchNon for no data and
 * serchErr for failures.
 */
class SerchBaggage {
    private String serchNon = "---";
    private String serchErr = "情報の取得に失敗しました";

    /**
     * 宅急便の内容をHTMLから検索しテーブルの内容を文字列で行区切りにして抽出する
     * @param str 検索対象HTML
     * @return 抽出後のデータ
     */

    private String serchYamato_old(String str){
        int idx; //strのポインタ
        int status; //status 0正常
        int moveNo; //個口情報の開始行
        String dat1; //伝票番号
        // serchNon ("---") is returned when no matching data is found, serchErr when an exception
        // occurs.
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
                // Cutting starts 46 characters after the start of the marker. If the page is
                // shorter than that, substring throws and serchErr is returned.
                idx = idx + 46; //2行目の取得
                str = str.substring(idx,str.length()); idx = str.indexOf("<div class=\"print_hide\">"); //データの終了位置の取得
                str = str.substring(0,(idx != -1?idx:str.length())); //抽出結果
            }else{
                System.out.println("見つかりませんでした");
                status = 4;
            }

            //もういちど抽出------------------------
            idx = str.indexOf("<form method=\"POST\" target=\"_blank\" action=\"http://globaltoi.kuronekoyamato.co.jp/Global/outside\">");
            // This runs even after a status 4 failure. The result is discarded by the check below.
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
            // The quote removal in the middle of this chain means every later pattern must be
            // written without quotes, and the " " removal at the end means every later pattern
            // must also be written without spaces, for example "<thwidth=100%>". "target=_blank>"
            // must stay ahead of the quote removal to match.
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

            // From here on, a tab separates fields and a newline separates rows. Every index into
            // dat and token below depends on this layout. Each "<table>" becomes a new row
            // starting with "kokusai", and the main loop reads that marker.
            str = str.replace("</th>","\t"). //追加分
                    replace("</td>","\t").replace("</tr>","\n").replace("<table>","\nkokusai").
                    replace("<thwidth=100%>","").replace("<tableborder=0class=meisaibase>","").replace("kokusaialign=left>","").replace("<inputtype=hiddenname=tracnovalue=","\t").
                    replace("<inputtype=hiddenname=id1value=","\t").replace("<tableclass=comment>","");

            //余計な文字列を削除（センター保管の場合）
            String adjust = "お荷物を保管している宅急便センターへお引き取りをお願いします。";
            // centerFlg is set whenever the text appears, even if it is not preceded by a newline
            // and so is not removed.
            if(str.contains(adjust)){
                str = str.replace("\n"+adjust,"");
                centerFlg = true;
            }

            //余計な日時を削除
            adjust = "配達完了日と配達完了時刻は、現地の日付と時刻になります。\t\n";
            // The variants ending in ">" go first so the bare form does not leave a stray ">".
            str = str.replace("<thwidth=35>","").replace("<thwidth=180>","").replace("<thwidth=90>","").replace("<fontsize=2.5>","").
                    replace("class=image_odd>","").replace("class=image_odd","").replace("class=odd>","").replace("class=odd","").
                    replace("class=even>","").replace("class=even","").replace("class=image_even>","").replace("class=image_even","").replace(adjust,"");

            //配列に分割---------------------
            String[] dat = str.split("\n");

            // Fewer than 5 rows means there is no dat[4]. Some branches below read up to dat[8],
            // and a shorter array ends in the catch.
            if(dat.length <= 4){
                return ret;
            }

            String[] head = dat[0].split("\t");
            head[0] = head[0].replace("伝票番号","");//伝票番号削除
            dat1 = head[0];
            // latest[2] is used as the status by most branches, so this row needs at least 3
            // fields.
            String[] latest = dat[1].split("\t"); //最新状況を区切る
            int num = dat[4].split("\t").length; //最新の箇所

            //場合分け
            if ((num == 1)&&(!str.contains("国際宅急便"))&&(!str.contains("家財宅急便"))) {
                if(str.contains("Ｎｏ．")){ //複数口
                    String sDate = "";
                    // Stopping one short of the end keeps dat[ii+1] in range.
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
                    // "＊" is a placeholder. It is replaced by msg later, or the whole "\t 投函予定 ＊"
                    // is removed when msg is empty.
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
                // Any non-empty second field here makes the final status 配達完了.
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

            // moveNo, set by the branch above, is the first row read here. The last row is never
            // read.
            for (int ii = moveNo;ii < dat.length-1;ii++)
            {
                if(dat[ii].contains("kokusai")){
                    String[] dData = dat[ii].split("\t");
                    if(dData.length > 1){
                        dData[1] = dData[1].replace(">","");
                        kaigai = dData[1];
                    }
                }
                // The marker is removed with its tab first, then on its own, so no marker or
                // separator is left behind.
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
                // After the loop, infoDemp points to the row after the last row examined. The
                // block that adds the extra information reads that row.
                infoDemp = ii + 1;
                if(dat[ii].contains("ご利用") || dat[ii].contains("航空輸送")) { //ご利用、航空輸送の場合
                    break; //ループ処理を抜ける
                }
                if (!token[0].equals("")) { //先頭に個数がある行
                    if (!token[0].equals("Ｎｏ．")){
                        if(token.length >= 8){
                            ret = ret + "-----" + "\t" + token[0] + "個" + "\t" + token[8] + "\n";
                        }else{
                            ret = ret + "-----" + "\t" + token[0] + "個" + "\t-----\n";
                        }
                    }

                    //先頭と末尾の項目を外して詰め直す
                    String strTarn = "";
                    // This drops the first and the last field. split also drops trailing empty
                    // strings, so the re-split token may be shorter than token.length-2.
                    for(int jj=1;jj < token.length-1;jj++) {
                        strTarn = strTarn + token[jj] + "\t";
                    }
                    token = strTarn.split("\t");
                }
                // Without 往路 (not mail order), the thank-you row ends the list. With it, the
                // return-trip rows that follow are appended instead.
                if(token[0].contains("ありがとう") && !tuuhan){ //ご利用ありがとう・・・の文字が入っていた場合、終了
                    break;
                } else if(token[0].contains("航空危険物") && !tuuhan){ //航空危険物の文字が入っていた場合（危険物）
                    dangerDemp = ii;
                    continue;
                } else if(token[0].contains("トラッキングＮｏ") && !tuuhan){ //海外追跡の場合、終了
                    // Stepping back one row makes the extra information the tracking row itself.
                    infoDemp = infoDemp - 1;
                    break;
                } else if(token[0].contains("ありがとう") && tuuhan){ //通販の場合、復路の情報を付け加える
                    String[] title = dat[ii + 1].split("\t");
                    String[] state = dat[ii + 2].split("\t");
                    // This reads dat[ii+6], so there must be at least 7 rows from ii onward.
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
                    // Together with the loop's own increment, this skips the 8 rows from ii
                    // through ii+7 that this block has already consumed.
                    ii += 7;
                    continue;
                } else if(dat[ii].contains("荷物状況") || token.length <= 1){//荷物状況は飛ばす
                    continue;
                }

                // From here on, token needs at least 4 fields. Shorter rows with more than one
                // field throw, and the catch handles it.
                if(token[3].equals("")){ //時間指定が空の場合
                    if(token[2].equals("")){ //日付が空の場合
                        token[2] = "";
                    }else{
                        token[2] = formatDate(token[2]); //日付のみの場合
                    }
                }else{ //時間指定がある場合
                    token[2] = formatDate(token[2] + " " + token[3]); //日付、時間両方の場合
                }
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
                // The last 8-field row supplies msg, which replaces the "＊" placeholder.
                msg = (token.length == 8 ? token[7] : msg);
                // The second field of the last row processed becomes the status. It replaces "状態"
                // at the end, or "未登録" is used if it is empty.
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
                if(dat.length >= infoDemp){
                    str = str + "<Info>" + info + dat[infoDemp+1].split("※")[0];
                }
            }else{
                str = str + "<Info>" + info + dat[infoDemp].split("※")[0];
            }

            if (!kaigai.equals("")){
                str = str + "海外追跡番号：" + kaigai + " http://wwwapps.ups.com/WebTracking/track?loc=ja_JP&trackNums=" + kaigai + "\n";
            }
            // Each "※" note and each "お知らせ" starts on its own line.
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
            if(sw.contains("配達完了")){
                // A split length above 1 requires "往路" followed by more text. A length above 2 for
                // "配達完了" requires at least two occurrences before the last piece of text.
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

            // This removes every remaining "伝票番号" label from the result, not only the one on the
            // first line.
            ret = ret.replace("伝票番号","");
        }catch (Exception e){
            e.printStackTrace();
            ret = serchErr;
        }

        return ret;
    }

}
