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

final class Req {

    static final String COOKIE = "JSESSIONID";

    final HttpExchange exchange;
    final String route;
    final Map<String, String> params = new LinkedHashMap<>();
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
            if (body.length > 0 && (type == null || !type.toLowerCase().startsWith("multipart/"))) {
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
