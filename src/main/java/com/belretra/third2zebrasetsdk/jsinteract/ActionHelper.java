/*
 * Turns JSON request text into ZebraAction objects and builds reply actions. It also routes an
 * action to the ActionHandler method whose JSAction constant equals the action's name.
 */
package com.belretra.third2zebrasetsdk.jsinteract;

import com.alibaba.fastjson.JSONObject;
import com.belretra.third2zebrasetsdk.jsinteract.entity.JSAction;
import com.belretra.third2zebrasetsdk.jsinteract.handler.ActionHandler;

import java.util.Map;

public class ActionHelper {

    /**
     * fastjson maps the JSON fields onto ZebraAction's public fields by name.
     */
    public static ZebraAction parserRequestAction(String req) {
        return JSONObject.parseObject(req, ZebraAction.class);
    }

    public static ZebraAction buildResponseAction(String action, Map<String, String> arg) {
        ZebraAction responseAction = new ZebraAction();
        responseAction.action = action;
        responseAction.args = arg;
        return responseAction;
    }

    /**
     * Only "redirect" and "uploadData" are dispatched; any other action string, including null,
     * calls no handler method.
     */
    public static void onAction(ZebraAction action, ActionHandler handler) {
        if (JSAction.redirect.equals(action.action)) {
            handler.redirect(action);
        } else if (JSAction.uploadData.equals(action.action)) {
            handler.uploadData(action);
        }
    }
}
