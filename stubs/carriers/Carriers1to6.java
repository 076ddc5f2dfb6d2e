// Stand-in for the carriers' tracking web sites: the sites of carriers 1 to 6 (Yamato, Japan Post,
// Sagawa, Seino, KWE, Fukuyama). Each page is built from the parcel record in the layout that
// carrier's parser in the app reads; a number the carrier does not hold gets that carrier's own
// no-data text.
//
// Extra record keys read here (all optional): due (a DATE as in Records, the expected delivery day),
// slot (the delivery time band), tel, fax, count, weight, dest (Fukuyama's destination), service
// and option (Japan Post's added services).

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Serves imitation tracking pages for six carrier hosts, which register maps to their handlers.
 * Each handler answers a single path and returns 404 for any other. It reads the tracking number
 * from a query parameter, or for the sixth carrier from the path, decoding with that site's
 * charset, and drops hyphens and surrounding blanks. It then looks the number up in Records under
 * carrier index 1 to 6 and writes HTML in that charset. Unlike the real sites, whose pages carry
 * live shipment data, each page here is built only from the local parcel record, and a number with
 * no record gets a fixed no-data message.
 */
final class Carriers1to6 {
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final Charset SJIS = Charset.forName("Shift_JIS");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM/dd");
    static final DateTimeFormatter JMD = DateTimeFormatter.ofPattern("MM月dd日");
    static final DateTimeFormatter SHORT_JMD = DateTimeFormatter.ofPattern("M月d日");

    static void register(Map<String, Site> sites) {
        sites.put("toi.kuronekoyamato.co.jp", Carriers1to6::yamato);
        sites.put("trackings.post.japanpost.jp", Carriers1to6::japanPost);
        sites.put("k2k.sagawa-exp.co.jp", Carriers1to6::sagawa);
        sites.put("track.seino.co.jp", Carriers1to6::seino);
        sites.put("cs.kintetsu-ls.co.jp", Carriers1to6::kwe);
        sites.put("corp.fukutsu.co.jp", Carriers1to6::fukuyama);
    }

    // ---------------------------------------------------------------- helpers

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String head(String title, String charset) {
        return "<!DOCTYPE html><html lang=\"ja\"><head><meta charset=\"" + charset + "\"><title>" + title
                + "</title></head><body>";
    }

    /** The record's expected delivery day (key due), or null. */
    static LocalDate due(Records.Parcel p) {
        String d = p.get("due", "");
        return d.isEmpty() ? null : Records.date(d, LocalDate.now());
    }

    static boolean delivered(Records.Parcel p) {
        String s = p.last().status;
        return s.contains("配達完了") || s.contains("配達済") || s.contains("お届け済");
    }

    static String time(Records.Event e, String otherwise) {
        return e.time.isEmpty() ? otherwise : e.time;
    }

    /** The number the app typed: digits, hyphens dropped, surrounding blanks trimmed. */
    static String clean(String number) {
        return number == null ? "" : number.trim().replace("-", "");
    }

    // ---------------------------------------------------------------- 1 Yamato (POST, UTF-8)

