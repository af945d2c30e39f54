package com.zebra.location.core.storage.net.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zebra.location.commons.upload.payload.LoginUploadPayload;
import com.zebra.location.core.api.ZLSResult;
import com.zebra.location.core.model.NetResult;
import com.zebra.location.core.model.UserGid;
import com.zebra.location.core.storage.net.LocationNetClient;

import java.nio.charset.StandardCharsets;

/**
 * Device login at the ZLS server: the payload goes as JSON bytes, the answer's data holds the gid.
 */
public class UserApi {

    public static ZLSResult<UserGid> login(LoginUploadPayload payload) {
        byte[] body = JSON.toJSONString(payload).getBytes(StandardCharsets.UTF_8);
        NetResult result = LocationNetClient.getInstance().postBytes(body, "/device/login");
        if (!result.isSuccess()) {
            return ZLSResult.createFailed(result.getMsg());
        }
        JSONObject data = JSON.parseObject(result.getDataStr());
        return ZLSResult.createSuccess(new UserGid(data == null ? null : data.getString("gid")));
    }
}
