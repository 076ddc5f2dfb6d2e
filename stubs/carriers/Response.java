// Stand-in for the carriers' tracking web sites: the answer to one request.

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class Response {
    public int status = 200;
    public String reason = "OK";
    public String contentType = "text/html";
    public String charset = "UTF-8";
    public byte[] body = new byte[0];
    /** Extra headers as {name, value}; Set-Cookie may repeat. */
    public final List<String[]> headers = new ArrayList<>();

    /** A page in the given charset, e.g. "UTF-8" or "Shift_JIS". */
    public static Response html(String html, String charset) {
        Response r = new Response();
        r.charset = charset;
        r.body = html.getBytes(Charset.forName(charset));
        return r;
    }

    public static Response status(int status, String reason) {
        Response r = html("<html><body>" + status + " " + reason + "</body></html>", "UTF-8");
        r.status = status;
        r.reason = reason;
        return r;
    }

    /** A 302 to the given absolute URL. */
    public static Response redirect(String location) {
        Response r = status(302, "Found");
        return r.header("Location", location);
    }

    public Response header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    public Response cookie(String name, String value) {
        return header("Set-Cookie", name + "=" + value + "; Path=/");
    }
}
