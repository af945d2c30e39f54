// Stand-in for the app's servers: the points shop (gifts, delivery addresses, orders and exchange
// records), the second shop, the insurance mall and the regions of the address forms. Registered
// by PersonalRoutes; the state is PersonalRoutes.Personal.
package backend;

import static backend.PersonalRoutes.intParam;
import static backend.PersonalRoutes.now;
import static backend.PersonalRoutes.personal;
import static backend.PersonalRoutes.points;
import static backend.PersonalRoutes.record;
import static backend.PersonalRoutes.setPoints;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonParser;

import backend.PersonalRoutes.Personal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalShopRoutes {

    private PersonalShopRoutes() {
    }

    static void register() {
        // ---- regions of the address and bank forms (province, city, district codes)
        Backend.route("POST", "/rest/commonAddress/serachCommonAddress", r -> Reply.ok(regions()));
        // ---- points shop
        Backend.route("GET", "/rest/shop/list", PersonalShopRoutes::giftList);
        Backend.route("GET", "/rest/shop/giftDetail", PersonalShopRoutes::giftDetail);
        Backend.route("*", "shop.service.example", "/rest/shop/through/getReceivers", r -> desBody(addressList(r)));
        Backend.route("*", "/rest/shop/through/getReceivers", PersonalShopRoutes::addressList);
        Backend.route("POST", "/rest/shop/through/insertReceivers", r -> saveAddress(r, false));
        Backend.route("POST", "/rest/shop/through/updateReceivers", r -> saveAddress(r, true));
        Backend.route("*", "/rest/shop/through/deleteReceiver", PersonalShopRoutes::deleteAddress);
        Backend.route("POST", "/rest/shop/through/doOrder", PersonalShopRoutes::order);
        Backend.route("GET", "/rest/shop/through/getOrder", PersonalShopRoutes::orderList);
        // ---- the second shop (fuel, phone top-up, data and JD cards)
        Backend.route("POST", "/WebContent/PyIntegralMallServlet", PersonalShopRoutes::yiPin);
        // ---- the insurance mall
        Backend.route("POST", "/WebContent/NonCarServlet", r -> Reply.ok(personal(r).mall));
    }

    // ---------------------------------------------------------------- regions

    static final String[][] REGIONS = {
            // province code, name; then city code, name, district code, name, district code, name
            {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110105", "朝阳区"},
            {"310000", "上海市", "310100", "上海市", "310101", "黄浦区", "310115", "浦东新区"},
            {"440000", "广东省", "440100", "广州市", "440103", "荔湾区", "440106", "天河区"},
            {"440000", "广东省", "440300", "深圳市", "440303", "罗湖区", "440305", "南山区"},
    };

    static Map<String, Object> regions() {
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
        for (String[] row : REGIONS) {
            Map<String, Object> p = provinces.computeIfAbsent(row[0], k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("provinceCode", row[0]);
                m.put("provinceName", row[1]);
                m.put("cities", new ArrayList<Map<String, Object>>());
                return m;
            });
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("cityCode", row[2]);
            city.put("cityName", row[3]);
            List<Map<String, Object>> conties = new ArrayList<>();
            for (int i = 4; i < row.length; i += 2) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("contyCode", row[i]);
                d.put("contyName", row[i + 1]);
                conties.add(d);
            }
            city.put("conties", conties);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cities = (List<Map<String, Object>>) p.get("cities");
            cities.add(city);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("commonAddress", new ArrayList<>(provinces.values()));
        data.put("cacheVersionNo", java.util.Collections.singletonList(
                java.util.Collections.singletonMap("cacheVersionNo", "1")));
        return data;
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
        // rows startRowNum..endRowNum, counted from 1; past the end data "null", which the app reads as no more
        int start = intParam(r, "startRowNum", 1), end = Math.min(intParam(r, "endRowNum", list.size()), list.size());
        if (start < 1 || start > end) return Reply.ret(0, "success", "null");
        int sum = list.size();
        list = list.subList(start - 1, end);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ret", "0");
        data.put("startRowNum", r.param("startRowNum"));
        data.put("endRowNum", r.param("endRowNum"));
        data.put("sumRowNum", String.valueOf(sum));
        data.put("products", java.util.Collections.singletonMap("product", list));
        return Reply.ok(data);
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
        }
        for (String key : new String[]{"addressInfo", "carownerName", "cityCode", "cityName", "countryCode",
                "countryName", "email", "linkName", "linkPhone", "provinceCode", "provinceName", "zipCode"}) {
            String v = r.param(key) == null ? "" : r.desParam(key);
            a.put(key, v);
        }
        // listed once it is whole (a reader may look as soon as it is there)
        if (!update) list.add(a);
        String defaultParam = r.param("defaultAddress") != null ? "defaultAddress" : "remark";
        if (r.param(defaultParam) != null) {
            String remark = r.desParam(defaultParam);
            if ("1".equals(remark)) {
                for (Map<String, Object> x : list) x.put("remark", "0");
            }
            a.put("remark", remark);
        }
        // one address is always the default: the first, when none is marked
        boolean anyDefault = false;
        for (Map<String, Object> x : list) anyDefault |= "1".equals(x.get("remark"));
        if (!anyDefault) list.get(0).put("remark", "1");
        return Reply.ok(null);
    }

    private static Reply deleteAddress(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String id = r.param("id");
        String plain = DES.urlDecrypt(id);
        List<Map<String, Object>> list = personal(r).addressesOf(u.phone);
        boolean removed = list.removeIf(a -> a.get("id").equals(id) || a.get("id").equals(plain));
        if (!list.isEmpty() && list.stream().noneMatch(a -> "1".equals(a.get("remark")))) list.get(0).put("remark", "1");
        return removed ? Reply.ok(null) : Reply.fail("地址不存在");
    }

    /** Spends the gift's points and keeps the order for the exchange records; data.ret "Y" when ordered, as the address screen reads it. */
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
            data.put("ret", "N");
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
        data.put("ret", "Y");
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
            // the goods of the kind asked (all for none), num of them from the offset startpage; past the end none
            String type = key.has("type") ? key.get("type").getAsString() : "";
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : p.yiPinGoods) {
                if (type.isEmpty() || type.equals(g.get("upid"))) goods.add(g);
            }
            int from = Math.min(key.get("startpage").getAsInt(), goods.size());
            reply.put("status", "1");
            reply.put("data", goods.subList(from, Math.min(from + key.get("num").getAsInt(), goods.size())));
        } else if ("query".equals(action)) {
            Map<String, Object> g = yiPinGood(p, key.get("id").getAsString());
            reply.put("status", g == null ? "0" : "1");
            reply.put("data", g);
        } else if ("order".equals(action)) {
            Map<String, Object> g = yiPinGood(p, key.get("gid").getAsString());
            State.User u = r.state().userByCode(key.get("uid").getAsString());
            // the points the app charges ("-N"), which must be the goods' price at 100 points a yuan
            int price = -Integer.parseInt(key.get("price").getAsString());
            if (g != null && price != Integer.parseInt(g.get("price").toString()) * 100) g = null;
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
