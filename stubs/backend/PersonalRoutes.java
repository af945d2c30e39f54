// Stand-in for the app's servers: the personal centre — the user's cars (list, add, edit, default,
// delete, policies), points (balance kept in the user info, points to cash, details), bank cards,
// orders and policies, friends, help and feedback, staff promotion, the car-model pickers. The
// shops are in PersonalShopRoutes, registered from here.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PersonalRoutes {

    /** The least points a points-to-cash request may sell, and its step, as the app states them. */
    public static final int MIN_SALE = 10000;
    public static final int SALE_STEP = 100;

    /** Per user phone: cars (the default one first), addresses, shop orders, point records. */
    public static final class Personal {
        public final Map<String, List<Map<String, Object>>> cars = new ConcurrentHashMap<>();
        public final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
        public final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
        public final Map<String, List<Map<String, Object>>> pointRecords = new ConcurrentHashMap<>();
        public final Map<String, List<Map<String, Object>>> bankCards = new ConcurrentHashMap<>();
        /** Orders and policies per kind ("carUnpaid", "otherUnpaid", "carPaid", "otherPaid", "insuranceInfo"), per user. */
        public final Map<String, Map<String, List<Map<String, Object>>>> policies = new ConcurrentHashMap<>();
        /** The second shop's goods (upid: 4 fuel cards, 1 phone top-up, 2 data, 3 JD cards). */
        public final List<Map<String, Object>> yiPinGoods = new ArrayList<>();
        /** The insurance mall's products. */
        public final List<Map<String, Object>> mall = new ArrayList<>();
        /** The points shop's gifts, by pid. */
        public final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();

        Personal() {
            gift("P1001", "加油卡50元", 5000, "2", 20);
            gift("P1002", "车载吸尘器", 800, "1", 100);
            gift("P1003", "车载充电器", 3000, "1", 0);
            yiPin("11", "中石化加油卡100元", 100, "4");
            yiPin("21", "话费充值50元", 50, "1");
            yiPin("31", "全国流量500M", 30, "2");
            yiPin("41", "京东E卡100元", 100, "3");
            for (String[] p : new String[][]{{"意外险", "accident"}, {"家财险", "home"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", p[0]);
                m.put("imgPath", "http://img.example/mall/" + p[1] + ".png");
                m.put("url", "http://mall.example/WebContent/product/" + p[1] + ".html");
                mall.add(m);
            }
        }

        /** A goods item; its price is in yuan, and the app charges 100 points a yuan. */
        public void yiPin(String id, String name, int price, String upid) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", id);
            g.put("name", name);
            g.put("price", String.valueOf(price));
            g.put("number", "100");
            g.put("thumb", "http://img.example/yipin/" + id + ".png");
            g.put("upid", upid);
            g.put("content", name + "，积分兑换");
            g.put("tips", "兑换后充值到填写的手机号");
            g.put("warningnum", "5");
            yiPinGoods.add(g);
        }

        /** A gift: type "1" physical (sent to an address), "2" virtual (the card code sent to a phone). */
        public void gift(String pid, String name, int price, String type, int storage) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("pid", pid);
            g.put("pno", "NO" + pid);
            g.put("name", name);
            g.put("shopPrice", String.valueOf(price));
            g.put("image", "http://img.example/gift/" + pid + ".png");
            g.put("pDesc", name + "，积分兑换");
            g.put("storage", String.valueOf(storage));
            g.put("pType", type);
            g.put("type", type);
            gifts.put(pid, g);
        }

        public List<Map<String, Object>> carsOf(String phone) {
            return cars.computeIfAbsent(phone, p -> new ArrayList<>());
        }

        public List<Map<String, Object>> addressesOf(String phone) {
            return addresses.computeIfAbsent(phone, p -> new ArrayList<>());
        }

        public List<Map<String, Object>> ordersOf(String phone) {
            return orders.computeIfAbsent(phone, p -> new ArrayList<>());
        }

        /** The promoters' keys and the promotion code each key gives. */
        public final Map<String, String> earthpushCodes = new ConcurrentHashMap<>();

        /** Whether the live chat's agents are all busy. */
        public volatile boolean agentsBusy;

        /** The friends a user referred: carownerCode, createDate, mobile, rebateIntegral. */
        public final Map<String, List<Map<String, Object>>> friends = new ConcurrentHashMap<>();

        public List<Map<String, Object>> friendsOf(String phone) {
            return friends.computeIfAbsent(phone, p -> new ArrayList<>());
        }

        public List<Map<String, Object>> policiesOf(String kind, String phone) {
            return policies.computeIfAbsent(kind, k -> new ConcurrentHashMap<>()).computeIfAbsent(phone, p -> new ArrayList<>());
        }

        public List<Map<String, Object>> bankCardsOf(String phone) {
            return bankCards.computeIfAbsent(phone, p -> new ArrayList<>());
        }

        public List<Map<String, Object>> pointRecordsOf(String phone) {
            return pointRecords.computeIfAbsent(phone, p -> new ArrayList<>());
        }
    }

    private PersonalRoutes() {
    }

    /** The user's points. */
    public static int points(State.User u) {
        Object p = u.data.get("userIntegral");
        return p == null ? 0 : Integer.parseInt(p.toString());
    }

    /** Sets the user's points; the user info carries them as userIntegral and generalIntegral. */
    public static void setPoints(State.User u, int points) {
        u.data.put("userIntegral", String.valueOf(points));
        u.data.put("generalIntegral", String.valueOf(points));
    }

    static Personal personal(Request r) {
        return r.state().of(Personal.class);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static void register() {
        PersonalShopRoutes.register();
        // ---- cars
        Backend.route("POST", "/rest/car/through/carInfoList", PersonalRoutes::carList);
        // one car by its plate (the car tab's and the insurance page's refresh), in the list's shape
        Backend.route("POST", "/rest/car/through/searchByLicenseNo", PersonalRoutes::carList);
        Backend.route("POST", "/rest/car/through/insertCarInfo", PersonalRoutes::insertCar);
        Backend.route("POST", "/rest/car/through/updateCarInfo", PersonalRoutes::updateCar);
        Backend.route("POST", "/rest/car/through/setDefaultCar", PersonalRoutes::setDefaultCar);
        Backend.route("POST", "/rest/car/through/delCarInfo", PersonalRoutes::deleteCar);
        Backend.route("POST", "/rest/car/through/insertOrUpdateInsurance", PersonalRoutes::saveInsurance);
        // ---- unpaid orders and policies (data plain or DES as each call reads it; none: "null" or ret 1)
        Backend.route("GET", "/rest/car/through/getNopolicys", r -> policies(r, "carUnpaid", false, false));
        Backend.route("GET", "/rest/NonCar/through/getNopolicys", r -> policies(r, "otherUnpaid", true, false));
        Backend.route("GET", "/rest/car/through/getPaiedpolicys", r -> policies(r, "carPaid", false, false));
        Backend.route("GET", "/rest/NonCar/through/getPaiedpolicys", r -> policies(r, "otherPaid", false, true));
        // the same policies: a flat list for actionType=list, else grouped by car (backend.PolicyRoutes)
        Backend.route("POST", "/WebContent/InsuranceInfoServlet", r -> r.query().contains("actionType=list")
                ? policies(r, "insuranceInfo", true, true) : PolicyRoutes.byCar(r));
        Backend.route("POST", "/rest/car/getpayurl", PersonalRoutes::payOrderNo);
        Backend.route("POST", "/rest/car/getPaidDetail", PersonalRoutes::paidPolicyDetail);
        Backend.route("POST", "/rest/car/getPaydetail", PersonalRoutes::unpaidOrderDetail);
        // ---- friends and referrals (data: DES of a JSON array; none: DES of the "empty" text)
        Backend.route("POST", "/rest/myFriend/serachMyRebateIntegral", r -> friendSummary(r, r.user(), false));
        Backend.route("POST", "/rest/myFriend/serachMyFriendList", r -> r.user() == null ? Reply.needLogin()
                : desList(personal(r).friendsOf(r.user().phone)));
        Backend.route("POST", "/rest/myFriend/serachHisFriend", r -> r.user() == null ? Reply.needLogin()
                : friendSummary(r, r.state().userByCode(String.valueOf(r.desParam("carOwnerCode"))), true));
        Backend.route("POST", "/rest/myFriend/serachMyFriendPolicyList", r -> {
            State.User friend = r.state().userByCode(String.valueOf(r.desParam("carOwnerCode")));
            if (r.user() == null) return Reply.needLogin();
            List<Map<String, Object>> list = friend == null ? new ArrayList<>() : personal(r).policiesOf("carPaid", friend.phone);
            // no policies: the friend screen reads this text
            return list.isEmpty() ? Reply.ret(0, "success", DES.urlEncrypt("保单查询为空！")) : desList(list);
        });
        // ---- banks and bank regions of the card forms (data DES)
        Backend.route("GET", "/rest/car/getbackInfo", r -> Reply.okDes(BANKS));
        Backend.route("GET", "/rest/car/getbankprovince", r -> Reply.okDes(bankRegions(null)));
        Backend.route("GET", "/rest/car/getbankcity", r -> Reply.okDes(bankRegions(r.param("id"))));
        // ---- bank cards
        Backend.route("POST", "/rest/userBankInfo/through/serachUserBankInfo", r -> {
            State.User u = r.user();
            if (u == null) return Reply.needLogin();
            List<Map<String, Object>> cards = personal(r).bankCardsOf(u.phone);
            // no cards: the app reads this text in data
            return cards.isEmpty() ? Reply.ok("查询结果为空") : Reply.ok(cards);
        });
        Backend.route("POST", "/rest/sendMessage/sendSms", PersonalRoutes::bankSms);
        Backend.route("POST", "/rest/userBankInfo/through/insertUserBankInfo", r -> saveBankCard(r, false));
        Backend.route("POST", "/rest/userBankInfo/through/updateUserBankById", r -> saveBankCard(r, true));
        // ---- the car-model pickers and the insurers
        Backend.route("GET", "/WebContent/CarBrandServlet", r -> "hotCarList".equals(r.param("actionType"))
                ? Reply.ok(catalogue(r, "name", "imgurl")) : Reply.ok(catalogue(r, "carName", "imgurl", "letter")));
        Backend.route("POST", "/rest/third/fuzzyQuery", r -> modelSearch(r, String.valueOf(r.param("vehicleName"))));
        Backend.route("POST", "/rest/third/serch", r -> Reply.ok(r.param("brandName") != null
                ? series(r, r.param("brandName")) : models(r, r.param("familyId"))));
        Backend.route("POST", "/rest/third/family", r -> Reply.ok(named(r, "paiLiangName")));
        Backend.route("POST", "/rest/third/gearboxtype", r -> Reply.ok(named(r, "dangWeiName")));
        Backend.route("POST", "/rest/third/vehicle", r -> Reply.ok(versions(r)));
        Backend.route("GET", "/rest/car/camsdiccontentAll", r -> Reply.ok(INSURERS));
        // ---- the login screen's code kinds: "message", "voice", anything else offers both
        Backend.route("POST", "/rest/commonConfig/serachByConfigName", r -> Reply.text("all"));
        // ---- help and feedback
        Backend.route("POST", "/rest/user/through/commonProblems", r -> Reply.ok(FAQ));
        // live chat: flag "0" while the agents are busy
        Backend.route("POST", "/rest/user/through/getQAurl", r -> Reply.ok(java.util.Collections.singletonList(
                qa(personal(r).agentsBusy ? "0" : "1", "http://chat.example/WebContent/chat.html?from=app"))));
        Backend.route("POST", "/rest/user/through/feedBackConfig", r -> Reply.ok(FEEDBACK_TYPES));
        Backend.route("POST", "/rest/user/through/insertUserSuggest", PersonalRoutes::suggestion);
        // ---- staff promotion
        Backend.route("POST", "/rest/achievement/through/searchEmployeeChannelConfig", r -> {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (String[] c : new String[][]{{"门店推广", "MD01"}, {"网点推广", "WD02"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channel", c[0]);
                m.put("channelcode", c[1]);
                channels.add(m);
            }
            return Reply.ok(channels);
        });
        Backend.route("POST", "/rest/achievement/through/getQRcodeUrl", r -> Reply.ok(java.util.Collections.singletonMap("url",
                "http://promo.example/WebContent/reg.html?tmcode=" + r.param("tmcode") + "&amp;channelcode=" + r.param("channelcode"))));
        // the recursion-code screen (https): the promotion code of the promoter whose key was typed
        Backend.route("POST", "service.example", "/WebContent/RedEnvelopesServlet", PersonalRoutes::earthpushCode);
        Backend.route("POST", "/rest/achievement/through/serachRecordCount", PersonalRoutes::recordCount);
        Backend.route("POST", "/rest/achievement/through/serachRecordList", PersonalRoutes::recordList);
        Backend.route("POST", "/rest/achievement/through/serachRecordDetails", r -> {
            if (r.user() == null) return Reply.needLogin();
            State.User recruit = r.state().userByCode(String.valueOf(r.param("carOwnerCode")));
            List<Map<String, Object>> list = recruit == null ? new ArrayList<>() : personal(r).policiesOf("carPaid", recruit.phone);
            // none: the text in data, which the screen shows
            return list.isEmpty() ? Reply.ok("暂无录单记录") : Reply.ok(list);
        });
        // ---- points
        Backend.route("POST", "/rest/user/through/updateUserInfo", PersonalRoutes::updateUserInfo);
        // points-to-cash switch: "no" sends the wallet to the points shop, which sells points since the new generation
        Backend.route("GET", "/rest/car/integralSwitch", r -> Reply.ok("no"));
        Backend.route("POST", "/rest/car/through/carIntegraInsert", PersonalRoutes::pointsToCash);
        Backend.route("POST", "/rest/car/through/getinsertDetail", PersonalRoutes::pointDetails);
    }

    // ---------------------------------------------------------------- cars

    private static Reply carList(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> cars = personal(r).carsOf(u.phone);
        String plate = r.param("licenseNo");
        List<Map<String, Object>> out = new ArrayList<>();
        WebRoutes.Violations violations = r.state().of(WebRoutes.Violations.class);
        for (Map<String, Object> car : cars) {
            if (plate != null && !plate.isEmpty() && !plate.equals(car.get("licenseNo"))) continue;
            WebRoutes.Vehicle known = violations.vehicles.get(String.valueOf(car.get("licenseNo")));
            // whether the car has insurance on record
            car = new LinkedHashMap<>(car);
            Object policies = car.get("insuranceInfo");
            car.put("inInsurance", String.valueOf(policies instanceof List && !((List<?>) policies).isEmpty()));
            if (known != null) {
                // the car goes out with the violation service's records of its plate
                Map<String, Object> violation = new LinkedHashMap<>();
                violation.put("hasData", !known.records.isEmpty());
                violation.put("records", known.records);
                car.put("violation", violation);
            }
            out.add(car);
        }
        // no cars: data "null", which the app reads as an empty list
        return out.isEmpty() ? Reply.ret(0, "success", "null") : Reply.ok(out);
    }

    private static Map<String, Object> findCar(List<Map<String, Object>> cars, String plate) {
        for (Map<String, Object> car : cars) {
            if (car.get("licenseNo").equals(plate)) return car;
        }
        return null;
    }

    /** cars: DES of [ {carCodeLen, carEngineLen}, the car, its policies... ]. */
    private static Reply insertCar(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        JsonArray body = JsonParser.parseString(r.desParam("cars")).getAsJsonArray();
        Map<String, Object> car = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.get(1).getAsJsonObject().entrySet()) {
            car.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        }
        String plate = String.valueOf(car.get("licenseNo"));
        List<Map<String, Object>> cars = personal(r).carsOf(u.phone);
        if (findCar(cars, plate) != null) return Reply.fail("该车辆已添加");
        // none sent: the province the plate's first character stands for
        if (String.valueOf(car.getOrDefault("provinceName", "")).isEmpty()) car.put("provinceName", plateProvince(plate));
        List<Map<String, Object>> policies = new ArrayList<>();
        for (int i = 2; i < body.size(); i++) {
            policies.add(Reply.GSON.fromJson(body.get(i), Map.class));
        }
        car.put("insuranceInfo", policies);
        car.put("vehicleId", String.valueOf(r.state().nextId()));
        car.put("isSelected", cars.isEmpty() ? "yes" : "no");
        cars.add(car);
        return Reply.ok(null);
    }

    /** The provinces by the first character of their plates. */
    private static final String[] PLATE_PROVINCES = {"京北京", "津天津", "沪上海", "渝重庆", "冀河北", "晋山西", "蒙内蒙古",
            "辽辽宁", "吉吉林", "黑黑龙江", "苏江苏", "浙浙江", "皖安徽", "闽福建", "赣江西", "鲁山东", "豫河南", "鄂湖北",
            "湘湖南", "粤广东", "桂广西", "琼海南", "川四川", "贵贵州", "云云南", "藏西藏", "陕陕西", "甘甘肃", "青青海",
            "宁宁夏", "新新疆"};

    private static String plateProvince(String plate) {
        for (String p : PLATE_PROVINCES) {
            if (plate.startsWith(p.substring(0, 1))) return p.substring(1);
        }
        return "";
    }

    private static Reply updateCar(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        Map<String, Object> car = findCar(personal(r).carsOf(u.phone), r.desParam("licenseNo"));
        if (car == null) return Reply.fail("车辆不存在");
        for (String key : new String[]{"vehicleType", "vehicleCode", "engineNo", "vehicleFrameNo",
                "drivingLicenseUrl", "regdate", "purchasePrice", "familyName", "brandName", "purchasePriceTax"}) {
            if (r.param(key) != null) car.put(key, r.desParam(key));
        }
        return Reply.ok(null);
    }

    /** body: DES of the car's policies; each replaces the policy of its risk on the car of its plate. */
    @SuppressWarnings("unchecked")
    private static Reply saveInsurance(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        JsonArray body = JsonParser.parseString(r.desParam("body")).getAsJsonArray();
        for (JsonElement e : body) {
            Map<String, Object> policy = Reply.GSON.fromJson(e, Map.class);
            Map<String, Object> car = findCar(personal(r).carsOf(u.phone), String.valueOf(policy.get("licenseNo")));
            if (car == null) return Reply.fail("车辆不存在");
            List<Map<String, Object>> policies = (List<Map<String, Object>>) car.get("insuranceInfo");
            policies.removeIf(p -> String.valueOf(p.get("riskCode")).equals(String.valueOf(policy.get("riskCode"))));
            policies.add(policy);
        }
        return Reply.ok(null);
    }

    private static Reply setDefaultCar(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> cars = personal(r).carsOf(u.phone);
        Map<String, Object> car = findCar(cars, r.desParam("licenseNo"));
        if (car == null) return Reply.fail("车辆不存在");
        for (Map<String, Object> c : cars) c.put("isSelected", "no");
        car.put("isSelected", "yes");
        cars.remove(car);
        cars.add(0, car);
        return Reply.ok(null);
    }

    private static Reply deleteCar(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> cars = personal(r).carsOf(u.phone);
        Map<String, Object> car = findCar(cars, r.desParam("licenseNo"));
        if (car == null) return Reply.fail("车辆不存在");
        cars.remove(car);
        if (!cars.isEmpty() && "yes".equals(car.get("isSelected"))) cars.get(0).put("isSelected", "yes");
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- orders and policies

    private static Reply policies(Request r, String kind, boolean des, boolean noneIsRet1) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> list = personal(r).policiesOf(kind, u.phone);
        if (list.isEmpty()) return noneIsRet1 ? Reply.ret(1, "查询结果为空", "null") : Reply.ret(0, "success", "null");
        if ("carUnpaid".equals(kind)) list = unpaidForTheApp(list);
        return des ? Reply.okDes(list) : Reply.ok(list);
    }

    /** Unpaid car orders go out with their policies' policyNo and proposalNo DES-encrypted, as the app decrypts them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> unpaidForTheApp(List<Map<String, Object>> orders) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            Map<String, Object> o = new LinkedHashMap<>(order);
            List<Map<String, Object>> policies = new ArrayList<>();
            for (Map<String, Object> p : (List<Map<String, Object>>) order.get("policy")) {
                Map<String, Object> c = new LinkedHashMap<>(p);
                for (String key : new String[]{"policyNo", "proposalNo"}) {
                    if (c.get(key) != null) c.put(key, DES.encrypt(String.valueOf(c.get(key))));
                }
                policies.add(c);
            }
            o.put("policy", policies);
            out.add(o);
        }
        return out;
    }

    private static final List<Map<String, Object>> BANKS = new ArrayList<>();

    static {
        for (String[] b : new String[][]{{"1", "招商银行", "CMB"}, {"2", "中国工商银行", "ICBC"}, {"3", "中国建设银行", "CCB"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b[0]);
            m.put("name", b[1]);
            m.put("Name", b[1]);
            m.put("bankCName", b[1]);
            m.put("bankShortName", b[2]);
            m.put("bankLogo", "http://img.example/bank/" + b[2] + ".png");
            m.put("bankBackGround", "http://img.example/bank/" + b[2] + "_bg.png");
            BANKS.add(m);
        }
    }

    /** The provinces (parent null) or a province's cities, as {id, Name}. */
    private static List<Map<String, Object>> bankRegions(String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String[] row : PersonalShopRoutes.REGIONS) {
            String id = parent == null ? row[0] : row[2];
            if ((parent == null || parent.equals(row[0])) && seen.add(id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("Name", parent == null ? row[1] : row[3]);
                out.add(m);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- friends

    private static Reply desList(List<?> list) {
        return Reply.ret(0, "success", DES.urlEncrypt(list.isEmpty() ? "查询结果为空！" : Reply.toJson(list)));
    }

    /** The referral summary of a user; with none, the "empty" text unless a summary of zeros is wanted. */
    private static Reply friendSummary(Request r, State.User u, boolean zerosWhenNone) {
        if (r.user() == null) return Reply.needLogin();
        List<Map<String, Object>> friends = u == null ? new ArrayList<>() : personal(r).friendsOf(u.phone);
        if (friends.isEmpty() && !zerosWhenNone) return desList(friends);
        int rebate = 0;
        for (Map<String, Object> f : friends) rebate += Integer.parseInt(String.valueOf(f.get("rebateIntegral")));
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("myFriendCount", String.valueOf(friends.size()));
        sum.put("rebateIntegral", String.valueOf(rebate));
        sum.put("transferFriendCount", "0");
        sum.put("transferRebateIntegral", "0");
        sum.put("sameMonthFriend", String.valueOf(friends.size()));
        sum.put("sameMonthPremium", "0");
        sum.put("totalFriend", String.valueOf(friends.size()));
        sum.put("totalPremium", "0");
        return desList(java.util.Collections.singletonList(sum));
    }

    /** A paid car policy by its number (DES); the app asks without its session. */
    private static Reply paidPolicyDetail(Request r) {
        String policyNo = r.desParam("policyNo");
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, Object>> policies : personal(r).policies.getOrDefault("carPaid", new ConcurrentHashMap<>()).values()) {
            for (Map<String, Object> p : policies) {
                if (String.valueOf(p.get("policyNo")).equals(policyNo)) out.add(p);
            }
        }
        return out.isEmpty() ? Reply.ret(0, "success", "null") : Reply.ok(out);
    }

    /** The policies of unpaid car orders by their proposal numbers (body: DES of a JSON array, as the list gave them). */
    @SuppressWarnings("unchecked")
    private static Reply unpaidOrderDetail(Request r) {
        JsonArray wanted = JsonParser.parseString(r.desParam("body")).getAsJsonArray();
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, Object>> orders : personal(r).policies.getOrDefault("carUnpaid", new ConcurrentHashMap<>()).values()) {
            for (Map<String, Object> order : orders) {
                for (Map<String, Object> p : (List<Map<String, Object>>) order.get("policy")) {
                    String no = String.valueOf(p.get("proposalNo"));
                    for (JsonElement w : wanted) {
                        if (w.getAsString().equals(no) || w.getAsString().equals(DES.encrypt(no))) out.add(p);
                    }
                }
            }
        }
        return out.isEmpty() ? Reply.ret(0, "success", "null") : Reply.ok(out);
    }

    /** The payment order of an unpaid car order (by a proposal number of its policies). */
    @SuppressWarnings("unchecked")
    private static Reply payOrderNo(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String proposal = r.desParam("proposalno");
        for (Map<String, Object> order : personal(r).policiesOf("carUnpaid", u.phone)) {
            for (Map<String, Object> p : (List<Map<String, Object>>) order.get("policy")) {
                if (String.valueOf(p.get("proposalNo")).equals(proposal)) {
                    // the insurer's payment page of this order
                    return Reply.ret(0, "success", DES.urlEncrypt(
                            "https://mproperty.insurer.example/mobile/pay/carPay.html?orderNo=PO" + proposal));
                }
            }
        }
        return Reply.fail("订单不存在");
    }

    // ---------------------------------------------------------------- bank cards

    private static Reply bankSms(Request r) {
        String phone = r.desParam("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号码");
        String code = String.format("%06d", r.state().nextId() % 1000000);
        r.state().smsCodes.put(phone, code);
        return Reply.ok("验证码已发送");
    }

    /** Adds or edits a card once the SMS code sent to its phone matches; data.body tells the outcome. */
    private static Reply saveBankCard(Request r, boolean update) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String mobile = r.desParam("mobile");
        String sent = r.state().smsCodes.get(String.valueOf(mobile));
        if (sent == null || !sent.equals(r.param("code"))) {
            return Reply.ok(java.util.Collections.singletonMap("body", "验证码错误"));
        }
        r.state().smsCodes.remove(mobile);
        List<Map<String, Object>> cards = personal(r).bankCardsOf(u.phone);
        Map<String, Object> card = null;
        if (update) {
            for (Map<String, Object> c : cards) {
                if (c.get("bankId").equals(r.param("id"))) card = c;
            }
            if (card == null) return Reply.ok(java.util.Collections.singletonMap("body", "银行卡不存在"));
        } else {
            card = new LinkedHashMap<>();
            card.put("bankId", String.valueOf(r.state().nextId()));
        }
        card.put("provinceCode", r.param("provinceCode"));
        card.put("provinceName", r.param("provinceName"));
        card.put("cityCode", r.param("cityCode"));
        card.put("cityName", r.param("cityName"));
        card.put("bankCode", r.param("bankShortName"));
        card.put("bankName", r.param("bankName"));
        card.put("bankDetail", r.param("branchName"));
        card.put("bankAccount", r.desParam("bankAccount"));
        card.put("accountName", r.desParam("accountName"));
        card.put("identityCard", r.desParam("idCard"));
        card.put("mobile", mobile);
        card.put("bankLogo", r.param("bankLogo"));
        card.put("bankBackGround", r.param("bankBackGround"));
        // listed once it is whole (a reader may look as soon as it is there)
        if (!update) cards.add(card);
        boolean isDefault = "yes".equals(r.param("isDefault")) || cards.size() == 1;
        if (isDefault) {
            for (Map<String, Object> c : cards) c.put("isDefault", "no");
        }
        card.put("isDefault", isDefault ? "yes" : "no");
        return Reply.ok(java.util.Collections.singletonMap("body", "success"));
    }

    // ---------------------------------------------------------------- help and feedback

    private static final List<Map<String, Object>> FAQ = new ArrayList<>();
    private static final List<Map<String, Object>> FEEDBACK_TYPES = new ArrayList<>();

    static {
        for (String[] q : new String[][]{{"如何添加车辆？", "在“我的爱车”页面点击右上角添加，填写车牌、车架号和发动机号后保存。"},
                {"积分如何使用？", "积分可在积分商城兑换礼品，满10000积分可售出为现金。"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("question", q[0]);
            m.put("answer", q[1]);
            m.put("isShow", false);
            FAQ.add(m);
        }
        String[] types = {"功能建议", "页面问题", "其他"};
        for (int i = 0; i < types.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("suggestId", String.valueOf(i + 1));
            m.put("descriptions", types[i]);
            m.put("isChecked", 0);
            m.put("showno", String.valueOf(i + 1));
            FEEDBACK_TYPES.add(m);
        }
    }

    /** Feedback the users sent: type id and text per user phone. */
    public static final class Suggestions {
        public final List<String[]> entries = new ArrayList<>();
    }

    private static Map<String, Object> qa(String flag, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        m.put("url", url);
        return m;
    }

    private static Reply suggestion(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String text = r.param("suggestion");
        if (text == null || text.trim().isEmpty()) return Reply.fail("请输入反馈内容");
        r.state().of(Suggestions.class).entries.add(new String[]{u.phone, r.param("suggestId"), text});
        return Reply.ok("success");
    }

    /** The staff member's results: the users they brought in (their referred friends). */
    private static List<Map<String, Object>> recruits(Request r, State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : personal(r).friendsOf(u.phone)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("carownerCode", f.get("carownerCode"));
            m.put("mobile", f.get("mobile"));
            State.User friend = r.state().userByCode(String.valueOf(f.get("carownerCode")));
            m.put("bindCar", friend != null && !personal(r).carsOf(friend.phone).isEmpty() ? "1" : "0");
            m.put("isLogged", "1");
            m.put("singleAmount", "0");
            m.put("excitationIntegral", String.valueOf(f.get("rebateIntegral")));
            out.add(m);
        }
        return out;
    }

    /** {result: {code "0", msg: the code}} for a logged-in user's known key; code "1" otherwise. */
    private static Reply earthpushCode(Request r) {
        String owner = r.param("carownerCode") == null ? null : r.desParam("carownerCode");
        String code = personal(r).earthpushCodes.get(String.valueOf(r.param("EarthpushKey")));
        Map<String, Object> result = new LinkedHashMap<>();
        if (owner == null || r.state().userByCode(owner) == null) {
            result.put("code", "1");
            result.put("msg", Reply.LOGIN_MESSAGE);
        } else if (!"getEarthpushCodeByOwnerCode".equals(r.param("actionType")) || code == null) {
            result.put("code", "1");
            result.put("msg", "口令错误");
        } else {
            result.put("code", "0");
            result.put("msg", code);
        }
        return Reply.json(java.util.Collections.singletonMap("result", result));
    }

    private static Reply recordCount(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> recruits = recruits(r, u);
        int bound = 0;
        int integral = 0;
        for (Map<String, Object> m : recruits) {
            bound += "1".equals(m.get("bindCar")) ? 1 : 0;
            integral += Integer.parseInt(String.valueOf(m.get("excitationIntegral")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("yxrhCount", String.valueOf(recruits.size()));
        data.put("alreadyBindCar", String.valueOf(bound));
        data.put("notLogged", "0");
        data.put("singleAmount", "0");
        data.put("excitationIntegral", String.valueOf(integral));
        data.put("rebateRatio", "0");
        return Reply.ok(data);
    }

    private static Reply recordList(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> recruits = recruits(r, u);
        int rows = intParam(r, "rows", 10);
        int from = Math.max(0, (intParam(r, "pages", 1) - 1) * rows);
        return Reply.ok(recruits.subList(Math.min(from, recruits.size()), Math.min(from + rows, recruits.size())));
    }

    // ---------------------------------------------------------------- car models

    /**
     * The car-model pickers' catalogue: brands (name: letter, logo) and their trims, each of a series
     * and a model of it. Series, models and trims get ids of their own as they are added.
     */
    public static final class CarModels {
        public final Map<String, String[]> brands = new LinkedHashMap<>();
        public final List<Trim> trims = new java.util.concurrent.CopyOnWriteArrayList<>();

        CarModels() {
            brands.put("奥迪", new String[]{"A", "audi"});
            brands.put("宝马", new String[]{"B", "bmw"});
            brands.put("大众", new String[]{"D", "vw"});
            trim("奥迪", "奥迪A4L", "2019款", "1.4T", "手动", "进取型", "269800");
            trim("奥迪", "奥迪A4L", "2019款", "1.4T", "自动", "舒适型", "289800");
            trim("奥迪", "奥迪A4L", "2019款", "2.0T", "自动", "豪华型", "339800");
            trim("奥迪", "奥迪A4L", "2020款", "2.0T", "自动", "动感型", "319800");
            trim("奥迪", "奥迪Q5", "2019款", "2.0T", "自动", "豪华型", "419800");
            trim("宝马", "宝马3系", "2019款", "1.5T", "手动", "时尚型", "239800");
            trim("宝马", "宝马3系", "2019款", "2.0T", "自动", "运动型", "299800");
            trim("宝马", "宝马X1", "2020款", "2.0T", "自动", "领先型", "289800");
            trim("大众", "大众朗逸", "2019款", "1.6L", "手动", "舒适版", "109900");
            trim("大众", "大众朗逸", "2019款", "1.6L", "自动", "舒适版", "119900");
            trim("大众", "大众帕萨特", "2020款", "1.4T", "自动", "精英版", "199900");
        }

        public void trim(String brand, String series, String model, String engine, String gearbox, String name,
                         String price) {
            String seriesId = "S" + (trims.size() + 1), modelId = "M" + (trims.size() + 1);
            for (Trim t : trims) {
                if (t.brand.equals(brand) && t.series.equals(series)) {
                    seriesId = t.seriesId;
                    if (t.model.equals(model)) modelId = t.modelId;
                }
            }
            trims.add(new Trim(brand, series, seriesId, model, modelId, engine, gearbox, name, price,
                    "VC" + (trims.size() + 1)));
        }
    }

    public static final class Trim {
        public final String brand, series, seriesId, model, modelId, engine, gearbox, name, price, code;

        Trim(String brand, String series, String seriesId, String model, String modelId, String engine,
             String gearbox, String name, String price, String code) {
            this.brand = brand;
            this.series = series;
            this.seriesId = seriesId;
            this.model = model;
            this.modelId = modelId;
            this.engine = engine;
            this.gearbox = gearbox;
            this.name = name;
            this.price = price;
            this.code = code;
        }
    }

    private static final List<Map<String, Object>> INSURERS = new ArrayList<>();

    static {
        for (String[] c : new String[][]{{"阳光保险公司", "YGBX", "1"}, {"人保财险", "PICC", "2"}, {"平安保险", "PAIC", "3"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("diccname", c[0]);
            m.put("dicvalue", c[1]);
            m.put("dicid", c[2]);
            INSURERS.add(m);
        }
    }

    private static List<Map<String, Object>> catalogue(Request r, String nameKey, String imgKey, String... letterKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String[]> b : r.state().of(CarModels.class).brands.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(nameKey, b.getKey());
            m.put(imgKey, logo(r, b.getKey()));
            if (letterKey.length > 0) m.put(letterKey[0], b.getValue()[0]);
            out.add(m);
        }
        return out;
    }

    private static String logo(Request r, String brand) {
        return "http://img.example/brand/" + r.state().of(CarModels.class).brands.get(brand)[1] + ".png";
    }

    private static Map<String, Object> item(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("carXingHao", name);
        return m;
    }

    /** A brand's series. */
    private static List<Map<String, Object>> series(Request r, String brand) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Trim t : r.state().of(CarModels.class).trims) {
            if (t.brand.equals(brand)) out.putIfAbsent(t.seriesId, item(t.seriesId, t.series));
        }
        return new ArrayList<>(out.values());
    }

    /** The models of a series (by its id). */
    private static List<Map<String, Object>> models(Request r, String seriesId) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Trim t : r.state().of(CarModels.class).trims) {
            if (t.seriesId.equals(seriesId)) out.putIfAbsent(t.modelId, item(t.modelId, t.model));
        }
        return new ArrayList<>(out.values());
    }

    /** The trims of the model asked (familyId), of the engine size and gearbox asked where given. */
    private static List<Trim> trimsAsked(Request r) {
        List<Trim> out = new ArrayList<>();
        for (Trim t : r.state().of(CarModels.class).trims) {
            if (t.modelId.equals(r.param("familyId"))
                    && (r.param("displacement") == null || t.engine.equals(r.param("displacement")))
                    && (r.param("gearbox") == null || t.gearbox.equals(r.param("gearbox")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The engine sizes (paiLiangName) or gearboxes (dangWeiName) of the trims asked, each once. */
    private static List<Map<String, Object>> named(Request r, String key) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Trim t : trimsAsked(r)) {
            String n = "paiLiangName".equals(key) ? t.engine : t.gearbox;
            out.putIfAbsent(n, new LinkedHashMap<>(java.util.Collections.singletonMap(key, n)));
        }
        return new ArrayList<>(out.values());
    }

    private static List<Map<String, Object>> versions(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Trim t : trimsAsked(r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("banBenName", t.name);
            m.put("vehicleCode", t.code);
            m.put("purchasePrice", t.price);
            out.add(m);
        }
        return out;
    }

    /** The old model search: trims whose name (series, engine size, gearbox and trim) holds the text. */
    public static Reply modelSearch(Request r, String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Trim t : r.state().of(CarModels.class).trims) {
            String name = t.series + " " + t.engine + " " + t.gearbox + t.name;
            if (name.contains(text)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("carName", name);
                m.put("key", t.code);
                m.put("imgUrl", logo(r, t.brand));
                out.add(m);
            }
        }
        return out.isEmpty() ? Reply.fail("没有找到车型") : Reply.ok(out);
    }

    // ---------------------------------------------------------------- points

    static void record(Request r, State.User u, String code, String name, int change) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("appliCName", u.name);
        rec.put("errorMessage", "");
        rec.put("exchangeStatus", "1");
        rec.put("integralChange", String.valueOf(change));
        rec.put("integralCName", name);
        rec.put("integralCode", code);
        rec.put("orderNo", "IN" + r.state().nextId());
        rec.put("updateDate", now());
        personal(r).pointRecordsOf(u.phone).add(0, rec);
    }

    /** The account the points go to: the given fields (DES) are kept in the user info. */
    private static Reply updateUserInfo(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        for (String key : new String[]{"cityName", "provinceCode", "cityCode", "identityCard", "bankName",
                "provinceName", "bankCode", "accountName", "address", "bankDetail", "bankAccount", "email"}) {
            if (r.param(key) != null) u.data.put(key, r.desParam(key));
        }
        return Reply.ok(null);
    }

    /** integralChange "-N": sells N points for cash; refused below the minimum or off the step. */
    private static Reply pointsToCash(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        int sale;
        try {
            sale = -Integer.parseInt(r.param("integralChange"));
        } catch (NumberFormatException e) {
            return Reply.fail("积分有误");
        }
        if (sale < MIN_SALE || sale % SALE_STEP != 0) return Reply.fail("10000积分起售,售出基数为100的整数倍,请重新输入");
        if (sale > points(u)) return Reply.fail("积分不足，请您重新输入！");
        setPoints(u, points(u) - sale);
        record(r, u, String.valueOf(r.param("integralCode")), "积分售出", -sale);
        return Reply.ok(null);
    }

    /** The user's point records (or earnings, serachFlag "Profit"), newest first: all, "expend" (spent) or "income", a page of "rows" at a time. */
    private static Reply pointDetails(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String type = String.valueOf(r.param("integralType"));
        List<Map<String, Object>> out = new ArrayList<>();
        boolean profit = "Profit".equals(r.param("serachFlag"));
        for (Map<String, Object> rec : personal(r).pointRecordsOf(u.phone)) {
            // earnings (records marked "profit") are listed apart from points
            if (profit != "1".equals(rec.get("profit"))) continue;
            boolean spent = String.valueOf(rec.get("integralChange")).startsWith("-");
            if ("all".equals(type) || ("expend".equals(type) && spent) || ("income".equals(type) && !spent)) out.add(rec);
        }
        int rows = intParam(r, "rows", 10);
        int from = Math.max(0, (intParam(r, "pages", 1) - 1) * rows);
        return Reply.ok(out.subList(Math.min(from, out.size()), Math.min(from + rows, out.size())));
    }

    static int intParam(Request r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

}