    /** Yamato: POST number00=1&number01=\(NUMBER) to /cgi-bin/tneko; the page reads as UTF-8. */
    static Response yamato(Request req, Records records) {
        if (!req.path.equals("/cgi-bin/tneko")) return Response.status(404, "Not Found");
        StringBuilder h = new StringBuilder(head("荷物お問い合わせシステム｜クロネコヤマト", "UTF-8"));
        h.append("<div class=\"page-content\">");
        String number = req.method.equals("POST") ? req.param("number01", UTF8) : null;
        if (number == null) {
            // The empty inquiry form.
            h.append("<form method=\"POST\" action=\"/cgi-bin/tneko\"><input type=\"hidden\" name=\"number00\" value=\"1\">")
                    .append("<input type=\"text\" name=\"number01\"><button type=\"submit\">お問い合わせ開始</button></form>");
            return Response.html(h.append("</div></body></html>").toString(), "UTF-8");
        }
        number = number.trim();
        if (number.startsWith("\\(") && number.endsWith(")")) number = number.substring(2, number.length() - 1);
        number = clean(number);
        Records.Parcel p = records.find(1, number);
        // The parser skips the 7 characters that follow the anchor.
        h.append("<div class=\"tracking-anchor\" id=\"AA000\"></div>\t");
        h.append("<div class=\"parts-tracking-invoice-block\"><h3 class=\"tracking-invoice-block-title\">1件目 伝票番号 ")
                .append(esc(number)).append("</h3> ");
        if (p == null) {
            h.append("<div class=\"tracking-invoice-block-message\">伝票番号未登録</div></div>");
        } else {
            String item = p.item.isEmpty() ? "宅急便" : p.item;
            Records.Event last = p.last();
            // Header line: number, item, label, latest status, one space apart.
            h.append("<div class=\"tracking-invoice-block-state is-complete-grey\"><h4 class=\"tracking-invoice-block-state-title\">")
                    .append(esc(item)).append("</h4> <div class=\"tracking-invoice-block-state-summary\">現在のステータス ")
                    .append(esc(last.status)).append("</div></div>");
            LocalDate due = due(p);
            h.append("<div class=\"tracking-invoice-block-summary\"><ul>");
            yamatoItem(h, "商品名", item);
            yamatoItem(h, "お届け予定日時", due == null ? "-" : JMD.format(due));
            yamatoItem(h, "お届け希望日時", p.get("slot", "-"));
            h.append(" </ul> </div> <div class=\"tracking-invoice-block-detail\"><ol>");
            for (Records.Event e : p.events) {
                h.append("<li><div class=\"item\">").append(esc(e.status)).append("</div><div class=\"name\">")
                        .append(esc(e.place)).append("</div><div class=\"date\">").append(JMD.format(e.date));
                if (!e.time.isEmpty()) h.append(' ').append(e.time);
                h.append("</div></li>");
            }
            h.append("</ol></div>");
            // Contact block: the office of the latest event and the record's phone number.
            h.append("<div class=\"tracking-invoice-block-cooperation-yahoo\"><ul><li>お問い合わせ先</li><li>担当店：")
                    .append(esc(last.place)).append("</li>");
            if (!p.get("tel", "").isEmpty()) h.append("<li>電話番号：").append(esc(p.get("tel", ""))).append("</li>");
            h.append("</ul></div></div>");
        }
        h.append("<div class=\"page-content-information\"><p>※お問い合わせ番号は12桁の数字です。</p></div></div></body></html>");
        return Response.html(h.toString(), "UTF-8");
    }

    static void yamatoItem(StringBuilder h, String label, String value) {
        h.append("<li><div class=\"item\">").append(label).append("：</div><div class=\"data\">").append(esc(value))
                .append("</div></li>");
    }

    // ---------------------------------------------------------------- 2 Japan Post (GET, UTF-8)

