/*
 * Polls a fixed monitoring host to decide whether remote debugging is on, storing the answer in
 * the global GlobalSwitch.isRemoteDebug flag. When the server turns it on, a marker line is also
 * written to the debug file on external storage.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;
import com.belretra.net.ConnectionHelper;

import java.util.HashMap;
import java.util.Map;

public class RemoteDebugChecker {

    public static void refreshRemoteDebug() {
        // Returns before any request when there is no network, leaving the current debug flag as
        // it was.
        if(!ConnectionHelper.getInstance().checkNetwork(true)) {
            return;
        }
        String url = "monitor/report";
        Map<String, String> params = new HashMap<String, String>();
        ZebraHttpRequest request = new ZebraHttpRequest("car_data_uploader", url, params);

        // Posts an empty parameter map to the monitor/report path on a fixed host rather than the
        // client's default base address.
        ZebraHttpResponse response = ZebraHttpClient.syncPost(request, "http://203.0.113.10:8088");
        ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(response);
        if(result.isSuccess()){
            JSONObject jsonObject = result.getValue();
            // Only a data object whose debug field is exactly true turns debugging on; a missing
            // or false field falls to the else branch.
            if(jsonObject.getJSONObject("data") != null && Boolean.TRUE.equals(jsonObject.getJSONObject("data").getBoolean("debug"))){
                GlobalSwitch.isRemoteDebug = true;
                ZebraFileUtil.writeDebugFileToSD("DEBUG OPEN FROM REMOTE");
            }else {
                // A successful reply without the flag switches debugging off, while a failed
                // request leaves the previous setting in place.
                GlobalSwitch.isRemoteDebug = false;
            }
        }
    }
}
