// Stand-in for the app's servers: the claims service (bound cars, online reports, my claims and
// their progress, quick-claim agreements, premium estimate, evaluations), the traffic-violation
// query with its city rules, and the safe-driving (UBI) score.
package backend;

import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebRoutes {

    /** A bound car with its policies (policy no → risk code), as the claims service knows it. */
    public static final class Car {
        public final String licenseNo;
        public final Map<String, String> policies = new LinkedHashMap<>();
        public String insuredName = "";
        public String province = "";

        public Car(String licenseNo) {
            this.licenseNo = licenseNo;
        }
    }

    /** One reported claim. */
    public static final class Claim {
        public String caseNo, licenseNo, policyNo, caseTime, place, why, damage, reportName, reportPhone,
                drivingName, status = "已报案", reportTime;
        public String serviceScore, evaluation;
        /** The surveyor's loss estimates of the car (estimateName, telephone, estimateTime, lossAmount). */
        public final List<Map<String, String>> carLosses = new CopyOnWriteArrayList<>();
        /** The documents audit (outstandName, telephone, outstandTime), null until the documents are in. */
        public Map<String, String> audit;
        public String payAmount, payTime;
        /** The addresses of the documents the owner uploaded. */
        public final List<String> documents = new CopyOnWriteArrayList<>();
    }

    /** A quick-claim agreement a surveyor drew up for two parties (phone of party A). */
    public static final class Agreement {
        public String phone, requestType = "002", caseNo, damageDate, damagePlace, damagePassby, damageCause;
        public final Map<String, String> partyA = new LinkedHashMap<>();
        public final Map<String, String> partyB = new LinkedHashMap<>();
        /** Where the signed agreement was uploaded. */
        public String signedImage;
    }

    /** Everything the claims service holds. */
    public static final class Claims {
        /** userCode → bound cars. */
        public final Map<String, List<Car>> cars = new LinkedHashMap<>();
        public final List<Claim> claims = new CopyOnWriteArrayList<>();
        public final List<Agreement> agreements = new CopyOnWriteArrayList<>();
        /** Insurers' claim-report lines (company → number). */
        public final Map<String, String> reportLines = new LinkedHashMap<>();
        /** Objects put into the claims picture bucket (key → size in bytes). */
        public final Map<String, Integer> bucket = new LinkedHashMap<>();

        public Claims() {
            reportLines.put("示例车险", "00000");
        }

        public Car bind(String userCode, String licenseNo) {
            Car car = new Car(licenseNo);
            cars.computeIfAbsent(userCode, k -> new CopyOnWriteArrayList<>()).add(car);
            return car;
        }
    }

    /** A vehicle the violation service knows, with its records. */
    public static final class Vehicle {
        public final String licenseNo, vin, engineNo;
        public final List<Map<String, String>> records = new ArrayList<>();

        public Vehicle(String licenseNo, String vin, String engineNo) {
            this.licenseNo = licenseNo;
            this.vin = vin;
            this.engineNo = engineNo;
        }

        public Vehicle record(String time, String location, String reason, String fine, String degree) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("time", time);
            m.put("location", location);
            m.put("reason", reason);
            m.put("count", fine);
            m.put("degree", degree);
            m.put("status", "N");
            m.put("canProcess", "1");
            records.add(m);
            return this;
        }
    }

    /**
     * The violation service: the cities it serves, by plate prefix (how many trailing VIN and
     * engine-number characters a query needs: 0 none, 99 all), and the vehicles it knows.
     */
    public static final class Violations {
        public final Map<String, int[]> cityRules = new LinkedHashMap<>();
        public final Map<String, String[]> cityNames = new LinkedHashMap<>();
        public final Map<String, Vehicle> vehicles = new LinkedHashMap<>();

        public Violations() {
            city("京A", "北京", "北京", 1101, 0, 6);
            city("沪A", "上海", "上海", 3101, 6, 0);
            city("粤B", "广东", "深圳", 4403, 6, 6);
            city("陕A", "陕西", "西安", 6101, 99, 99);
        }

        public void city(String prefix, String province, String city, int cityId, int vinLen, int engineLen) {
            cityRules.put(prefix, new int[]{cityId, vinLen, engineLen});
            cityNames.put(prefix, new String[]{province, city});
        }

        public Vehicle vehicle(String licenseNo, String vin, String engineNo) {
            Vehicle v = new Vehicle(licenseNo, vin, engineNo);
            vehicles.put(licenseNo, v);
            return v;
        }
    }

    /** Safe-driving trips by userCode (newest first), and who bought the driving-accident cover. */
    public static final class Ubi {
        public final Map<String, List<Map<String, String>>> trips = new LinkedHashMap<>();
        public final Map<String, String> insured = new LinkedHashMap<>();

        public Map<String, String> trip(String userCode, String ubiKey, String start, String end, String time,
                                        String mileage, String score) {
            Map<String, String> t = new LinkedHashMap<>();
            t.put("ubiKey", ubiKey);
            t.put("startLocationName", start);
            t.put("endLocationName", end);
            t.put("startTime", time);
            t.put("mileage", mileage);
            t.put("score", score);
            t.put("trackUrl", "http://ubi.carinsurer.example/track.html?ubiKey=" + ubiKey);
            trips.computeIfAbsent(userCode, k -> new CopyOnWriteArrayList<>()).add(0, t);
            return t;
        }
    }

    private WebRoutes() {
    }

    public static void register() {
        Backend.route("POST", "/rest/claim/searchBindingCar", WebRoutes::bindingCars);
        Backend.route("GET", "/rest/car/through/insurancePhoneInfo", r -> {
            List<Map<String, String>> lines = new ArrayList<>();
            for (Map.Entry<String, String> e : r.state().of(Claims.class).reportLines.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("companyName", e.getKey());
                m.put("dicvalue", e.getValue());
                lines.add(m);
            }
            return Reply.ok(lines);
        });
        Backend.route("POST", "/rest/claims/submitInsure", WebRoutes::submitInsure);
        Backend.route("POST", "/rest/claims/queryCaseList", WebRoutes::caseList);
        Backend.route("POST", "/rest/claims/queryCaseProgress", WebRoutes::caseProgress);
        Backend.route("POST", "/rest/claims/uploadImg", WebRoutes::uploadDocuments);
        Backend.route("POST", "/rest/claims/confirmPayInfo", WebRoutes::confirmPay);
        Backend.route("POST", "/rest/claim/searchEstimatedpremium", WebRoutes::estimatePremium);
        Backend.route("POST", "/rest/claim/insertClaimEvaluation", WebRoutes::evaluate);
        Backend.route("POST", "/WebContent/QuicklyClaimServlet", WebRoutes::quickClaim);
        // the signed agreements' picture bucket (object storage)
        Backend.route("PUT", "p154-prod.oss-cn-szfinance.aliyuncs.com", "/cshshanpei/*", r -> {
            r.state().of(Claims.class).bucket.put(r.path().substring(1), r.body().length());
            return Reply.text("").header("ETag", "\"" + Integer.toHexString(r.body().hashCode()) + "\"");
        });
        Backend.route("POST", "/WebContent/CxyCityInfoServlet", WebRoutes::cityInfo);
        Backend.route("POST", "/rest/third/getViolation", WebRoutes::violation);
        Backend.route("POST", "/rest/car/through/ubiIntegraInsert", WebRoutes::ubiScore);
        Backend.route("POST", "/rest/car/through/ubiInsert", WebRoutes::ubiInsert);
        Backend.route("*", "/rest/car/through/carUBISearch", WebRoutes::ubiSummary);
        Backend.route("POST", "/WebContent/UbiNativeServlet", WebRoutes::ubiTrips);
        Backend.route("POST", "/rest/drivingAccident/through/noCarDrvingInfo", WebRoutes::drivingCover);
    }

    private static String userCode(Request r) {
        String code = r.desParam("carOwnerCode");
        return code == null ? "" : code;
    }

    private static Reply bindingCars(Request r) {
        List<Car> cars = r.state().of(Claims.class).cars.get(userCode(r));
        if (cars == null || cars.isEmpty()) {
            Map<String, String> none = new LinkedHashMap<>();
            none.put("errorMessage", "您还没有绑定车辆");
            return Reply.ok(none);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Car car : cars) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("licenseNo", car.licenseNo);
            m.put("inInsurance", car.policies.isEmpty() ? "false" : "true");
            m.put("noLicenseFlag", "0");
            m.put("carownerCode", userCode(r));
            m.put("ygProvinceName", car.province);
            List<Map<String, String>> info = new ArrayList<>();
            for (Map.Entry<String, String> p : car.policies.entrySet()) {
                Map<String, String> pi = new LinkedHashMap<>();
                pi.put("policyNo", p.getKey());
                pi.put("riskCode", p.getValue());
                pi.put("insuredName", car.insuredName);
                info.add(pi);
            }
            m.put("insuranceInfo", info);
            data.add(m);
        }
        return Reply.ok(data);
    }

    private static Reply submitInsure(Request r) {
        Claims claims = r.state().of(Claims.class);
        String licenseNo = r.param("licenseNo");
        Car car = null;
        List<Car> cars = claims.cars.get(userCode(r));
        if (cars != null) {
            for (Car c : cars) {
                if (c.licenseNo.equals(licenseNo)) car = c;
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        if (car == null || !car.policies.containsKey(r.param("policyNo"))) {
            data.put("RESCODE", "0");
            data.put("RESDOC", "未查询到该车辆的有效保单");
            return Reply.ok(data);
        }
        Claim claim = new Claim();
        claim.caseNo = "C" + r.state().nextId();
        claim.licenseNo = licenseNo;
        claim.policyNo = r.param("policyNo");
        claim.caseTime = r.param("caseTime");
        claim.place = r.param("caseProvince") + r.param("caseCity") + r.param("caseTown") + r.param("place");
        claim.why = r.param("why");
        claim.damage = r.param("damageSituation");
        claim.reportName = r.param("reportName");
        claim.reportPhone = r.param("reportPhone");
        claim.drivingName = r.param("drivingName");
        claim.reportTime = PersonalRoutes.now();
        claims.claims.add(claim);
        data.put("RESCODE", "1");
        data.put("RESDOC", "报案成功");
        data.put("INSURENO", claim.caseNo);
        // Only damage to the car itself qualifies for the one-tap claim.
        data.put("YJPFLAG", "本车损坏".equals(claim.damage) ? "1" : "0");
        return Reply.ok(data);
    }

    private static Reply caseList(Request r) {
        List<Map<String, String>> data = new ArrayList<>();
        for (Claim c : r.state().of(Claims.class).claims) {
            // the plate as the app shows it may hold a space ("京A 12345")
            if (c.licenseNo.equals(String.valueOf(r.param("licenseNo")).replace(" ", ""))) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("caseNo", c.caseNo);
                m.put("caseTime", c.caseTime);
                m.put("casePlace", c.place);
                m.put("caseStatus", c.status);
                data.add(m);
            }
        }
        return Reply.ok(data);
    }

    private static Reply caseProgress(Request r) {
        JsonObject q = JsonParser.parseString(r.param("data")).getAsJsonObject();
        String caseNo = q.has("caseNo") ? q.get("caseNo").getAsString() : "";
        for (Claim c : r.state().of(Claims.class).claims) {
            if (c.caseNo.equals(caseNo)) {
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, String> report = new LinkedHashMap<>();
                report.put("licenseNo", c.licenseNo);
                report.put("reportTime", c.reportTime);
                report.put("driverName", c.drivingName);
                data.put("reportInfo", report);
                List<Map<String, String>> losses = new ArrayList<>();
                for (Map<String, String> loss : c.carLosses) {
                    Map<String, String> m = new LinkedHashMap<>(loss);
                    m.put("licenseNo", c.licenseNo);
                    losses.add(m);
                }
                data.put("carInfos", losses);
                data.put("outstandInfo", c.audit);
                if (c.payTime != null) {
                    Map<String, String> pay = new LinkedHashMap<>();
                    pay.put("payAmount", c.payAmount);
                    pay.put("payTime", c.payTime);
                    data.put("payInfo", pay);
                }
                return Reply.ok(data);
            }
        }
        return Reply.fail("未查询到案件");
    }

    private static Claim claim(Request r) {
        for (Claim c : r.state().of(Claims.class).claims) {
            if (c.caseNo.equals(r.param("caseNo"))) return c;
        }
        return null;
    }

    /** imgUrl: the documents' addresses, comma-separated; their arrival opens the documents audit. */
    private static Reply uploadDocuments(Request r) {
        Claim c = claim(r);
        if (c == null) return Reply.fail("未查询到案件");
        String urls = r.param("imgUrl");
        if (urls == null || urls.isEmpty()) return Reply.fail("请上传理赔资料");
        for (String url : urls.split(",")) c.documents.add(url);
        if (c.audit == null) {
            Map<String, String> audit = new LinkedHashMap<>();
            audit.put("outstandName", "");
            audit.put("telephone", "");
            audit.put("outstandTime", PersonalRoutes.now());
            c.audit = audit;
        }
        return Reply.ok(null);
    }

    /** The owner accepts the compensation paid out: the case is closed. */
    private static Reply confirmPay(Request r) {
        Claim c = claim(r);
        if (c == null) return Reply.fail("未查询到案件");
        if (c.payTime == null) return Reply.fail("暂无赔款");
        c.status = "已结案";
        return Reply.ok(null);
    }

    private static Reply estimatePremium(Request r) {
        double cost;
        try {
            // the premium trial (RepairActivity) sends commercialPremium and factorcondition2 ("THISYEARn")
            String given = r.param("commercialInsuranceCost");
            cost = Double.parseDouble(given != null ? given : r.param("commercialPremium"));
        } catch (Exception e) {
            return Reply.fail("请输入商业险保费");
        }
        // Each claim reported this year raises next year's premium by a further quarter; a year
        // without claims keeps a 10-15% discount.
        int reports = 0;
        try {
            String given = r.param("policyReportNumber");
            reports = Integer.parseInt((given != null ? given : r.param("factorcondition2")).replaceAll("\\D", ""));
        } catch (Exception ignored) {
        }
        double low = reports == 0 ? cost * 0.85 : cost * (1 + 0.25 * reports);
        double high = reports == 0 ? cost * 0.9 : cost * (1 + 0.25 * reports + 0.1);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("startRangePremium", String.valueOf(Math.round(low)));
        data.put("endRangePremium", String.valueOf(Math.round(high)));
        return Reply.ok(data);
    }

    private static Reply evaluate(Request r) {
        Claim c = claim(r);
        if (c == null) return Reply.fail("未查询到案件");
        c.serviceScore = r.param("serviceScore");
        c.evaluation = r.param("claimsServiceEvaluation");
        Map<String, Object> body = new LinkedHashMap<>();
        Map<String, String> info = new LinkedHashMap<>();
        info.put("info", "提交成功");
        body.put("body", info);
        return Reply.ok(body);
    }

    private static Reply quickClaim(Request r) throws Exception {
        Claims claims = r.state().of(Claims.class);
        String action = r.param("actionType");
        if ("getNewProtocol".equals(action) || "getProtocol".equals(action)) {
            // by the phone of party A (the hub) or by the case (the case screen)
            String phone = "getNewProtocol".equals(action) ? r.desParam("phone") : null;
            for (Agreement a : claims.agreements) {
                if (phone != null ? a.phone.equals(phone) : a.caseNo.equals(r.param("caseNo"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("requestType", a.requestType);
                    data.put("caseNo", a.caseNo);
                    data.put("damageDate", a.damageDate);
                    data.put("damagePlace", a.damagePlace);
                    data.put("damagePassby", a.damagePassby);
                    data.put("damageCause", a.damageCause);
                    data.put("standardCar", a.partyA);
                    data.put("thirdCars", a.partyB);
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("message", "success");
                    reply.put("data", data);
                    return Reply.ok(DES.encrypt(URLEncoder.encode(Reply.toJson(reply), "UTF-8")));
                }
            }
            return Reply.ok(DES.encrypt(URLEncoder.encode("{\"message\":\"暂无闪赔协议\"}", "UTF-8")));
        }
        if ("getProtocolImage".equals(action)) {
            for (Agreement a : claims.agreements) {
                if (a.caseNo.equals(r.param("caseNo"))) {
                    a.signedImage = r.param("cloudUrl");
                    return Reply.ok("上传成功");
                }
            }
            return Reply.ret(1, "error", "未查询到案件");
        }
        return Reply.fail("unknown actionType");
    }

    private static Reply cityInfo(Request r) {
        Violations v = r.state().of(Violations.class);
        String plate = r.param("licenseNo");
        String cityName = r.param("cityName");
        if ((plate == null || plate.isEmpty()) && cityName != null) {
            // asked by city (the violation check's city picker): the city's plate prefix
            for (Map.Entry<String, String[]> e : v.cityNames.entrySet()) {
                if (cityName.startsWith(e.getValue()[1])) plate = e.getKey();
            }
        }
        if (plate == null || plate.length() < 2) return Reply.fail("车牌号码有误");
        int[] rule = v.cityRules.get(plate.substring(0, 2));
        if (rule == null) return Reply.fail("该城市暂不支持查询");
        String[] names = v.cityNames.get(plate.substring(0, 2));
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("Cityid", rule[0]);
        city.put("Cityname", names[1]);
        city.put("Carnumberprefix", plate.substring(0, 2));
        city.put("Carcodelen", rule[1]);
        city.put("Carenginelen", rule[2]);
        city.put("Name", names[1]);
        List<Object> cities = new ArrayList<>();
        cities.add(city);
        Map<String, Object> province = new LinkedHashMap<>();
        province.put("ProvinceID", rule[0] / 100);
        province.put("ProvinceName", names[0]);
        province.put("ProvincePrefix", plate.substring(0, 1));
        province.put("Cities", cities);
        List<Object> data = new ArrayList<>();
        data.add(province);
        return Reply.ok(data);
    }

    private static Reply violation(Request r) {
        Violations v = r.state().of(Violations.class);
        String plate = r.desParam("licenseNo");
        String vin = r.desParam("vehicleFrameNo");
        String engine = r.desParam("engineNo");
        Vehicle vehicle = plate == null ? null : v.vehicles.get(plate);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", "true");
        data.put("errorCode", "0");
        if (vehicle == null) {
            data.put("hasData", false);
            data.put("records", new ArrayList<>());
            return Reply.okDes(data);
        }
        // The violation service's codes: -62 wrong VIN, -63 wrong engine number.
        if (vin != null && !vin.isEmpty() && !vehicle.vin.endsWith(vin)) {
            data.put("errorCode", "-62");
            return Reply.okDes(data);
        }
        if (engine != null && !engine.isEmpty() && !vehicle.engineNo.endsWith(engine)) {
            data.put("errorCode", "-63");
            return Reply.okDes(data);
        }
        data.put("hasData", !vehicle.records.isEmpty());
        data.put("records", vehicle.records);
        data.put("violationPayUrl", "http://pay.violation.example/pay.html");
        data.put("violationPayOrderListUrl", "http://pay.violation.example/orders.html");
        return Reply.okDes(data);
    }

    private static Reply ubiScore(Request r) {
        List<Map<String, String>> trips = r.state().of(Ubi.class).trips.get(userCode(r));
        Map<String, String> data = new LinkedHashMap<>();
        if (trips == null || trips.isEmpty()) {
            data.put("score", "-1");
            data.put("toDayIncome", "0");
            data.put("totalIncome", "0");
            return Reply.okDes(data);
        }
        double mileage = 0;
        int score = 0;
        for (Map<String, String> t : trips) {
            mileage += Double.parseDouble(t.get("mileage"));
            score += Integer.parseInt(t.get("score"));
        }
        data.put("score", String.valueOf(score / trips.size()));
        data.put("totalMileage", String.valueOf(mileage));
        data.put("toDayIncome", "0");
        data.put("totalIncome", "0");
        return Reply.okDes(data);
    }

    /** The UBI summary of the home screen: trips' total distance and average score. */
    private static Reply ubiSummary(Request r) {
        List<Map<String, String>> trips = r.state().of(Ubi.class).trips.get(r.desParam("carOnwerCode"));
        double mileage = 0;
        int score = 0;
        int n = trips == null ? 0 : trips.size();
        for (int i = 0; i < n; i++) {
            mileage += Double.parseDouble(trips.get(i).get("mileage"));
            score += Integer.parseInt(trips.get(i).get("score"));
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("score", String.valueOf(n == 0 ? 0 : score / n));
        data.put("totalMileage", String.valueOf(mileage));
        data.put("duration", "0");
        data.put("mileage", n == 0 ? "0" : trips.get(0).get("mileage"));
        return Reply.okDes(data);
    }

    private static Reply ubiInsert(Request r) {
        Map<String, String> trip = r.state().of(Ubi.class).trip(userCode(r), r.desParam("ubiKey"), "", "",
                PersonalRoutes.now(), r.desParam("mileage"), r.desParam("score"));
        trip.put("duration", r.desParam("duration"));
        return Reply.okDes(trip);
    }

    private static List<Map<String, String>> tripsOf(Request r) {
        String code = r.desParam("carownerCode");
        return r.state().of(Ubi.class).trips.computeIfAbsent(code == null ? "" : code, k -> new CopyOnWriteArrayList<>());
    }

    private static Reply ubiTrips(Request r) {
        List<Map<String, String>> trips = tripsOf(r);
        String action = r.param("actionType");
        if ("searchUbiByPage".equals(action)) {
            int size = Integer.parseInt(r.param("pageSize"));
            int page = Integer.parseInt(r.param("currentPage"));
            int from = Math.min(trips.size(), Math.max(0, (page - 1) * size));
            return Reply.okDes(new ArrayList<>(trips.subList(from, Math.min(trips.size(), from + size))));
        }
        if ("delete".equals(action)) {
            String key = r.desParam("ubiKey");
            for (Map<String, String> t : trips) {
                if (t.get("ubiKey").equals(key)) {
                    trips.remove(t);
                    return Reply.ret(0, "删除成功", DES.urlEncrypt(Reply.toJson(t)));
                }
            }
            return Reply.fail("行程不存在");
        }
        if ("sunIndex".equals(action)) {
            return Reply.ok(DES.encrypt("http://ubi.carinsurer.example/trips.html?carownerCode=" + r.desParam("carownerCode")));
        }
        return Reply.fail("unknown actionType");
    }

    /** The driving-accident cover offered on the driver's average score. */
    private static Reply drivingCover(Request r) {
        String code = r.param("carownerCode");
        List<Map<String, String>> trips = r.state().of(Ubi.class).trips.get(code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("insureurl", "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/index.html");
        data.put("paySuccessUrl", "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/success.html");
        data.put("payErrorUrl", "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/error.html");
        data.put("systemDate", PersonalRoutes.now());
        if (trips == null || trips.isEmpty()) {
            return Reply.ret(0, "评估中", data);
        }
        int score = 0;
        for (Map<String, String> t : trips) score += Integer.parseInt(t.get("score"));
        data.put("gradescore", String.valueOf(450 + 4 * (score / trips.size())));
        String proposal = r.state().of(Ubi.class).insured.get(code);
        if (proposal != null) {
            data.put("proposalno", proposal);
            return Reply.ret(0, "已购买", data);
        }
        return Reply.ret(0, "未购买", data);
    }
}