    /** Japan Post: GET /services/srv/search/direct?locale=ja&reqCodeNo1=NUMBER; read as UTF-8. */
    static Response japanPost(Request req, Records records) {
        if (!req.path.equals("/services/srv/search/direct")) return Response.status(404, "Not Found");
        String number = clean(req.param("reqCodeNo1", UTF8));
        Records.Parcel p = records.find(2, number);
        StringBuilder h = new StringBuilder(head("郵便追跡サービス", "UTF-8"));
        h.append("<div id=\"content\"><form name=\"srv_searchActionForm\" method=\"post\" action=\"/services/srv/search/input\">");
        h.append("<p class=\"m_b10 txt_c\">個別番号検索結果 詳細</p><div class=\"indent\">");
        if (p == null) {
            h.append("<p class=\"txt_type02\">お問い合わせ番号が見つかりません。お問い合わせ番号をご確認の上、お近くの取扱店にお問い合わせください。</p>");
        } else {
            LocalDate due = due(p);
            h.append("<font color=\"red\">※お届け予定日時は目安です。</font>");
            h.append("<table class=\"tableType01 txt_c m_b5\" summary=\"配達状況詳細\"><tbody>");
            h.append("<tr><th scope=\"row\" class=\"bg01 w_180\">お問い合わせ番号</th><th scope=\"row\" class=\"bg01 w_180\">商品種別</th>")
                    .append("<th scope=\"row\" class=\"bg01 w_100\">付加サービス</th><th scope=\"row\" class=\"bg01 w_100\">保険等</th>")
                    .append("<th scope=\"row\" class=\"bg01 w_120\">お届け予定日</th><th scope=\"row\" class=\"bg01 w_120\">配達時間帯</th></tr>");
            h.append("<tr><td class=\"w_180\">").append(esc(number)).append("</td><td class=\"w_180\">")
                    .append(esc(p.item.isEmpty() ? "ゆうパック" : p.item)).append("</td><td class=\"w_100\">")
                    .append(blank(p.get("service", ""))).append("</td><td class=\"w_100\">").append(blank(p.get("option", "")))
                    .append("</td><td class=\"w_120\">").append(due == null ? "&nbsp;" : YMD.format(due))
                    .append("</td><td class=\"w_120\">").append(blank(p.get("slot", ""))).append("</td></tr>");
            h.append("</tbody></table>");
            h.append("<div class=\"beige_box m_b15\"><h2 class=\"beige_box_inner txt_type06 bold\">履歴情報</h2></div>");
            h.append("<table class=\"tableType01 txt_c m_b5\" summary=\"履歴情報\"><tbody>");
            h.append("<tr><th scope=\"row\" rowspan=\"2\" class=\"bg01 w_120\">状態発生日</th>")
                    .append("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_150\">配送履歴</th>")
                    .append("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_180\">詳細</th>")
                    .append("<th scope=\"row\" class=\"bg01 w_105\">取扱局</th><th scope=\"row\" class=\"bg01 w_105\">県名等</th></tr>")
                    .append("<tr><th scope=\"row\" class=\"bg01 w_380\">郵便番号</th></tr>");
            for (Records.Event e : p.events) {
                // A place "PREFECTURE OFFICE" fills 県名等 and 取扱局.
                String place = e.place.trim();
                int sp = place.indexOf(' ');
                String pref = sp < 0 ? "-" : place.substring(0, sp);
                String office = sp < 0 ? place : place.substring(sp + 1).trim();
                h.append("<tr><td rowspan=\"2\" class=\"w_120\">").append(YMD.format(e.date));
                if (!e.time.isEmpty()) h.append(' ').append(e.time);
                h.append("</td><td rowspan=\"2\" class=\"w_150\">").append(esc(e.status))
                        .append("</td><td rowspan=\"2\" class=\"w_180\">&nbsp;</td><td class=\"w_105\">").append(esc(office))
                        .append("</td><td class=\"w_105\">").append(esc(pref)).append("</td></tr>")
                        .append("<tr><td class=\"w_380\">-</td></tr>");
            }
            h.append("</tbody></table>");
            // Contact: the office of the latest event and the record's phone number.
            String lastPlace = p.last().place.trim();
            String office = lastPlace.contains(" ") ? lastPlace.substring(lastPlace.indexOf(' ') + 1).trim() : lastPlace;
            h.append("<table class=\"tableType03 txt_c m_b5\" summary=\"お問い合わせ先\"><tbody>")
                    .append("<tr><th scope=\"row\" class=\"bg01 w_180\">取扱局</th><th scope=\"row\" class=\"bg01 w_180\">電話番号</th></tr>")
                    .append("<tr><td class=\"w_180\">").append(esc(office)).append("</td><td class=\"w_180\">")
                    .append(esc(p.get("tel", "-"))).append("</td></tr></tbody></table>");
            h.append("<p class=\"txt_type02\">お客様サービス相談センターでもお問い合わせを承っております。</p>");
        }
        h.append("</div><input type=\"hidden\" name=\"trackingNo\" value=\"").append(esc(number)).append("\"></form></div></body></html>");
        return Response.html(h.toString(), "UTF-8");
    }

