/*
 * Static reads and writes of drive settings through DriveModeApi: getConfig parses the returned
 * string as a JSON object and returns an empty one when the call fails, and setConfig reports only
 * whether the update call succeeded.
 */
package com.belretra.drive.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.innerApi.DriveModeApi;
import com.belretra.drive.model.ZebraResult;

/**
 * 行程配置
 */
public class DriveConfig2 {
    // 行程轨迹上报Key
    public static final String KEY_TRACE_UPLOAD = "traceUpload";

    // 快速启动行程
    public static final String KEY_AUTO_START = "autoStart";

    /**
     * 获取配置
     */
    public static JSONObject getConfig() {
        ZebraResult<String> result = DriveModeApi.getDriveMode();
        if (!result.isSuccess()) {
            return new JSONObject();
        }

        // fastjson parses the raw value here, so a malformed value surfaces as an exception to the
        // caller.
        return JSON.parseObject(result.getValue());
    }

    /**
     * 更新配置
     *
     * @param key
     * @param value
     * @return 是否操作成功
     */
    public static boolean setConfig(String key, String value) {
        ZebraResult result = DriveModeApi.updateDriveConfig(key, value);
        if (!result.isSuccess()) {
            return false;
        }

        return true;
    }
}
