/*
 * One callback for each recognized schema path, each receiving the parsed args JSON, which may be
 * null.
 */
package com.belretra.third2zebrasetsdk.schema.handler;

import org.json.JSONObject;

public interface AbsSchemaHandler {
    void handleRedirectArgs(JSONObject args);

    void handleWebviewArgs(JSONObject args);

    void handleShareArgs(JSONObject args);

    void handleSettingArgs(JSONObject args);
}
