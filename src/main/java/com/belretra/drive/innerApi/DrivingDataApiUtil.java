/*
 * Wraps the driving-data HTTP endpoints: each public method builds a parameter map, sends it with
 * the blocking syncGet, parses the reply with parse2JSON and maps the JSON into bean objects
 * inside a ZebraResult. On a failed parse result, most methods return an error carrying the
 * message, result code and HTTP-exception flag, so callers can tell network failures from
 * server-side errors. Trip lists come in three shapes: history view objects, flat DrivingData
 * lists, and DrivingData grouped per calendar day. For the grouped shape, convert groups the
 * trips, sorts the days and then fillData/calculateDay fill in each day's totals. The class holds
 * no state; requestDrivingScore also writes the score into the DrivingModel singleton.
 */
package com.belretra.drive.innerApi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.bean.CarSafeRundDayCount;
import com.belretra.drive.bean.DriveExpDO;
import com.belretra.drive.bean.DriveScoreHistoryDO;
import com.belretra.drive.bean.DriveStaDO;
import com.belretra.drive.bean.DriveSuggestDO;
import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.bean.DrivingData;
import com.belretra.drive.bean.DrivingData4Day;
import com.belretra.drive.bean.DrivingDataExtInfo;
import com.belretra.drive.bean.DrivingDataHostoryVO;
import com.belretra.drive.bean.DrivingDataVO;
import com.belretra.drive.model.DrivingModel;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.belretra.io.ZebraHttpClient.parse2JSON;
import static com.belretra.io.ZebraHttpClient.syncGet;

public class DrivingDataApiUtil {

    /**
     * Fetches the score history; a successful reply whose info field is blank still counts as
     * success but carries a null value, so callers must check the value as well as isSuccess.
     */
    public static ZebraResult<DriveScoreHistoryDO> getDriveScore() {
        ZebraHttpRequest request = new ZebraHttpRequest("request_drive_score", "score/get");
        ZebraResult<JSONObject> result = parse2JSON(syncGet(request));
        if (result.isSuccess()) {
            String infoStr = result.getValue().getString("info");
            if (ZebraStringUtil.isNotBlank(infoStr)) {
                DriveScoreHistoryDO driveScoreHistory = JSON.parseObject(infoStr, DriveScoreHistoryDO.class);
                return ZebraResult.createSuccess(driveScoreHistory);
            } else {
                return ZebraResult.createSuccess(null);
            }
        }
        // Forwards message, code and the HTTP-exception flag so the caller sees the same failure
        // the client reported.
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Queries the latest score for a period; each parameter is only sent when given, so null
     * period and blank time leave "type" and "value" out of the request entirely.
     */
    public static ZebraResult<DrivedDO> requestLatestDrivedScore(Integer period, String time) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        if (period != null) {
            params.put("type", period.toString());
        }

        if (ZebraStringUtil.isNotBlank(time)) {
            params.put("value", time);
        }
        return requestLatestDrivedScore(new ZebraHttpRequest("request_latest_score", "run/latestscore", params));
    }

    /**
     * Asks the run/score endpoint for the score of one trip identified by key; the reply shape is
     * the same as for the latest-score query, so both share the parser below.
     */
    public static ZebraResult<DrivedDO> requestLatestDrivedScore(String key) {
        String url = "run/score";
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("key", key);
        return requestLatestDrivedScore(new ZebraHttpRequest("request_latest_score", url, params));
    }

