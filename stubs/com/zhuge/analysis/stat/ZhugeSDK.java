// Stand-in for the Zhuge analytics SDK (vendor SDK, not rebuilt): sends nothing, keeps the tracked
// event names and the identified user in memory.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public String userId;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
        this.userId = userId;
    }

    public void track(Context context, String event) {
        events.add(event);
    }

    public void track(Context context, String event, JSONObject properties) {
        events.add(event);
    }
}
