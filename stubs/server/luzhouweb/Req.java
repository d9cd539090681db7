/*
 * Stand-in for the app's luzhouWeb server and Baidu's LBS cloud search: one request as a handler
 * sees it — its form and query parameters (UTF-8), the PG_Data JSON of calls to the base URL, and
 * the cookie session (JSESSIONID) the answer belongs to.
 */
package luzhouweb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    static final String COOKIE = "JSESSIONID";

    final HttpExchange exchange;
    final String route;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();   // multipart file parts: part name -> file name
    final Map<String, byte[]> files = new LinkedHashMap<>();       // part name -> content
    ServerData.Session session;
    boolean newSession;
    int status = 200;

    Req(HttpExchange exchange, String route) throws IOException {
        this.exchange = exchange;
        this.route = route;
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (body.length > 2 && body[0] == '-' && body[1] == '-') {
                parseMultipart(body);   // loopj's client header may stand in for the multipart Content-Type
            } else if (body.length > 0 && (type == null || !type.toLowerCase().startsWith("multipart/"))) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    /** A multipart/form-data body: text parts go to params, file parts to files. */
    private void parseMultipart(byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = all.substring(0, Math.max(0, all.indexOf("\r\n")));
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            String name = head < 0 ? null : attribute(part.substring(0, head), "name");
            if (name == null) continue;
            String file = attribute(part.substring(0, head), "filename");
            byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                fileNames.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                files.put(name, content);
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        // bytes were read as ISO-8859-1, so re-encode before decoding %XX as UTF-8
        String utf8 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        return URLDecoder.decode(utf8, StandardCharsets.UTF_8);
    }

    /** The session named by the request's cookie, or a new one (sent back with Set-Cookie). */
    void attachSession(ServerData data) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    session = data.sessions.get(kv[1]);
                    if (session != null) return;
                }
            }
        }
        session = new ServerData.Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        data.sessions.put(session.id, session);
        newSession = true;
    }

    /** The logged-in user's id, or null. */
    String userId() {
        return session == null ? null : session.userId;
    }

    String p(String name) {
        String v = params.get(name);
        return v == null ? null : v.trim();
    }

    String p(String name, String def) {
        String v = p(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int i(String name, int def) {
        String v = p(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** PG_Data of a call to the base URL: {SERVICE_NAME, method, ...}, or null. */
    JsonObject pgData() {
        String raw = p("PG_Data");
        if (raw == null || raw.isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