    /**
     * Shared parser for both score queries: the info field becomes a DrivedDO and the top-level
     * mock string is copied onto it.
     */
    public static ZebraResult<DrivedDO> requestLatestDrivedScore(ZebraHttpRequest request) {
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);
        if (result.isSuccess()) {
            JSONObject jsonObject = result.getValue();
            String info = jsonObject.getString("info");
            String mock = jsonObject.getString("mock");
            DrivedDO drivedDO = JSONObject.parseObject(info, DrivedDO.class);
            // The null check guards a reply without usable info; mock is only set when non-empty,
            // so an absent flag leaves the bean's own default.
            if (drivedDO != null && !TextUtils.isEmpty(mock)) {
                drivedDO.setMock(mock);
            }
            return ZebraResult.createSuccess(drivedDO);
        } else {
            return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
        }
    }

    /**
     * Requests the running score for a trip at a given distance and stores it in the DrivingModel
     * singleton as a side effect before returning it as text.
     */
    public static ZebraResult<String> requestDrivingScore(String key, String distance) {
        String url = "running/score";
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("key", key);
        params.put("distance", distance);
        ZebraHttpRequest request = new ZebraHttpRequest("request_running_score", url, params);
        ZebraHttpResponse response = ZebraHttpClient.syncGet(request);
        ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(response);

        if (result.isSuccess()) {
            // String.valueOf turns a missing score into the text "null", which Integer.parseInt
            // then rejects with NumberFormatException, so a successful reply must carry a numeric
            // score.
            String score = String.valueOf(result.getValue().get("score"));
            DrivingModel.getInstance().setScore(Integer.parseInt(score));

            return ZebraResult.createSuccess(score);
        }
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    public static ZebraResult<DriveStaDO> requestDriveMonthSta(String time) {
        String url = "run/sta";
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("unit", "2");// 2-月统计
        params.put("time", time);
        ZebraHttpRequest request = new ZebraHttpRequest("request_sta", url, params);
        ZebraHttpResponse httpResponse = ZebraHttpClient.syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(httpResponse);
        if (result.isSuccess()) {
            String info = result.getValue().getString("info");
            DriveStaDO driveStaDO = JSONObject.parseObject(info, DriveStaDO.class);
            return ZebraResult.createSuccess(driveStaDO);
        }

        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Combines up to three sub-objects of one reply: sta is the base statistics bean, and exp and
     * day are attached to it when present.
     */
    public static ZebraResult<DriveStaDO> requestDriveExp() {
        ZebraHttpRequest request = new ZebraHttpRequest("request_exp", "run/exp");
        ZebraResult<JSONObject> result = parse2JSON(syncGet(request));
        if (result.isSuccess()) {
            String sta = result.getValue().getString("sta");
            String exp = result.getValue().getString("exp");
            String day = result.getValue().getString("day");
            String mock = result.getValue().getString("mock");

            DriveStaDO driveStaDO;
            // Without a sta object an empty bean is used so the exp and day parts can still be
            // attached to something.
            if (ZebraStringUtil.isNotBlank(sta)) {
                driveStaDO = JSONObject.parseObject(sta, DriveStaDO.class);
            } else {
                driveStaDO = new DriveStaDO();
            }

            if (ZebraStringUtil.isNotBlank(exp)) {
                DriveExpDO driveExpDO = JSONObject.parseObject(exp, DriveExpDO.class);
                driveStaDO.setExpDO(driveExpDO);
            }
            if (ZebraStringUtil.isNotEmpty(day)) {
                CarSafeRundDayCount carSafeRundDayCount = JSONObject.parseObject(day, CarSafeRundDayCount.class);
                driveStaDO.setDayDO(carSafeRundDayCount);
            }
            // A reply is treated as "nothing to show" (error code 403 with empty message) only
            // when the score is null or 0 and there is also no experience object; either one alone
            // is enough to succeed.
            if (driveStaDO.getScore() == null || driveStaDO.getScore() == 0) { //没有安全行驶和没有升级返回403
                if (driveStaDO.getExpDO() == null) {
                    return ZebraResult.createError("", 403);
                }
            }
            // Mock comes from the top level of the reply and is copied onto the bean even when
            // null.
            driveStaDO.setMock(mock);
            return ZebraResult.createSuccess(driveStaDO);
        }
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * 请求行程列表
     *
     * @param st 请求时间戳
     */
    public static ZebraResult<List<DrivingDataHostoryVO>> requestDrivingData(String st) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("st", st);

        ZebraHttpRequest request = new ZebraHttpRequest("request_run_list", "run/list", params);
        ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(ZebraHttpClient.syncGet(request));

        if (result.isSuccess()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            if (result.getValue() == null) {
                return ZebraResult.createError(result.getMsg(), result.getRc());
            }

            // getBoolean returns a Boolean that is unboxed here, so the reply must contain hasMore
            // for this line to complete.
            boolean hasMore = result.getValue().getBoolean("hasMore");
            JSONArray infoArr = JSONArray.parseArray(result.getValue().getString("info"));
            List<DrivingDataHostoryVO> list = new ArrayList<DrivingDataHostoryVO>(infoArr.size());
            Iterator<Object> it = infoArr.iterator();
            while (it.hasNext()) {
                // Each entry is mapped inside its own try, so an entry with a missing or
                // non-numeric field (null floatValue, Integer.valueOf on bad text, a non-object
                // element) is dropped and the rest are kept.
                try {
                    JSONObject jSONObject = (JSONObject) it.next();
                    DrivingDataHostoryVO vo = new DrivingDataHostoryVO();

                    vo.setAvgSpeed(jSONObject.getFloat("avgSpeed"));

                    JSONObject extInfoJSONObject = jSONObject.getJSONObject("extInfo");
                    DrivingDataExtInfo extInfo = new DrivingDataExtInfo();

                    extInfo.setE_g(extInfoJSONObject.getString("e_g"));
                    extInfo.setE_n(extInfoJSONObject.getString("e_n"));
                    extInfo.setInsure_money(extInfoJSONObject.getString("insure_money"));
                    extInfo.setS_g(extInfoJSONObject.getString("s_g"));
                    extInfo.setS_n(extInfoJSONObject.getString("s_n"));
                    extInfo.setSafe(extInfoJSONObject.getBoolean("safe"));
                    // slow_down and speed_up arrive as text and are parsed to integers; a value
                    // such as "3" becomes 3, while a missing one raises an exception that skips
                    // the whole entry.
                    extInfo.setSlow_down(Integer.valueOf(extInfoJSONObject.getString("slow_down")));
                    extInfo.setSpeed_up(Integer.valueOf(extInfoJSONObject.getString("speed_up")));
                    extInfo.setTrip_tip(extInfoJSONObject.getString("trip_tip"));
                    extInfo.setTurn_corner(extInfoJSONObject.getString("turn_corner"));

                    vo.setExtInfo(extInfo);
                    vo.setHasMaptrack(jSONObject.getBoolean("hasMaptrack"));
                    vo.setKey(jSONObject.getString("key"));
                    vo.setMaxSpeed(jSONObject.getFloat("maxSpeed").floatValue());
                    vo.setScore(jSONObject.getInteger("score").intValue());
                    vo.setSpace(jSONObject.getFloat("space").floatValue());

                    vo.setSt(jSONObject.getString("st"));
                    vo.setEt(jSONObject.getString("et"));

                    list.add(vo);
                } catch (Exception e) {
                }
            }

            // The page flag travels on the result object, not in the list, so callers paging
            // through trips read hasMore from the result.
            ZebraResult<List<DrivingDataHostoryVO>> rtv = ZebraResult.createSuccess(list);

            rtv.setHasMore(hasMore);
            return rtv;
        }

        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Overload that sends only the time filter to the commonly-used-road history query.
     */
    public static ZebraResult<List<DrivingDataHostoryVO>> requestRoadHistoryList(String param) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("time", param);
        return requestRoadHistoryList(params);
    }

    /**
     * Same query with the extra filterCommendRoad parameter passed through unchanged.
     */
    public static ZebraResult<List<DrivingDataHostoryVO>> requestRoadHistoryList(String param, String filterCommendRoad) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("time", param);
        params.put("filterCommendRoad", filterCommendRoad);
        return requestRoadHistoryList(params);
    }

    /**
     * Reads the commonly-used-road history into DrivingDataVO beans first and then converts them,
     * so callers get the same DrivingDataHostoryVO type as the plain trip list.
     */
    public static ZebraResult<List<DrivingDataHostoryVO>> requestRoadHistoryList(Map<String, String> params) {
        ZebraHttpRequest request = new ZebraHttpRequest("request_history_list", "commonlyUsedRoad/getRoadHistoryList.json", params);
        ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(ZebraHttpClient.syncGet(request));

        if (result.isSuccess()) {
            if (result.getValue() == null) {
                return ZebraResult.createError(result.getMsg(), result.getRc());
            }

            boolean hasMore = result.getValue().getBoolean("hasMore");
            JSONArray infoArr = JSONArray.parseArray(result.getValue().getString("info"));
            List<DrivingDataVO> list = new ArrayList<DrivingDataVO>(infoArr.size());
            Iterator<Object> it = infoArr.iterator();
            while (it.hasNext()) {
                try {
                    JSONObject jSONObject = (JSONObject) it.next();
                    DrivingDataVO vo = new DrivingDataVO();

                    vo.setAverageSpeed(jSONObject.getString("averageSpeed"));
                    vo.setCarSpace(jSONObject.getString("carSpace"));
                    vo.setEnd(jSONObject.getString("end"));

                    vo.setKey(jSONObject.getString("key"));

                    vo.setMaxSpeed(jSONObject.getString("maxSpeed"));
                    // money arrives as an integer and is widened to float, e.g. 12 becomes 12.0; a
                    // missing value throws inside the try and drops the entry.
                    vo.setMoney((float) jSONObject.getInteger("money").intValue());
                    vo.setRunTime(jSONObject.getString("runTime"));
                    vo.setScore(jSONObject.getInteger("score").intValue());
                    vo.setStart(jSONObject.getString("start"));
                    vo.setStatus(jSONObject.getInteger("status").intValue());
                    vo.setTime(jSONObject.getString("time"));
                    list.add(vo);

                } catch (Exception e) {
                }
            }

            // Entries already dropped above are not retried; convertList can drop more if their
            // numeric text does not parse.
            ZebraResult<List<DrivingDataHostoryVO>> rtv = ZebraResult.createSuccess(convertList(list));
            rtv.setHasMore(hasMore);
            return rtv;
        }

        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Maps road-history beans to the trip-history shape, parsing the speed and distance strings to
     * floats and filling the extra-info block with fixed defaults.
     */
    private static List<DrivingDataHostoryVO> convertList(final List<DrivingDataVO> source) {
        if (source == null) {
            // A null source yields the shared immutable empty list, so callers must not add to the
            // result in that case.
            return Collections.EMPTY_LIST;
        }

        List<DrivingDataHostoryVO> list = new ArrayList<DrivingDataHostoryVO>();

        for (DrivingDataVO s : source) {
            try {
                DrivingDataHostoryVO vo = new DrivingDataHostoryVO();

                vo.setAvgSpeed(Float.valueOf(s.getAverageSpeed()));
                vo.setSt(s.getTime());

                // Status 1 is read as "has a map track"; any other status gives false.
                vo.setHasMaptrack(1 == s.getStatus() ? true : false);
                vo.setKey(s.getKey());

                // Float.valueOf throws on null or non-numeric text, e.g. "abc", and the catch
                // below then skips only this entry.
                vo.setMaxSpeed(Float.valueOf(s.getMaxSpeed()));
                vo.setScore(s.getScore());
                vo.setSpace(Float.valueOf(s.getCarSpace()));
                vo.setRunTime(s.getRunTime());
				/*extinfo*/
                DrivingDataExtInfo extInfo = new DrivingDataExtInfo();
                // The road-history reply has no geo or event data, so those fields get empty
                // strings, zero counts and safe=true, while start and end names and money are
                // carried over.
                extInfo.setE_g("");
                extInfo.setE_n(s.getEnd());
                extInfo.setInsure_money(String.valueOf(s.getMoney()));
                extInfo.setS_g("");
                extInfo.setS_n(s.getStart());
                extInfo.setSafe(true);
                extInfo.setSlow_down(0);
                extInfo.setSpeed_up(0);
                extInfo.setTrip_tip("");
                extInfo.setTurn_corner("");

                vo.setExtInfo(extInfo);

                list.add(vo);

            } catch (Exception E) {
                continue;
            }
        }

        return list;
    }

    /**
     * 请求行程列表
     *
     * @param st 请求时间戳字符串，时间戳为14位，不是毫秒,如20160530142653
     */
    public static ZebraResult<List<DrivingData4Day>> requestDrivingData4SDK(String st) {
        // Requests one page of trips and returns them grouped per day, newest day first, with each
        // day's totals and weighted score already computed.
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("st", st);
        ZebraHttpRequest request = new ZebraHttpRequest("request_run_list", "run/list", params);
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);

        // Both the raw HTTP response and the JSON parse must succeed; otherwise the error branch
        // below is taken.
        if (response.isSuccess() && result.isSuccess()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            if (result.getValue() == null) {
                return ZebraResult.createError(result.getMsg(), result.getRc());
            }

            boolean hasMore = result.getValue().getBoolean("hasMore");
            // The top-level mock value is copied to every trip in the page.
            String mock = result.getValue().getString("mock");
            JSONArray infoArr = JSONArray.parseArray(result.getValue().getString("info"));
            List<DrivingData> list = new ArrayList<DrivingData>(infoArr.size());
            Iterator<Object> it = infoArr.iterator();
            while (it.hasNext()) {
                try {
                    JSONObject jSONObject = (JSONObject) it.next();

                    DrivingData drivingData = new DrivingData();

                    drivingData.setKey(jSONObject.getString("key"));
                    drivingData.setScore(jSONObject.getInteger("score"));
                    // st and et are 14-digit timestamps in yyyyMMddHHmmss form; a value that does
                    // not parse drops the entry via the ParseException catch, while other
                    // exceptions are not caught here and leave the method.
                    drivingData.setSt(sdf.parse(jSONObject.getString("st")));
                    drivingData.setEt(sdf.parse(jSONObject.getString("et")));

                    drivingData.setDistance(jSONObject.getFloat("space"));
                    drivingData.setMaxSpeed(jSONObject.getFloatValue("maxSpeed"));

                    drivingData.setExtInfo(jSONObject.getJSONObject("extInfo"));
                    drivingData.setAvgSpeed(jSONObject.getFloat("avgSpeed"));
                    drivingData.setHasMaptrack(jSONObject.getBooleanValue("hasMaptrack"));
                    drivingData.setMock(mock);

                    list.add(drivingData);

                } catch (ParseException e) {
                }
            }

            // Grouping must happen before fillData, since fillData works on each day's list built
            // by convert.
            List<DrivingData4Day> quickLateList = convert(list);
            fillData(quickLateList);

            ZebraResult<List<DrivingData4Day>> rtv = ZebraResult.createSuccess(quickLateList);
            rtv.setHasMore(hasMore);
            return rtv;
        }

        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * 请求行程列表
     *
     * @param st 请求时间戳字符串，时间戳为14位，不是毫秒,如20160530142653
     */
    public static ZebraResult<List<DrivingData>> requestDrivingData4SDK2(String st) {
        // Same request and per-trip mapping as the grouped variant, but the trips are returned as
        // one flat list in reply order without day grouping or totals.
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("st", st);
        ZebraHttpRequest request = new ZebraHttpRequest("request_run_list", "run/list", params);
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);

        if (response.isSuccess() && result.isSuccess()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            if (result.getValue() == null) {
                return ZebraResult.createError(result.getMsg(), result.getRc());
            }

            boolean hasMore = result.getValue().getBoolean("hasMore");
            String mock = result.getValue().getString("mock");
            JSONArray infoArr = JSONArray.parseArray(result.getValue().getString("info"));
            List<DrivingData> list = new ArrayList<DrivingData>(infoArr.size());
            Iterator<Object> it = infoArr.iterator();
            while (it.hasNext()) {
                try {
                    JSONObject jSONObject = (JSONObject) it.next();
                    DrivingData drivingData = new DrivingData();

                    drivingData.setKey(jSONObject.getString("key"));
                    drivingData.setScore(jSONObject.getInteger("score"));
                    drivingData.setSt(sdf.parse(jSONObject.getString("st")));
                    drivingData.setEt(sdf.parse(jSONObject.getString("et")));

                    drivingData.setDistance(jSONObject.getFloat("space"));
                    drivingData.setMaxSpeed(jSONObject.getFloatValue("maxSpeed"));

                    drivingData.setExtInfo(jSONObject.getJSONObject("extInfo"));
                    drivingData.setAvgSpeed(jSONObject.getFloat("avgSpeed"));
                    drivingData.setHasMaptrack(jSONObject.getBooleanValue("hasMaptrack"));
                    drivingData.setMock(mock);

                    list.add(drivingData);

                } catch (ParseException e) {
                }
            }

            // The list keeps the order of the info array.
            ZebraResult<List<DrivingData>> rtv = ZebraResult.createSuccess(list);
            rtv.setHasMore(hasMore);
            return rtv;
        }

        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Reformats a 14-digit yyyyMMddHHmmss timestamp into the pattern of sdf2, e.g.
     * "20160530142653" with yyyy-MM-dd gives "2016-05-30"; text that does not parse yields null.
     */
    private static String getTimeFormat(String valueStr, SimpleDateFormat sdf2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return sdf2.format(sdf.parse(valueStr));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Groups trips by the calendar day of their start time and returns one DrivingData4Day per
     * day, sorted with later days first.
     */
    private static List<DrivingData4Day> convert(final List<DrivingData> list) {
        if (list == null) {
            return Collections.EMPTY_LIST;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, List<DrivingData>> map = ZebraCollectionUtil.newHashMap();
        for (DrivingData drivingData : list) {
            // The day key comes from the start time only, so a trip starting at 23:50 and ending
            // after midnight is counted under its start day.
            String dateStr = sdf.format(drivingData.getSt());

            List<DrivingData> drivingDatas = map.get(dateStr);
            if (drivingDatas == null) {
                drivingDatas = new ArrayList<DrivingData>();
                map.put(dateStr, drivingDatas);
            }

            drivingDatas.add(drivingData);
        }

        // The map is a hash map, so day order here is arbitrary until the sort below.
        List<DrivingData4Day> drivingData4Days = ZebraCollectionUtil.newArrayList();
        Set<Map.Entry<String, List<DrivingData>>> entries = map.entrySet();
        for (Map.Entry<String, List<DrivingData>> e : entries) {
            DrivingData4Day drivingData4Day = new DrivingData4Day();
            drivingData4Day.setDateStr(e.getKey());
            drivingData4Day.setDatas(e.getValue());

            drivingData4Days.add(drivingData4Day);
        }

        // Sorting by parsed date rather than by string keeps the order tied to the yyyy-MM-dd
        // value.
        Collections.sort(drivingData4Days, new Comparator<Object>() {

            @Override
            public int compare(Object object1, Object object2) {
                return compareByDateStr((DrivingData4Day) object1, (DrivingData4Day) object2);
            }

            public int compareByDateStr(DrivingData4Day o1, DrivingData4Day o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date date1 = null;
                try {
                    date1 = sdf.parse(o1.getDateStr());
                } catch (ParseException e) {
                }

                Date date2 = null;
                try {
                    date2 = sdf.parse(o2.getDateStr());
                } catch (ParseException e) {
                }

                if (o1 == null && o2 == null) {
                    return 0;
                } else if (o1 == null && o2 != null) {
                    return -1;
                } else if (o1 != null && o2 == null) {
                    return 1;
                } else {
                    // A positive result means o1 sorts after o2, so when date2 is later than date1
                    // the first day moves back, which puts later dates first.
                    long l = date2.getTime() - date1.getTime();
                    return l >= 0 ? 1 : -1;
                }
            }
        });

        return drivingData4Days;
    }

    /**
     * Fills the totals of every day in place; the list itself is not reordered.
     */
    private static void fillData(List<DrivingData4Day> drivingData4Days) {
        for (DrivingData4Day drivingData4Day : drivingData4Days) {
            calculateDay(drivingData4Day.getDatas(), drivingData4Day);
        }
    }

    /**
     * Aggregates one day's trips into day: summed distance and elapsed time, the highest max
     * speed, summed drive duration, average speed, and a distance-weighted score rounded half-up
     * and capped at 100; an empty or null list leaves day unchanged.
     */
    public static void calculateDay(List<DrivingData> datas, DrivingData4Day day) {
        if (ZebraCollectionUtil.isEmpty(datas)) {
            return;
        }

        float score = 0;
        float distance = 0;
        int time = 0;
        float max = 0;
        int driveDuration = 0;
        for (DrivingData drivingData : datas) {
            distance += drivingData.getDistance();
            // Date.getTime is in milliseconds, so dividing by 1000 adds whole seconds per trip,
            // e.g. a trip from 08:00:00 to 08:30:00 adds 1800.
            time += (drivingData.getEt().getTime() - drivingData.getSt().getTime()) / 1000;
            if (drivingData.getMaxSpeed() > max) {
                max = drivingData.getMaxSpeed();
            }
            // driveDuration is kept separate from elapsed time and is what the average speed is
            // based on.
            driveDuration += drivingData.getDriveDurationSecond();
        }

        float avgSpeed = getAvgSpeed(distance, driveDuration);

        // 算权重确定行程得分
        if (distance > 0) {
            // Each trip weighs its share of the day's distance; the last trip takes 1 minus the
            // weights so far so the weights sum to exactly 1 despite float rounding. Example:
            // trips of 3 with score 80 and 1 with score 60 (distance 4) give 80*0.75 + 60*0.25 =
            // 75.
            float weightSum = 0;
            for (int i = 0, len = datas.size(); i < len; i++) {
                float currentWeight = 0;
                if (i == (len - 1)) {
                    currentWeight = 1 - weightSum;
                } else {
                    currentWeight = datas.get(i).getDistance() / distance;
                }

                weightSum += currentWeight;
                score += datas.get(i).getScore() * currentWeight;
            }
        }

        // When distance is 0 the weighting loop is skipped and the day score stays 0; otherwise
        // e.g. 74.5 rounds to 75.
        int scoreInt = new BigDecimal(score).setScale(0, RoundingMode.HALF_UP).intValue();
        scoreInt = scoreInt > 100 ? 100 : scoreInt;

        day.setDistance(distance);
        day.setTime(time);
        day.setMaxSpeed(max);
        day.setAvgSpeed(avgSpeed);
        day.setScore(scoreInt);
        day.setDriveDurationSecond(driveDuration);
    }

    private static float getAvgSpeed(float distance, int driverDuration) {
        if (distance == 0 || driverDuration == 0) {
            return 0;
        }
        // Computes distance*3600 divided by drive seconds to two decimals, e.g. distance 12 over
        // 1800 seconds gives 24.00; a zero distance or duration returns 0 before dividing.
        return new BigDecimal(distance * 1000 * 3.6d).divide(new BigDecimal(driverDuration), 2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 请求轨迹数据
     */
    public static ZebraResult<String> requestDriveTrack(String key) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("key", key);

        ZebraHttpRequest request = new ZebraHttpRequest("track_request", "run/track", params);
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);

        if (result.isSuccess()) {
            // String.valueOf means a reply without a track field still succeeds, with the text
            // "null" as value.
            return ZebraResult.createSuccess(String.valueOf(result.getValue().get("track")));
        }
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * 请求常用路线轨迹数据
     */
    public static ZebraResult<String> requestCommDriveTrack(String key) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("key", key);

        ZebraHttpRequest request = new ZebraHttpRequest("track_request", "commonlyUsedRoad/getRoadTrack.json", params);
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);

        if (result.isSuccess()) {
            // Same as the trip track request, but reads the commonly-used-road track from the info
            // field.
            return ZebraResult.createSuccess(String.valueOf(result.getValue().get("info")));
        }
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

    /**
     * Fetches the driving suggestions for one trip and parses the info field into a list of
     * DriveSuggestDO.
     */
    public static ZebraResult<List<DriveSuggestDO>> requestDriveDetails(String key) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("key", key);

        ZebraHttpRequest request = new ZebraHttpRequest("track_request", "run/drive_detail", params);
        ZebraHttpResponse response = syncGet(request);
        ZebraResult<JSONObject> result = parse2JSON(response);

        if (result.isSuccess()) {
            String details = String.valueOf(result.getValue().get("info"));
            if (ZebraStringUtil.isNotBlank(details)) {
                List<DriveSuggestDO> driveSuggests = JSONObject.parseArray(details, DriveSuggestDO.class);
                return ZebraResult.createSuccess(driveSuggests);
            } else {
                // Blank info is reported as error code 403 with a null message, matching the
                // "nothing to show" code used by requestDriveExp.
                return ZebraResult.createError(null, 403);
            }
        }
        return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }
}
