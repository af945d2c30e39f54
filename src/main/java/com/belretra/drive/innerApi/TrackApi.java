/*
 * Deletes a stored trip by sending a GET whose path ends with the trip id, and reduces the reply
 * to a boolean result.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.model.ZebraResult;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

public class TrackApi {

    /**
     * 删除历史行程
     *
     * @param trackId 历史行程的id
     * @return 删除是否成功
     */
    public static ZebraResult<Boolean> deleteTrack(String trackId) {
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("request_delete_track", "run/track_del/" + trackId);
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(response);
        if (!result.isSuccess()) {
            return ZebraResult.createError(result.getMsg(), result.getRc());
        }
        // The response body is not used; success only means parse2JSON reported success, while
        // failures keep their message and code.
        return ZebraResult.createSuccess(true);
    }
}
