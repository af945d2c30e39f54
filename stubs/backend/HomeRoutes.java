// Stand-in for the app's servers: what the start and the home screen ask — banners and the home
// pop-up, today's driving restriction, the valid-policy check and the
// share rewards (points earned by sharing, friends who came through a share) and the report form's
// province/city/district lists; the update's download server.
// The content is state (Home); a test may change it.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeRoutes {

    public static final class Home {
        /** Home banners: bannername, picurl, link. */
        public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
        /** Home pop-up activities: activitytitle, link. */
        public final List<Map<String, Object>> popups = new CopyOnWriteArrayList<>();
        /** Cities with a tail-number driving restriction on weekdays. */
        public final List<String> restrictedCities = new CopyOnWriteArrayList<>();
        /** Phones with a policy in force. */
        public final List<String> validPolicies = new CopyOnWriteArrayList<>();
        /** Regions for the report form's picker: province -> city -> districts. */
        public final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
        /** Points a user earned by sharing, by phone and integral code ("phone|IGL0003"). */
        public final Map<String, Integer> sharePoints = new ConcurrentHashMap<>();
        /** Friends who came through a user's share, by phone: imgUrl, nickName, friendCode. */
        public final Map<String, List<Map<String, Object>>> sharedFriends = new ConcurrentHashMap<>();
        /** Non-car products of the deals tab by type: ACTIVITY_NAME, PIC_URL, LINK, CONTENT, PRICE (yuan). */
        public final Map<String, List<Map<String, Object>>> nonCar = new ConcurrentHashMap<>();

        Home() {
            banner("车险续保", "http://img.carinsurer.example/banner/renew.png",
                    "http://ecarowner.carinsurer.example/WebContent/cams/html5/renew/index.html");
            banner("安全驾驶", "http://img.carinsurer.example/banner/drive.png",
                    "http://ecarowner.carinsurer.example/WebContent/cams/html5/drive/index.html");
            restrictedCities.add("北京市");
            region("浙江省", "杭州市", "西湖区", "滨江区");
            region("浙江省", "宁波市", "海曙区");
            region("北京市", "北京市", "朝阳区", "海淀区");
            List<Map<String, Object>> sc = new ArrayList<>();
            for (String[] p : new String[][]{{"家庭财产险", "home", "99"}, {"意外险", "accident", "49"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ACTIVITY_NAME", p[0]);
                m.put("PIC_URL", "http://img.carinsurer.example/noncar/" + p[1] + ".png");
                m.put("LINK", "http://ecarowner.carinsurer.example/WebContent/noncar/" + p[1] + ".html");
                m.put("CONTENT", p[0]);
                m.put("PRICE", p[2]);
                sc.add(m);
            }
            nonCar.put("SC", sc);
        }

        public void region(String province, String city, String... districts) {
            regions.computeIfAbsent(province, p -> new LinkedHashMap<>()).put(city, java.util.Arrays.asList(districts));
        }

        public void banner(String name, String picurl, String link) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bannername", name);
            b.put("picurl", picurl);
            b.put("link", link);
            banners.add(b);
        }

    }

    private HomeRoutes() {
    }

    static Home home(Request r) {
        return r.state().of(Home.class);
    }

    public static void register() {
        Backend.route("POST", "/rest/carlive/imgbanner", r -> Reply.ret(3, "success", home(r).banners));
        Backend.route("POST", "/rest/carlive/homeWindow", r -> home(r).popups.isEmpty()
                ? Reply.fail("暂无活动") : Reply.ok(home(r).popups));
        Backend.route("GET", "/rest/car/limitLine", HomeRoutes::limitLine);
        Backend.route("POST", "/rest/carlive/nonCar", r -> {
            List<Map<String, Object>> list = home(r).nonCar.get(String.valueOf(r.param("type")));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("SUCCESS", list == null ? "false" : "true");
            reply.put("Activities", list == null ? new ArrayList<>() : list);
            return Reply.json(reply);
        });
        Backend.route("GET", "/rest/car/through/getscore", r -> {
            State.User u = r.user();
            if (u == null) return Reply.needLogin();
            Integer points = home(r).sharePoints.get(u.phone + "|" + r.desParam("integralCode"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("integralChange", String.valueOf(points == null ? 0 : points));
            return Reply.okDes(data);
        });
        Backend.route("POST", "/rest/car//through/shareCar", HomeRoutes::sharedFriends);
        Backend.route("POST", "/WebContent/ReportCityServlet", HomeRoutes::regions);
        Backend.route("GET", "/downloadCar/*", HomeRoutes::download);
        Backend.route("POST", "/WebContent/questionnaireServlet", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", home(r).validPolicies.contains(r.desParam("mobile")) ? "1" : "0");
            return Reply.json(reply);
        });
    }

    /** The home screen's restriction for the day asked. */
    private static Reply limitLine(Request r) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(r.param("queryDate"))));
        } catch (ParseException e) {
            return Reply.fail("日期有误");
        }
        String tails = restriction(r, r.desParam("city"), (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        return tails == null ? Reply.fail("今日不限行") : Reply.ok(tails);
    }

    /**
     * The driving restriction of the home screen and the weather page (weekday: 1 Monday ... 7 Sunday):
     * weekdays restrict two tail numbers in the listed cities ("1和6" Monday ... "5和0" Friday); else null.
     */
    static String restriction(Request r, String city, int weekday) {
        if (city == null || !home(r).restrictedCities.contains(city) || weekday > 5) return null;
        return weekday + "和" + (weekday + 5) % 10;
    }

    /** The user's shared-in friends, one page of "rows". */
    private static Reply sharedFriends(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> all = home(r).sharedFriends.getOrDefault(u.phone, new ArrayList<>());
        int page, rows;
        try {
            page = Math.max(1, Integer.parseInt(r.desParam("pages")));
            rows = Math.max(1, Integer.parseInt(r.desParam("rows")));
        } catch (NumberFormatException e) {
            return Reply.fail("参数有误");
        }
        int from = Math.min(all.size(), (page - 1) * rows);
        return Reply.okDes(new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
    }

    /** actionType 1: provinces, 2: the province's cities, 3: the city's districts. */
    private static Reply regions(Request r) {
        Map<String, Map<String, List<String>>> regions = home(r).regions;
        List<String> names = new ArrayList<>();
        String type = String.valueOf(r.param("actionType"));
        if ("1".equals(type)) {
            names.addAll(regions.keySet());
        } else if ("2".equals(type) && regions.containsKey(r.param("province"))) {
            names.addAll(regions.get(r.param("province")).keySet());
        } else if ("3".equals(type) && regions.containsKey(r.param("province"))) {
            names.addAll(regions.get(r.param("province")).getOrDefault(r.param("city"), new ArrayList<>()));
        }
        if (names.isEmpty()) return Reply.fail("没有数据");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            data.add(m);
        }
        return Reply.ok(data);
    }

    /** The release's package at either of its download addresses (not a signed package). */
    private static Reply download(Request r) {
        CoreRoutes.Release release = r.state().of(CoreRoutes.Release.class);
        String url = "http://" + r.host() + ":8081" + r.path();
        if (!url.equals(release.url) && !url.equals(release.url2)) return Reply.status(404, "not found");
        return Reply.text("carlife " + release.versionCode);
    }
}
