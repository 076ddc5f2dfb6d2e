// Stand-in for the carriers' tracking web sites of carriers 7 to 12, which cannot be reached here:
// Katolec (7), the Amazon delivery provider on track-a.tmg-tms.com (8), Seino Super Express (9),
// Daiichi Kamotsu (10), Chuetsu (11) and Toll Express Japan (12). Each Site answers the requests the
// app sends to that host with pages in the layout the app's parser reads, filled from the records.

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * register maps six host names to handlers, and each handler first rejects any path but its own
 * with 404, then looks a number up with records.find under its carrier number and builds an HTML
 * page in the charset it declares. Sessions are random 32-character uppercase hex JSESSIONID
 * cookies held in static concurrent collections shared by every request. TMG answers 403 to
 * POPUPSEA and DTL_SHOW unless INIT issued the cookie first, and Toll's result page gives 403
 * unless a search request stored a number under that cookie. Seino's detail page gives 400 unless
 * its arguments match the record's tencd and ninsyo values, which the list page puts into its
 * button.
 */
final class Carriers7to12 {
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final Charset SJIS = Charset.forName("Shift_JIS");
    static final SecureRandom RANDOM = new SecureRandom();
    /** Sessions started by the TMG INIT page. */
    static final Set<String> TMG_SESSIONS = ConcurrentHashMap.newKeySet();
    /** SSX session -> the number of its last list search. */
    static final Map<String, String> SSX_SESSIONS = new ConcurrentHashMap<>();
    /** Toll session -> the number searched. */
    static final Map<String, String> TOLL_SESSIONS = new ConcurrentHashMap<>();

    static void register(Map<String, Site> sites) {
        sites.put("www6.katolec.com", Carriers7to12::katolec);
        sites.put("track-a.tmg-tms.com", Carriers7to12::tmg);
        sites.put("inquire.trc.ssx.seino.co.jp", Carriers7to12::seinoSx);
        sites.put("www.daiichi-kamotsu.co.jp", Carriers7to12::daiichi);
        sites.put("asp.chuetsu-group.co.jp", Carriers7to12::chuetsu);
        sites.put("www.tollexpressjapan.com", Carriers7to12::toll);
    }

    // ---- 7 Katolec: POST of the tracking form, answered in UTF-8 ----

