// Stand-in for the app's servers: the personal centre and the shops — the user's cars (list, add,
// edit, default, delete), points (balance kept in the user info, points to cash, details), the
// points shop (gifts, delivery addresses, orders and exchange records) and the second shop.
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
        /** The second shop's goods (upid: 1 fuel, 2 phone top-up, 3 data, 4 JD cards). */
        public final List<Map<String, Object>> yiPinGoods = new ArrayList<>();
        /** The insurance mall's products. */
        public final List<Map<String, Object>> mall = new ArrayList<>();
        /** The points shop's gifts, by pid. */
        public final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();

        Personal() {
            gift("P1001", "加油卡50元", 5000, "1", 20);
            gift("P1002", "洗车券", 800, "0", 100);
            gift("P1003", "车载充电器", 3000, "0", 0);
            yiPin("11", "中石化加油卡100元", 10000, "1");
            yiPin("21", "话费充值50元", 5000, "2");
            yiPin("31", "全国流量500M", 3000, "3");
            yiPin("41", "京东E卡100元", 10000, "4");
            for (String[] p : new String[][]{{"意外险", "accident"}, {"家财险", "home"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", p[0]);
                m.put("imgPath", "http://img.example/mall/" + p[1] + ".png");
                m.put("url", "http://mall.example/WebContent/product/" + p[1] + ".html");
                mall.add(m);
            }
        }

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

        /** A gift: type "1" virtual (sent to a phone), "0" physical (sent to an address). */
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

    private static Personal personal(Request r) {
        return r.state().of(Personal.class);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static void register() {
        // ---- cars
        Backend.route("POST", "/rest/car/through/carInfoList", PersonalRoutes::carList);
        Backend.route("POST", "/rest/car/through/insertCarInfo", PersonalRoutes::insertCar);
        Backend.route("POST", "/rest/car/through/updateCarInfo", PersonalRoutes::updateCar);
        Backend.route("POST", "/rest/car/through/setDefaultCar", PersonalRoutes::setDefaultCar);
        Backend.route("POST", "/rest/car/through/delCarInfo", PersonalRoutes::deleteCar);
        // ---- bank cards
        Backend.route("POST", "/rest/userBankInfo/through/serachUserBankInfo", r -> {
            State.User u = r.user();
            return u == null ? Reply.needLogin() : Reply.ok(personal(r).bankCardsOf(u.phone));
        });
        Backend.route("POST", "/rest/sendMessage/sendSms", PersonalRoutes::bankSms);
        Backend.route("POST", "/rest/userBankInfo/through/insertUserBankInfo", r -> saveBankCard(r, false));
        Backend.route("POST", "/rest/userBankInfo/through/updateUserBankById", r -> saveBankCard(r, true));
        // ---- points
        Backend.route("POST", "/rest/car/through/carIntegraInsert", PersonalRoutes::pointsToCash);
        Backend.route("POST", "/rest/car/through/getinsertDetail", PersonalRoutes::pointDetails);
        // ---- points shop
        Backend.route("GET", "/rest/shop/list", PersonalRoutes::giftList);
        Backend.route("GET", "/rest/shop/giftDetail", PersonalRoutes::giftDetail);
        Backend.route("*", "shop.service.example", "/rest/shop/through/getReceivers", r -> desBody(addressList(r)));
        Backend.route("*", "/rest/shop/through/getReceivers", PersonalRoutes::addressList);
        Backend.route("POST", "/rest/shop/through/insertReceivers", r -> saveAddress(r, false));
        Backend.route("POST", "/rest/shop/through/updateReceivers", r -> saveAddress(r, true));
        Backend.route("*", "/rest/shop/through/deleteReceiver", PersonalRoutes::deleteAddress);
        Backend.route("POST", "/rest/shop/through/doOrder", PersonalRoutes::order);
        Backend.route("GET", "/rest/shop/through/getOrder", PersonalRoutes::orderList);
        // ---- the second shop (fuel, phone top-up, data and JD cards)
        Backend.route("POST", "/WebContent/PyIntegralMallServlet", PersonalRoutes::yiPin);
        // ---- the insurance mall
        Backend.route("POST", "/WebContent/NonCarServlet", r -> Reply.ok(personal(r).mall));
    }

    // ---------------------------------------------------------------- cars

    private static Reply carList(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> cars = personal(r).carsOf(u.phone);
        String plate = r.param("licenseNo");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            if (plate == null || plate.isEmpty() || plate.equals(car.get("licenseNo"))) out.add(car);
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
        List<Map<String, Object>> policies = new ArrayList<>();
        for (int i = 2; i < body.size(); i++) {
            policies.add(Reply.GSON.fromJson(body.get(i), Map.class));
        }
        car.put("insuranceInfo", policies);
        car.put("isSelected", cars.isEmpty() ? "yes" : "no");
        cars.add(car);
        return Reply.ok(null);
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
            cards.add(card);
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
        boolean isDefault = "yes".equals(r.param("isDefault")) || cards.size() == 1;
        if (isDefault) {
            for (Map<String, Object> c : cards) c.put("isDefault", "no");
        }
        card.put("isDefault", isDefault ? "yes" : "no");
        return Reply.ok(java.util.Collections.singletonMap("body", "success"));
    }

    // ---------------------------------------------------------------- points

    private static void record(Request r, State.User u, String code, String name, int change) {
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

    private static Reply pointDetails(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.ok(personal(r).pointRecordsOf(u.phone));
    }

    // ---------------------------------------------------------------- points shop

    private static Reply giftList(Request r) {
        int min = intParam(r, "minPointNum", 0);
        int max = intParam(r, "maxPointNum", Integer.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : personal(r).gifts.values()) {
            int price = Integer.parseInt(g.get("shopPrice").toString());
            if (price >= min && price <= max) list.add(g);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ret", "0");
        data.put("startRowNum", r.param("startRowNum"));
        data.put("endRowNum", r.param("endRowNum"));
        data.put("sumRowNum", String.valueOf(list.size()));
        data.put("products", java.util.Collections.singletonMap("product", list));
        return Reply.ok(data);
    }

    private static int intParam(Request r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Reply giftDetail(Request r) {
        Map<String, Object> g = personal(r).gifts.get(r.param("pid"));
        if (g == null) return Reply.fail("商品不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ret", "0");
        data.put("product", g);
        return Reply.ok(data);
    }

    /** The whole reply is DES text, its data DES again, as the shop's address calls read it. */
    private static Reply desBody(Reply plainShape) {
        return Reply.text(DES.urlEncrypt(new String(plainShape.bytes(), java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static Reply addressList(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.okDes(personal(r).addressesOf(u.phone));
    }

    private static Reply saveAddress(Request r, boolean update) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> list = personal(r).addressesOf(u.phone);
        Map<String, Object> a = null;
        if (update) {
            String id = r.desParam("id");
            for (Map<String, Object> x : list) {
                if (x.get("id").equals(id)) a = x;
            }
            if (a == null) return Reply.fail("地址不存在");
        } else {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(r.state().nextId()));
            a.put("remark", list.isEmpty() ? "1" : "0");
            list.add(a);
        }
        for (String key : new String[]{"addressInfo", "carownerName", "cityCode", "cityName", "countryCode",
                "countryName", "email", "linkName", "linkPhone", "provinceCode", "provinceName", "zipCode"}) {
            String v = r.param(key) == null ? "" : r.desParam(key);
            a.put(key, v);
        }
        String defaultParam = r.param("defaultAddress") != null ? "defaultAddress" : "remark";
        if (r.param(defaultParam) != null) {
            String remark = r.desParam(defaultParam);
            if ("1".equals(remark)) {
                for (Map<String, Object> x : list) x.put("remark", "0");
            }
            a.put("remark", remark);
        }
        return Reply.ok(null);
    }

    private static Reply deleteAddress(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String id = r.param("id");
        String plain = DES.urlDecrypt(id);
        List<Map<String, Object>> list = personal(r).addressesOf(u.phone);
        boolean removed = list.removeIf(a -> a.get("id").equals(id) || a.get("id").equals(plain));
        return removed ? Reply.ok(null) : Reply.fail("地址不存在");
    }

    /** Spends the gift's points and keeps the order for the exchange records. */
    private static Reply order(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (!"doOrder".equals(DES.decrypt(r.param("sign")))) return Reply.fail("签名错误");
        Map<String, Object> g = personal(r).gifts.get(r.param("pid"));
        if (g == null) return Reply.fail("商品不存在");
        int storage = Integer.parseInt(g.get("storage").toString());
        if (storage <= 0) return Reply.fail("库存不足");
        int price = Integer.parseInt(g.get("shopPrice").toString());
        Map<String, Object> data = new LinkedHashMap<>();
        if (price > points(u)) {
            data.put("ret", "1");
            data.put("orderno", "");
            data.put("totalIntegral", String.valueOf(points(u)));
            data.put("errMsg", "积分不足");
            return Reply.ok(data);
        }
        setPoints(u, points(u) - price);
        g.put("storage", String.valueOf(storage - 1));
        String orderNo = "SO" + r.state().nextId();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("type", g.get("type"));
        o.put("time", now());
        o.put("pname", g.get("name"));
        o.put("points", String.valueOf(price));
        o.put("orderno", orderNo);
        o.put("pid", g.get("pid"));
        o.put("image", g.get("image"));
        o.put("address", r.param("address"));
        o.put("mobile", r.param("mobile"));
        personal(r).ordersOf(u.phone).add(0, o);
        record(r, u, "IGL0003", "积分商城兑换", -price);
        data.put("ret", "0");
        data.put("orderno", orderNo);
        data.put("totalIntegral", String.valueOf(points(u)));
        data.put("errMsg", "");
        return Reply.ok(data);
    }

    /** actionType list / query / order, the goods key as JSON; replies carry status "1" when done. */
    private static Reply yiPin(Request r) {
        Personal p = personal(r);
        com.google.gson.JsonObject key = JsonParser.parseString(r.param("goodsKey")).getAsJsonObject();
        Map<String, Object> reply = new LinkedHashMap<>();
        String action = String.valueOf(r.param("actionType"));
        if ("list".equals(action)) {
            reply.put("status", "1");
            reply.put("data", p.yiPinGoods);
        } else if ("query".equals(action)) {
            Map<String, Object> g = yiPinGood(p, key.get("id").getAsString());
            reply.put("status", g == null ? "0" : "1");
            reply.put("data", g);
        } else if ("order".equals(action)) {
            Map<String, Object> g = yiPinGood(p, key.get("gid").getAsString());
            State.User u = r.state().userByCode(key.get("uid").getAsString());
            int price = g == null ? 0 : Integer.parseInt(g.get("price").toString());
            if (u == null || g == null) {
                reply.put("status", "0");
                reply.put("info", "下单失败");
            } else if (price > points(u)) {
                reply.put("status", "0");
                reply.put("info", "积分不足");
            } else {
                setPoints(u, points(u) - price);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("type", "1");
                o.put("time", now());
                o.put("pname", g.get("name"));
                o.put("points", String.valueOf(price));
                o.put("orderno", "YP" + r.state().nextId());
                o.put("pid", g.get("id"));
                o.put("image", g.get("thumb"));
                o.put("mobile", key.get("phone").getAsString());
                p.ordersOf(u.phone).add(0, o);
                record(r, u, "IGL0003", "积分商城兑换", -price);
                reply.put("status", "1");
            }
        }
        return Reply.json(reply);
    }

    private static Map<String, Object> yiPinGood(Personal p, String id) {
        for (Map<String, Object> g : p.yiPinGoods) {
            if (g.get("id").equals(id)) return g;
        }
        return null;
    }

    private static Reply orderList(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> orders = personal(r).ordersOf(u.phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ret", "0");
        data.put("startRowNum", "0");
        data.put("endRowNum", r.param("endRowNum"));
        data.put("sumRowNum", String.valueOf(orders.size()));
        data.put("orders", java.util.Collections.singletonMap("order", orders));
        return Reply.okDes(data);
    }
}
