// Stand-in for the weather service the app's HttpBiz asks (city weather, weather city lists).
// The cities and their days' weather are state (Weather); a test may change them.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeatherRoutes {

    /** Weather cities by province, and the coming days' weather by city. */
    public static final class Weather {
        /** province name → its cities (each with the province's id as "proid"). */
        public final Map<String, List<Map<String, String>>> provinces = new LinkedHashMap<>();
        /** city → one entry per day from today: weather, temperature, wind. */
        public final Map<String, List<String[]>> days = new LinkedHashMap<>();

        Weather() {
            province("北京", "101010000", new String[]{"北京", "101010100"});
            province("上海", "101020000", new String[]{"上海", "101020100"});
            province("广东", "101280000", new String[]{"广州", "101280101"}, new String[]{"深圳", "101280601"});
            forecast("北京", "晴", "多云", "小雨", "阴");
            forecast("上海", "多云", "小雨", "中雨", "多云");
            forecast("广州", "阵雨", "雷阵雨", "多云", "晴");
            forecast("深圳", "多云", "阵雨", "晴", "晴");
        }

        private void province(String name, String id, String[]... cities) {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] c : cities) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("province", name);
                m.put("city", c[0]);
                m.put("cityid", c[1]);
                m.put("proid", id);
                list.add(m);
            }
            provinces.put(name, list);
        }

        private void forecast(String city, String... weathers) {
            List<String[]> list = new ArrayList<>();
            for (int i = 0; i < weathers.length; i++) {
                list.add(new String[]{weathers[i], (10 + i) + " ~ " + (18 + i) + "℃", "微风"});
            }
            days.put(city, list);
        }
    }

    private WeatherRoutes() {
    }

    public static void register() {
        Backend.route("GET", "/rest/third/weather", WeatherRoutes::weather);
        Backend.route("GET", "/rest/third/weatherCity", WeatherRoutes::cities);
    }

    private static Reply weather(Request r) {
        String city = r.desParam("city");
        Weather w = r.state().of(Weather.class);
        List<String[]> days = w.days.get(city);
        if (days == null) {
            // a district or "北京市" finds its city
            for (String known : w.days.keySet()) {
                if (city != null && city.startsWith(known)) days = w.days.get(known);
            }
        }
        if (days == null) return Reply.fail("暂无该城市天气");
        LocalDate today = LocalDate.now();
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            Map<String, String> d = new LinkedHashMap<>();
            if (i == 0) {
                d.put("currentCity", city);
                d.put("currentDate", today.toString());
            }
            d.put("date", today.plusDays(i).toString());
            d.put("weather", days.get(i)[0]);
            d.put("dayPictureUrl", days.get(i)[0]);
            d.put("temperature", days.get(i)[1]);
            d.put("wind", days.get(i)[2]);
            data.add(d);
        }
        return Reply.ok(data);
    }

    /** Without proid: one entry per province; with proid: that province's cities. */
    private static Reply cities(Request r) {
        String proid = r.param("proid");
        List<Map<String, String>> data = new ArrayList<>();
        for (List<Map<String, String>> cities : r.state().of(Weather.class).provinces.values()) {
            Map<String, String> first = cities.get(0);
            if (proid == null) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("province", first.get("province"));
                p.put("city", first.get("province"));
                p.put("cityid", first.get("proid"));
                p.put("pinyin", pinyin(first.get("province")));
                data.add(p);
            } else if (proid.equals(first.get("proid"))) {
                for (Map<String, String> c : cities) {
                    Map<String, String> city = new LinkedHashMap<>(c);
                    city.put("pinyin", pinyin(c.get("city")));
                    data.add(city);
                }
            }
        }
        return Reply.ok(data);
    }

    /** The name in toneless pinyin, as the city lists index it (北京 → beijing). */
    private static String pinyin(String name) {
        StringBuilder out = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            out.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0].replaceAll("[0-9]", ""));
        }
        return out.toString();
    }
}
