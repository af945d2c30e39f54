// Stand-in for the app's servers: what the older home screen asks that no other part serves — the
// banners by carousel type (1 home, 2 points shop) and the health-consulting service (log-in by
// phone, a user's questions by status, rating a question's doctor).
// The content is state (OldHome); a test may change it.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OldHomeRoutes {

    /** A health question: its asker, status (0 ongoing, 1 to rate, 2 completed) and doctor. */
    public static final class Question {
        public final int id;
        public final String phone;
        public volatile int status;
        /** The problem's state as the doctor service names it ("c" closed, "p" pending...). */
        public volatile String problemStatus;
        /** The rating given, 0 until rated. */
        public volatile float star;
        public final Map<String, String> doctor = new LinkedHashMap<>();

        Question(int id, String phone, int status, String problemStatus, String doctorName, String clinic) {
            this.id = id;
            this.phone = phone;
            this.status = status;
            this.problemStatus = problemStatus;
            doctor.put("name", doctorName);
            doctor.put("title", "主治医师");
            doctor.put("image", "http://img.doctor.example/" + id + ".png");
            doctor.put("leveltitle", "三甲");
            doctor.put("clinic", clinic);
            doctor.put("hospital", "第一人民医院");
        }
    }

    public static final class OldHome {
        /** Banners by carousel type: name, image url, link. */
        public final Map<String, List<String[]>> banners = new ConcurrentHashMap<>();
        /** Phones the consulting service knows (it knows every app user; a test may add). */
        public final List<String> consultingUsers = new CopyOnWriteArrayList<>();
        public final List<Question> questions = new CopyOnWriteArrayList<>();

        OldHome() {
            banner("1", "车险续保", "http://img.carinsurer.example/old/renew.png", "http://ecarowner.carinsurer.example/renew.html");
            banner("1", "安全驾驶", "http://img.carinsurer.example/old/drive.png", "http://ecarowner.carinsurer.example/drive.html");
            banner("2", "积分兑好礼", "http://img.carinsurer.example/old/gift.png", "#");
        }

        public void banner(String type, String name, String image, String link) {
            banners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(new String[]{name, image, link});
        }

        public Question question(String phone, int status, String problemStatus, String doctorName, String clinic) {
            Question q = new Question(questions.size() + 1, phone, status, problemStatus, doctorName, clinic);
            questions.add(q);
            return q;
        }
    }

    private OldHomeRoutes() {
    }

    static OldHome home(Request r) {
        return r.state().of(OldHome.class);
    }

    public static void register() {
        Backend.route("GET", "/rest/third/seManage", OldHomeRoutes::banners);
        Backend.route("POST", "/rest/doctor/cylogin", r -> {
            String phone = r.desParam("mobile");
            boolean known = phone != null && (r.state().users.containsKey(phone) || home(r).consultingUsers.contains(phone));
            return known ? Reply.ok("") : Reply.fail("用户不存在");
        });
        Backend.route("POST", "/rest/doctor/questionHistory", OldHomeRoutes::questions);
        Backend.route("POST", "/rest/doctor/cyevaluation", OldHomeRoutes::evaluate);
    }

    /**
     * The home screen reads {advertiseurl, advetiseimageurl}; the points shop reads
     * {advertiseUrl, advetiseImageUrl, advertName}.
     */
    private static Reply banners(Request r) {
        String type = r.param("lbType");
        List<String[]> list = type == null ? null : home(r).banners.get(type);
        if (list == null || list.isEmpty()) return Reply.fail("暂无轮播图");
        List<Map<String, String>> data = new ArrayList<>();
        for (String[] b : list) {
            Map<String, String> m = new LinkedHashMap<>();
            if ("1".equals(type)) {
                m.put("advertiseurl", b[2]);
                m.put("advetiseimageurl", b[1]);
            } else {
                m.put("advertName", b[0]);
                m.put("advertiseUrl", b[2]);
                m.put("advetiseImageUrl", b[1]);
            }
            data.add(m);
        }
        return Reply.ok(data);
    }

    /** data {user_id, start_num, count, status}; signs = DES("user_id=..&status=.."). */
    private static Reply questions(Request r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(String.valueOf(r.param("data"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("参数有误");
        }
        String user = data.has("user_id") ? data.get("user_id").getAsString() : "";
        int status = data.has("status") ? data.get("status").getAsInt() : -1;
        if (!("user_id=" + user + "&status=" + status).equals(DES.decrypt(r.param("signs")))) {
            return Reply.fail("签名错误");
        }
        int start = data.has("start_num") ? data.get("start_num").getAsInt() : 0;
        int count = data.has("count") ? data.get("count").getAsInt() : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        int seen = 0;
        for (Question q : home(r).questions) {
            if (!q.phone.equals(user) || q.status != status) continue;
            if (seen++ < start || list.size() >= count) continue;
            Map<String, Object> problem = new LinkedHashMap<>();
            problem.put("id", q.id);
            problem.put("status", q.problemStatus);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("doctor", q.doctor);
            item.put("problem", problem);
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("questionList", list);
        return Reply.ok(reply);
    }

    /** data {user_id, problem_id, star}: the asker rates a question waiting for a rating (1..5). */
    private static Reply evaluate(Request r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(String.valueOf(r.param("data"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("参数有误");
        }
        String user = data.has("user_id") ? data.get("user_id").getAsString() : "";
        String id = data.has("problem_id") ? data.get("problem_id").getAsString() : "";
        float star = data.has("star") ? data.get("star").getAsFloat() : 0;
        for (Question q : home(r).questions) {
            if (String.valueOf(q.id).equals(id) && q.phone.equals(user)) {
                if (q.status != 1) return Reply.fail("该问题不能评价");
                if (star < 1 || star > 5) return Reply.fail("评分有误");
                q.star = star;
                q.status = 2;
                return Reply.ok("");
            }
        }
        return Reply.fail("没有该问题");
    }
}
