/*
 * Sends one batch of key-value data to the URI carried by an UploadDO and returns the parsed JSON
 * result. The UploadDO's request type picks GET or POST.
 */
package com.belretra.drive.innerApi;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraMapUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;

import java.util.Map;

/**
 * 数据上传
 */
public class DataUploadApi {

    public static ZebraResult<JSONObject> upload(UploadDO uploadDO, Map<String, String> param) {

        // A null or empty map ends the call as a success with a null value and no request, even
        // when the request type is unsupported.
        if (ZebraMapUtil.isEmpty(param)) {
            return ZebraResult.createSuccess(null);
        }
        // The current time in milliseconds is added under _t, which changes the caller's own map.
        param.put("_t", String.valueOf(System.currentTimeMillis()));
        ZebraHttpRequest zebraHttpRequest;

        // 0: GET, 1: POST
        switch (uploadDO.getReqType()) {
            case 0:
                zebraHttpRequest = new ZebraHttpRequest("car_data_uploader", uploadDO.getUri(), param);
                return ZebraHttpClient.parse2JSON(ZebraHttpClient.syncGet(zebraHttpRequest));
            case 1:
                zebraHttpRequest = new ZebraHttpRequest("car_data_uploader", uploadDO.getUri(), param);
                return ZebraHttpClient.parse2JSON(ZebraHttpClient.syncPost(zebraHttpRequest));
            // Any other request type is logged and reported as error code 500.
            default:
                Log.e("SERVICE_TAG", "Not support http type");
                return ZebraResult.createError("Not support http type", 500);
        }
    }

}
