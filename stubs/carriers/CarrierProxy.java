// Stand-in for the carriers' tracking web sites, which cannot be reached here: a small HTTP proxy on
// 127.0.0.1 that answers each carrier's requests itself with a page in the layout that carrier's
// parser reads, built from the parcel records of a data file. Plain http arrives in absolute form,
// https by CONNECT; it runs the TLS itself with a certificate made at start by the JDK's keytool
// for the carriers' host names, and writes a trust store beside it for the app's JVM.
//
// Usage: java -cp <classes> CarrierProxy [--port N] [--dir DIR] [parcels.tsv]
// Prints "port N" and "truststore PATH" (password changeit) once it listens.

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Unlike a forwarding proxy, it never connects to the host a request names. A CONNECT tunnel ends
 * here under this proxy's own certificate, and each request goes to the Site registered in SITES
 * for its host, or gets 404 when none is. The three register calls must run before makeTls,
 * because the certificate's host names are read from SITES.
 */
public class CarrierProxy {
    static final String PASSWORD = "changeit";
    static final Map<String, Site> SITES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = 18443;
        File dir = new File(CarrierProxy.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String data = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--dir")) dir = new File(args[++i]);
            else data = args[i];
        }
        if (data == null) data = new File(new File("stubs", "carriers"), "parcels.tsv").getPath();
        Records records = Records.load(new File(data));
        Carriers1to6.register(SITES);
        Carriers7to12.register(SITES);
        Carriers13to18.register(SITES);
        SSLContext tls = makeTls(dir.getAbsoluteFile());
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("port " + server.getLocalPort());
        System.out.println("truststore " + new File(dir, "truststore.p12").getAbsolutePath());
        System.out.flush();
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket, tls, records)).start();
        }
    }

    /** Makes a key pair whose certificate names every carrier host, and a trust store holding it. */
    static SSLContext makeTls(File dir) throws Exception {
        dir.mkdirs();
        File keys = new File(dir, "carriers.p12");
        File cert = new File(dir, "carriers.pem");
        File trust = new File(dir, "truststore.p12");
        keys.delete();
        cert.delete();
        trust.delete();
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String host : SITES.keySet()) san.append(",dns:").append(host);
        keytool("-genkeypair", "-alias", "carriers", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=carriers", "-ext", san.toString(), "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "carriers", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "carriers", "-file", cert.getPath(), "-keystore",
                trust.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    static void serve(Socket socket, SSLContext tls, Records records) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null) return;
            String[] first = line.split(" ");
            Map<String, String> headers = readHeaders(in);
            if (first[0].equals("CONNECT")) {
                String host = first[1].split(":")[0];
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                try (SSLSocket inner = ssl) {
                    InputStream sin = new BufferedInputStream(inner.getInputStream());
                    String request = readLine(sin);
                    if (request == null) return;
                    String[] parts = request.split(" ");
                    // Only one request is read inside the tunnel, and the socket is then closed,
                    // whereas a proxy tunnel normally relays bytes both ways until either side
                    // closes.
                    answer(parts[0], "https://" + host + parts[1], readHeaders(sin), sin, inner.getOutputStream(), records);
                }
            } else {
                answer(first[0], first[1], headers, in, s.getOutputStream(), records);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void answer(String method, String url, Map<String, String> headers, InputStream in, OutputStream out,
                       Records records) throws IOException {
        // The body length comes only from Content-Length; a chunked request body, which HTTP/1.1
        // servers must accept, is not decoded here.
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = in.readNBytes(length);
        Request req = new Request(method, url, headers, body);
        Site site = SITES.get(req.host);
        Response res;
        try {
            res = site == null ? Response.status(404, "Not Found") : site.answer(req, records);
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.status(500, "Internal Server Error");
        }
        System.out.println(method + " " + url + " -> " + res.status);
        StringBuilder head = new StringBuilder("HTTP/1.1 " + res.status + " " + res.reason + "\r\n");
        head.append("Content-Type: ").append(res.contentType).append("; charset=").append(res.charset).append("\r\n");
        head.append("Content-Length: ").append(res.body.length).append("\r\n");
        for (String[] h : res.headers) head.append(h[0]).append(": ").append(h[1]).append("\r\n");
        // Every response closes the connection, so keep-alive is never offered.
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(res.body);
        out.flush();
    }

    static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') buf.write(c);
        }
        if (c == -1 && buf.size() == 0) return null;
        return buf.toString(StandardCharsets.ISO_8859_1);
    }
}
