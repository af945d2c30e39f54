// Stand-in for the servers behind "my policies" and the in-app web page: the user's car policies
// grouped by car (the policy list of the mine tab), the electronic policy documents the insurer
// serves, and the WeChat prepay for an H5 order (the insurance mall's and the car-pay server's). The policies are the
// ones PersonalRoutes keeps ("insuranceInfo"); delivery appointments and the e-policy lookup are
// NewpackageRoutes' routes.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PolicyRoutes {

    /** H5 orders awaiting payment (made by the pages), by order number: name, price. */
    public static final class Orders {
        public final Map<String, String[]> unpaid = new ConcurrentHashMap<>();
        /** Prepay ids handed out, by order number. */
        public final Map<String, String> prepaid = new ConcurrentHashMap<>();
    }

    private PolicyRoutes() {
    }

    public static void register() {
        // InsuranceInfoServlet is PersonalRoutes' route; it hands the grouped form to byCar
        Backend.route("GET", "policy-service.example", "/WebContent/epolicy/*", PolicyRoutes::ePolicy);
        Backend.route("POST", "mall.example", "/WebContent/WxPrepayServlet", PolicyRoutes::prepay);
        Backend.route("POST", "pay.carinsurer.example", "/order/prepay", PolicyRoutes::prepay);
    }

    /** The user's policies as cars: [{licenseNo, insuranceInfo: [policy, ...]}], DES-encrypted; none: ret 1. */
    static Reply byCar(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        Map<String, Map<String, Object>> cars = new LinkedHashMap<>();
        for (Map<String, Object> p : PersonalRoutes.personal(r).policiesOf("insuranceInfo", u.phone)) {
            Map<String, Object> car = cars.computeIfAbsent(String.valueOf(p.get("licenseNo")), plate -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("licenseNo", plate);
                c.put("insuranceInfo", new ArrayList<Map<String, Object>>());
                return c;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> policies = (List<Map<String, Object>>) car.get("insuranceInfo");
            policies.add(p);
        }
        if (cars.isEmpty()) return Reply.ret(1, "查询结果为空", "null");
        return Reply.okDes(new ArrayList<>(cars.values()));
    }

    /** The PDF of a policy the insurer holds (…/epolicy/{policyNo}.pdf). */
    private static Reply ePolicy(Request r) {
        String name = r.path().substring(r.path().lastIndexOf('/') + 1);
        String policyNo = name.endsWith(".pdf") ? name.substring(0, name.length() - 4) : "";
        for (Map<String, Object> p : r.state().of(NewpackageRoutes.Np.class).insurerPolicies) {
            if (p.get("policyNo").equals(policyNo)) {
                return Reply.text("%PDF-1.4\n% electronic policy " + policyNo + " " + p.get("licenseNo")
                        + ", valid until " + p.get("endDate") + "\n%%EOF\n");
            }
        }
        return Reply.status(404, "no policy " + policyNo);
    }

    /** WeChat prepay parameters for an unpaid order of this name and price; else no prepayid. */
    private static Reply prepay(Request r) {
        Orders orders = r.state().of(Orders.class);
        String no = String.valueOf(r.param("orderNo"));
        String[] order = orders.unpaid.get(no);
        Map<String, Object> o = new LinkedHashMap<>();
        if (order == null || !order[0].equals(r.param("orderName")) || !order[1].equals(r.param("orderPrice"))) {
            o.put("return_msg", "订单不存在");
            return Reply.json(o);
        }
        String prepayId = "wx" + r.state().nextId();
        orders.prepaid.put(no, prepayId);
        o.put("appid", "wx-app");
        o.put("partnerid", "mch-1");
        o.put("prepayid", prepayId);
        o.put("noncestr", Long.toHexString(System.nanoTime()));
        o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("package", "Sign=WXPay");
        o.put("sign", Integer.toHexString((prepayId + no).hashCode()));
        return Reply.json(o);
    }
}
