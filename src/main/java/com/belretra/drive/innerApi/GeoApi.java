/*
 * Asks the map service about coordinates sent as one locations string. getGeocodes turns the reply
 * into a list of simple geocode records, and checkExpressway turns it into a single GeoVO. Both
 * use a GET whose reply parse2JSONV1 returns as a string, which fastjson then parses.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSON;
import com.belretra.drive.model.GeoVO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GeoApi {

    /**
     * 获取地址信息
     *
     * @param lbsList 坐标信息
     * @return 地址
     */
    public static List<GeoVO.SimpleGeocodeDO> getGeocodes(String lbsList) {
        Map<String, String> param = ZebraCollectionUtil.newHashMap();
        param.put("locations", lbsList);
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("request_geo", "map/geo/v1", param);
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        ZebraResult<String> res = ZebraHttpClient.parse2JSONV1(response);
        String data = res.getValue();
        // A blank or missing value yields Collections.emptyList(), which is immutable, so callers
        // must not add to the returned list.
        if (ZebraStringUtil.isNotBlank(data)) {
            return JSON.parseArray(data, GeoVO.SimpleGeocodeDO.class);
        }
        return Collections.emptyList();
    }

    /**
     * 判断是否高速
     *
     * @param lbs 坐标信息
     * @return {@link GeoVO}
     */
    public static GeoVO checkExpressway(String lbs) {
        Map<String, String> param = ZebraCollectionUtil.newHashMap();
        param.put("locations", lbs);
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("request_check_expressway", "map/check_speed/v1", param);
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        ZebraResult<String> res = ZebraHttpClient.parse2JSONV1(response);
        // The string value of the result is parsed directly into a GeoVO.
        return JSON.parseObject(res.getValue(), GeoVO.class);

    }

}