    static String blank(String s) {
        return s.isEmpty() ? "&nbsp;" : esc(s);
    }

    // ---------------------------------------------------------------- 3 Sagawa (GET, Shift_JIS)

    /** Sagawa: GET okurijoinput.jsp?...&main%3Ano1=NUMBER&...; read as Shift_JIS, then NCRs decoded. */
    static Response sagawa(Request req, Records records) {
        if (!req.path.equals("/p/sagawa/web/okurijoinput.jsp")) return Response.status(404, "Not Found");
        String number = clean(req.param("main:no1", SJIS));
        Records.Parcel p = records.find(3, number);
        StringBuilder h = new StringBuilder(head("お問い合わせ結果｜佐川急便", "Shift_JIS"));
        h.append("<div id=\"wrapper\"><form id=\"main\" name=\"main\" method=\"post\" action=\"/p/sagawa/web/okurijoinput.jsp\">");
        // The parser skips the 5 characters after the section tag.
        h.append("<section id=\"c01\" class=\"section\"><div>");
        if (p != null) {
            LocalDate due = due(p);
            // "―" (U+2015) as a numeric reference, as the app decodes NCRs for this carrier.
            String none = "&#8213;";
            h.append("<div class=\"table_okurijo_index\"><table class=\"table_basic ttl01\"><tr><th class=\"ttl02\">完了日／お届け予定日</th>")
                    .append("<th class=\"ttl02\">お届け指定時間</th></tr><tr><td class=\"nowrap\"  colspan=\"2\" >")
                    .append(due == null ? none : JMD.format(due)).append("</td><td class=\"nowrap\">")
                    .append(p.get("slot", "").isEmpty() ? none : sagawaText(p.get("slot", ""))).append("</td></tr></table></div>");
        }
        h.append("<!-- /table_module01 -->");
        // The parser skips 2 characters after the table tag.
        h.append("<table class=\"table_basic table_okurijo_detail2\">\t\t<tbody>");
        h.append("<tr><th class=\"cell-w\">お問い合せ送り状NO</th><td>").append(esc(number)).append("</td> </tr>");
        if (p == null) {
            h.append("<tr><td>お荷物データが登録されておりません。</td> </tr>");
        } else {
            Records.Event first = p.events.get(0), last = p.last();
            h.append("<tr><th>出荷日</th><td>").append(YMD.format(first.date)).append("</td> </tr>");
            h.append("<tr><th>集荷営業所</th><td><span class=\"eigyousyo\">").append(sagawaText(first.place)).append("</span></td> </tr>");
            h.append("<tr><th>配達営業所</th><td><span class=\"eigyousyo\">").append(sagawaText(last.place)).append("</span>");
            if (!p.get("tel", "").isEmpty()) h.append("TEL:").append(esc(p.get("tel", "")));
            h.append("</td> </tr>");
            h.append("<tr><th>個数</th><td>").append(esc(p.get("count", "1"))).append("</td> </tr>");
            h.append("<tr><th>荷物状況</th><th>日時</th><th>担当営業所</th></tr>");
            List<Records.Event> ev = p.events;
            for (int i = 0; i < ev.size(); i++) {
                Records.Event e = ev.get(i);
                h.append("<tr><td>").append(i < ev.size() - 1 ? "↓" : "").append(sagawaText(e.status)).append("</td><td>")
                        .append(MD.format(e.date)).append(' ').append(time(e, "--:--"))
                        .append("</td><td><span class=\"eigyousyo\">").append(sagawaText(e.place)).append("</span></td> </tr>");
            }
        }
        h.append("</tbody></table></div></section>");
        h.append("<section id=\"c02\" class=\"section\"><ul class=\"list_basic03\"><li>お荷物の状況は最新の情報を表示しています。</li></ul></section>");
        h.append("</form></div></body></html>");
        return Response.html(h.toString(), "Shift_JIS");
    }

