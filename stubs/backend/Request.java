// Stand-in for the app's servers: one call as the backend stand-in sees it (see Backend).
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Request {

    private final String method, host, path, body, query;
    private final Map<String, List<String>> headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();
    private final State state;
    private String newSessionId;
    private byte[] bodyBytes;

    Request(HttpExchange ex, State state) throws IOException {
        this.state = state;
        method = ex.getRequestMethod();
        headers = ex.getRequestHeaders();
        URI uri = ex.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (h != null && h.indexOf(':') > 0) h = h.substring(0, h.indexOf(':'));
        host = h == null ? "" : h.toLowerCase();
        path = uri.getPath() == null ? "/" : uri.getPath();
        query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        parseForm(uri.getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            bodyBytes = in.readAllBytes();
            body = new String(bodyBytes, StandardCharsets.UTF_8);
        }
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type);
        } else if (type == null || type.contains("x-www-form-urlencoded")) {
            parseForm(body);
        }
        String cookie = header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            int n = head.indexOf("name=\"");
            if (n < 0 || head.contains("filename=")) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            params.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return method;
    }

    /** Host name the app called (without port), e.g. "api.example". */
    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    /** The raw query of the URL ("" if none), for calls that send a parameter both there and in the body. */
    public String query() {
        return query;
    }

    /** The body as sent (for binary uploads). */
    public byte[] bodyBytes() {
        return bodyBytes;
    }

    public String body() {
        return body;
    }

    /** The body as JSON (for calls that post JSON). */
    public JsonObject json() {
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter the app sent DES-encrypted (DES.encrypt or DES.urlEncrypt), decrypted; null if absent. */
    public String desParam(String name) {
        String v = params.get(name);
        return v == null ? null : DES.urlDecrypt(v);
    }

    public Map<String, String> params() {
        return params;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The caller's session (by cookie); a new one (and its cookie) if it has none. */
    public Session session() {
        String id = cookies.get(Session.COOKIE);
        Session s = id == null ? null : state.sessions.get(id);
        if (s == null) {
            id = newSessionId != null ? newSessionId : UUID.randomUUID().toString().replace("-", "");
            s = state.sessions.computeIfAbsent(id, Session::new);
            newSessionId = id;
        }
        return s;
    }

    /** The logged-in user of this session, or null. */
    public State.User user() {
        String id = cookies.get(Session.COOKIE);
        Session s = id == null ? null : state.sessions.get(id);
        if (s == null && newSessionId != null) s = state.sessions.get(newSessionId);
        return s == null || s.phone == null ? null : state.users.get(s.phone);
    }

    /**
     * The user whose code the app sent (DES-encrypted) in this parameter, e.g. "carOwnerCode" on the
     * OkGo calls that carry no session cookie; else the session's user; null if neither.
     */
    public State.User user(String codeParam) {
        String code = desParam(codeParam);
        State.User u = code == null || code.isEmpty() ? null : state.userByCode(code);
        return u != null ? u : user();
    }

    public State state() {
        return state;
    }

    String newSessionId() {
        return newSessionId;
    }
}
