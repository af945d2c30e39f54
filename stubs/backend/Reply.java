// Stand-in for the app's servers: a reply of the backend stand-in (see Backend).
// Most of the app's calls parse {"ret": 0|1, "message": ..., "data": ...}, with data DES-encrypted
// where the app decrypts it.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Reply {

    /** What the app's calls read as "the session is gone". */
    public static final String LOGIN_MESSAGE = "请登录!";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private int code = 200;
    private String contentType = "application/json;charset=UTF-8";
    private final String body;
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();

    private Reply(String body) {
        this.body = body;
    }

    /** {ret:0, message:"success", data} with data as JSON (a String goes as it is). */
    public static Reply ok(Object data) {
        return ret(0, "success", data);
    }

    /** {ret:0, message:"success", data: DES.urlEncrypt(JSON of data)}. */
    public static Reply okDes(Object data) {
        return ret(0, "success", DES.urlEncrypt(toJson(data)));
    }

    /** {ret:1, message}. */
    public static Reply fail(String message) {
        return ret(1, message, null);
    }

    /** The reply the app takes as "log in first". */
    public static Reply needLogin() {
        return ret(1, LOGIN_MESSAGE, null);
    }

    public static Reply ret(int ret, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("message", message);
        if (data instanceof String) {
            o.addProperty("data", (String) data);
        } else if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return new Reply(GSON.toJson(o));
    }

    /** Any object as a JSON body, for calls with their own reply shape. */
    public static Reply json(Object o) {
        return new Reply(toJson(o));
    }

    public static Reply text(String s) {
        Reply r = new Reply(s);
        r.contentType = "text/plain;charset=UTF-8";
        return r;
    }

    public static Reply status(int code, String text) {
        Reply r = text(text);
        r.code = code;
        return r;
    }

    public static String toJson(Object data) {
        return data instanceof String ? (String) data : GSON.toJson(data);
    }

    public Reply header(String name, String value) {
        headers.add(new AbstractMap.SimpleEntry<>(name, value));
        return this;
    }

    int code() {
        return code;
    }

    String contentType() {
        return contentType;
    }

    List<Map.Entry<String, String>> headersList() {
        return headers;
    }

    byte[] bytes() {
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