    /** A cell text for Sagawa, whose parser turns every space into a cell break: spaces become full-width. */
    static String sagawaText(String s) {
        return esc(s.trim()).replace(" ", "　");
    }

    // ---------------------------------------------------------------- 4 Seino (GET, Shift_JIS)

    /** Seino: GET /kamotsu/KamotsuPrintServlet?&ACTION=DETAIL&GNPNO1=NUMBER&NUMBER=0; read as Shift_JIS. */
    static Response seino(Request req, Records records) {
        if (!req.path.equals("/kamotsu/KamotsuPrintServlet")) return Response.status(404, "Not Found");
        String number = clean(req.param("GNPNO1", SJIS));
        Records.Parcel p = records.find(4, number);
        StringBuilder h = new StringBuilder(head("お届け物詳細｜西濃運輸", "Shift_JIS"));
        h.append("<div id=\"contents\"><!-- 詳細 -->");
        h.append("<table class=\"base package-detail1\" cellspacing=\"1\" summary=\"お届物詳細\">");
        if (p == null) {
            h.append("<tr><th colspan=\"4\">お問い合わせ番号：").append(esc(number)).append("</th></tr>")
                    .append("<tr><td>お問い合わせの伝票番号は登録されておりません。</td></tr></table>");
        } else {
            Records.Event last = p.last();
            LocalDate due = due(p);
            h.append("<tr><th colspan=\"4\">お届け状況：").append(esc(last.status)).append("</th></tr>");
            if (delivered(p)) {
                h.append("<tr><th colspan=\"4\">配達日時：").append(JMD.format(last.date)).append(' ')
                        .append(seinoTime(last)).append("</th></tr>");
            } else {
                h.append("<tr><th colspan=\"4\">お届け予定日：").append(due == null ? "-" : JMD.format(due)).append("</th></tr>");
            }
            h.append("<tr><th colspan=\"4\">お問い合わせ番号：").append(esc(number)).append("</th></tr></table>");
            h.append("<table class=\"base package-detail2\" cellspacing=\"1\" summary=\"お届け情報\">");
            h.append("<tr><th class=\"col1\">お届物の状況</th>  <th class=\"col2\">支店名</th>  <th class=\"col3\">日時</th></tr>");
            for (Records.Event e : p.events) {
                h.append("<tr><td class=\"col1\">").append(esc(e.status)).append("</td><td class=\"col2\">").append(esc(e.place))
                        .append("</td><td class=\"col3\">").append(JMD.format(e.date)).append(' ').append(seinoTime(e))
                        .append("</td></tr>");
            }
            h.append("</table>");
            h.append("<table class=\"base package-detail2\" cellspacing=\"1\" summary=\"商品情報\"><tr><th>商品</th><td>")
                    .append(esc(p.item.isEmpty() ? "一般貨物" : p.item)).append("</td><th>個数</th><td>")
                    .append(esc(p.get("count", "1個"))).append("</td><th>重量</th><td>").append(esc(p.get("weight", "-")))
                    .append("</td></tr></table>");
            h.append("<table class=\"base package-detail3\" cellspacing=\"1\" summary=\"お問い合わせ\">")
                    .append("<tr><th colspan=\"3\">お問い合わせ先</th></tr>")
                    .append("<tr><th>担当支店</th><td class=\"col2\">").append(esc(last.place)).append("</td></tr>");
            if (!p.get("tel", "").isEmpty()) {
                h.append("<tr><th>電話番号</th><td class=\"col2\">").append(esc(p.get("tel", ""))).append("</td></tr>");
            }
            h.append("</table>");
        }
        h.append("<a href=\"javascript:window.close()\" class=\"close-window\">ウィンドウを閉じる</a>\t</div></body></html>");
        return Response.html(h.toString(), "Shift_JIS");
    }

    static String seinoTime(Records.Event e) {
        if (e.time.isEmpty()) return "--時--分";
        String[] hm = e.time.split(":");
        return hm[0] + "時" + hm[1] + "分";
    }