    static Response katolec(Request req, Records records) {
        if (!req.path.equals("/tracking/amzn/tracking.aspx")) return Response.status(404, "Not Found");
        Map<String, String> f = req.form(UTF8);
        String number = f.get("inputDenpyo");
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"./tracking.aspx\" id=\"form1\">"
                + "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"/wEPDwUJNzE3MDY3MDU3ZBgBBQxUcmFja2luZ0xpc3Q=\" />"
                + "<input type=\"hidden\" name=\"__VIEWSTATEGENERATOR\" id=\"__VIEWSTATEGENERATOR\" value=\"CBF84120\" />"
                + "<input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"/wEdAAIDG1iK/yox7iVJGH2WhPah\" />\n"
                + "<p>伝票番号 <input name=\"inputDenpyo\" type=\"text\" /> <input type=\"submit\" value=\"検索\" /></p>\n");
        if (req.method.equals("POST") && number != null && f.containsKey("__VIEWSTATE") && f.containsKey("__EVENTVALIDATION")) {
            Records.Parcel p = records.find(7, number);
            b.append("<div class=\"infoBox\">\n<h2>伝票情報</h2>\n");
            if (p == null) {
                b.append("<p class=\"error\">お問合せの伝票番号の商品は、カトーレック配送センターに入荷しておりません。</p>\n</div>\n");
            } else {
                b.append(katolecRow("お問い合せ伝票番号", "<span id=\"InfoDenpyo\">" + p.number + "</span>"));
                b.append(katolecRow("ステータス", "<span id=\"InfoStatus\">" + p.last().status + "</span>"));
                b.append("</div>\n<div id=\"depoInfoPanel\">\n");
                b.append(katolecRow("担当配送所：", "<span id=\"InfoDepoName\">" + p.get("office", "") + "</span>"));
                b.append(katolecRow("住所：", "<span id=\"InfoAddress\">" + p.get("address", "") + "</span>"));
                b.append(katolecRow("電話番号：", "<span id=\"InfoTel\">" + p.get("tel", "") + "</span>"));
                b.append(katolecRow("受付時間：", p.get("hours", "")));
                b.append(katolecRow("お知らせ：", p.get("memo", "")));
                b.append("</div>\n<table class=\"trackingList\">\n<tr><th class=\"cell1\" scope=\"col\">日時</th>"
                        + "<th class=\"cell2\" scope=\"col\">場所</th><th class=\"cell3\" scope=\"col\">状況</th></tr>\n");
                List<Records.Event> events = p.events;
                for (int i = events.size() - 1; i >= 0; i--) {   // newest first
                    Records.Event e = events.get(i);
                    b.append("<tr><td class=\"cell1\">").append(when(e, "MM/dd")).append("</td><td class=\"cell2\">")
                            .append(e.place).append("</td><td class=\"cell3\">").append(e.status).append("。</td></tr>\n");
                }
                b.append("</table>\n");
            }
        }
        b.append("</form>\n<footer><ul><li><a href=\"/sitemap.html\">サイトマップ</a></li></ul>"
                + "<p>Copyright KATOLEC CORPORATION</p></footer>\n");
        return Response.html(page("お荷物追跡サービス カトーレック", b.toString(), "utf-8"), "UTF-8");
    }

    static String katolecRow(String label, String value) {
        return "<div class=\"row\"><div class=\"col-sm-3\">" + label + "</div><div class=\"col-sm-9\">" + value
                + "</div></div>\n";
    }

    // ---- 8 Amazon delivery provider (TMG): INIT (session), POPUPSEA (list), DTL_SHOW (detail), Shift_JIS ----

    static Response tmg(Request req, Records records) {
        if (!req.path.equals("/cts/TmgCargoSearchAction.do")) return Response.status(404, "Not Found");
        Map<String, String> f = req.form(SJIS);
        String method = f.getOrDefault("method_id", "INIT");
        String session = req.cookie("JSESSIONID");
        if (method.equals("INIT")) {
            String id = newId();
            TMG_SESSIONS.add(id);
            String body = "<h1>配送状況照会</h1>\n<form name=\"TmgCargoSearchForm\" method=\"GET\" action=\"/cts/TmgCargoSearchAction.do\">"
                    + "<input type=\"hidden\" name=\"method_id\" value=\"POPUPSEA\">\n<p>お問い合わせ番号 "
                    + "<input type=\"text\" name=\"inputData[0].inq_no\"> <input type=\"submit\" value=\"照会\"></p>\n</form>\n";
            return Response.html(page("配送状況照会", body, "Shift_JIS"), "Shift_JIS").cookie("JSESSIONID", id);
        }
        if (session == null || !TMG_SESSIONS.contains(session)) {
            return Response.status(403, "Forbidden");   // no session from INIT
        }
        if (method.equals("POPUPSEA")) {
            Records.Parcel p = records.find(8, f.get("inputData[0].inq_no"));
            StringBuilder b = new StringBuilder("<h1>配送状況照会結果</h1>\n");
            if (p == null) {
                b.append("<p>お荷物情報が見つかりません。お問い合わせ番号をご確認ください。</p>\n");
            } else {
                b.append("<table class='list' cellpadding='5'>\n<tr><td class='list_title'>お問い合わせ番号</td>"
                        + "<td class='list_title'>配送状況</td><td class='list_title'>詳細</td></tr>\n");
                b.append("<tr><td class='list'>").append(p.number).append("</td><td class='list'>")
                        .append(p.last().status).append("</td><td class='list'><input type=\"button\" value=\"詳細情報を表示する\" ")
                        .append("onclick=\"dtlShow('").append(p.get("manifest", "")).append("','").append(p.number)
                        .append("','1','").append(p.get("order", "")).append("');\" id=\"dtl_show_btn1\"></td></tr>\n</table>\n");
            }
            return Response.html(page("配送状況照会結果", b.toString(), "Shift_JIS"), "Shift_JIS");
        }
        if (method.equals("DTL_SHOW")) {
            Records.Parcel p = records.find(8, f.get("tmp_trk_id"));
            StringBuilder b = new StringBuilder("<div id=\"contents\">\n<h1>お荷物の詳細情報</h1>\n");
            if (p == null) {
                b.append("<p>お荷物情報が見つかりません。</p>\n");
            } else if (!p.get("manifest", "").equals(f.get("tmp_mani_num")) || !p.get("order", "").equals(f.get("tmp_cust_ord_num"))) {
                return Response.status(400, "Bad Request");   // the values of the POPUPSEA page did not come back
            } else {
                b.append("<form name=\"TmgCargoSearchForm\" method=\"POST\" action=\"/cts/TmgCargoSearchAction.do\" onsubmit=\"return doAction(g_event_num);\">\n");
                b.append("<table class='dtl1' cellpadding='5'>\n");
                b.append(tmgRow("ご注文番号", f.get("tmp_cust_ord_num")));
                b.append(tmgRow("お問い合わせ番号", p.number));
                b.append(tmgRow("お問い合わせ電話番号", p.get("tel", "")));
                b.append(tmgRow("連絡事項", p.get("notice", "")));
                b.append("</table>\n<br />\n<table class='dtl2' cellpadding='5'>\n<tr><td class='dtl2_list_title'>日時</td>"
                        + "<td class='dtl2_list_title'>場所</td><td class='dtl2_list_title'>配送状況</td></tr>\n");
                for (int i = p.events.size() - 1; i >= 0; i--) {   // newest first
                    Records.Event e = p.events.get(i);
                    b.append("<tr><td class='dtl_list'>").append(when(e, "yyyy年MM月dd日")).append("</td><td class='dtl_list'>")
                            .append(e.place).append("</td><td class='dtl_list'>").append(e.status).append("。</td></tr>\n");
                }
                b.append("</table>\n<input type=\"hidden\" name=\"method_id\" value=\"DTL_SHOW\">\n"
                        + "<input type=\"submit\" name=\"back\" value=\"戻る\" onclick=\"setSubmitInfo(1);\">\n</form>\n");
            }
            b.append("</div>");
            return Response.html("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Shift_JIS\">"
                    + "<title>お荷物の詳細情報</title></head><body>\n" + b + "</body></html>\n", "Shift_JIS");
        }
        return Response.status(400, "Bad Request");
    }

    static String tmgRow(String title, String value) {
        return "<tr><td class='dtl1_list_title'>" + title + "</td><td class='dtl_list'>" + value + "</td></tr>\n";
    }

    // ---- 9 Seino Super Express: NAHS0010 list, then NAHS0030 detail, Shift_JIS ----

    static Response seinoSx(Request req, Records records) {
        if (!req.path.equals("/inquire/Main.jsp")) return Response.status(404, "Not Found");
        Map<String, String> f = req.form(SJIS);
        String verb = f.getOrDefault("uji.verbs", "");
        String session = req.cookie("JSESSIONID");
        if (verb.equals("NAHS0010_find")) {
            String id = session != null ? session : newId();
            String number = f.getOrDefault("strDenpyoNo1", "");
            SSX_SESSIONS.put(id, number);
            Response r = Response.html(ssxList(number, records.find(9, number)), "Shift_JIS");
            return session != null ? r : r.cookie("JSESSIONID", id);
        }
        if (verb.equals("NAHS0030_find")) {
            Records.Parcel p = records.find(9, f.get("strDenpyoNo"));
            if (p == null || !p.get("tencd", "").equals(f.get("strSyukaTenCD")) || !p.get("ninsyo", "").equals(f.get("strNinsyoNo"))) {
                return Response.status(400, "Bad Request");   // arguments not those of the list page
            }
            return Response.html(ssxDetail(p), "Shift_JIS");
        }
        // No verb: the page shows the session's current bean, or the empty input form.
        String number = session == null ? null : SSX_SESSIONS.get(session);
        if (number != null) return Response.html(ssxList(number, records.find(9, number)), "Shift_JIS");
        return Response.html(page("お問い合わせ", "<h2>お問い合わせ</h2>\n<form method=\"get\" action=\"Main.jsp\">"
                + "伝票番号 <input type=\"text\" name=\"strDenpyoNo1\"><input type=\"hidden\" name=\"uji.verbs\" value=\"NAHS0010_find\">"
                + "<input type=\"submit\" value=\"検索\"></form>\n", "Shift_JIS"), "Shift_JIS");
    }

    static String ssxList(String number, Records.Parcel p) {
        StringBuilder b = new StringBuilder("<h2>お問い合わせ結果一覧</h2>\n");
        if (p == null) {
            b.append("<p class=\"text-danger\">").append(number).append(" この伝票番号は登録されておりません。</p>\n");
        } else {
            b.append("<table class=\"table table-striped\">\n<tr><th>伝票番号</th><th>出荷日</th><th>状況</th><th></th></tr>\n");
            b.append("<tr><td>").append(p.number).append("</td><td>").append(day(p.events.get(0).date, "MM/dd"))
                    .append("</td><td>").append(p.last().status).append("</td><td><button type=\"button\" class=\"btn btn-default btn-sm\" ")
                    .append("onclick=\"nahs0030find('").append(p.number).append("','").append(p.get("tencd", "")).append("','")
                    .append(p.get("ninsyo", "")).append("');\"><span class=\"glyphicon glyphicon-search\"></span> 詳細</button></td></tr>\n</table>\n");
        }
        return page("西濃スーパーエキスプレス お問い合わせ", b.toString(), "Shift_JIS");
    }

    static String ssxDetail(Records.Parcel p) {
        int n = p.events.size();
        StringBuilder b = new StringBuilder("<h2>お問い合わせ結果<br/><small>西濃スーパーエキスプレス</small></h2>\n");
        b.append("<table class=\"table table-bordered\">\n<thead><tr><th>伝票番号</th><th>指定日</th><th>お届け予定</th>"
                + "<th>日付</th><th>時間</th><th>状況</th><th>個数</th><th class=\"col-xs-3\"  colspan=2>営業所</th>"
                + "<th>車号</th><th>作業員</th></tr></thead>\n<tbody>\n");
        for (int i = 0; i < n; i++) {   // oldest first; the first row also holds the parcel's own cells
            Records.Event e = p.events.get(i);
            b.append("<tr>");
            if (i == 0) {
                b.append("<td class=\"head\" style=\"vertical-align:top;\" rowspan=\"").append(n).append("\">").append(p.number).append("</td>");
                b.append("<td class=\"rhead visible-xs top\">指定日</td><td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"")
                        .append(n).append("\">").append(orNbsp(dayOf(p.get("shitei", "")))).append("</td>");
                b.append("<td class=\"rhead visible-xs top\">お届け予定</td><td class=\"rbody\" style=\"vertical-align:top;\" rowspan=\"")
                        .append(n).append("\">").append(orNbsp(dayOf(p.get("yotei", "")))).append("</td>");
            }
            String color = e.status.contains("済") ? "red" : i == n - 1 ? "blue" : "black";
            b.append("<td class=\"rhead visible-xs\">日付</td><td class=\"rbody\">").append(day(e.date, "MM/dd")).append("</td>");
            b.append("<td class=\"rhead visible-xs\">時間</td><td class=\"rbody\">").append(orNbsp(e.time)).append("</td>");
            b.append("<td class=\"rhead visible-xs\">状況</td><td class=\"rbody\"><span style=\"color:").append(color).append(";\">")
                    .append(e.status).append("</span></td>");
            b.append("<td class=\"rhead visible-xs\">個数</td><td class=\"rbody\" align=right>").append(p.get("pieces", "1")).append("</td>");
            b.append("<td class=\"rhead visible-xs\">営業所</td><td class=\"rbody\">").append(e.place).append("</td>");
            b.append("<td class=\"rhead visible-xs\">TEL</td><td class=\"rbody\">").append(orNbsp(tel(p, e.place))).append("</td>");
            b.append("<td class=\"rhead visible-xs\">車号</td><td class=\"rbody\">-</td>");
            b.append("<td class=\"rhead visible-xs\">作業員</td><td class=\"rbody\">-</td></tr>\n");
        }
        b.append("</tbody>\n</table>\n");
        return page("西濃スーパーエキスプレス お問い合わせ結果", b.toString(), "Shift_JIS");
    }

    // ---- 10 Daiichi Kamotsu: GET with KEY1, UTF-8 ----

    static Response daiichi(Request req, Records records) {
        if (!req.path.equals("/cgi/W3X05IM.php")) return Response.status(404, "Not Found");
        String number = req.param("KEY1", UTF8);
        Records.Parcel p = records.find(10, number);
        StringBuilder b = new StringBuilder("<h2>貨物追跡 お問い合わせ結果</h2>\n<div class=\"chase__accordion chase__default\">\n");
        if (p == null) {
            b.append("<p class=\"chase__head\">お客様伝票番号：").append(number == null ? "" : number).append("</p>\n<p>登録情報無し</p>\n");
        } else {
            String state = p.last().status.contains("済") ? "chase__state-completion" : "chase__state-delivered";
            b.append("<table class=\"chase__table\">\n<tr><th class=\"chase__th\">お客様伝票番号：").append(p.number)
                    .append("</th><td class=\"chase__td\"><span class=\"").append(state).append("\">").append(p.last().status)
                    .append("</span></td><td class=\"chase__td\">").append(p.item).append(" ").append(p.get("pieces", "1")).append("個</td></tr>\n");
            for (Records.Event e : p.events) {   // oldest first; each event is a row pair
                b.append("<tr><th rowspan=\"2\" class=\"chase__th\">取扱店</th><td class=\"chase__td\">")
                        .append(when(e, "MM月dd日").replaceFirst(" (\\d\\d):(\\d\\d)$", " $1時$2分")).append("　").append(e.status)
                        .append("</td></tr>\n<tr><td class=\"chase__td\">").append(e.place).append("　").append(tel(p, e.place))
                        .append("</td></tr>\n");
            }
            b.append("</table>\n");
        }
        b.append("</div>\n<section class=\"Next-btn\"><a href=\"../chase/contact_num/\" class=\"NextInq\">続けて照会する</a></section>\n");
        return Response.html(page("貨物追跡 | 第一貨物", b.toString(), "UTF-8"), "UTF-8");
    }

    // ---- 11 Chuetsu: POST kyakuno1, Shift_JIS ----

    static Response chuetsu(Request req, Records records) {
        if (!req.path.equals("/who/scr/HP0310XL.asp")) return Response.status(404, "Not Found");
        String number = req.param("kyakuno1", SJIS);
        StringBuilder b = new StringBuilder();
        if (!req.method.equals("POST") || number == null) {
            b.append("<FORM method=\"POST\" action=\"HP0310XL.asp\">お問合せ番号 <INPUT type=\"text\" name=\"kyakuno1\">"
                    + "<INPUT type=\"submit\" value=\"検索\"></FORM>\n");
        } else {
            Records.Parcel p = records.find(11, number);
            b.append("<H1><B>詳細情報：１件目</B></H1>\n");
            if (p == null) {
                b.append("<P>").append(number).append(" 該当データがありません</P>\n");
            } else {
                b.append("<TABLE border=\"0\">\n<TR><TD>お問合せ番号</TD><TD>").append(p.number).append("</TD></TR>\n");
                b.append("<TR><TD>品名</TD><TD>").append(p.item).append("</TD><TD>個数</TD><TD>").append(p.get("pieces", "1")).append("</TD></TR>\n");
                b.append("</TABLE>\n<TABLE border=\"1\" bgcolor=\"#FFFFFF\">\n<TR>");
                for (String h : new String[]{"No", "状況", "日付", "時刻", "個数", "営業所", "電話番号"}) {
                    b.append("<TD align=\"center\" bgcolor='#ffffcc'><FONT size=\"3\">").append(h).append("</FONT></TD>");
                }
                b.append("</TR>\n");
                int no = 1;
                for (Records.Event e : p.events) {   // oldest first
                    b.append("<TR><TD align=\"center\" bgcolor='#ffffcc'><FONT size=\"3\">").append(no++).append("</FONT></TD>")
                            .append("<TD>").append(e.status).append("</TD><TD>").append(day(e.date, "yyyyMMdd"))
                            .append("</TD><TD>").append(orNbsp(e.time)).append("</TD><TD align=\"center\">").append(p.get("pieces", "1"))
                            .append("</TD><TD>").append(e.place).append("</TD><TD>").append(orNbsp(tel(p, e.place))).append("</TD></TR>\n");
                }
                b.append("</TABLE>\n");
            }
            b.append("<TABLE border=\"0\">\n<TR><TD colspan=\"4\">お問合せは担当営業所までお願いいたします。</TD></TR>\n"
                    + "<TR><TD align=\"center\"><INPUT type=\"button\" value=\"戻る\" onClick=\"history.back()\"></TD></TR>\n"
                    + "<TR><TD>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</TD></TR>\n</TABLE>\n");
        }
        return Response.html("<HTML><HEAD><META http-equiv=\"Content-Type\" content=\"text/html; charset=Shift_JIS\">"
                + "<TITLE>中越運送 お問合せ</TITLE></HEAD><BODY>\n" + b + "</BODY></HTML>\n", "Shift_JIS");
    }

    // ---- 12 Toll Express Japan: search redirects to the result page with a session cookie, Shift_JIS ----

    static Response toll(Request req, Records records) {
        if (req.path.equals("/fwexphp/inquiry/chase/search")) {
            String id = newId();
            TOLL_SESSIONS.put(id, req.form(UTF8).getOrDefault("detailList[0].genpyoNo", ""));
            return Response.redirect("https://www.tollexpressjapan.com/fwexphp/inquiry/chase/result").cookie("JSESSIONID", id);
        }
        if (!req.path.equals("/fwexphp/inquiry/chase/result")) return Response.status(404, "Not Found");
        String session = req.cookie("JSESSIONID");
        String number = session == null ? null : TOLL_SESSIONS.get(session);
        if (number == null) return Response.status(403, "Forbidden");   // no session from the search
        Records.Parcel p = records.find(12, number);
        StringBuilder b = new StringBuilder("<div id=\"contents\">\n<h2>検索結果（現時点の貨物状況）</h2>\n");
        if (p == null) {
            b.append("<p>原票番号 ").append(number).append(" 該当データが存在しません。</p>\n");
        } else {
            Records.Event e = p.last();
            Records.Event first = p.events.get(0);
            String date = day(e.date, "yyyy/MM/dd");
            b.append("<form id=\"command\" action=\"/inquiry/chase/showResult\" method=\"post\">\n");
            b.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"pcDisp\">\n<tr>");
            for (String h : new String[]{"原票番号", "発送店", "日付", "時刻", "状況", "担当店"}) {
                b.append("<td class=\"bg_gray\">").append(h).append("</td>");
            }
            b.append("</tr>\n<tr><td nowrap class=\"center\">").append(p.number).append("</td><td nowrap align=\"left\">")
                    .append(first.place).append("</td><td nowrap class=\"center\">").append(date).append("</td><td nowrap class=\"center\">")
                    .append(e.time).append("</td><td nowrap class=\"left\">").append(e.status).append("。</td><td nowrap align=\"left\">")
                    .append(e.place).append("</td></tr>\n</table>\n");
            b.append("<div class=\"device_table\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"deviceDisp\">\n");
            b.append("<tr><td class=\"bg_color1\">1件目</td></tr>\n");
            b.append(tollRow("原票番号", p.number));
            b.append(tollRow("発送店", "<a href=\"javascript:;\" onClick=\"openSitenWin('" + p.get("shipcode", "") + "')\">" + first.place + "</a>"));
            b.append(tollRow("発送店TEL", tel(p, first.place)));
            b.append(tollRow("日付", date));
            b.append(tollRow("時刻", e.time));
            b.append(tollRow("状況", e.status + "。"));
            b.append(tollRow("担当店", e.place));
            b.append(tollRow("担当店TEL", tel(p, e.place)));
            b.append("</table>\n</div>\n</form>\n");
        }
        b.append("</div>\n");
        return Response.html(page("お問合せ結果 | トールエクスプレスジャパン", b.toString(), "Shift_JIS"), "Shift_JIS");
    }

    static String tollRow(String label, String value) {
        return "<tr><td class=\"deviceTable\">" + label + "</td><td>" + value + "</td></tr>\n";
    }

    // ---- helpers ----

    static String page(String title, String body, String charset) {
        return "<!DOCTYPE html>\n<html lang=\"ja\"><head><meta charset=\"" + charset + "\"><title>" + title
                + "</title></head><body>\n" + body + "</body></html>\n";
    }

    static String day(LocalDate date, String pattern) {
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The event's date in the pattern, then its time after a space when it has one. */
    static String when(Records.Event e, String datePattern) {
        return day(e.date, datePattern) + (e.time.isEmpty() ? "" : " " + e.time);
    }

    /** An extra value that is a record date (yyyy-MM-dd or today±N) shown as MM/dd; other text as it is. */
    static String dayOf(String value) {
        if (value.startsWith("today") || value.matches("\\d{4}-\\d\\d-\\d\\d")) {
            return day(Records.date(value, LocalDate.now()), "MM/dd");
        }
        return value;
    }

    /** The phone of an office: the record's "tel:PLACE", else its "tel". */
    static String tel(Records.Parcel p, String place) {
        return p.get("tel:" + place, p.get("tel", ""));
    }

    static String orNbsp(String value) {
        return value.isEmpty() ? "&nbsp;" : value;
    }

    static String newId() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().withUpperCase().formatHex(bytes);
    }
}
