// Stand-in for the servers behind the newpackage screens: gesture password, annual-inspection
// records, welfare centre and exchange, coupons (CardServlet), roadside rescue (rescueServlet).
// Everything is answered from the stand-in's state: a welfare item exchanged for points becomes the user's
// coupon, an applied rescue shows in the history, a saved inspection record is searched back.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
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
        /** The one-tap rescue switch ("open" sends the hub to the app's own rescue form). */
        public volatile String rescueConfig = "open";
        /** Annual-inspection records, by user code + plate. */
        public final Map<String, Map<String, Object>> vehiclefiles = new ConcurrentHashMap<>();
        /** Red packets and withdrawals (tracks), by user code. */
        public final Map<String, List<Map<String, Object>>> redPackets = new ConcurrentHashMap<>();
        /** Day of each user's last withdrawal (one a day), by user code. */
        public final Map<String, String> lastWithdrawal = new ConcurrentHashMap<>();
        /** Promoters (car-insurance promotion QR codes), by user code. */
        public final Map<String, Map<String, Object>> promoters = new ConcurrentHashMap<>();
        /** The promotion organisations: province → city (org) → districts (orgs). */
        public final List<Map<String, Object>> orgs = new ArrayList<>();
        /** The news feed (newest first). */
        public final List<Map<String, Object>> news = new CopyOnWriteArrayList<>();
        /** Business outlets (service halls). */
        public final List<Map<String, Object>> outlets = new CopyOnWriteArrayList<>();
        /** Local service types ("supplierTypeId", "supplierName") and suppliers. */
        public final List<Map<String, Object>> serviceTypes = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> suppliers = new CopyOnWriteArrayList<>();
        /** Policy delivery appointments, newest first. */
        public final List<Map<String, Object>> appointments = new CopyOnWriteArrayList<>();
        /** Click/share tracking records the screens send (servlet name + parameters). */
        public final List<Map<String, String>> tracked = new CopyOnWriteArrayList<>();
        /** Files uploaded to the object storage (OSS), by bucket host + object key. */
        public final Map<String, String> objects = new ConcurrentHashMap<>();
        /** The insurer's own policies ("sunshine customer" check): plate, insured's ID, policy no, risk, end. */
        public final List<Map<String, Object>> insurerPolicies = new CopyOnWriteArrayList<>();

        public Map<String, Object> addInsurerPolicy(String licenseNo, String identityCard, String policyNo,
                                                    String riskCode, String endDate) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("licenseNo", licenseNo);
            p.put("identityCard", identityCard);
            p.put("policyNo", policyNo);
            p.put("riskCode", riskCode);
            p.put("endDate", endDate);
            insurerPolicies.add(p);
            return p;
        }

        /** Each user's insurance manager (salesmanName, salesmanTel), by phone. */
        public final Map<String, Map<String, Object>> managers = new ConcurrentHashMap<>();

        /** Users who follow the official account (its QR code scanned in WeChat), by user code. */
        public final java.util.Set<String> followers = ConcurrentHashMap.newKeySet();

        /** A campaign gives the user an unopened red packet of the amount. */
        public Map<String, Object> grantRedPacket(String userCode, String amount, String source) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", "RP" + System.nanoTime());
            t.put("redenvelopesamount", amount);
            t.put("redenvelopessource", source);
            t.put("redenvelopesstatus", "4");
            t.put("createtime", today());
            t.put("cannotreason", "");
            tracksOf(userCode).add(0, t);
            return t;
        }

        List<Map<String, Object>> tracksOf(String userCode) {
            return redPackets.computeIfAbsent(userCode, c -> new CopyOnWriteArrayList<>());
        }

        /** Opened packets less withdrawals, in yuan. */
        public java.math.BigDecimal balance(String userCode) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (Map<String, Object> t : tracksOf(userCode)) {
                java.math.BigDecimal amount = new java.math.BigDecimal(String.valueOf(t.get("redenvelopesamount")));
                if ("3".equals(t.get("redenvelopesstatus"))) sum = sum.add(amount);
                if ("6".equals(t.get("redenvelopesstatus"))) sum = sum.subtract(amount);
            }
            return sum;
        }

        public Np() {
            addOutlet("雁塔营业厅", "陕西省", "西安市", "西安市雁塔区科技路1号", "029-88880001", 34.22, 108.89);
            addOutlet("未央营业厅", "陕西省", "西安市", "西安市未央区凤城二路8号", "029-88880002", 34.33, 108.95);
            addServiceType(1, "洗车");
            addServiceType(2, "保养");
            addSupplier(1, "车之美洗车中心", "精洗,打蜡", 34.23, 108.90);
            addSupplier(2, "安途汽修", "保养,四轮定位", 34.30, 108.94);
            for (int i = 1; i <= 12; i++) {
                addNews("用车小知识第" + i + "期", "http://news.carinsurer.example/article/" + i + ".html", 100 + i);
            }
            List<Map<String, Object>> districts = new ArrayList<>();
            districts.add(org("6101130000", "雁塔区支公司", "0"));
            districts.add(org("6101120000", "未央区支公司", "0"));
            Map<String, Object> xian = org("6101000000", "西安中心支公司", "1");
            xian.put("city", "西安市");
            xian.put("district", districts);
            List<Map<String, Object>> cities = new ArrayList<>();
            cities.add(xian);
            Map<String, Object> shaanxi = new LinkedHashMap<>();
            shaanxi.put("province", "陕西省");
            shaanxi.put("pro_id", "6100000000");
            shaanxi.put("cityList", cities);
            orgs.add(shaanxi);
            addWelfare("W1", "免费洗车一次", 100, 5, "车之美洗车中心", "陕西省西安市雁塔区科技路1号", "108.9,34.2");
            addWelfare("W2", "四轮定位八折券", 300, 2, "安途汽修", "陕西省西安市未央区凤城二路8号", "108.95,34.3");
        }

        private static Map<String, Object> org(String id, String name, String start) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("org_id", id);
            o.put("org_name", name);
            o.put("start", start);
            return o;
        }

        /** The name of the organisation with this id, or null. */
        String orgName(String id) {
            for (Map<String, Object> p : orgs) {
                for (Object c : (List<?>) p.get("cityList")) {
                    Map<?, ?> city = (Map<?, ?>) c;
                    if (id.equals(city.get("org_id"))) return (String) city.get("org_name");
                    for (Object d : (List<?>) city.get("district")) {
                        if (id.equals(((Map<?, ?>) d).get("org_id"))) return (String) ((Map<?, ?>) d).get("org_name");
                    }
                }
            }
            return null;
        }

        public Map<String, Object> addOutlet(String name, String province, String city, String address,
                                             String phone, double lat, double lon) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", "O" + (outlets.size() + 1));
            o.put("latticepointname", name);
            o.put("organization", province);
            o.put("tlevelorg", city);
            o.put("detailaddress", address);
            o.put("latticepointphone", phone);
            o.put("scopebusiness", "1,2,3,4,5"); // 投保,批改,过户,咨询,补打
            o.put("businesstime", "09:00-17:00");
            o.put("amtime", "09:00-12:00");
            o.put("pmtime", "13:30-17:00");
            o.put("latitude", String.valueOf(lat));
            o.put("longitude", String.valueOf(lon));
            outlets.add(o);
            return o;
        }

        public void addServiceType(int id, String name) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("supplierTypeId", id);
            t.put("supplierName", name);
            serviceTypes.add(t);
        }

        public Map<String, Object> addSupplier(int typeId, String name, String tag, double lat, double lon) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("supplierName", name);
            s.put("supplierTypeId", String.valueOf(typeId));
            s.put("type", name);
            s.put("tag", tag);
            s.put("imgurl", "http://img.carinsurer.example/supplier/" + (suppliers.size() + 1) + ".png");
            s.put("linkUrl", "http://service.example/WebContent/cams/html5/localService/shop.html?id=" + (suppliers.size() + 1));
            s.put("lat", lat);
            s.put("lon", lon);
            suppliers.add(s);
            return s;
        }

        /** Publishes an article with its starting view count. */
        public Map<String, Object> addNews(String title, String url, int startNum) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("ID", "N" + (news.size() + 1));
            n.put("TITLE", title);
            n.put("URL", url);
            n.put("PIC_URL", url.replace(".html", ".png"));
            n.put("START_NUM", String.valueOf(startNum));
            n.put("REALITY_NUM", "0");
            n.put("STATE", "1");
            n.put("DATE_TIME", today());
            n.put("UPLOAD_TIME", today());
            news.add(0, n);
            return n;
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
            w.put("PROVINCE", "陕西省");
            w.put("CITY", "西安市");
            welfare.put(id, w);
            return w;
        }

        public List<Map<String, Object>> couponsOf(String phone) {
            return coupons.computeIfAbsent(phone, p -> new CopyOnWriteArrayList<>());
        }

        public List<Map<String, Object>> rescuesOf(String phone) {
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
        Backend.route("POST", "/rest/carlive/through/activities", NewpackageRoutes::welfareHot);
        Backend.route("POST", "/rest/carlive/through/welfareProvince", r -> cities(r, "PROVINCE"));
        Backend.route("POST", "/rest/carlive/through/welfareCity", r -> cities(r, "CITY"));
        Backend.route("POST", "/rest/carlive/through/welfareShop", NewpackageRoutes::storeDetails);
        Backend.route("POST", "/rest/carlive/through/getUserWelfare", NewpackageRoutes::userWelfare);

        Backend.route("POST", "/WebContent/CardServlet", NewpackageRoutes::cards);
        Backend.route("POST", "/WebContent/rescueServlet", NewpackageRoutes::rescue);
        Backend.route("*", "/WebContent/InsuranceCarCityServlet", r -> Reply.ret(0, "success", np(r).orgs));
        Backend.route("POST", "/WebContent/IDCheckedServlet", NewpackageRoutes::idChecked);
        Backend.route("GET", "/WebContent/CarstraightinTgCountServlet", NewpackageRoutes::promoter);
        Backend.route("GET", "/WebContent/InviteTgStaffServlet", NewpackageRoutes::invite);
        Backend.route("POST", "/rest/carlive/shangShan", NewpackageRoutes::news);
        Backend.route("POST", "/rest/carlive/addShangShan", NewpackageRoutes::newsRead);
        Backend.route("POST", "/rest/bussiness/serachByBussiness", NewpackageRoutes::outlets);
        Backend.route("POST", "/WebContent/AppLocalServiceServlet", NewpackageRoutes::localServices);
        Backend.route("POST", "/rest/carlive/searchSettingDepts", r -> Reply.ok(np(r).orgs));
        Backend.route("POST", "/rest/appointment/insertAppointment", NewpackageRoutes::insertAppointment);
        Backend.route("POST", "/rest/appointment/checkAppointment", NewpackageRoutes::checkAppointment);
        Backend.route("POST", "/rest/appointment/searchAppointment", NewpackageRoutes::searchAppointments);
        Backend.route("POST", "/rest/appointment/searchAppointmentDetail", NewpackageRoutes::appointmentDetail);
        Backend.route("POST", "aliv8.data.moji.com", "/whapi/json/aliweather/condition", NewpackageRoutes::mojiCondition);
        Backend.route("POST", "aliv8.data.moji.com", "/whapi/json/aliweather/forecast15days", NewpackageRoutes::mojiForecast);
        Backend.route("POST", "aliv8.data.moji.com", "/whapi/json/aliweather/forecast24hours", NewpackageRoutes::mojiLimit);
        for (String servlet : new String[]{"CCHServlet", "DoorGodServlet", "GifbigServlet"}) {
            Backend.route("POST", "/WebContent/" + servlet, r -> {
                Map<String, String> record = new LinkedHashMap<>(r.params());
                record.put("servlet", servlet);
                np(r).tracked.add(record);
                return Reply.ok(null);
            });
        }
        Backend.route("PUT", "/*", NewpackageRoutes::putObject);
        Backend.route("POST", "/rest/car/checkInsurance", NewpackageRoutes::checkInsurance);
        Backend.route("POST", "/rest/car/through/searchInsuranceTel", r -> {
            // the callers (OkGo, no session cookie, no parameters) are mostly unknown: no manager then
            State.User u = r.user();
            Map<String, Object> manager = u == null ? null : np(r).managers.get(u.phone);
            // none: data "null", which every caller takes as "buy from the insurer"
            return manager == null ? Reply.ret(1, "暂无保险经理", "null") : Reply.ok(manager);
        });
        Backend.route("POST", "policy-service.example", "/WebContent/ElectronicInsuranceServlet", NewpackageRoutes::electronicPolicy);
        Backend.route("POST", "policy.example", "/WebContent/ElectronicInsuranceServlet", NewpackageRoutes::electronicPolicy);
        Backend.route("POST", "/WebContent/RedEnvelopesServlet", NewpackageRoutes::redEnvelopes);
        Backend.route("POST", "/WebContent/RedWalletServlet", NewpackageRoutes::redWallet);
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
        // Welfare: the items under way; onstate: those not yet begun (coming soon)
        List<Map<String, Object>> onstate = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> w : np(r).welfare.values()) {
            if (!inProvince(r, w)) continue;
            if (String.valueOf(w.get("START_TIME")).compareTo(today()) > 0) onstate.add(w);
            else all.add(w);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("onstate", onstate);
        data.put("Welfare", all);
        return Reply.ok(data);
    }

    /** Whether the item is offered in the province the app sent (none sent: everywhere), as the app compares them. */
    private static boolean inProvince(Request r, Map<String, Object> w) {
        String province = r.param("province");
        return province == null || province.isEmpty() || String.valueOf(w.get("PROVINCE")).contains(province);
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
            // the app sends the number of units as "cdk"; each costs FRACTION of the user's points
            int num = Math.max(1, parseInt(r.param("cdk"), 1));
            int cost = w == null ? 0 : ((Integer) w.get("FRACTION")) * num;
            String why = null;
            if (w == null) {
                why = "福利不存在";
            } else if (((Integer) w.get("SUM")) - ((Integer) w.get("EXCHANGE")) < num) { // SUM is the total
                why = "福利已兑完";
            } else if (cost > PersonalRoutes.points(u)) {
                why = "积分不足";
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
            w.put("EXCHANGE", ((Integer) w.get("EXCHANGE")) + num);
            if (cost > 0) {
                PersonalRoutes.setPoints(u, PersonalRoutes.points(u) - cost);
                PersonalRoutes.record(r, u, String.valueOf(w.get("ID")), "福利兑换", -cost);
            }
            String plate = r.param("licenseNo");
            List<Map<String, Object>> cars = PersonalRoutes.personal(r).carsOf(u.phone);
            if ((plate == null || plate.isEmpty()) && !cars.isEmpty()) plate = String.valueOf(cars.get(0).get("licenseNo"));
            for (int i = 0; i < num; i++) {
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
                c.put("STATUS", 1);
                c.put("MAKE_TIME", today());
                c.put("START_TIME", w.get("START_TIME"));
                c.put("END_TIME", w.get("END_TIME"));
                c.put("FAILTIME", w.get("END_TIME"));
                c.put("LICENCE_PLATE", plate);
                np.couponsOf(u.phone).add(c);
            }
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

    /** The welfare centre's hot list (ret 3): each item links to its detail page. */
    private static Reply welfareHot(Request r) {
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> w : np(r).welfare.values()) {
            if (!inProvince(r, w)) continue;
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("picurl", w.get("IMG"));
            h.put("link", "http://carlife.carinsurer.example/WebContent/cams/html5/welfare/detail.html?id=" + w.get("ID"));
            h.put("activityname", w.get("NAME"));
            h.put("welfare", w.get("ID"));
            h.put("isneedshare", "0");
            h.put("encrypting", "0");
            hot.add(h);
        }
        return Reply.ret(3, "success", hot);
    }

    /** The provinces or cities where welfare can be used: {CITY: [{CITY: name}]}. */
    private static Reply cities(Request r, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        java.util.Set<Object> seen = new java.util.HashSet<>();
        for (Map<String, Object> w : np(r).welfare.values()) {
            if (seen.add(w.get(key))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("CITY", w.get(key));
                list.add(c);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CITY", list);
        return Reply.ok(data);
    }

    /** A shop and the welfare it honours. */
    private static Reply storeDetails(Request r) {
        List<Map<String, Object>> shops = new ArrayList<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> w : np(r).welfare.values()) {
            Map<String, Object> s = shop(w);
            if (s.get("ID").equals(r.param("id"))) {
                s.put("SHOP_PHONE", "029-88886666");
                s.put("TERTIARY_INSTITUTIONS", w.get("CITY"));
                shops.add(s);
                items.add(w);
            }
        }
        if (shops.isEmpty()) return Reply.fail("门店不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SUCCESS", "true");
        data.put("SHOP", shops);
        data.put("WELFARE", items);
        return Reply.ok(data);
    }

    /** The voucher of one redeemed item (by its cdk): where and for which car it can be used. */
    private static Reply userWelfare(Request r) {
        State.User u = user(r, "carOwnerCode");
        if (u == null) return Reply.needLogin();
        Np np = np(r);
        for (Map<String, Object> c : np.couponsOf(u.phone)) {
            if (c.get("CDK").equals(r.param("cdk"))) {
                Map<String, Object> w = np.welfare.get(c.get("WEL_ID"));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("ID", c.get("CDK"));
                v.put("WEL_ID", c.get("WEL_ID"));
                v.put("USER_ID", u.userCode);
                v.put("GET_TIME", c.get("MAKE_TIME"));
                v.put("OVERDUE_TIME", c.get("END_TIME"));
                v.put("LICENCE_PLATE", c.get("LICENCE_PLATE"));
                v.put("SECONDARY_INSTITUTIONS", w.get("PROVINCE"));
                v.put("TERTIARY_INSTITUTIONS", w.get("CITY"));
                List<Map<String, Object>> one = new ArrayList<>();
                one.add(v);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("SUCCESS", "true");
                data.put("Welfare", one);
                return Reply.ok(data);
            }
        }
        return Reply.fail("未找到该福利");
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
                if ((((Integer) c.get("STATUS")) == 1) == available) out.add(card(c));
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
            // a card with its own H5 page would say start "yes" and its linkUrl; a redeemed welfare has none
            d.put("start", "no");
            d.put("linkUrl", "");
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
        d.put("isWriteOff", ((Integer) c.get("STATUS")) == 1 ? "N" : "Y");
        d.put("imageSmall", "http://img.carinsurer.example/welfare/" + c.get("WEL_ID") + ".png");
        d.put("typeId", c.get("TYPE"));
        d.put("sortlevel", 2); // the list's row kind: 2 a card, 1 an activity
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
                // the rescue centre of the rescue's province
                res.put("resservicename", String.valueOf(res.getOrDefault("province", ""))
                        .replaceAll("(壮族|回族|维吾尔)?(省|市|自治区|特别行政区)$", "") + "道路救援服务中心");
                res.put("resservicetel", "95510");
                res.put("rescueprogress", "1");
                res.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                mine.add(0, res);
                return Reply.ok(res);
            }
            case "searchRescueInfo":
                return Reply.ok(mine);
            case "searchConfig":
                return Reply.ok(Collections.singletonList(Collections.singletonMap("configValue", np(r).rescueConfig)));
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

    // ------------------------------------------------------------------ red packets

    /** {result:{code, msg}, data} as the red-packet servlets answer. */
    private static Reply result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("result", result);
        o.put("data", data);
        return Reply.json(o);
    }

    private static Reply redEnvelopes(Request r) {
        Np np = np(r);
        if ("dismantlingRedEnvByApp".equals(r.param("actionType"))) {
            // opening a packet sends only its id, which is the packet's own
            for (List<Map<String, Object>> tracks : np.redPackets.values()) {
                for (Map<String, Object> t : tracks) {
                    if (t.get("id").equals(r.param("id")) && "4".equals(t.get("redenvelopesstatus"))) {
                        t.put("redenvelopesstatus", "3");
                        return result(0, "success", t.get("redenvelopesamount"));
                    }
                }
            }
            return result(1, "红包不存在或已拆开", null);
        }
        String code = r.param("carownerCode") == null ? null : r.desParam("carownerCode");
        if (code == null || r.state().userByCode(code) == null) return result(1, Reply.LOGIN_MESSAGE, null);
        switch (String.valueOf(r.param("actionType"))) {
            case "myRedEnvelopes": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", np.balance(code).toPlainString());
                data.put("tracks", new ArrayList<>(np.tracksOf(code)));
                return result(0, "success", data);
            }
            case "getEarthpushCodeByOwnerCode":
                return np.followers.contains(code) ? result(0, "success", null) : result(1, "未关注公众号", null);
            default:
                return result(1, "未知操作", null);
        }
    }

    /** Withdrawal: once a day, at most the balance and at most 100 yuan at a time. */
    private static Reply redWallet(Request r) {
        String code = r.param("carOwnerCode") == null ? null : r.desParam("carOwnerCode");
        if (code == null || r.state().userByCode(code) == null) return result(0, Reply.LOGIN_MESSAGE, null);
        Np np = np(r);
        boolean doneToday = today().equals(np.lastWithdrawal.get(code));
        if ("withdrawCheck".equals(r.param("actionType"))) {
            return doneToday ? result(0, "每天仅限领取1次", null) : result(1, "success", null);
        }
        if (!"RedWalletPutforward".equals(r.param("actionType"))) return result(0, "未知操作", null);
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(String.valueOf(r.param("withdrawAmount")));
        } catch (NumberFormatException e) {
            return result(0, "提现金额有误", null);
        }
        synchronized (np) {
            if (doneToday) return result(0, "每天仅限领取1次", null);
            if (amount.signum() <= 0 || amount.compareTo(new java.math.BigDecimal("100")) > 0) {
                return result(0, "单次提现金额为0-100元", null);
            }
            if (amount.compareTo(np.balance(code)) > 0) return result(0, "余额不足", null);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", "WD" + r.state().nextId());
            t.put("redenvelopesamount", amount.toPlainString());
            t.put("redenvelopessource", "提现");
            t.put("redenvelopesstatus", "6");
            t.put("createtime", today());
            t.put("cannotreason", "");
            np.tracksOf(code).add(0, t);
            np.lastWithdrawal.put(code, today());
        }
        return result(1, "提现成功，将在1-3个工作日到账", null);
    }

    // ------------------------------------------------------------------ promotion QR codes

    private static String userCodeOf(Request r, String param) {
        String code = r.param(param) == null ? null : r.desParam(param);
        return code == null || r.state().userByCode(code) == null ? null : code;
    }

    /** The name and ID number may sign up once: not if another promoter already has that ID. */
    private static Reply idChecked(Request r) {
        String code = userCodeOf(r, "carownerCode");
        if (code == null) return Reply.needLogin();
        String name = r.desParam("name");
        String id = r.desParam("certiCode");
        if (name == null || name.isEmpty() || id == null || id.isEmpty()) return Reply.fail("姓名或身份证号为空");
        for (Map.Entry<String, Map<String, Object>> p : np(r).promoters.entrySet()) {
            if (id.equalsIgnoreCase(String.valueOf(p.getValue().get("idCardNo"))) && !p.getKey().equals(code)) {
                return Reply.fail("该身份证号已注册为推广员");
            }
        }
        return Reply.ok(null);
    }

    private static Map<String, Object> retJson(int ret) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ret", String.valueOf(ret));
        return o;
    }

    /** carstraight: sign up (QR made); selectcarstraight: is the user one; updatecarstraight: new org. */
    private static Reply promoter(Request r) {
        String code = userCodeOf(r, "carOwnerCode");
        if (code == null) return Reply.json(retJson(-1));
        Np np = np(r);
        Map<String, Object> mine = np.promoters.get(code);
        String action = String.valueOf(r.param("actionType"));
        if ("selectcarstraight".equals(action)) {
            if (mine == null) return Reply.json(retJson(4));
            Map<String, Object> o = retJson(3);
            o.putAll(mine);
            return Reply.json(o);
        }
        String orgId = r.param("finalcityCode");
        if (orgId == null || orgId.isEmpty()) return Reply.json(retJson(-2));
        String orgName = np.orgName(orgId);
        if (orgName == null) return Reply.json(retJson(-3));
        if ("carstraight".equals(action)) {
            if (mine != null) return Reply.json(retJson(2));
            mine = new LinkedHashMap<>();
            mine.put("name", r.param("username"));
            mine.put("idCardNo", r.param("idCardNo"));
            mine.put("url", "http://carlife-promo.example/WebContent/cams/html5/insuranceCarExtension/index.html?tg=" + code);
            np.promoters.put(code, mine);
        } else if (!"updatecarstraight".equals(action) || mine == null) {
            return Reply.json(retJson(0));
        }
        mine.put("orgid", orgId);
        mine.put("orgName", orgName);
        Map<String, Object> o = retJson(1);
        o.put("url", mine.get("url"));
        return Reply.json(o);
    }

    private static Reply invite(Request r) {
        String code = userCodeOf(r, "carOwnerCode");
        if (code == null) return Reply.json(retJson(-3));
        Map<String, Object> mine = np(r).promoters.get(code);
        if (mine == null) return Reply.json(retJson(-1));
        Map<String, Object> o = retJson(1);
        o.put("title", "邀请您成为车险推广员");
        o.put("WeChatContent", mine.get("name") + "邀请您一起推广车险");
        o.put("noteContent", mine.get("name") + "邀请您一起推广车险，点击链接注册：" + mine.get("url"));
        o.put("url", mine.get("url"));
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ news feed

    /** One page (10) of the feed: {"ShangShan": [...]}. */
    public static Reply news(Request r) {
        List<Map<String, Object>> all = np(r).news;
        int page = Math.max(1, parseInt(r.param("page"), 1));
        int from = Math.min(all.size(), (page - 1) * 10);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ShangShan", new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
        return Reply.json(o);
    }

    /** An article opened: its view count goes up by one. */
    private static Reply newsRead(Request r) {
        for (Map<String, Object> n : np(r).news) {
            if (n.get("ID").equals(r.param("id"))) {
                synchronized (n) {
                    n.put("REALITY_NUM", String.valueOf(Integer.parseInt((String) n.get("REALITY_NUM")) + 1));
                }
                return Reply.ok(null);
            }
        }
        return Reply.fail("资讯不存在");
    }

    // ------------------------------------------------------------------ outlets, local services

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The outlets of the province and city (all when none given), each with its distance ("coordinate", km). */
    private static Reply outlets(Request r) {
        double lat = dbl(r.param("latitude")), lon = dbl(r.param("longitude"));
        String province = r.param("organization"), city = r.param("tlevelorg");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : np(r).outlets) {
            if (province != null && !province.isEmpty() && !province.equals(o.get("organization"))) continue;
            if (city != null && !city.isEmpty() && !city.equals(o.get("tlevelorg"))) continue;
            Map<String, Object> one = new LinkedHashMap<>(o);
            one.put("coordinate", String.format(Locale.US, "%.2f",
                    km(lat, lon, dbl((String) o.get("latitude")), dbl((String) o.get("longitude")))));
            out.add(one);
        }
        return Reply.ok(out);
    }

    private static Reply localServices(Request r) {
        Np np = np(r);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "0");
        result.put("msg", "success");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("result", result);
        if ("getBusinessBannerList".equals(r.param("actionType"))) {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> s : np.suppliers) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("imgurl", s.get("imgurl"));
                b.put("linkurl", s.get("linkUrl"));
                banners.add(b);
            }
            o.put("data", banners);
            return Reply.json(o);
        }
        double lat = dbl(r.param("latitude")), lon = dbl(r.param("longitude"));
        String type = r.param("type");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : np.suppliers) {
            if (type != null && !type.isEmpty() && !type.equals(s.get("supplierTypeId"))) continue;
            Map<String, Object> one = new LinkedHashMap<>(s);
            one.remove("lat");
            one.remove("lon");
            one.put("distanceStr", String.format(Locale.US, "%.1fkm", km(lat, lon, (Double) s.get("lat"), (Double) s.get("lon"))));
            found.add(one);
        }
        int page = Math.max(1, parseInt(r.param("pageNo"), 1));
        int size = Math.max(1, parseInt(r.param("pageSize"), 10));
        int from = Math.min(found.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("types", np.serviceTypes);
        data.put("suppliers", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        o.put("data", data);
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ policy delivery

    private static Map<String, Object> appointment(Request r, String policyNo) {
        for (Map<String, Object> a : np(r).appointments) {
            if (a.get("policyno").equals(policyNo) && a.get("carownercode").equals(r.param("carownercode"))) return a;
        }
        return null;
    }

    /** Stores a delivery request (address, time, ID photo) for a policy; one per policy. */
    private static Reply insertAppointment(Request r) {
        String code = r.param("carownercode");
        String policyNo = r.param("policyno");
        if (code == null || code.isEmpty() || r.state().userByCode(code) == null) return Reply.needLogin();
        if (policyNo == null || policyNo.isEmpty()) return Reply.fail("保单号为空");
        if (appointment(r, policyNo) != null) return Reply.fail("该保单已预约派送");
        Map<String, Object> a = new LinkedHashMap<>(r.params());
        a.put("id", String.valueOf(r.state().nextId()));
        a.put("state", "1"); // 1 awaiting review, 2 approved, 0 delivered
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        a.put("createtime", now);
        a.put("updatetime", now);
        List<Map<String, Object>> track = new ArrayList<>();
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("appointmentid", a.get("id"));
        t.put("state", "1");
        t.put("createtime", now);
        t.put("updatetime", now);
        track.add(t);
        a.put("appointmentTrack", track);
        np(r).appointments.add(0, a);
        return Reply.ok("success");
    }

    /** 0: a delivery is under way, 2: delivered already, 3: none yet (may ask for one). */
    private static Reply checkAppointment(Request r) {
        Map<String, Object> a = appointment(r, String.valueOf(r.param("policyno")));
        if (a == null) return Reply.ret(3, "可预约", null);
        return "0".equals(a.get("state")) ? Reply.ret(2, "该保单已补打", null) : Reply.ret(0, "已预约", null);
    }

    private static Reply searchAppointments(Request r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : np(r).appointments) {
            if (a.get("carownercode").equals(r.param("carownercode"))) mine.add(a);
        }
        return Reply.ok(mine);
    }

    private static Reply appointmentDetail(Request r) {
        Map<String, Object> a = appointment(r, String.valueOf(r.param("policyno")));
        return a == null ? Reply.fail("未查询到数据") : Reply.ok(a);
    }

    // ------------------------------------------------------------------ weather page (moji API)

    private static final String[] CONDITIONS = {"晴", "多云", "阴", "阵雨", "雷阵雨", "", "", "小雨", "中雨"};

    static int conditionId(String weather) {
        for (int i = 0; i < CONDITIONS.length; i++) {
            if (CONDITIONS[i].equals(weather)) return i;
        }
        return 1;
    }

    /** The coming days of the asked city from the weather service's state, or null. */
    private static List<String[]> weatherDays(Request r) {
        WeatherRoutes.Weather w = r.state().of(WeatherRoutes.Weather.class);
        String city = r.param("city");
        for (String known : w.days.keySet()) {
            if (city != null && city.startsWith(known)) return w.days.get(known);
        }
        return null;
    }

    /** {code, data} as the moji API answers; code 1 when the city is unknown. */
    private static Reply moji(Object data) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", data == null ? 1 : 0);
        o.put("msg", data == null ? "city not found" : "success");
        o.put("data", data);
        return Reply.json(o);
    }

    /** Low and high of "10 ~ 18℃". */
    private static int[] temps(String[] day) {
        String[] parts = day[1].replace("℃", "").split("~");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    private static Reply mojiCondition(Request r) {
        List<String[]> days = weatherDays(r);
        if (days == null || days.isEmpty()) return moji(null);
        int[] t = temps(days.get(0));
        Map<String, Object> condition = new LinkedHashMap<>();
        condition.put("temp", String.valueOf((t[0] + t[1]) / 2));
        condition.put("icon", String.valueOf(conditionId(days.get(0)[0])));
        condition.put("condition", days.get(0)[0]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("condition", condition);
        return moji(data);
    }

    /** The days' forecast, and the next 24 hours (temperatures between the day's low and high). */
    private static Reply mojiForecast(Request r) {
        List<String[]> days = weatherDays(r);
        if (days == null || days.isEmpty()) return moji(null);
        java.time.LocalDate today = java.time.LocalDate.now();
        List<Map<String, Object>> forecast = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            int[] t = temps(days.get(i));
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("predictDate", today.plusDays(i).toString());
            f.put("conditionDay", days.get(i)[0]);
            f.put("conditionIdDay", String.valueOf(conditionId(days.get(i)[0])));
            f.put("tempDay", String.valueOf(t[1]));
            f.put("tempNight", String.valueOf(t[0]));
            forecast.add(f);
        }
        int[] t = temps(days.get(0));
        int now = java.time.LocalTime.now().getHour();
        List<Map<String, Object>> hourly = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            int hour = (now + i) % 24;
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("hour", String.valueOf(hour));
            // warmest at 14 o'clock, coolest twelve hours away from it
            int fromPeak = Math.min(Math.abs(hour - 14), 24 - Math.abs(hour - 14));
            h.put("temp", String.valueOf(t[1] - (t[1] - t[0]) * fromPeak / 12));
            h.put("iconDay", String.valueOf(conditionId(days.get(0)[0])));
            h.put("iconNight", String.valueOf(conditionId(days.get(0)[0])));
            hourly.add(h);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("forecast", forecast);
        data.put("hourly", hourly);
        return moji(data);
    }

    /** Driving restriction by plate tail for today and tomorrow, by the home screen's rule. */
    private static Reply mojiLimit(Request r) {
        if (weatherDays(r) == null) return moji(null);
        java.time.LocalDate today = java.time.LocalDate.now();
        List<Map<String, Object>> limit = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String tails = HomeRoutes.restriction(r, r.param("city"), today.plusDays(i).getDayOfWeek().getValue());
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("date", today.plusDays(i).toString());
            l.put("prompt", tails == null ? "不限行" : tails);
            limit.add(l);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("limit", limit);
        return moji(data);
    }

    // ------------------------------------------------------------------ object storage (OSS)

    /** An upload (ID photo, screen photo) to a bucket of the OSS endpoint: kept under its URL. */
    private static Reply putObject(Request r) throws Exception {
        if (!r.host().endsWith(".aliyuncs.com")) return Reply.status(404, "no route for PUT " + r.host() + r.path());
        np(r).objects.put(r.host() + r.path(), r.body());
        byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                .digest(r.body().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        StringBuilder etag = new StringBuilder();
        for (byte b : md5) etag.append(String.format("%02X", b));
        return Reply.text("").header("ETag", "\"" + etag + "\"").header("x-oss-request-id", "R" + r.state().nextId());
    }

    // ------------------------------------------------------------------ insurer's customer check

    /** The car's policies with the insurer, if the ID card is the insured's; else the refusal text. */
    private static Reply checkInsurance(Request r) {
        String plate = r.desParam("licenseNo");
        String id = r.desParam("identityCard");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : np(r).insurerPolicies) {
            if (p.get("licenseNo").equals(plate) && String.valueOf(p.get("identityCard")).equalsIgnoreCase(id)) {
                Map<String, Object> out = new LinkedHashMap<>(p);
                out.remove("identityCard");
                found.add(out);
            }
        }
        if (found.isEmpty()) return Reply.ret(1, "fail", DES.urlEncrypt("验证失败，请重新输入身份证号"));
        return Reply.okDes(found);
    }

    /** The e-policy of a policy the insurer holds: message "1" with its address, else "0". */
    private static Reply electronicPolicy(Request r) {
        String policyNo = r.desParam("policyNumber");
        for (Map<String, Object> p : np(r).insurerPolicies) {
            if (p.get("policyNo").equals(policyNo)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", "http://policy-service.example/WebContent/epolicy/" + policyNo + ".pdf");
                return Reply.ret(0, "1", data);
            }
        }
        return Reply.ret(1, "0", null);
    }
}
