// Stand-in for the driving SDK's servers (see Backend): the SDK host (sandbox.example /
// prod.example), the lab host 203.0.113.10 and the ZLS hosts. Answers from state: registered apps
// and their secrets, SDK users (token = uuid, sent back as the _WYB_TOKEN cookie), trips with their
// behaviour uploads, tracks and GPS uploads, scores, the algorithm config, each user's drive
// settings and the devices set to remote debug; the SDK's queries (scores, statistics, tracks,
// behaviours, drive data) are answered from those trips. The SDK licence (appConfig/getSDKInfo) is refused.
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
        /** ZLS device logins: the last device info sent, by uid. */
        public final Map<String, JsonObject> zlsLogins = new ConcurrentHashMap<>();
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
            Backend.route("GET", host, "/run/track", r -> withTrip(r, t -> success("track", lastTrack(t))));
            Backend.route("GET", host, "/commonlyUsedRoad/getRoadTrack.json", r -> withTrip(r, t -> success("info", lastTrack(t))));
            Backend.route("GET", host, "/run/track_del/*", r -> withTrip(r, t -> {
                t.tracks.clear();
                return success(null, null);
            }));
            Backend.route("GET", host, "/run/actions", r -> withTrip(r, t -> v1(behaviours(t, false))));
            Backend.route("GET", host, "/run/drive_detail", r -> withTrip(r, t -> success("info", behaviours(t, true))));
            Backend.route("GET", host, "/score/get", r -> withUser(r, DriveRoutes::scoreHistory));
            Backend.route("GET", host, "/run/sta", r -> withUser(r, DriveRoutes::monthSta));
            Backend.route("GET", host, "/run/exp", r -> withUser(r, DriveRoutes::exp));
            Backend.route("GET", host, "/commonlyUsedRoad/getRoadHistoryList.json", r -> withUser(r, DriveRoutes::roadHistory));
            Backend.route("GET", host, "/data/query", DriveRoutes::dataQuery);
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

    // ------------------------------------------------------------------ queries

    interface TripHandler {
        Reply handle(Trip trip) throws Exception;
    }

    /** The user's trip of the key (a parameter, or the path's last part), else "trip not found" (code 6). */
    private static Reply withTrip(Request r, TripHandler handler) throws Exception {
        return withUser(r, (req, user) -> {
            String key = r.param("key") != null ? r.param("key") : r.path().substring(r.path().lastIndexOf('/') + 1);
            Trip t = store().trips.get(key);
            return t == null || !t.uuid.equals(user.uuid) ? error(6, "行程不存在") : handler.handle(t);
        });
    }

    private static String lastTrack(Trip t) {
        return t.tracks.isEmpty() ? "" : t.tracks.get(t.tracks.size() - 1);
    }

    /**
     * The trip's behaviour records, each as a DrivingBehavior (type 1 acceleration, 2 braking, 3
     * speeding, 4 turn) or, for detail, a DriveSuggestDO; calls have no type and are left out.
     */
    private static List<Map<String, Object>> behaviours(Trip t, boolean detail) {
        String[][] kinds = {{"accData", "加速"}, {"sppedData", "超速"}, {"turnData", "急转弯"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] kind : kinds) {
            JsonArray records = t.behaviours.get(kind[0]);
            for (int i = 0; records != null && i < records.size(); i++) {
                JsonObject b = records.get(i).getAsJsonObject();
                boolean braking = b.has("accelerate") && !b.get("accelerate").getAsBoolean();
                int type = "accData".equals(kind[0]) ? (braking ? 2 : 1) : "sppedData".equals(kind[0]) ? 3 : 4;
                String gps = b.has("gps") ? b.get("gps").getAsString() : "0,0";
                long st = b.has("st") ? b.get("st").getAsLong() : 0;
                Map<String, Object> m = new LinkedHashMap<>();
                if (detail) {
                    m.put("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(st)));
                    m.put("action", braking ? "急刹车" : kind[1]);
                    m.put("actionType", type);
                    m.put("gpsLocation", gps);
                    m.put("actionValue", b.has("maxAcc") ? b.get("maxAcc").getAsFloat() : b.has("maxSpeed") ? b.get("maxSpeed").getAsFloat() : 0f);
                } else {
                    m.put("lat", Double.parseDouble(gps.split(",")[0]));
                    m.put("lon", Double.parseDouble(gps.split(",")[1]));
                    m.put("startTime", st);
                    m.put("endTime", b.has("et") ? b.get("et").getAsLong() : st);
                    m.put("type", type);
                    String maxSpeed = type <= 2 ? "maxSpeed:maxAccSpeed" : "maxSpeed:turnCornerMaxSpeed";
                    for (String f : new String[]{"maxAcc:maxAcceleration", "avgAcc:avgAcceleration", maxSpeed,
                            "avgSpeed:turnCornerAvgSpeed", "speed:overSpeed", "turnType:turnType"}) {
                        String[] from = f.split(":");
                        if (b.has(from[0])) m.put(from[1], b.get(from[0]).getAsFloat());
                    }
                }
                list.add(m);
            }
        }
        return list;
    }

    /** Totals of trips: score (mean), distance, seconds, speeds. */
    private static Map<String, Object> totals(List<Trip> trips) {
        int score = 0;
        float distance = 0, max = 0;
        long seconds = 0;
        for (Trip t : trips) {
            score += t.score();
            distance += t.space;
            seconds += (t.et - t.st) / 1000;
            max = Math.max(max, t.maxSpeed);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", trips.isEmpty() ? null : score / trips.size());
        m.put("distance", distance);
        m.put("durationSecond", seconds);
        m.put("avgSpeed", seconds == 0 ? 0 : distance * 3600 / seconds);
        m.put("maxSpeed", max);
        return m;
    }

    private static Reply scoreHistory(Request r, SdkUser user) {
        List<Trip> trips = endedTrips(user);
        if (trips.isEmpty()) return success("info", null);
        Map<String, Object> sum = totals(trips);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", sum.get("score"));
        m.put("totalDistance", sum.get("distance"));
        m.put("totalTime", sum.get("durationSecond"));
        m.put("lastScore", trips.get(0).score());
        return success("info", m);
    }

    /** The trips that started in the period "time" names (a prefix of yyyyMMddHHmmss). */
    private static Reply monthSta(Request r, SdkUser user) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = r.param("time") == null ? "" : r.param("time");
        List<Trip> trips = new ArrayList<>();
        for (Trip t : endedTrips(user)) if (f.format(new Date(t.st)).startsWith(time)) trips.add(t);
        Map<String, Object> m = totals(trips);
        m.put("unit", r.param("unit"));
        m.put("time", time);
        return success("info", m);
    }

    /** All the user's trips as sta; with no trips there is neither sta nor exp. */
    private static Reply exp(Request r, SdkUser user) {
        List<Trip> trips = endedTrips(user);
        if (trips.isEmpty()) return success(null, null);
        Map<String, Object> sta = totals(trips);
        Map<String, Object> exp = new LinkedHashMap<>();
        exp.put("score", sta.get("score"));
        exp.put("totalDistance", sta.get("distance"));
        exp.put("totalTime", sta.get("durationSecond"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("sta", Reply.toJson(sta));
        o.addProperty("exp", Reply.toJson(exp));
        return Reply.json(o);
    }

    /** The user's ended trips before "time" (yyyyMMddHHmmss) as DrivingDataVOs. */
    private static Reply roadHistory(Request r, SdkUser user) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = r.param("time");
        long before = time == null || time.isEmpty() ? Long.MAX_VALUE : f.parse(time).getTime();
        List<Map<String, Object>> info = new ArrayList<>();
        for (Trip t : endedTrips(user)) {
            if (t.st >= before) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", t.key);
            m.put("averageSpeed", String.valueOf(t.avgSpeed));
            m.put("carSpace", String.valueOf(t.space));
            m.put("start", t.startCity == null ? "" : t.startCity);
            m.put("end", "");
            m.put("maxSpeed", String.valueOf(t.maxSpeed));
            m.put("money", 0);
            m.put("runTime", String.valueOf((t.et - t.st) / 1000));
            m.put("score", t.score());
            m.put("status", t.tracks.isEmpty() ? 0 : 1);
            m.put("time", f.format(new Date(t.st)));
            info.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("hasMore", false);
        o.addProperty("info", Reply.toJson(info));
        return Reply.json(o);
    }

    /** Signed by the app; dataType 2 is one trip (travel_id), the others all the user's trips. */
    private static Reply dataQuery(Request r) {
        String secret = r.param("appId") == null ? null : store().apps.get(r.param("appId"));
        Map<String, String> p = params(r, "uid", "appId", "dataType", "travel_id");
        if (secret == null || !sign(p, secret).equals(r.param("sign"))) return error(3, "签名错误");
        SdkUser user = store().users.get(MD5Util.md5Encode(r.param("appId") + "#" + r.param("uid"), "utf-8"));
        if (user == null) return error(6, "用户不存在");
        if ("2".equals(r.param("dataType"))) {
            Trip t = store().trips.get(String.valueOf(r.param("travel_id")));
            return t == null || !t.uuid.equals(user.uuid) ? error(6, "行程不存在") : v1(drivedDO(t));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Trip t : endedTrips(user)) list.add(drivedDO(t));
        return v1(list);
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
        store().zlsLogins.put(uid, payload);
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
