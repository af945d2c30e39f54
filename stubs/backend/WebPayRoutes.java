// Stand-in for the app's servers: the car-damage estimate (the assessor's cases and the estimates
// its outside page files for them), the quote page a user goes back to,
// the OCR service that reads licences and ID cards from album pictures, and the car models known
// for a frame number (VIN). The WeChat prepay of an unpaid H5 order is PolicyRoutes'.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class WebPayRoutes {

    /** One assessment case opened for the outside damage-estimate page, with what it estimated. */
    public static final class Case {
        public final String caseId, token, area;
        public String customerId, price4SMini, price4SMaxi, repairDepotMini, repairDepotMaxi;

        Case(String caseId, String token, String area) {
            this.caseId = caseId;
            this.token = token;
            this.area = area;
        }
    }

    /** A document the OCR service can read: its kind, the picture it is on (size, colour) and its fields. */
    public static final class Document {
        final String kind;
        final int width, height, rgb;
        final Map<String, String> fields;

        Document(String kind, int width, int height, int rgb, Map<String, String> fields) {
            this.kind = kind;
            this.width = width;
            this.height = height;
            this.rgb = rgb;
            this.fields = fields;
        }
    }

    /** This part's server state (one per Backend.reset()). */
    public static final class WebPay {
        /** The provinces the damage assessor serves, with the area name its page takes. */
        public final Map<String, String> areas = new LinkedHashMap<>();
        /** Assessment cases by case id, in the order they were opened. */
        public final Map<String, Case> cases = new LinkedHashMap<>();
        /** The quote page each user goes back to (by user code). */
        public final Map<String, String> quotePages = new ConcurrentHashMap<>();
        public final List<Document> documents = new CopyOnWriteArrayList<>();
        /** Car models by frame number. */
        public final Map<String, List<Map<String, String>>> models = new ConcurrentHashMap<>();

        public WebPay() {
            areas.put("北京", "beijing");
            areas.put("上海", "shanghai");
            areas.put("广东", "guangdong");
        }

        /** What the outside estimate page files for a case, for the customer it was opened for. */
        public synchronized void estimate(String caseId, String customerId, String price4SMini, String price4SMaxi,
                                          String repairDepotMini, String repairDepotMaxi) {
            Case c = cases.get(caseId);
            c.customerId = customerId;
            c.price4SMini = price4SMini;
            c.price4SMaxi = price4SMaxi;
            c.repairDepotMini = repairDepotMini;
            c.repairDepotMaxi = repairDepotMaxi;
        }

        /** A document ("行驶证" or "身份证") on a picture of this size whose centre has this colour. */
        public void document(String kind, int width, int height, int rgb, Map<String, String> fields) {
            documents.add(new Document(kind, width, height, rgb & 0xffffff, fields));
        }

        public Map<String, String> model(String frameNo, String vehicleName, String gearbox, String config,
                                         String seat, String priceTax) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("VehicleName", vehicleName);
            m.put("BrandName", vehicleName.split(" ")[0]);
            m.put("FamilyName", vehicleName);
            m.put("GearboxType", gearbox);
            m.put("ConfigName", config);
            m.put("Seat", seat);
            m.put("PurchasePriceTax", priceTax);
            m.put("PurchasePrice", priceTax);
            models.computeIfAbsent(frameNo, k -> new CopyOnWriteArrayList<>()).add(m);
            return m;
        }
    }

    private static final int PAGE_ROWS = 10;

    private WebPayRoutes() {
    }

    public static void register() {
        Backend.route("POST", "/rest/car/getCarToken", WebPayRoutes::carToken);
        Backend.route("POST", "/searchCarCalculation", WebPayRoutes::carCalculation);
        Backend.route("POST", "/WebContent/CalculationpriceServlet", WebPayRoutes::quotePage);
        Backend.route("POST", "/WebContent/NoCarProductServlet", WebPayRoutes::ocr);
        Backend.route("POST", "/rest/third/vehicleFrameNo", WebPayRoutes::vehicleModels);
    }

    /** Opens an assessment case for the user's province (none given: no area). */
    private static Reply carToken(Request r) {
        WebPay w = r.state().of(WebPay.class);
        String province = r.param("provinceName");
        String area = "";
        if (province != null && !province.isEmpty()) {
            area = null;
            for (Map.Entry<String, String> e : w.areas.entrySet()) {
                if (province.startsWith(e.getKey())) area = e.getValue();
            }
            if (area == null) return Reply.fail("该地区暂不支持车损测算");
        }
        Case c;
        synchronized (w) {
            c = new Case("AE" + r.state().nextId(), Long.toHexString(r.state().nextId() * 7919L), area);
            w.cases.put(c.caseId, c);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("caseid", c.caseId);
        data.put("token", c.token);
        data.put("provincePinyin", c.area);
        return Reply.ok(data);
    }

    /** The latest estimate filed for the user's cases. */
    private static Reply carCalculation(Request r) {
        WebPay w = r.state().of(WebPay.class);
        String code = r.param("carownerCode");
        Case found = null;
        synchronized (w) {
            for (Case c : w.cases.values()) {
                if (code != null && code.equals(c.customerId) && c.price4SMaxi != null) found = c;
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        if (found == null) {
            data.put("status", "error");
            data.put("errorMessage", "暂无车损测算结果");
            return Reply.ok(data);
        }
        data.put("status", "success");
        data.put("price4SMini", found.price4SMini);
        data.put("price4SMaxi", found.price4SMaxi);
        data.put("repairDepotMini", found.repairDepotMini);
        data.put("repairDepotMaxi", found.repairDepotMaxi);
        return Reply.ok(data);
    }

    /** The quote page the user goes back to: {status, msg, data}. */
    private static Reply quotePage(Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String code = r.desParam("carOwnerCode");
        String page = code == null ? null : r.state().of(WebPay.class).quotePages.get(code);
        if (!"submitAlculationprice".equals(r.param("actionType")) || page == null) {
            reply.put("status", 0);
            reply.put("msg", "暂无报价记录");
            return Reply.json(reply);
        }
        reply.put("status", 1);
        reply.put("msg", "成功");
        reply.put("data", page);
        return Reply.json(reply);
    }

    /** Reads the picture sent and answers the fields of the document of that kind on it. */
    private static Reply ocr(Request r) throws Exception {
        String kind = "ocrVehicleLicense".equals(r.param("actionType")) ? "行驶证"
                : "IdCard".equals(r.param("actionType")) ? "身份证" : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        String sent = r.param("imgBaseData");
        BufferedImage image = null;
        if (kind != null && sent != null) {
            // the app URL-encodes the base64 text itself before the form encoding
            byte[] bytes = Base64.getMimeDecoder().decode(URLDecoder.decode(sent, "UTF-8"));
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        }
        if (image == null) {
            reply.put("error_code", 216201);
            reply.put("error_msg", "图片格式错误");
            return Reply.json(reply);
        }
        int centre = image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xffffff;
        for (Document d : r.state().of(WebPay.class).documents) {
            if (d.kind.equals(kind) && d.width == image.getWidth() && d.height == image.getHeight()
                    && near(d.rgb, centre)) {
                reply.putAll(d.fields);
                reply.put("error_code", 0);
                return Reply.json(reply);
            }
        }
        reply.put("error_code", 216630);
        reply.put("error_msg", "未识别出" + kind);
        return Reply.json(reply);
    }

    /** Colours a lossy re-encoding keeps apart from others: each channel within 24. */
    private static boolean near(int a, int b) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 24) return false;
        }
        return true;
    }

    /** The car models for a frame number, a page of ten at a time. */
    private static Reply vehicleModels(Request r) {
        List<Map<String, String>> all = r.state().of(WebPay.class).models.get(String.valueOf(r.param("frameNo")));
        if (all == null) return Reply.fail("未查询到该车架号对应的车型");
        int page;
        try {
            page = Integer.parseInt(r.param("pageNo"));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_ROWS;
        if (page < 1 || from >= all.size()) return Reply.fail("没有更多车型了");
        return Reply.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_ROWS))));
    }
}
