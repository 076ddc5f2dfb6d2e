package com.gmail.junichi.takuhaichecker;

class SerchBaggage {

    private String serchErr = "情報の取得に失敗しました";
    private String serchNon = "---";

    private String serchNipponExpressA(String _str) {

        String _sb = "";

        String _strNipEK = _str;
        String _tarStartNip = "<h1>宅配便・アロー便・航空便の配達状況確認</h1>";
        String _sub = _str;
        boolean _errchk = false;

        try {
            //取得範囲指定と切り出し
            int _StartStrIndex = _strNipEK.indexOf(_tarStartNip);
            if(_StartStrIndex != -1){
                // 28 is the length of the start marker (4 for "<h1>", 19 characters of title text,
                // 5 for "</h1>"), so the cut begins just after the heading.
                int _ss = _StartStrIndex + 28;

                // 終端は元の文字列全体から探す
                _StartStrIndex = _strNipEK.indexOf("<div id=\"copyright\">");
                if(_StartStrIndex != -1){
                    _sub = _strNipEK.substring(_ss, _StartStrIndex);
                }
                else {
                    _sub = _strNipEK.substring(_ss, _strNipEK.length());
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
                // This is a single pass, so a run of three spaces still leaves one space.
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
                // The double-space removal above turns the table tag into "<tableborder=...", so
                // this collapsed form is the one that matches here.
                _sub = _sub.replace("<tableborder=\"1\" width=\"100%\" bgcolor=\"#FFFFFF\" cellspacing=\"0\" cellpadding=\"0\" class=\"listtabale\">", "");
                _sub = _sub.replace("<th>", "");
                _sub = _sub.replace("</th>", "");
                _sub = _sub.replace("<td bgcolor=\"#e5eff9\" style=\"text-align:center\">", "");
                _sub = _sub.replace("<td style=\"text-align:center\">", "");
                // This must run before the bare ">" replacement below; otherwise the quote would
                // be left at the end of the attribute value.
                _sub = _sub.replace("\">", "\n");
                _sub = _sub.replace("<a href=\"", "");
                _sub = _sub.replace("<h2>", "\n");
                _sub = _sub.replace("</h2>", "\n");
                _sub = _sub.replace("</a>", "\n");
                _sub = _sub.replace(">", "\n");
                _sub = _sub.replace("配達状況確認", "\n");
                // The fields are read by fixed position (5, 7, 8, 10, 12). A page with fewer lines
                // throws an index error, which the catch turns into serchErr.
                String[] _s = _sub.split("\n");
                _sb = _s[5].trim() + "\t" + _s[12];
                // An empty field 10 means there is no designated delivery date, so only the line
                // break is added.
                if (_s[10].equals("")) {
                    _sb = _sb + "\n";
                } else {
                    _sb = _sb + "\t" + "お届け指定日:" + _s[10] + "\n";
                }
                // "＊" is a placeholder. It is replaced below by the status keyword found in field
                // 7, and stays as it is if no keyword matches.
                _sb = _sb + "ステータス：＊\n";

                _sub = _s[8].trim();

                _sb = _sb + formatDate(_sub) + "\t" + _s[7];

                // _sb always ends with field 7 here, so this drops the last character of that
                // field. If field 7 is empty, it drops the tab instead.
                if (_sb.length() > 0) {
                    _sb = _sb.substring(0, _sb.length() - 1);
                }
                _sb = _sb + "<Info>";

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

    private String serchASKULLOGI(String _str) {
        return serchErr;
    }

    private String serchYamato2(String _str) {
        String _sb = "";
        String _yamato = _str;
        String _tarStartYama = "<td class=\"number\">　１件目</td>";
        String _sub;
        boolean _errflg = false;
        //取得範囲指定と切り出し
        int _StartStrIndex = _yamato.indexOf(_tarStartYama);
        if (_StartStrIndex != -1) {
            // 46 is the 28-character marker plus 18 more characters, so the cut starts 18
            // characters after the marker ends.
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

            // The whole page is kept only so the end search below has input. The result is still
            // serchNon because _errflg is set.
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
            // This must run before spaces are stripped below. Once they are stripped, the same tag
            // appears as "<fontsize=2>" and is caught further down.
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
            // The link's opening tag and "href=" are already gone, so the URL text stays in place
            // and this tab separates it from the link text.
            _sub = _sub.replace("target=\"_blank\">", "\t");
            _sub = _sub.replace("<table width=\"750\" cellpadding=\"5\">", "");
            _sub = _sub.replace("<td align=\"center\">", "");
            _sub = _sub.replace("<td class=\"pad mdl\" width=\"230\">", "");
            _sub = _sub.replace("<td ", "");
            _sub = _sub.replace("class=\"font14\">", "");
            _sub = _sub.replace("class=\"bold\">", "");
            _sub = _sub.replace("rowspan=\"3\">", "");
            _sub = _sub.replace("nowrap>", "");

            // From here on there are no quotes or spaces, so every later pattern must be written
            // without them.
            _sub = _sub.replace("\"", "");
            _sub = _sub.replace(" ", "");
            _sub = _sub.replace("<fontsize=2>", "");
            _sub = _sub.replace("</th>", "\t");
            _sub = _sub.replace("</td>", "\t");
            _sub = _sub.replace("</tr>", "\n");
            // "kokusai" marks where a nested table started. It is stripped again in the history
            // loop and in the final result.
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
                if (_s.length > 5) {
                    _slip = _s[0].split("\t");
                    _slip[0] = _slip[0].replace("伝票番号", "");
                    _msg_head = _slip[0] + "\t";

                    _status = _s[1].split("\t");

                    _s2 = _s[4].split("\t");
                    if (_s2.length == 1) {
                        _s2 = _s[4].split("\t");

                        if (_s2[0].contains("サービスセンター")) {
                            _s2[0] = "---";
                        }
                        _msg_head = _msg_head + _s2[0] + "\t" + " 投函予定 ＊" + "\n";
                        // This requires the status line to have at least three tab-separated
                        // fields; otherwise the catch returns serchErr.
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
                            // The history start is 7 when field 0 holds no link and stays 3
                            // otherwise.
                            if (!_s2[0].contains("http")) {
                                a = 7;
                            }
                        }

                    }

                    // The loop stops before the last line, which is kept for the notice text
                    // appended after "<Info>".
                    for (int i = a; i < _s.length -1; i++) {
                        _s[i] = _s[i].replace("kokusai", "");
                        if (!(_s[i].equals(""))) {

                            _s2 = _s[i].split("\t");
                            // Six-field rows carry date in field 2, time in field 3 and place in
                            // field 4. Other rows need at least six fields and use field 5.
                            if (_s2.length == 6) {
                                _s2[2] = _s2[2] + " " + _s2[3];
                                _s3 = formatDate(_s2[2]);
                                _msg = _msg + _s3 + "\t" + _s2[1] + "\t" + _s2[4] + "\n";
                            } else {
                                _s2[2] = _s2[2] + " " + _s2[3];
                                _s3 = formatDate(_s2[2]);
                                // An eighth field replaces the formatted date and also fills the
                                // "投函予定 ＊" placeholder below.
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
                            // After the loop, _s5 holds field 1 of the last non-empty row, which
                            // is used as the latest status.
                            _s5 = _s2[1];
                        }
                    }

                    // 履歴行は見出しの後ろに続ける
                    _msg_head = _msg_head + _msg;

                    // This drops the final line break of the head. Only the text before the first
                    // "※" of the last line is appended.
                    _sb = _msg_head.substring(0, _msg_head.length() - 1) + "<Info>" + _msg_c + _s[_s.length - 1].split("※")[0];
                    _sb = _sb.replace("※", "\n※");
                    _sb = _sb.replace("お知らせ", "\nお知らせ");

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

    private String serchTonami(String _str) {
        String _sb = "";
        String _sub = _str;

        try {

            // Unlike the other carriers, the check runs on the whole page before any cutting.
            if (!chkData(_str)) {
                return serchNon;
            }

            String _tarStart = "<td rowspan='10' width='15'>詳細1";
            String _tarEnd = "▲一覧に戻る";

            //取得範囲指定と切り出し
            int _StartStrIndex = _str.indexOf(_tarStart);

            if (_StartStrIndex != -1) {
                // This uses the marker's own length, so the cut starts exactly after "詳細1".
                int _ss = _StartStrIndex + _tarStart.length();
                _sub = _str.substring(_ss, _str.length());
                _StartStrIndex = _sub.indexOf(_tarEnd);

                if (_StartStrIndex != -1) {
                    _sub = _sub.substring(0, _StartStrIndex);
                } else {
                    _sub = _sub.substring(0, _sub.length());
                }
            } else {
                // Without the start marker, parsing goes on over the whole page. Any missing field
                // then ends in serchErr through the catch.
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
            // Row-opening cells are removed first, so only a bare "<td width='180'>" becomes the
            // meisaiBase_Start marker.
            _sub = _sub.replace("<tr><td width='180'>", "");
            _sub = _sub.replace("<tr><td width='180' >", "");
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

            // If no marker is found, a stays 0 and the fixed offsets below count from the first
            // line.
            for (int i = 0; i < _s.length; i++) {
                if (_s[i].contains("meisaiBase_Start")) {
                    a = i+1;
                    break;
                }
            }

            _msg = _s[a].split("\t")[1];

            _msg = _msg + "\t";

            // Lines a+7 and a+8 hold the piece count and the weight and size. These fixed offsets
            // depend on the detail table's row order.
            String[] _s3 = _s[a+7].split("\t");
            String[] _s4 = _s[a+8].split("\t");

            _s2 = "荷物";


            // Zero values are left out. For example, weight "5", size "0" and count "2" give
            // "荷物5kg2個".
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

            // "TEL:" is added only when both the value and the phone field are present. A missing
            // value drops the entry entirely.
            if ((!(_sa[1].equals("")))&&(!_stel[1].equals(""))) {
                _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\t" + "TEL:" + _stel[1] + "\n";
            } else {
                if (!(_sa[1].equals(""))) {
                    _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\n";
                }
            }


            _sa = _s[a+5].split("\t");
            _stel = _s[a+6].split("\t");

            if ((!(_sa[1].equals("")))&&(!_stel[1].equals(""))) {
                _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\t" + "TEL:" + _stel[1] + "\n";
            } else {
                if (!(_sa[1].equals(""))) {
                    _msg_tellnum = _msg_tellnum + _sa[0] + ":" + _sa[1] + "\n";
                }
            }

            a = 0;

            for (int i = 0; i < _s.length; i++) {
                if (_s[i].contains("meisai_Start")) {
                    // i+2 skips the header row that follows the meisai_Start marker.
                    a = i+2;
                    break;
                }
            }

            _msg = _msg + "ステータス：＊\n";

            String[] _sp;

            while(a < _s.length) {
                // History ends at the first empty or tab-only line.
                if (_s[a].equals("") || _s[a].equals("\t")) {
                    break;
                }

                _sb = _s[a];
                _sp = _sb.split("\t");
                if(_sp.length >  1) {
                    _status = _sp[0];
                    _s2 = _sp[2];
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
            // The status of the last history row is mapped to display words. Codes that do not
            // match are kept as they are, and no rows leaves it empty.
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
            // This drops the line break after the last history row.
            _msg = _msg.substring(0, _msg.length() - 1);
            _msg = _msg + "<Info>";
            _msg = _msg + _msg_tellnum;
            // The phone part is trimmed only when it exists, since it may be empty.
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

}
