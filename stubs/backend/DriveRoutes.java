// Stand-in for the driving SDK's servers (see Backend): the SDK host (sandbox.example /
// prod.example), the lab host 203.0.113.10 and the ZLS hosts. Answers from state: registered apps
// and their secrets, SDK users (token = uuid, sent back as the _WYB_TOKEN cookie), trips with their
// behaviour uploads, tracks and GPS uploads, scores, the algorithm config, each user's drive
// settings and the devices set to remote debug. The SDK licence (appConfig/getSDKInfo) is refused.
package backend;

import com.belretra.drive.model.GpsDatasProtobuffV3;
import com.belretra.sign.MD5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class DriveRoutes {

    static final String[] SDK_HOSTS = {"sandbox.example", "prod.example"};
    static final String LAB_HOST = "203.0.113.10";
    static final String[] ZLS_HOSTS = {"testdata.geo-platform.example", "opentest.geo-lab.example",
            "data.geo-platform.example", "drive.geo-platform.example"};

    /** What the driving servers hold. */
    public static final class Store {
        /** appId → secret of the apps the server knows. */
        public final Map<String, String> apps = new ConcurrentHashMap<>();
        /** uuid → user. */
        public final Map<String, SdkUser> users = new ConcurrentHashMap<>();
        /** trip key → trip. */
        public final Map<String, Trip> trips = new ConcurrentHashMap<>();
        /** Algorithm parameters (DriveConstants field → value) and their version. */
        public final Map<String, String> config = new LinkedHashMap<>();
        public volatile String configVersion = "0";
        /** Devices (_WYB_DEVICE) whose remote debug is on, and the reports received. */
        public final List<String> debugDevices = new CopyOnWriteArrayList<>();
        public final List<String> reports = new CopyOnWriteArrayList<>();
        /** ZLS devices: gid by uid. */
        public final Map<String, String> zlsDevices = new ConcurrentHashMap<>();
    }

    public static final class SdkUser {
        public final String appId, uid, uuid;
        public volatile String nick;
        /** Drive settings synced by the SDK (autoStart, traceUpload, ...). */
        public final Map<String, String> driveConfig = new ConcurrentHashMap<>();

        SdkUser(String appId, String uid, String uuid) {
            this.appId = appId;
            this.uid = uid;
            this.uuid = uuid;
        }
    }

    public static final class Trip {
        public final String key, uuid;
        public volatile long st, et;
        public volatile boolean ended, valid;
        public volatile float space, maxSpeed, avgSpeed;
        public volatile long trafficJamTime;
        public volatile String startGps, endGps, startCity;
        public final List<String> tracks = new CopyOnWriteArrayList<>();
        /** Behaviour records by kind (accData, turnData, sppedData, callData). */
        public final Map<String, JsonArray> behaviours = new ConcurrentHashMap<>();
        /** GPS points received in uploads (drive/upload_v3). */
        public volatile int gpsPoints;

        public Trip(String key, String uuid) {
            this.key = key;
            this.uuid = uuid;
        }

        public int count(String kind) {
            JsonArray a = behaviours.get(kind);
            return a == null ? 0 : a.size();
        }

        /** 100 less 5 for each harsh event (acceleration, braking, turn, speeding, call). */
        public int score() {
            int events = count("accData") + count("turnData") + count("sppedData") + count("callData");
            return Math.max(0, 100 - 5 * events);
        }
    }

    private DriveRoutes() {
    }

    public static Store store() {
        return Backend.state().of(Store.class);
    }

    public static void register() {
        for (String host : SDK_HOSTS) {
            Backend.route("POST", host, "/sdk/register/regist4SKD", DriveRoutes::login);
            Backend.route("POST", host, "/running/start/v2", r -> withUser(r, DriveRoutes::tripStart));
            Backend.route("POST", host, "/running/end/v2", r -> withUser(r, DriveRoutes::tripEnd));
            Backend.route("POST", host, "/run/add_track", r -> withUser(r, DriveRoutes::track));
            Backend.route("POST", host, "/running/start_address", r -> withUser(r, DriveRoutes::startAddress));
            Backend.route("POST", host, "/running/upload", r -> withUser(r, DriveRoutes::behaviours));
            Backend.route("POST", host, "/drive/upload_v3", r -> withUser(r, DriveRoutes::gpsUpload));
            Backend.route("GET", host, "/run/score", r -> withUser(r, DriveRoutes::score));
            Backend.route("GET", host, "/run/latestscore", r -> withUser(r, DriveRoutes::latestScore));
            Backend.route("GET", host, "/run/list", r -> withUser(r, DriveRoutes::tripList));
            Backend.route("GET", host, "/config/version", r -> success("info", kv("version", store().configVersion)));
            Backend.route("GET", host, "/config/load", DriveRoutes::configLoad);
            Backend.route("GET", host, "/drive/config/get/v2", r -> withUser(r, DriveRoutes::driveConfig));
            Backend.route("POST", host, "/drive/config/update", r -> withUser(r, DriveRoutes::driveConfigUpdate));
            Backend.route("GET", host, "/appConfig/getSDKInfo", DriveRoutes::licence);
            Backend.route("GET", host, "/map/check_speed/v1", r -> v1(null));
        }
        Backend.route("POST", LAB_HOST, "/monitor/report", DriveRoutes::report);
        Backend.route("POST", LAB_HOST, "/monitor/logUpload", r -> success(null, null));
        for (String host : ZLS_HOSTS) {
            Backend.route("POST", host, "/device/login", DriveRoutes::zlsLogin);
            Backend.route("GET", host, "/appConfig/getSDKInfo", DriveRoutes::licence);
        }
    }

    /** Tells the server an app (its id and secret), as the app's registration with the SDK maker does. */
    public static void registerApp(String appId, String secret) {
        store().apps.put(appId, secret);
    }

    // ------------------------------------------------------------------ replies

    /** {success:true, key:value} (parse2JSON). */
    private static Reply success(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (key != null) o.add(key, Reply.GSON.toJsonTree(value));
        return Reply.json(o);
    }

    /** {success:false, code, msg} (parse2JSON). */
    private static Reply error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return Reply.json(o);
    }

    /** {code:1, data} with data as a JSON string (parse2JSONV1). */
    private static Reply v1(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("data", data == null ? null : Reply.toJson(data));
        return Reply.json(o);
    }

    private static Map<String, String> kv(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("value", value);
        return m;
    }

    // ------------------------------------------------------------------ users

    interface UserHandler {
        Reply handle(Request r, SdkUser user) throws Exception;
    }

    /** The SDK user of the _WYB_TOKEN cookie, else "not logged in" (code 2). */
    private static Reply withUser(Request r, UserHandler handler) throws Exception {
        String token = r.cookie("_WYB_TOKEN");
        SdkUser user = token == null ? null : store().users.get(token);
        return user == null ? error(2, "未登录") : handler.handle(r, user);
    }

    /** MD5 of the parameters (but sign) as k=v& in key order, then the app secret. */
    static String sign(Map<String, String> params, String secret) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return MD5Util.md5Encode(b.append(secret).toString(), "utf-8");
    }

    private static Map<String, String> params(Request r, String... names) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String n : names) {
            if (r.param(n) != null) m.put(n, r.param(n));
        }
        return m;
    }

    private static Reply login(Request r) {
        String appId = r.param("appId");
        String secret = appId == null ? null : store().apps.get(appId);
        if (secret == null) return error(3, "应用未注册");
        Map<String, String> p = params(r, "appId", "uid", "nick", "logo", "phone", "carNo", "extInfo");
        if (!sign(p, secret).equals(r.param("sign"))) return error(3, "签名错误");
        String uid = r.param("uid");
        if (uid == null || uid.isEmpty()) return error(3, "uid为空");
        String uuid = MD5Util.md5Encode(appId + "#" + uid, "utf-8");
        SdkUser user = store().users.computeIfAbsent(uuid, k -> new SdkUser(appId, uid, uuid));
        user.nick = r.param("nick");
        return success("info", java.util.Collections.singletonMap("uuid", uuid)).header("Set-Cookie", "_WYB_TOKEN=" + uuid + "; Path=/");
    }

    // ------------------------------------------------------------------ trips

    /** The trip upload sign: MD5 of the signed fields, R (from the trip key) and the app secret. */
    private static boolean tripSigned(Request r, SdkUser user, String fields) {
        String key = r.param("key");
        String rValue = MD5Util.md5Encode(key + "#upload", "utf-8").substring(8, 24);
        String secret = store().apps.get(user.appId);
        return MD5Util.md5Encode(fields + "&R=" + rValue + "&secret=" + secret, "utf-8").equals(r.param("sign"));
    }

    private static Trip trip(Request r, SdkUser user) {
        String key = r.param("key");
        return key == null ? null : store().trips.computeIfAbsent(key, k -> new Trip(k, user.uuid));
    }

    private static Reply tripStart(Request r, SdkUser user) {
        if (!tripSigned(r, user, "st=" + r.param("st"))) return error(3, "签名错误");
        trip(r, user).st = Long.parseLong(r.param("st"));
        return success(null, null);
    }

    private static Reply tripEnd(Request r, SdkUser user) {
        String fields = "avgSpeed=" + r.param("avgSpeed") + "&et=" + r.param("et") + "&maxSpeed=" + r.param("maxSpeed")
                + "&space=" + r.param("space") + "&trafficJamTime=" + r.param("trafficJamTime");
        if (!tripSigned(r, user, fields)) return error(3, "签名错误");
        Trip t = trip(r, user);
        t.et = Long.parseLong(r.param("et"));
        t.space = Float.parseFloat(r.param("space"));
        t.maxSpeed = Float.parseFloat(r.param("maxSpeed"));
        t.avgSpeed = Float.parseFloat(r.param("avgSpeed"));
        t.trafficJamTime = Long.parseLong(r.param("trafficJamTime"));
        t.startGps = r.param("startGps");
        t.endGps = r.param("endGps");
        t.valid = "1".equals(r.param("valid"));
        t.ended = true;
        return success(null, null);
    }

    private static Reply track(Request r, SdkUser user) {
        trip(r, user).tracks.add(r.param("track"));
        return success(null, null);
    }

    private static Reply startAddress(Request r, SdkUser user) {
        trip(r, user).startCity = r.param("city");
        return success(null, null);
    }

    private static Reply behaviours(Request r, SdkUser user) {
        Trip t = trip(r, user);
        JsonObject dataMap = JsonParser.parseString(r.param("dataMap")).getAsJsonObject();
        for (String kind : dataMap.keySet()) {
            JsonArray records = JsonParser.parseString(dataMap.get(kind).getAsString()).getAsJsonArray();
            t.behaviours.computeIfAbsent(kind, k -> new JsonArray()).addAll(records);
        }
        return success(null, null);
    }

    /** A gzipped GpsDatas protobuf (drive/upload_v3): its points are counted to the trip. */
    private static Reply gpsUpload(Request r, SdkUser user) throws Exception {
        GpsDatasProtobuffV3.GpsDatas datas = GpsDatasProtobuffV3.GpsDatas.parseFrom(
                new GZIPInputStream(new ByteArrayInputStream(r.bodyBytes())));
        Trip t = store().trips.computeIfAbsent(datas.getKey(), k -> new Trip(k, user.uuid));
        t.gpsPoints += datas.getGpsdatasCount();
        return success(null, null);
    }

    private static Map<String, Object> drivedDO(Trip t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", t.key);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        m.put("st", f.format(new Date(t.st)));
        m.put("et", f.format(new Date(t.et)));
        m.put("space", t.space);
        m.put("maxSpeed", t.maxSpeed);
        m.put("avgSpeed", t.avgSpeed);
        m.put("score", t.score());
        return m;
    }

    /** A trip's score once its end is in; before that, code 5 (not scored yet). */
    private static Reply score(Request r, SdkUser user) {
        Trip t = store().trips.get(String.valueOf(r.param("key")));
        if (t == null || !t.uuid.equals(user.uuid)) return error(6, "行程不存在");
        if (!t.ended) return error(5, "行程评分中");
        return success("info", drivedDO(t));
    }

    private static List<Trip> endedTrips(SdkUser user) {
        List<Trip> list = new ArrayList<>();
        for (Trip t : store().trips.values()) {
            if (t.uuid.equals(user.uuid) && t.ended && t.valid) list.add(t);
        }
        list.sort((a, b) -> Long.compare(b.st, a.st));
        return list;
    }

    private static Reply latestScore(Request r, SdkUser user) {
        List<Trip> trips = endedTrips(user);
        return trips.isEmpty() ? error(6, "无行程") : success("info", drivedDO(trips.get(0)));
    }

    /** The user's ended trips, newest first, that started before st (yyyyMMddHHmmss). */
    private static Reply tripList(Request r, SdkUser user) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        long before = r.param("st") == null || r.param("st").isEmpty() ? Long.MAX_VALUE : f.parse(r.param("st")).getTime();
        List<Map<String, Object>> info = new ArrayList<>();
        for (Trip t : endedTrips(user)) {
            if (t.st >= before) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", t.key);
            m.put("score", t.score());
            m.put("st", f.format(new Date(t.st)));
            m.put("et", f.format(new Date(t.et)));
            m.put("space", t.space);
            m.put("maxSpeed", t.maxSpeed);
            m.put("avgSpeed", t.avgSpeed);
            m.put("extInfo", new LinkedHashMap<>());
            m.put("hasMaptrack", !t.tracks.isEmpty());
            info.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("hasMore", false);
        o.addProperty("mock", "");
        o.addProperty("info", Reply.toJson(info));
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ config, licence, debug

    private static Reply configLoad(Request r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : store().config.entrySet()) list.add(kv(e.getKey(), e.getValue()));
        return success("info", list);
    }

    private static Reply driveConfig(Request r, SdkUser user) {
        return v1(user.driveConfig);
    }

    private static Reply driveConfigUpdate(Request r, SdkUser user) {
        JsonObject configs = JsonParser.parseString(r.param("configs")).getAsJsonObject();
        for (String k : configs.keySet()) user.driveConfig.put(k, configs.get(k).getAsString());
        return success(null, null);
    }

    /** The licence server stand-in refuses every app. */
    private static Reply licence(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 403);
        o.addProperty("msg", "licence refused");
        return Reply.json(o);
    }

    private static Reply report(Request r) {
        String device = r.cookie("_WYB_DEVICE");
        store().reports.add(String.valueOf(device));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("debug", store().debugDevices.contains(device));
        return success("data", data);
    }

    // ------------------------------------------------------------------ ZLS

    /** ZLS device login: a JSON payload with appKey, uid and deviceId; the answer holds its gid. */
    private static Reply zlsLogin(Request r) {
        JsonObject payload = r.json();
        if (!payload.has("uid") || !payload.has("appKey")) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", "uid or appKey missing");
            return Reply.json(o);
        }
        String uid = payload.get("uid").getAsString();
        String gid = store().zlsDevices.computeIfAbsent(uid, u -> "G" + Backend.state().nextId());
        JsonObject data = new JsonObject();
        data.addProperty("gid", gid);
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        o.addProperty("data", data.toString());
        return Reply.json(o);
    }
}
