// Stand-in for the carriers' tracking web sites: the sites of carriers 13 to 18 (Rakuten Express, SBS,
// Nippon Express, KBR, Meitetsu, Tonami). Each site answers the requests the app sends to that host,
// pre-requests included, with pages in the layout the carrier's parser reads, filled from the records.

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each handler answers only the paths named in its own Javadoc and gives 404 for any other. The
 * handlers for carriers 15, 16 and 17 keep state across requests in SESSIONS under a random cookie
 * id, while the other three answer from the request alone. Page text comes from the parcel found
 * by carrier number and tracking number, and a fixed not-found page is sent when that lookup gives
 * null.
 */
final class Carriers13to18 {
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final Charset SJIS = Charset.forName("Shift_JIS");
    /** Server-side session state of the sites that keep one, by session id. */
    static final Map<String, Map<String, String>> SESSIONS = new ConcurrentHashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Site> sites) {
        sites.put("express.rakuten.co.jp", Carriers13to18::rakuten);
        sites.put("www.saqura-web.com", Carriers13to18::sbs);
        sites.put("www20.nittsu.co.jp", Carriers13to18::nittsu);
        sites.put("www6.kinbutsurex.co.jp", Carriers13to18::kbr);
        sites.put("ap.meitetsuunyu.co.jp", Carriers13to18::meitetsu);
        sites.put("trc1.tonami.co.jp", Carriers13to18::tonami);
    }

    // ---------------------------------------------------------------- helpers

    static String fmt(LocalDate d, String pattern) {
        return d.format(DateTimeFormatter.ofPattern(pattern));
    }

    static char weekday(LocalDate d) {
        return "月火水木金土日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    static String page(String title, String charset, String body) {
        return "<!DOCTYPE html>\n<html lang=\"ja\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
                + charset + "\">\n<title>" + title + "</title>\n</head>\n<body>\n" + body + "\n</body>\n</html>\n";
    }

    static Response notFound() {
        return Response.status(404, "Not Found");
    }

    /** A new session id, registered with empty state. */
    static String newSession() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02x", x));
        SESSIONS.put(id.toString(), new ConcurrentHashMap<>());
        return id.toString();
    }

    /** The state of the session named by the cookie, or null when the cookie is missing or unknown. */
    static Map<String, String> session(Request req, String cookie) {
        String id = req.cookie(cookie);
        return id == null ? null : SESSIONS.get(id);
    }

    /**
     * Stands in for ASP.NET's __VIEWSTATE and __EVENTVALIDATION, which carry serialized page state
     * under a MAC. This value holds only the kind, the session id and a small hash, and the
     * handlers just compare it for equality with a freshly made token for the same session.
     */
    static String token(String kind, String sid) {
        return Base64.getEncoder().encodeToString((kind + "|" + sid + "|" + Integer.toHexString(sid.hashCode() * 31 + kind.length()))
                .getBytes(UTF8));
    }

    /** "shop|address|tel" style record value split into n parts ("" where missing). */
    static String[] parts(String value, int n) {
        String[] out = new String[n];
        String[] in = value.split("\\|", -1);
        for (int i = 0; i < n; i++) out[i] = i < in.length ? in[i].trim() : "";
        return out;
    }

    static String sessionExpired(String charset) {
        return page("セッションエラー", charset, "<p>セッションの有効期限が切れました。最初からやり直してください。</p>");
    }

    // ---------------------------------------------------------------- 13 Rakuten Express

    /** POST /search with tn=NUMBER; answers the status page (UTF-8). */
    static Response rakuten(Request req, Records records) {
        if (!req.path.equals("/search")) return notFound();
        Records.Parcel p = records.find(13, req.param("tn", UTF8));
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"r-container\">\n<div class=\"r-section-wrapper\">\n<div class=\"r-section\">\n");
        if (p == null) {
            b.append("<!-- ============ Validation Summary ============-->\n");
            b.append("<p class=\"r-text-alert\">お荷物情報が見つかりません。お問い合わせ番号をご確認ください。</p>\n");
            b.append("<!-- ============ /Validation Summary ============-->\n");
            b.append("</div>\n</div>\n</div>\n<div>サービス一覧</div>");
            return Response.html(page("配送状況確認 | 楽天EXPRESS", "UTF-8", b.toString()), "UTF-8");
        }
        b.append("<!-- ============ Package Details Status ============-->\n");
        b.append("<p id=\"statusHeaderMsg\" class=\"r-text-label r-package-details-status-bubble-label-wrapper\">")
                .append(p.last().status).append("</p>\n");
        b.append("<div class=\"r-package-details-status-bottom-inqueries-wrapper\">")
                .append("<div class=\"r-package-details-status-bottom-inqueries-label\">荷物のお問い合わせ番号</div>")
                .append("<ul class=\"r-package-details-status-bottom-inqueries-list\"><li id=\"tn\">").append(p.number)
                .append("</li></ul></div>\n");
        b.append("<!-- ============ /Package Details Status ============-->\n");
        b.append("<!-- ============ Package Details History ============-->\n");
        b.append("<div class=\"r-package-details-history-section-wrapper container-fluid r-clear-padding\">\n");
        b.append("<div class=\"r-package-details-history-section\">\n");
        b.append("<!-- ============ Package Details History List ============-->\n");
        b.append("<div class=\"r-package-details-history-list-wrapper container-fluid r-clear-padding\">\n");
        b.append("<ul class=\"r-package-details-history-list\">\n");
        for (Records.Event e : p.events) {
            String when = e.time.isEmpty() ? fmt(e.date, "MM/dd")
                    : fmt(e.date, "MM/dd") + " (" + weekday(e.date) + ") " + e.time;
            b.append("<li class=\"r-package-details-history-list-item\">")
                    .append("<div class=\"col-xs-6 r-clear-padding\"><span class=\"r-text-label\">").append(when)
                    .append("</span></div>")
                    .append("<div class=\"col-xs-6 r-clear-padding\"><span class=\"r-text-label r-status\">").append(e.status)
                    .append("</span>").append(e.place.isEmpty() ? "" : " <span>" + e.place + "</span>")
                    .append("</div></li>\n");
        }
        b.append("</ul>\n</div>\n");
        b.append("<!-- ============ /Package Details History List ============-->\n");
        b.append("<!-- ============ Package Details History Post Service ============-->\n");
        b.append("<div class=\"r-package-details-history-post-service-wrapper container-fluid\">")
                .append("<div class=\"col-sm-8 r-clear-padding\"><p id=\"depotInfo\">")
                .append("<span id=\"depotName\" class=\"r-text-alert\">").append(p.get("office", p.last().place))
                .append("</span> <span id=\"depotCode\" class=\"r-text-bold\">").append(p.get("tel", ""))
                .append("</span></p></div></div>\n");
        b.append("<!-- ============ /Package Details History Post Service ============-->\n");
        b.append("</div>\n</div>\n<!-- ============ /Package Details History ============-->\n");
        b.append("</div>\n</div>\n</div>\n");
        b.append("<div class=\"r-FooterLinks-module-wrap\"><div class=\"r-FooterLinks-module-inner\">")
                .append("<div class=\"r-FooterLinks-module-panel\"><div class=\"r-FooterLinks-module-panelNumber\">01</div>")
                .append("<div>サービス一覧</div></div></div></div>");
        return Response.html(page("配送状況確認 | 楽天EXPRESS", "UTF-8", b.toString()), "UTF-8");
    }

    // ---------------------------------------------------------------- 14 SBS

    /** GET /sbs_ltrc/KF_5020.aspx?IraNo=NUMBER; answers the detail page (UTF-8). */
    static Response sbs(Request req, Records records) {
        if (!req.path.equals("/sbs_ltrc/KF_5020.aspx")) return notFound();
        String no = req.param("IraNo", UTF8);
        Records.Parcel p = records.find(14, no);
        StringBuilder b = new StringBuilder("<form name=\"Form1\" method=\"post\" action=\"KF_5020.aspx?IraNo=" + no + "\" id=\"Form1\">\n");
        b.append("<div><img src=\"images/title_detail.gif\" alt=\"お荷物お問い合わせサービス（詳細）\"></div>\n");
        if (p == null) {
            b.append("<p>該当する番号が見つかりません。お問合せ番号をお確かめください。</p>\n");
            b.append("<div><a href=\"KF_5010.aspx\">お問合せ番号入力に戻る</a></div>\n</form>");
            return Response.html(page("SBS即配便 お荷物お問い合わせサービス", "utf-8", b.toString()), "UTF-8");
        }
        // The cells in the order the parser counts them (one per </td>).
        List<String> c = new ArrayList<>();
        c.add("【お荷物詳細情報】");
        c.addAll(List.of("依頼番号", "ステータス", "出荷日", "個数"));
        c.addAll(List.of(p.number, p.last().status, fmt(p.events.get(0).date, "M月d日"), p.get("count", "1")));
        c.addAll(List.of("区分", "日時・担当店", "備考"));
        for (int i = 0; i < 3; i++) {
            if (i < p.events.size()) {
                Records.Event e = p.events.get(i);
                String when = fmt(e.date, "M月d日") + (e.time.isEmpty() ? ""
                        : " " + e.time.replaceFirst("^0", "").replace(":", "時") + "分" + e.place);
                c.addAll(List.of(e.status, when, "", ""));
            } else {
                c.addAll(List.of("", "", "", ""));
            }
        }
        c.addAll(List.of("お届け予定日", p.get("due", "-")));
        c.addAll(List.of("区分", "店名", "住所", "電話番号"));
        String[] pick = parts(p.get("pickup", ""), 3);
        String[] deli = parts(p.get("delivery", ""), 3);
        c.addAll(List.of("集荷店", pick[0], pick[1], pick[2]));
        c.addAll(List.of("配達店", deli[0], deli[1], deli[2]));
        c.add("※お問い合わせは担当店までお願いします。");
        int[] rows = {1, 4, 4, 3, 4, 4, 4, 2, 4, 4, 4, 1};
        b.append("<table>\n");
        int k = 0;
        for (int r : rows) {
            b.append("<tr>");
            for (int j = 0; j < r; j++) b.append("<td>").append(c.get(k++)).append("</td>");
            b.append("</tr>\n");
        }
        b.append("</table>\n<div><input type=\"submit\" name=\"btnPrint\" value=\"この画面を印刷\" /></div>\n</form>");
        return Response.html(page("SBS即配便 お荷物お問い合わせサービス", "utf-8", b.toString()), "UTF-8");
    }

    // ---------------------------------------------------------------- 15 Nippon Express

    static final String NX_TD = "<td style=\"text-align:center;\" nowrap>";
    static final String NX_TD17 = "<td style=\"text-align:center;\" height=\"17\" nowrap>";

    /**
     * POST /sora/tracetop.htm starts a session (cookie); POST /sora/WEBG2020HN01_001.do?genpyo_no_0=N lists the
     * number with its hidden inputs; POST /sora/WEBG2030HN01_001.do?param_count=..&genpyo_no=.. shows the
     * detail. All Shift_JIS.
     */
    static Response nittsu(Request req, Records records) {
        String title = "日本通運 お問合せ";
        if (req.path.equals("/sora/tracetop.htm")) {
            // A new session is made on every call, even when the request already carries a
            // JSESSIONID, whereas a servlet container keeps the existing session for a valid
            // cookie.
            String sid = newSession();
            return Response.html(page(title, "Shift_JIS", "<h1>お荷物お問合せ</h1>\n<form name=\"Frm1\" method=\"post\" "
                    + "action=\"WEBG2020HN01_001.do\"><input type=\"text\" name=\"genpyo_no_0\"></form>"), "Shift_JIS")
                    .cookie("JSESSIONID", sid);
        }
        boolean list = req.path.equals("/sora/WEBG2020HN01_001.do");
        boolean detail = req.path.equals("/sora/WEBG2030HN01_001.do");
        if (!list && !detail) return notFound();
        if (session(req, "JSESSIONID") == null) return Response.html(sessionExpired("Shift_JIS"), "Shift_JIS");
        Records.Parcel p = records.find(15, req.param(list ? "genpyo_no_0" : "genpyo_no", SJIS));
        if (p == null || (detail && req.param("param_count", SJIS) == null)) {
            return Response.html(page(title, "Shift_JIS", "<h1>お問合せ結果</h1>\n<p class=\"error\">該当データがありません。"
                    + "お問合せ番号をご確認の上、再度入力してください。</p>"), "Shift_JIS");
        }
        Records.Event first = p.events.get(0), last = p.last();
        boolean done = last.status.contains("完了");
        String syuka = fmt(first.date, "yyyy/MM/dd") + (first.time.isEmpty() ? "" : " " + first.time);
        String haitu = done ? fmt(last.date, "yyyy/MM/dd") + (last.time.isEmpty() ? "" : " " + last.time) : "-";
        String[] summary = {p.number, last.status, syuka, haitu, p.get("receipt", "-"), p.get("receiver", "-"),
                p.get("count", "1"), p.get("weight", "1")};
        String[] heads = {"お問合せ番号", "状況", "出荷日時", "配達日時", "受取区分", "受取人", "個数", "重量(kg)"};
        StringBuilder b = new StringBuilder();
        if (list) {
            String[] names = {"param_count", "genpyo_no", "status_name", "syuka_date_time", "haitu_date_time",
                    "uketori_kbn", "uketori_name", "kosu", "juryo", "syuka_ten_code", "status_color"};
            String[] values = {"1", p.number, last.status, syuka, haitu, summary[4], summary[5], summary[6], summary[7],
                    p.get("officeCode", "000"), done ? "green" : "blue"};
            b.append("<h1>お問合せ結果一覧</h1>\n<form name=\"Frm1\" method=\"post\" action=\"WEBG2020HN01_001.do\">\n");
            b.append("<table class=\"w680\" >\n<tr>");
            for (String h : heads) b.append("<th nowrap>").append(h).append("</th>");
            b.append("</tr>\n<tr>").append(NX_TD).append("<a href=\"JavaScript:detail_clk(0);\">").append(p.number).append("</a>\n");
            for (int i = 0; i < names.length; i++) {
                b.append("<input type=\"hidden\" name=\"").append(names[i]).append("\" value=\"").append(values[i]).append("\" />\n");
            }
            b.append("</td>");
            for (int i = 1; i < summary.length; i++) b.append(NX_TD).append(summary[i]).append("</td>");
            b.append("</tr>\n</table>\n</form>\n<form name=\"Frm2\" method=\"post\" action=\"WEBG2030HN01_001.do\"></form>");
            return Response.html(page(title, "Shift_JIS", b.toString()), "Shift_JIS");
        }
        b.append("<h1>お荷物の輸送状況詳細</h1>\n<div>\n<h3 class=\"clearfix\">基本情報</h3>\n<table class=\"w680\" >\n<tr>");
        for (String h : heads) b.append("<th nowrap>").append(h).append("</th>");
        b.append("</tr>\n<tr>");
        for (String v : summary) b.append(NX_TD).append(v).append("</td>");
        b.append("</tr>\n</table>\n");
        String due = p.get("due", "");
        if (!due.isEmpty()) {
            b.append("<table class=\"th_nowrap w300\" >\n<tr><th nowrap>配達予定日</th><td>")
                    .append(fmt(Records.date(due, LocalDate.now()), "yy/MM/dd")).append("</td></tr>\n");
            if (!p.get("dueTime", "").isEmpty()) {
                b.append("<tr><th nowrap>配達予定時間</th><td>").append(p.get("dueTime", "")).append("</td></tr>\n");
            }
            b.append("</table>\n");
        }
        b.append("<h3 class=\"clearfix\">履歴情報</h3>\n<table width=\"680px\" >\n<tr><th align=\"center\" nowrap>状況</th>"
                + "<th align=\"center\" nowrap>日時</th><th align=\"center\" nowrap>取扱店</th></tr>\n");
        for (Records.Event e : p.events) {
            b.append("<tr>").append(NX_TD17).append(e.status).append("</td>").append(NX_TD17)
                    .append(fmt(e.date, "yy/MM/dd")).append(e.time.isEmpty() ? "" : " " + e.time).append("</td>")
                    .append(NX_TD17).append(e.place.isEmpty() ? "-" : e.place).append("</td></tr>\n");
        }
        b.append("</table>\n<h3 class=\"clearfix\">お問合せ窓口店</h3>\n<table class=\" noborder m680\">\n<tr>");
        for (String h : new String[]{"店所名", "担当", "郵便番号", "住所", "電話番号", "FAX番号"}) {
            b.append("<th nowrap>").append(h).append("</th>");
        }
        b.append("</tr>\n<tr>");
        for (String k : new String[]{"office", "section", "zip", "address", "tel", "fax"}) {
            b.append("<td>").append(p.get(k, "-")).append("</td>");
        }
        b.append("</tr>\n</table>\n</div>\n<div><a href=\"JavaScript:ImgPrint_clk();\">印刷する</a></div>");
        return Response.html(page(title, "Shift_JIS", b.toString()), "Shift_JIS");
    }

    // ---------------------------------------------------------------- 16 KBR

    static final String KBR = "http://www6.kinbutsurex.co.jp/genpyoshokai/";

    /** KBR's page text for a record status, as the parser maps it back. */
    static String kbrPhrase(Records.Event e) {
        String[][] map = {{"荷物受付", "がお預かりしました"}, {"輸送中(出発)", "を出発しました"}, {"輸送中(到着)", "に到着しました"},
                {"配達中", "が配達に出発しました"}, {"配達完了", "が配達を完了しました"}, {"他社委託", "が他の運送会社に引き渡しました"}};
        for (String[] m : map) if (m[0].equals(e.status)) return e.place + m[1];
        return e.place + e.status;
    }

    static String kbrDate(Records.Event e) {
        return fmt(e.date, "MM月dd日") + "（" + weekday(e.date) + "）" + (e.time.isEmpty() ? "" : " " + e.time);
    }

    /**
     * GET WGNSY010.aspx (form with __VIEWSTATE/__EVENTVALIDATION, session cookie), POST WGNSY010.aspx (the
     * postback; stores the number, redirects to the list WGNSY020.aspx), POST WGNSY0201.aspx?no=1 (selects the
     * row), GET WGNSY030.aspx (the detail). All UTF-8.
     */
    static Response kbr(Request req, Records records) {
        String title = "近物レックス 原票照会";
        String path = req.path;
        if (!path.startsWith("/genpyoshokai/")) return notFound();
        String name = path.substring("/genpyoshokai/".length());
        // As with carrier 15, each GET starts a new session, where ASP.NET would reuse the session
        // named by a valid ASP.NET_SessionId cookie.
        if (name.equals("WGNSY010.aspx") && req.method.equals("GET")) {
            String sid = newSession();
            String body = "<form method=\"post\" action=\"./WGNSY010.aspx\" id=\"form1\">\n<div class=\"aspNetHidden\">\n"
                    + "<input type=\"hidden\" name=\"__EVENTTARGET\" id=\"__EVENTTARGET\" value=\"\" />\n"
                    + "<input type=\"hidden\" name=\"__EVENTARGUMENT\" id=\"__EVENTARGUMENT\" value=\"\" />\n"
                    + "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"" + token("vs", sid) + "\" />\n"
                    + "<input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"" + token("ev", sid) + "\" />\n"
                    + "</div>\n<div id=\"header\"><h1>原票照会</h1></div>\n<table>\n"
                    + "<tr><th>原票番号</th><td><input name=\"GENPNO1\" type=\"text\" id=\"GENPNO1\" /></td></tr>\n"
                    + "</table>\n<a id=\"GENPNOSearch\" href=\"javascript:__doPostBack('GENPNOSearch','')\">照会</a>\n</form>";
            return Response.html(page(title, "utf-8", body), "UTF-8").cookie("ASP.NET_SessionId", sid);
        }
        Map<String, String> s = session(req, "ASP.NET_SessionId");
        if (s == null) return Response.html(sessionExpired("utf-8"), "UTF-8");
        String sid = req.cookie("ASP.NET_SessionId");
        if (name.equals("WGNSY010.aspx")) {
            Map<String, String> f = req.form(UTF8);
            if (!token("vs", sid).equals(f.get("__VIEWSTATE")) || !token("ev", sid).equals(f.get("__EVENTVALIDATION"))) {
                Response r = Response.html(page("エラー", "utf-8", "<p>ビューステート MAC の検証に失敗しました。</p>"), "UTF-8");
                r.status = 500;
                r.reason = "Internal Server Error";
                return r;
            }
            s.put("numbers", f.getOrDefault("GENPNO1", "").trim());
            return Response.redirect(KBR + "WGNSY020.aspx");
        }
        if (name.equals("WGNSY020.aspx")) {
            String no = s.getOrDefault("numbers", "");
            Records.Parcel p = records.find(16, no);
            String body = "<form method=\"post\" action=\"./WGNSY020.aspx\" id=\"form1\">\n<table id=\"listTbl\">\n"
                    + "<tr><th>No</th><th>原票番号</th><th>状況</th></tr>\n<tr><td>1</td><td><a href=\"javascript:detail(1)\">" + no
                    + "</a></td><td>" + (p == null ? "伝票番号は登録されておりません" : kbrPhrase(p.last())) + "</td></tr>\n</table>\n</form>";
            return Response.html(page(title, "utf-8", body), "UTF-8");
        }
        if (name.equals("WGNSY0201.aspx")) {
            if ("1".equals(req.param("no", UTF8)) && s.containsKey("numbers")) s.put("selected", s.get("numbers"));
            Response r = Response.html("{\"d\":\"WGNSY030.aspx\"}", "UTF-8");
            r.contentType = "application/json";
            return r;
        }
        if (!name.equals("WGNSY030.aspx")) return notFound();
        Records.Parcel p = records.find(16, s.get("selected"));
        if (p == null) {
            return Response.html(page(title, "utf-8", "<dl id=\"message\"><dt>お問合せ結果</dt><dd>お問合せの伝票番号は登録されておりません。"
                    + "</dd></dl>\n<div id=\"btmArea\"><a id=\"WinClose\" href=\"javascript:window.close()\">ウィンドウを閉じる</a></div>"), "UTF-8");
        }
        Records.Event last = p.last();
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"./WGNSY030.aspx\" id=\"form1\">\n");
        b.append("<table id=\"ttl\"><tr><td id=\"shi\">お問合せ番号：").append(p.number).append("</td></tr></table>\n");
        b.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" summary=\" \" class=\"infoTbl\">\n");
        b.append("<tr><td><span class=\"clock\"><span id=\"Date\">").append(kbrDate(last)).append("</span></span> ")
                .append(kbrPhrase(last)).append("</td>")
                .append("<th scope=\"row\">お問合せ先</th><td><span id=\"Inq\">").append(p.get("office", last.place))
                .append("（").append(p.get("tel", "")).append("）</span></td>")
                .append("<th scope=\"row\">配達先</th><td width=\"250px\"><span id=\"Delivery\">").append(p.get("dest", ""))
                .append("</span></td>")
                .append("<th scope=\"row\">個数</th><td width=\"100px\"><span id=\"Number\">").append(p.get("count", "1"))
                .append("個</span></td></tr>\n");
        b.append("<tr><th scope=\"row\">集荷店</th><td><span id=\"Collection\">").append(p.events.get(0).place)
                .append("（").append(p.get("pickupTel", "")).append("）</span></td>")
                .append("<th scope=\"row\">品名</th><td>").append(p.item).append("</td>")
                .append("<th scope=\"row\">重量</th><td><span id=\"Weight\">").append(p.get("weight", "1")).append("kg</span></td></tr>\n");
        b.append("<tr><th scope=\"row\">取扱店</th><td><span id=\"Handling\">").append(last.place).append("</span></td>")
                .append("<th scope=\"row\">荷姿</th><td>").append(p.get("packing", "")).append("</td>")
                .append("<th scope=\"row\">運賃</th><td>").append(p.get("fare", "元払")).append("</td></tr>\n");
        b.append("</table>\n<table id=\"statusTbl\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" width=\"100%\">\n");
        b.append("<tr><th id=\"Situation\">状況</th><th id=\"Route\">経路</th></tr>\n");
        for (int i = 0; i < p.events.size(); i++) {
            Records.Event e = p.events.get(i);
            boolean even = i % 2 == 1;
            b.append(even ? "<tr class=\"even\">" : "<tr>")
                    .append(even ? "<td class=\"even status\" align=\"left\" valign=\"middle\" height=\"22\">"
                            : "<td class=\"status\" align=\"left\" valign=\"middle\" height=\"22\">")
                    .append(i == 0 ? "<img class=\"status\" src=\"img/step_receive.gif\" />"
                            : "<img class=\"status\" src=\"img/step_transport.gif\" />")
                    .append("</td><td valign=\"middle\" height=\"22\"><span class=\"date\">").append(kbrDate(e))
                    .append("</span> ").append(kbrPhrase(e)).append("</td></tr>\n");
        }
        b.append("</table>\n<dl id=\"message\"><dt>ご案内</dt><dd>お荷物の状況は取扱店へお問合せください。</dd></dl>\n");
        b.append("<div id=\"btmArea\"><a id=\"WinClose\" href=\"javascript:__doPostBack(&#39;WinClose&#39;,&#39;&#39;)\">"
                + "ウィンドウを閉じる</a></div>\n</form>");
        return Response.html(page(title + "（詳細）", "utf-8", b.toString()), "UTF-8");
    }

    // ---------------------------------------------------------------- 17 Meitetsu

    static final String MT_PATH = "/webtrace/webtsuiseki/webtsuiseki.aspx";

    static String meitetsuHidden(String sid) {
        return "<input type=\"hidden\" name=\"__EVENTTARGET\" id=\"__EVENTTARGET\" value=\"\" />\n"
                + "<input type=\"hidden\" name=\"__EVENTARGUMENT\" id=\"__EVENTARGUMENT\" value=\"\" />\n"
                + "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"" + token("vs", sid) + "\" />\n"
                + "<input type=\"hidden\" name=\"__VIEWSTATEGENERATOR\" id=\"__VIEWSTATEGENERATOR\" value=\""
                + token("gen", sid).substring(0, 8) + "\" />\n"
                + "<input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"" + token("ev", sid) + "\" />\n";
    }

    /** "03-1234-5678" as the page writes it, "(03)1234-5678". */
    static String meitetsuTel(String tel) {
        int dash = tel.indexOf('-');
        return dash < 0 ? tel : "(" + tel.substring(0, dash) + ")" + tel.substring(dash + 1);
    }

    static String meitetsuWhen(Records.Event e) {
        return fmt(e.date, "M月d日") + (e.time.isEmpty() ? "" : " " + e.time) + " " + e.place;
    }

    /** GET the form (Shift_JIS, hidden fields, session cookie), then POST it back for the result (UTF-8). */
    static Response meitetsu(Request req, Records records) {
        if (!req.path.equals(MT_PATH)) return notFound();
        String title = "名鉄運輸 Web追跡サービス";
        StringBuilder inputs = new StringBuilder("<table class=\"input\">\n");
        for (int i = 0; i < 10; i++) {
            String n = String.format("Repeater_Okurijo$ctl%02d$TextBox_g", i);
            inputs.append("<tr><td>").append(i + 1).append("</td><td><input name=\"").append(n).append("\" type=\"text\" id=\"")
                    .append(n.replace('$', '_')).append("\" /></td></tr>\n");
        }
        inputs.append("</table>\n<input type=\"image\" name=\"Button_Okuri\" id=\"Button_Okuri\" src=\"img/btn_okuri.gif\" />\n");
        if (req.method.equals("GET")) {
            // Every GET starts a new session here too, whatever cookie the request carries.
            String sid = newSession();
            String body = "<form name=\"form1\" method=\"post\" action=\"./webtsuiseki.aspx\" id=\"form1\">\n" + meitetsuHidden(sid)
                    + "<h1>送り状番号でのお問合せ</h1>\n" + inputs + "</form>";
            return Response.html(page(title, "Shift_JIS", body), "Shift_JIS").cookie("ASP.NET_SessionId", sid);
        }
        Map<String, String> s = session(req, "ASP.NET_SessionId");
        String sid = req.cookie("ASP.NET_SessionId");
        Map<String, String> f = req.form(UTF8);
        if (s == null || !token("vs", sid).equals(f.get("__VIEWSTATE"))
                || !token("gen", sid).substring(0, 8).equals(f.get("__VIEWSTATEGENERATOR"))
                || !token("ev", sid).equals(f.get("__EVENTVALIDATION"))) {
            Response r = Response.html(page("エラー", "utf-8", "<p>ビューステート MAC の検証に失敗しました。</p>"), "UTF-8");
            r.status = 500;
            r.reason = "Internal Server Error";
            return r;
        }
        // Ten number fields are offered, but only the first (ctl00) is looked up; the other nine
        // are ignored in the postback.
        String no = f.getOrDefault("Repeater_Okurijo$ctl00$TextBox_g", "").trim();
        Records.Parcel p = records.find(17, no);
        StringBuilder b = new StringBuilder("<form name=\"form1\" method=\"post\" action=\"./webtsuiseki.aspx\" id=\"form1\">\n");
        b.append(meitetsuHidden(sid));
        b.append("<table class=\"list\">\n<tr><th>送り状番号</th><th class=\"view-sp-none\">状況</th><th>個数</th></tr>\n");
        b.append("<tr><td id=\"Repeater_detail_ctl00_TdGenpNo\">").append(no).append("</td>")
                .append("<td id=\"Repeater_detail_ctl00_TdJoukyou\" class=\"view-sp-none\" style=\"text-align:left;width:80px;height:24px;table-layout:fixed;\">")
                .append(p == null ? "該当伝票番号なし" : p.last().status).append("</td>")
                .append("<td id=\"Repeater_detail_ctl00_TdKosu\">").append(p == null ? "" : p.get("count", "1")).append("</td></tr>\n</table>\n");
        if (p != null) {
            Records.Event first = p.events.get(0), last = p.last();
            b.append("<div id=\"ListView_Detail_ctrl0_Detail\">\n<!-- *** 詳細のヘッダ *** -->\n<table class=\"syousai\">\n");
            b.append("<tr><td class=\"title1\">伝票番号</td><td class=\"GenpNo\"><a id=\"no1\" >").append(p.number).append("</a></td></tr>\n");
            b.append("<tr><td class=\"title1\">お得意様専用番号</td><td class=\"Naiyo\" >").append(p.get("customerNo", "-")).append("</td></tr>\n");
            b.append("<tr><td class=\"title1\">商品区分</td><td class=\"Naiyo\" >").append(p.item).append("</td></tr>\n");
            b.append("</table>\n<!-- *** 詳細 *** -->\n<table class=\"syousai-ari\">\n");
            b.append("<tr><td class=\"title1\" >お荷物情報</td></tr>\n");
            b.append("<tr><td class=\"title1\">受付情報</td><td class=\"Naiyo\" >").append(meitetsuWhen(first)).append("</td></tr>\n");
            b.append("<tr><td class=\"title1\">配達情報</td><td class=\"Naiyo\" >").append(meitetsuWhen(last)).append("</td></tr>\n");
            b.append("<tr><td class=\"title1\">最新配送状況</td><td class=\"Naiyo\" >").append(last.status).append("</td></tr>\n");
            b.append("<tr><td class=\"title1\">最新問合せ先</td><td class=\"Naiyo\" >").append(p.get("office", last.place))
                    .append(meitetsuTel(p.get("tel", ""))).append("</td></tr>\n");
            b.append("</table>\n<p>※お問合せは最新問合せ先へお願いいたします。</p>\n<!-- *** 詳細のフッタ *** -->\n</div>\n");
            b.append("<div id=\"ListView_Detail_ctrl0_Footer\"><a href=\"#top\">ページの先頭へ</a></div>\n");
        }
        b.append(inputs).append("</form>");
        return Response.html(page(title, "utf-8", b.toString()), "UTF-8");
    }

    // ---------------------------------------------------------------- 18 Tonami

    /** POST /trc/search3/?id[0]=NUMBER&... (no body); answers the result list with its detail (UTF-8). */
    static Response tonami(Request req, Records records) {
        if (!req.path.equals("/trc/search3/")) return notFound();
        // Only id[0] is read, so any further id[n] parameters get no rows in the result.
        String no = req.param("id[0]", UTF8);
        Records.Parcel p = records.find(18, no);
        StringBuilder b = new StringBuilder("<a name='top'></a>\n<h1>お問合せ結果</h1>\n<table class='list'>\n");
        b.append("<thead><tr><th>No</th><th>お問合せ番号</th><th>状況</th></tr></thead>\n");
        b.append("<tr><td>1</td><td>").append(no == null ? "" : no).append("</td><td>")
                .append(p == null ? "該当データ無し" : p.last().status).append("</td></tr>\n</table>\n");
        if (p != null) {
            String row = "<tr><td width='180'>%s</td><td width='490' colspan='3'>%s</td></tr>\n";
            b.append("<table class='base' width='860'>\n");
            b.append("<tr><td rowspan='10' width='15'>詳細1</td><td width='180'>お問合せ番号</td><td width='490' colspan='3'>")
                    .append(p.number).append("</td></tr>\n");
            b.append(String.format(row, "出荷日", fmt(p.events.get(0).date, "M月d日")));
            b.append(String.format(row, "品名", p.item));
            b.append(String.format(row, "発店", p.get("from", p.events.get(0).place)));
            b.append(String.format(row, "発店電話番号", p.get("fromTel", "-")));
            b.append(String.format(row, "着店", p.get("to", p.last().place)));
            b.append(String.format(row, "着店電話番号", p.get("toTel", "-")));
            b.append(String.format(row, "個数", p.get("count", "0")));
            b.append("<tr><td width='180'>重量(kg)</td><td width='155'>").append(p.get("weight", "0"))
                    .append("</td><td width='150'>容積(才)</td><td width='155'>").append(p.get("size", "0")).append("</td></tr>\n");
            b.append(String.format(row, "備考", p.get("note", "-")));
            b.append("</table>\n<table class ='detail' width = '860'>\n");
            b.append("<thead><tr><th width=\"115\">状況</th><th width=\"220\">日時</th><th width=\"185\">店名</th></tr></thead>\n");
            for (Records.Event e : p.events) {
                String when = fmt(e.date, "M月d日") + (e.time.isEmpty() ? ""
                        : "　" + e.time.replace(":", "時") + "分");
                b.append("<tr><td>").append(e.status).append("</td><td>").append(when).append("</td><td>")
                        .append(e.place.isEmpty() ? "-" : e.place).append("</td></tr>\n");
            }
            b.append("</table>\n");
        }
        b.append("<div id=\"under_guide\"><a href=\"#top\">▲一覧に戻る</a></div>");
        return Response.html(page("トナミ運輸 お問合せ結果", "UTF-8", b.toString()), "UTF-8");
    }
}
