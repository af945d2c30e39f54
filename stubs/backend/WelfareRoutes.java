// Stand-in for the district-label server the welfare centre asks for the user's city tag
// (DistrictLableServlet?actionType=searchUserCityTag). The tag is the city code kept in the
// user's info (as the personal part stores it); a user without one gets no tag.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WelfareRoutes {

    private WelfareRoutes() {
    }

    public static void register() {
        Backend.route("POST", "/WebContent/DistrictLableServlet", WelfareRoutes::cityTag);
    }

    private static Reply cityTag(Request r) {
        if (!"searchUserCityTag".equals(r.param("actionType"))) return Reply.fail("未知操作");
        State.User u = r.user("carownerCode");
        if (u == null) return Reply.needLogin();
        Map<String, Object> data = new LinkedHashMap<>();
        Object city = u.data.get("cityCode");
        if (city != null && !String.valueOf(city).isEmpty()) data.put("userCityTag", city);
        return Reply.ok(data);
    }
}