    // ---------------------------------------------------------------- 5 KWE (GET, UTF-8)

    /** KWE: GET /TR/TRGG0020/TRGG0020.aspx?ID=NUMBER; read as UTF-8. */
    static Response kwe(Request req, Records records) {
        if (!req.path.equals("/TR/TRGG0020/TRGG0020.aspx")) return Response.status(404, "Not Found");
        String number = clean(req.param("ID", UTF8));
        Records.Parcel p = records.find(5, number);
        String table = "<table class=\"grid\" cellspacing=\"0\" cellpadding=\"2\">";
        StringBuilder h = new StringBuilder(head("貨物追跡｜近鉄ロジスティクス", "UTF-8"));
        h.append("<form method=\"post\" action=\"./TRGG0020.aspx?ID=").append(esc(number)).append("\"><div id=\"content\">");
        h.append("<div id=\"grid1\">").append(table);
        if (p == null) {
            h.append("<tr><td class=\"gridRowEven\">").append(esc(number)).append("</td></tr>")
                    .append("<tr><td class=\"gridRowEven\">該当データがありません</td></tr></table></div>");
        } else {
            LocalDate due = due(p);
            h.append("<tr class=\"gridHeader\"><th id=\"col1_1\" class=\"gridHeaderFirst\">伝票番号</th>")
                    .append("<th id=\"col1_2\" class=\"gridHeaderMiddle\">現在の状況</th>")
                    .append("<th id=\"col1_3\" class=\"gridHeaderMiddle\">出荷日</th>")
                    .append("<th id=\"col1_4\" class=\"gridHeaderMiddle\">お届け予定日</th>")
                    .append("<th id=\"col1_5\" class=\"gridHeaderLast\">個数</th></tr>");
            h.append("<tr>");
            kweCell(h, "gridRowEven", number);
            kweCell(h, "gridRowEven", p.last().status);
            kweCell(h, "gridRowEven", SHORT_JMD.format(p.events.get(0).date));
            kweCell(h, "gridRowEven", due == null ? "-" : SHORT_JMD.format(due));
            kweCell(h, "gridRowEven", p.get("count", "1"));
            h.append("</tr></table></div>");
            h.append("<div id=\"grid2\">").append(table);
            h.append("<tr class=\"gridHeader\"><th id=\"col2_1\" class=\"gridHeaderFirst\">No</th>")
                    .append("<th id=\"col2_2\" class=\"gridHeaderMiddle\">状況</th>")
                    .append("<th id=\"col2_3\" class=\"gridHeaderMiddle\">日付</th>")
                    .append("<th id=\"col2_4\" class=\"gridHeaderMiddle\">時刻</th>")
                    .append("<th id=\"col2_5\" class=\"gridHeaderLast\">担当店</th></tr>");
            for (int i = 0; i < p.events.size(); i++) {
                Records.Event e = p.events.get(i);
                String cls = i % 2 == 0 ? "gridRowOdd" : "gridRowEven";
                h.append("<tr>");
                kweCell(h, cls, String.valueOf(i + 1));
                kweCell(h, cls, e.status);
                kweCell(h, cls, SHORT_JMD.format(e.date));
                kweCell(h, cls, e.time.isEmpty() ? "--時--分" : Integer.parseInt(e.time.split(":")[0]) + "時" + e.time.split(":")[1] + "分");
                kweCell(h, cls, e.place);
                h.append("</tr>");
            }
            h.append("</table></div>");
            // Contact: the office of the latest event and the record's phone number, one row each.
            h.append("<div id=\"footer1\">").append(table)
                    .append("<tr class=\"gridHeader\"><th id=\"col3_1\" class=\"gridHeaderFirst\">お問い合わせ先</th></tr>");
            h.append("<tr>");
            kweCell(h, "gridRowEven", p.last().place);
            h.append("</tr>");
            if (!p.get("tel", "").isEmpty()) {
                h.append("<tr>");
                kweCell(h, "gridRowEven", "TEL：" + p.get("tel", ""));
                h.append("</tr>");
            }
            h.append("</table></div>");
        }
        h.append("<div id=\"footer2\">Copyright KINTETSU WORLD EXPRESS</div></div></form></body></html>");
        return Response.html(h.toString(), "UTF-8");
    }

