// Stand-in for the servers behind the newpackage screens: gesture password, annual-inspection
// records, welfare centre and exchange, coupons (CardServlet), roadside rescue (rescueServlet).
// Everything is answered from the stand-in's state: an exchanged welfare item becomes the user's
// coupon, an applied rescue shows in the history, a saved inspection record is searched back.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class NewpackageRoutes {

    /** This part's server state (one per Backend.reset()). */
    public static final class Np {
        /** The welfare catalogue (welfare centre content), by ID. */
        public final Map<String, Map<String, Object>> welfare = new LinkedHashMap<>();
        /** Redeemed welfare (the user's coupons), by phone. */
        public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
        /** Rescue applications, by phone. */
        public final Map<String, List<Map<String, Object>>> rescues = new ConcurrentHashMap<>();
        /** Annual-inspection records, by user code + plate. */
        public final Map<String, Map<String, Object>> vehiclefiles = new ConcurrentHashMap<>();

        public Np() {
            addWelfare("W1", "免费洗车一次", 100, 5, "车之美洗车中心", "陕西省西安市雁塔区科技路1号", "108.9,34.2");
            addWelfare("W2", "四轮定位八折券", 300, 2, "安途汽修", "陕西省西安市未央区凤城二路8号", "108.95,34.3");
        }

        /** Adds an item to the catalogue: name, points it costs, how many are left, its shop. */
        public Map<String, Object> addWelfare(String id, String name, int fraction, int sum, String shop,
                                              String address, String location) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("ID", id);
            w.put("NAME", name);
            w.put("FRACTION", fraction);
            w.put("SUM", sum);
            w.put("WORTH", fraction / 10);
            w.put("STATUS", 1);
            w.put("EXCHANGE", 0);
            w.put("VALID", 1);
            w.put("TYPE", "1");
            w.put("INSTITUTION", shop);
            w.put("BUSINESS", shop);
            w.put("INTRODUCE", name + "，到店出示二维码使用");
            w.put("ILLUSTRATE", "每人限兑一次");
            w.put("IMG", "http://img.carinsurer.example/welfare/" + id + ".png");
            w.put("IMGS", "http://img.carinsurer.example/welfare/" + id + "_big.png");
            w.put("START_TIME", "2026-01-01");
            w.put("END_TIME", "2027-12-31");
            w.put("SHOP_NAME", shop);
            w.put("SHOP_ADDRESS", address);
            w.put("LOCATION", location);
            welfare.put(id, w);
            return w;
        }

        List<Map<String, Object>> couponsOf(String phone) {
            return coupons.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
        }

        List<Map<String, Object>> rescuesOf(String phone) {
            return rescues.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
        }
    }

    private NewpackageRoutes() {
    }

    public static void register() {
        Backend.route("POST", "/rest/user/through/insertGesturePassword", NewpackageRoutes::gesturePassword);

        Backend.route("POST", "/rest/car/through/serachVehiclefile", NewpackageRoutes::searchVehiclefile);
        Backend.route("POST", "/rest/car/through/insertVehiclefile", NewpackageRoutes::saveVehiclefile);
        Backend.route("POST", "/rest/car/through/updateVehiclefile", NewpackageRoutes::saveVehiclefile);

        Backend.route("POST", "/rest/carlive/through/welfareList", NewpackageRoutes::welfareList);
        Backend.route("POST", "/rest/carlive/through/welfareMeg", NewpackageRoutes::welfareDetails);
        Backend.route("POST", "/rest/carlive/through/welfareExchange", NewpackageRoutes::exchange);
        Backend.route("POST", "/rest/carlive/through/welfareUserMeg", NewpackageRoutes::myWelfare);
        Backend.route("POST", "/rest/carlive/through/welfareCenter", NewpackageRoutes::storeList);

        Backend.route("POST", "/WebContent/CardServlet", NewpackageRoutes::cards);
        Backend.route("POST", "/WebContent/rescueServlet", NewpackageRoutes::rescue);
    }

    // ------------------------------------------------------------------ helpers

    private static Np np(Request r) {
        return r.state().of(Np.class);
    }

    /** The logged-in user, or the one whose (DES) code is in the given parameter. */
    private static State.User user(Request r, String codeParam) {
        State.User u = r.user();
        if (u == null && codeParam != null && r.param(codeParam) != null) {
            u = r.state().userByCode(String.valueOf(r.desParam(codeParam)));
        }
        return u;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ gesture password

    private static Reply gesturePassword(Request r) {
        State.User u = user(r, "carOwnerCode");
        if (u == null) return Reply.needLogin();
        if ("no".equals(r.param("gestureState"))) {
            u.data.remove("gesturePassword");
        } else {
            String pattern = r.desParam("gesturePassword");
            if (pattern == null || pattern.length() < 4) return Reply.fail("手势密码至少连接4个点");
            u.data.put("gesturePassword", pattern);
        }
        return Reply.ok("success");
    }

    // ------------------------------------------------------------------ annual inspection

    private static Reply searchVehiclefile(Request r) {
        Map<String, Object> rec = np(r).vehiclefiles.get(r.desParam("carOwnerCode") + "|" + r.desParam("licenseNo"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (rec != null) {
            Map<String, Object> out = new LinkedHashMap<>(rec);
            out.put("inspectionDate", String.valueOf(daysUntil(String.valueOf(rec.get("nextInspection")))));
            list.add(out);
        }
        return Reply.ok(list);
    }

    /** Whole days from today until the date (negative once it has passed). */
    static long daysUntil(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long diff = f.parse(date).getTime() - f.parse(today()).getTime();
            return TimeUnit.MILLISECONDS.toDays(diff);
        } catch (Exception e) {
            return 0;
        }
    }

    private static Reply saveVehiclefile(Request r) {
        String code = r.desParam("carOwnerCode");
        String plate = r.desParam("licenseNo");
        if (code == null || code.isEmpty()) return Reply.needLogin();
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("carownerCode", code);
        rec.put("licenseNo", plate);
        rec.put("registrationDate", r.param("registDate"));
        rec.put("lastInspection", r.param("lastDate"));
        rec.put("inspectionType", r.param("kinds"));
        rec.put("nextInspection", r.param("nextDate"));
        np(r).vehiclefiles.put(code + "|" + plate, rec);
        return Reply.ok("success");
    }

    // ------------------------------------------------------------------ welfare

    private static Reply welfareList(Request r) {
        List<Map<String, Object>> onstate = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> w : np(r).welfare.values()) {
            all.add(w);
            if (((Integer) w.get("SUM")) > 0) onstate.add(w);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("onstate", onstate);
        data.put("Welfare", all);
        return Reply.ok(data);
    }

    private static Reply welfareDetails(Request r) {
        Map<String, Object> w = np(r).welfare.get(r.param("id"));
        if (w == null) return Reply.fail("福利不存在");
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(w);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("WELFARE", one);
        return Reply.ok(data);
    }

    private static Reply exchange(Request r) {
        State.User u = user(r, "carOwnerCode");
        if (u == null) return Reply.needLogin();
        Np np = np(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (np) {
            Map<String, Object> w = np.welfare.get(r.param("id"));
            String why = null;
            if (w == null) {
                why = "福利不存在";
            } else if (((Integer) w.get("SUM")) <= 0) {
                why = "福利已兑完";
            } else {
                for (Map<String, Object> c : np.couponsOf(u.phone)) {
                    if (w.get("ID").equals(c.get("WEL_ID"))) why = "您已兑换过该福利";
                }
            }
            if (why != null) {
                data.put("ISCHANGE", "false");
                data.put("massage", why);
                return Reply.ok(data);
            }
            w.put("SUM", ((Integer) w.get("SUM")) - 1);
            w.put("EXCHANGE", ((Integer) w.get("EXCHANGE")) + 1);
            Map<String, Object> c = new LinkedHashMap<>();
            String cdk = "CDK" + r.state().nextId();
            c.put("CDK", cdk);
            c.put("ID", w.get("ID"));
            c.put("WEL_ID", w.get("ID"));
            c.put("NAME", w.get("NAME"));
            c.put("INSTITUTION", w.get("INSTITUTION"));
            c.put("SHOP_NAME", w.get("SHOP_NAME"));
            c.put("ILLUSTRATE", w.get("ILLUSTRATE"));
            c.put("WORTH", w.get("WORTH"));
            c.put("TYPE", w.get("TYPE"));
            c.put("STATUS", 0);
            c.put("MAKE_TIME", today());
            c.put("START_TIME", w.get("START_TIME"));
            c.put("END_TIME", w.get("END_TIME"));
            c.put("FAILTIME", w.get("END_TIME"));
            c.put("LICENCE_PLATE", r.param("licenseNo"));
            np.couponsOf(u.phone).add(c);
        }
        data.put("ISCHANGE", "true");
        data.put("massage", "兑换成功");
        return Reply.ok(data);
    }

    private static Reply myWelfare(Request r) {
        State.User u = user(r, "carOwnerCode");
        if (u == null) return Reply.needLogin();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("USER", np(r).couponsOf(u.phone));
        return Reply.ok(data);
    }

    private static Reply storeList(Request r) {
        Map<String, Object> w = np(r).welfare.get(r.param("id"));
        List<Map<String, Object>> shops = new ArrayList<>();
        if (w != null) shops.add(shop(w));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("SHOP", shops);
        return Reply.ok(data);
    }

    private static Map<String, Object> shop(Map<String, Object> w) {
        String[] lonLat = String.valueOf(w.get("LOCATION")).split(",");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("ID", "S" + w.get("ID"));
        s.put("SHOP_ID", "S" + w.get("ID"));
        s.put("WEL_ID", w.get("ID"));
        s.put("SHOP_NAME", w.get("SHOP_NAME"));
        s.put("SHOP_ADDRESS", w.get("SHOP_ADDRESS"));
        s.put("LONGITUDE", lonLat[0]);
        s.put("LATITUDE", lonLat[1]);
        s.put("SECONDARY_INSTITUTIONS", w.get("INSTITUTION"));
        return s;
    }

    // ------------------------------------------------------------------ coupons (the redeemed welfare)

    private static Reply cards(Request r) {
        String action = String.valueOf(r.param("actionType"));
        Np np = np(r);
        if ("list".equals(action) || "newlist".equals(action)) {
            State.User u = user(r, "carOwnerCode");
            if (u == null) return Reply.needLogin();
            boolean available = !"N".equals(r.param("isAvailable"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : np.couponsOf(u.phone)) {
                if ((((Integer) c.get("STATUS")) == 0) == available) out.add(card(c));
            }
            int page = parseInt(r.param("currentPage"), 1);
            int size = parseInt(r.param("pageSize"), 10);
            int from = Math.min(out.size(), (page - 1) * size);
            return cardReply(new ArrayList<>(out.subList(from, Math.min(out.size(), from + size))));
        }
        Map<String, Object> c = couponByCode(np, r.desParam("pxnpassword"));
        if (c == null) return cardReply(null);
        Map<String, Object> w = np.welfare.get(c.get("WEL_ID"));
        if ("detail".equals(action)) {
            Map<String, Object> d = card(c);
            d.put("pDetailDesc", w.get("INTRODUCE"));
            d.put("QRcodeUrl", "http://coupon-api.example/WebContent/CardServlet?actionType=verify&code=" + c.get("CDK"));
            return cardReply(d);
        }
        if ("store".equals(action)) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("agencyName", w.get("SHOP_NAME"));
            s.put("agencyAddress", w.get("SHOP_ADDRESS"));
            s.put("agencyMobile", "029-88886666");
            s.put("agencyLocation", w.get("LOCATION"));
            s.put("facilitatorName", w.get("INSTITUTION"));
            s.put("facilitatorImage", w.get("IMG"));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(s);
            return cardReply(list);
        }
        return Reply.status(400, "unknown actionType " + action);
    }

    private static Map<String, Object> couponByCode(Np np, String code) {
        for (List<Map<String, Object>> list : np.coupons.values()) {
            for (Map<String, Object> c : list) {
                if (c.get("CDK").equals(code)) return c;
            }
        }
        return null;
    }

    /** A redeemed welfare item as a card of the coupon list. */
    private static Map<String, Object> card(Map<String, Object> c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pid", c.get("WEL_ID"));
        d.put("pName", c.get("NAME"));
        d.put("cardName", c.get("NAME"));
        d.put("cardDesc", c.get("ILLUSTRATE"));
        d.put("pxnpassword", c.get("CDK"));
        d.put("pxnpdate", c.get("END_TIME"));
        d.put("serviceItems", c.get("NAME"));
        d.put("isWriteOff", ((Integer) c.get("STATUS")) == 0 ? "N" : "Y");
        d.put("imageSmall", "http://img.carinsurer.example/welfare/" + c.get("WEL_ID") + ".png");
        d.put("typeId", c.get("TYPE"));
        return d;
    }

    private static Reply cardReply(Object data) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("status", data == null ? "1" : "0");
        o.put("msg", data == null ? "卡券不存在" : "success");
        o.put("data", data);
        return Reply.json(o);
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ------------------------------------------------------------------ rescue

    private static Reply rescue(Request r) {
        String plain = DES.urlDecrypt(r.param("jsonStr"));
        JsonObject req = JsonParser.parseString(plain).getAsJsonObject();
        String code = req.has("carownerCode") ? req.get("carownerCode").getAsString() : "";
        State.User u = r.state().userByCode(code);
        if (u == null) u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> mine = np(r).rescuesOf(u.phone);
        String action = req.get("actionType").getAsString();
        switch (action) {
            case "insertRescueInfo": {
                JsonObject info = req.getAsJsonObject("rescueInfo");
                Map<String, Object> res = new LinkedHashMap<>();
                for (String k : info.keySet()) res.put(k, info.get(k).getAsString());
                res.put("rescueno", "JY" + r.state().nextId());
                res.put("carownerCode", code);
                res.put("userMobile", u.phone);
                res.put("resservicename", "陕西道路救援服务中心");
                res.put("resservicetel", "95510");
                res.put("rescueprogress", "1");
                res.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                mine.add(0, res);
                return Reply.ok(res);
            }
            case "searchRescueInfo":
                return Reply.ok(mine);
            case "searchRescueContent": {
                List<Map<String, Object>> undone = new ArrayList<>();
                for (Map<String, Object> res : mine) {
                    if (!isDone(res)) undone.add(res);
                }
                return Reply.ok(undone);
            }
            case "unfinishedRescue": {
                String no = req.getAsJsonObject("rescueInfo").get("rescueno").getAsString();
                for (Map<String, Object> res : mine) {
                    if (no.equals(res.get("rescueno"))) {
                        Map<String, Object> trajectory = new LinkedHashMap<>();
                        trajectory.put("rescueprogress", res.get("rescueprogress"));
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("content", res);
                        data.put("trajectory", trajectory);
                        return Reply.ok(data);
                    }
                }
                return Reply.fail("没有该救援单");
            }
            default:
                return Reply.fail("未知操作");
        }
    }

    /** A rescue is over once evaluated (9) or closed without service (255). */
    static boolean isDone(Map<String, Object> rescue) {
        Object p = rescue.get("rescueprogress");
        return "9".equals(p) || "255".equals(p);
    }
}
