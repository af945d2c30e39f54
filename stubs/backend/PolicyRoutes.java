// Stand-in for the servers behind "my policies": the user's car policies grouped by car (the policy
// list of the mine tab). The policies are the ones PersonalRoutes keeps ("insuranceInfo"); the
// delivery appointments and electronic policies are NewpackageRoutes' routes.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PolicyRoutes {

    private PolicyRoutes() {
    }

    public static void register() {
        // InsuranceInfoServlet is PersonalRoutes' route; it hands the grouped form to byCar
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
}
