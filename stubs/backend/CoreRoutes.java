// Stand-in for the app's servers: the user session (SMS code, login/registration, user info,
// logout, login track) and the update check.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CoreRoutes {

    /** The release the update check compares against (a test may raise it). */
    public static final class Release {
        public int versionCode = 40300;
        public String url = "http://apps.carinsurer.example:8081/downloadCar/carlife.apk";
        public String url2 = "http://apps.carinsurer.example:8081/downloadCar/carlife2.apk";
        public final List<String> notes = new ArrayList<>();
        /** 1: the update is forced. */
        public int updateFlag = 0;
    }

    /** Logins and logouts the app reported. */
    public static final class LoginTrack {
        public final List<String> entries = new ArrayList<>();
    }

    private static final Random RANDOM = new Random();

    private CoreRoutes() {
    }

    public static void register() {
        Backend.route("GET", "/rest/third/sendSms", CoreRoutes::sendSms);
        Backend.route("POST", "/rest/user/login", CoreRoutes::login);
        Backend.route("POST", "/rest/user/unionLogin", CoreRoutes::unionLogin);
        Backend.route("POST", "/rest/user/gesturePasswordLogin", CoreRoutes::gestureLogin);
        Backend.route("*", "/rest/user/through/getUserInfo", CoreRoutes::userInfo);
        Backend.route("*", "/rest/user/through/logout", CoreRoutes::logout);
        Backend.route("*", "/rest/user/update", CoreRoutes::update);
        Backend.route("GET", "/rest/user/through/getUserSignInfo", CoreRoutes::signInfo);
        Backend.route("POST", "/rest/user/through/sign", CoreRoutes::sign);
        Backend.route("*", "/WebContent/UserLoginTrackServlet", CoreRoutes::loginTrack);
        Backend.route("GET", "/WebContent/UnionLoginServlet", r ->
                Reply.ok("http://ecarowner.carinsurer.example/WebContent/cams/html5/unionLogin/login.html?token="
                        + r.session().id));
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Reply sendSms(Request r) {
        String phone = r.desParam("phone");
        if (!isMobile(phone)) return Reply.fail("请输入正确的手机号码");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.state().smsCodes.put(phone, code);
        // the code goes back too: the shops' phone-change screens check what the user types against it
        return Reply.ret(0, "1".equals(r.param("type")) ? "语音验证码已发送" : "验证码已发送", code);
    }

    /** Logs the session in as this user; the first login of a phone registers it. */
    private static Reply loggedIn(Request r, State.User u) {
        r.session().phone = u.phone;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carownerCode", u.userCode);
        data.put("mobile", u.phone);
        data.put("userChannel", u.channel);
        return Reply.okDes(data);
    }

    private static Reply login(Request r) {
        String phone = r.desParam("mobile");
        if (!isMobile(phone)) return Reply.fail("请输入正确的手机号码");
        String code = r.desParam("code");
        if (code != null) {
            String sent = r.state().smsCodes.get(phone);
            if (sent == null || !sent.equals(code)) return Reply.fail("手机号或验证码错误！");
            r.state().smsCodes.remove(phone);
            return loggedIn(r, r.state().userFor(phone));
        }
        // a user code handed back by the insurance web pages
        State.User u = r.state().users.get(phone);
        String userCode = r.desParam("carownerCode");
        if (u == null || !u.userCode.equals(userCode)) return Reply.fail("用户信息有误，请重新登录");
        return loggedIn(r, u);
    }

    private static Reply unionLogin(Request r) {
        String phone = r.desParam("mobile");
        String uid = r.desParam("uid");
        if (!isMobile(phone) || uid == null || uid.isEmpty()) return Reply.fail("联合登录失败");
        State.User u = r.state().userFor(phone);
        u.data.put("uid", uid);
        return loggedIn(r, u);
    }

    private static Reply gestureLogin(Request r) {
        State.User u = r.state().users.get(String.valueOf(r.desParam("mobile")));
        Object saved = u == null ? null : u.data.get("gesturePassword");
        if (saved == null || !saved.equals(r.desParam("gesturePassword"))) return Reply.fail("手势密码错误");
        return loggedIn(r, u);
    }

    private static Reply userInfo(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        Map<String, Object> data = new LinkedHashMap<>(u.data);
        data.remove("gesturePassword");
        data.put("carownerCode", u.userCode);
        data.put("mobile", u.phone);
        data.put("userChannel", u.channel);
        // the app shows this masked as the account's phone (3 digits, ****, the last 4)
        data.put("carownerName", u.phone);
        // earnings in fen: the sum of the records marked "profit"
        int profit = 0;
        for (Map<String, Object> rec : PersonalRoutes.personal(r).pointRecordsOf(u.phone)) {
            if ("1".equals(rec.get("profit"))) profit += Integer.parseInt(String.valueOf(rec.get("integralChange")));
        }
        data.put("profitIntegral", String.valueOf(profit));
        return Reply.okDes(data);
    }

    private static Reply logout(Request r) {
        if (r.user() == null) return Reply.needLogin();
        r.session().phone = null;
        return Reply.ok(null);
    }

    private static Reply loginTrack(Request r) {
        r.state().of(LoginTrack.class).entries.add(r.desParam("carOwnerCode") + ":" + r.param("loginType"));
        return Reply.ok(null);
    }

    /** Points for one daily sign-in. */
    static final int SIGN_INTEGRAL = 5;

    static int integral(State.User u) {
        Object v = u.data.get("userIntegral");
        return v == null ? 0 : Integer.parseInt(v.toString());
    }

    private static Reply signInfo(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        String today = java.time.LocalDate.now().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("continuousDay", String.valueOf(u.data.getOrDefault("continuousDay", "0")));
        data.put("signInStatus", today.equals(u.data.get("lastSignDate")) ? "yes" : "no");
        data.put("signIntegral", String.valueOf(SIGN_INTEGRAL));
        data.put("totalIntegral", String.valueOf(integral(u)));
        data.put("limitExchange", "0");
        return Reply.okDes(data);
    }

    /** One sign-in a day; the streak goes on when yesterday was signed too. */
    private static Reply sign(Request r) {
        State.User u = r.user();
        if (u == null) return Reply.needLogin();
        java.time.LocalDate today = java.time.LocalDate.now();
        Object last = u.data.get("lastSignDate");
        if (today.toString().equals(last)) return Reply.fail("今天已经签到过了");
        int streak = today.minusDays(1).toString().equals(last)
                ? Integer.parseInt(u.data.getOrDefault("continuousDay", "0").toString()) + 1 : 1;
        u.data.put("continuousDay", String.valueOf(streak));
        u.data.put("lastSignDate", today.toString());
        PersonalRoutes.setPoints(u, integral(u) + SIGN_INTEGRAL);
        return Reply.ret(0, "签到成功", null);
    }

    /** ret 0 with the release when it is newer than the caller's versionCode, else ret 1. */
    private static Reply update(Request r) {
        Release release = r.state().of(Release.class);
        int current;
        try {
            current = Integer.parseInt(String.valueOf(r.param("versionCode")).trim());
        } catch (NumberFormatException e) {
            return Reply.fail("版本号有误");
        }
        if (release.versionCode <= current) return Reply.fail("当前为最新版本");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("downLoadAndroidURL", release.url);
        data.put("downLoadAndroidURL2", release.url2);
        data.put("ModifyInfo", release.notes);
        data.put("updateFlag", String.valueOf(release.updateFlag));
        return Reply.ok(data);
    }
}