    static void kweCell(StringBuilder h, String cls, String text) {
        h.append("<td class=\"").append(cls).append("\">").append(esc(text)).append("</td>");
    }

    // ---------------------------------------------------------------- 6 Fukuyama (GET, Shift_JIS)

    /** Fukuyama: GET /situation/tracking_no_hunt/NUMBER; read as Shift_JIS. */
    static Response fukuyama(Request req, Records records) {
        String prefix = "/situation/tracking_no_hunt/";
        if (!req.path.startsWith(prefix)) return Response.status(404, "Not Found");
        String number = clean(java.net.URLDecoder.decode(req.path.substring(prefix.length()), SJIS));
        Records.Parcel p = records.find(6, number);
        StringBuilder h = new StringBuilder(head("お問い合わせ番号検索結果｜福山通運", "Shift_JIS"));
        h.append("<div id=\"main\"><h2>お問い合わせ番号検索結果</h2>");
        h.append("<table class=\"table01 formtable\" id=\"detail_table\"><tbody>");
        if (p == null) {
            h.append("<tr><td>お問い合わせ番号</td><td>").append(esc(number)).append("</td></tr>")
                    .append("<tr><td>該当データが存在しません。</td></tr>");
        } else {
            Records.Event last = p.last();
            boolean done = delivered(p);
            LocalDate due = due(p);
            h.append("<tr><td>お問い合わせ番号</td><td>").append(esc(number)).append("</td><th>お届け先</th><td>")
                    .append(esc(p.get("dest", "-"))).append("</td><th>出荷日</th><td>").append(YMD.format(p.events.get(0).date))
                    .append("</td><th>個数</th><td>").append(esc(p.get("count", "1個"))).append("</td><th>重量</th><td>")
                    .append(esc(p.get("weight", "-"))).append("</td></tr>");
            String when = done ? JMD.format(last.date) + " 配達完了" : due == null ? "-" : JMD.format(due) + " お届け予定";
            h.append("<tr><td>現在の配達状況</td><td>").append(esc(last.status)).append("</td><td><!--")
                    .append(done ? "配達完了" : "未配達").append("--></td><td>お届け日</td><td>").append(when).append("</td></tr>");
            h.append("<tr><th>配達状況</th><th>日時</th><th>担当店</th></tr>");
            for (Records.Event e : p.events) {
                h.append("<tr><td>").append(esc(e.status)).append("</td><td>").append(YMD.format(e.date));
                if (!e.time.isEmpty()) h.append(' ').append(e.time);
                h.append("</td><td>").append(fukuyamaShop(e.place)).append("</td></tr>");
            }
            h.append("<tr class=\"shop_title\"><th>担当店</th></tr>");
            h.append("<tr><td>担当店</td><td>").append(fukuyamaShop(last.place)).append("</td><td>TEL:")
                    .append(esc(p.get("tel", "-"))).append("</td><td>FAX:").append(esc(p.get("fax", "-"))).append("</td></tr>");
        }
        h.append("</tbody></table><p>※担当店へのお問い合わせは営業時間内にお願いします。</p>");
        h.append("<div class=\"formbtn01\"><a href=\"/situation/tracking_no_hunt/\">別の番号を検索</a></div></div></body></html>");
        return Response.html(h.toString(), "Shift_JIS");
    }

    /** A shop name linked to its map page; the page code is made from the name. */
    static String fukuyamaShop(String place) {
        int code = Math.floorMod(place.hashCode(), 900) + 100;
        return "<a href=\"/shop/map_" + code + ".html\" target=\"_blank\">" + esc(place) + "</a>";
    }
}
