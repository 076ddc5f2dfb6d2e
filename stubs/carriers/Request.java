// Stand-in for the carriers' tracking web sites: one request as it reached the proxy.

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    public final String host;
    public final String path;
    /** The raw query string, "" when there is none. */
    public final String query;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final byte[] body;

    Request(String method, String url, Map<String, String> headers, byte[] body) {
        this.method = method;
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        String target = slash < 0 ? "/" : rest.substring(slash);
        this.host = hostPort.split(":")[0].toLowerCase();
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = q < 0 ? "" : target.substring(q + 1);
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The value of a cookie the client sent, or null. */
    public String cookie(String name) {
        String all = header("cookie");
        if (all == null) return null;
        for (String part : all.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? kv[1] : "";
        }
        return null;
    }

    /** The raw body as text in the given charset. */
    public String body(Charset cs) {
        return new String(body, cs);
    }

    /** The form fields of the query string and of a url-encoded body, decoded with the given charset. */
    public Map<String, String> form(Charset cs) {
        Map<String, String> fields = new LinkedHashMap<>();
        parse(query, cs, fields);
        parse(body(Charset.forName("ISO-8859-1")), cs, fields);
        return fields;
    }

    /** One form field (see form), or null. */
    public String param(String name, Charset cs) {
        return form(cs).get(name);
    }

    private static void parse(String text, Charset cs, Map<String, String> into) {
        if (text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], cs), kv.length > 1 ? URLDecoder.decode(kv[1], cs) : "");
            } catch (IllegalArgumentException e) {
                into.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
    }
}
