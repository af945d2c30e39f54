/*
 * Schema handler tied to a Context: it acts on webview and redirect schemas and leaves settings
 * and share empty.
 */
package com.belretra.third2zebrasetsdk.schema.handler;

import android.content.Context;

import com.belretra.third2zebrasetsdk.schema.args.WebviewArgs;
import com.belretra.third2zebrasetsdk.utils.DialogHelper;
import com.belretra.third2zebrasetsdk.utils.SystemSettingUtils;

import org.json.JSONObject;

public class DefaultSchemaHandler extends SchemaHandler {

    private final Context mContext;
    DialogHelper helper;

    public DefaultSchemaHandler(Context context, DialogHelper helper) {
        mContext = context;
        this.helper = helper;

    }

    @Override
    public void handleSettingArgs(JSONObject args) {

    }

    @Override
    public void handleShareArgs(JSONObject args) {

    }

    /**
     * When the type is SET_TITLE and the Context implements WebViewTitleInterface, the title is
     * passed on. A missing key throws JSONException, and the catch absorbs it without any action,
     * as it also does for null args.
     */
    @Override
    public void handleWebviewArgs(JSONObject args) {
        try {
            if (WebviewArgs.Type.SET_TITLE.equals(WebviewArgs.getType(args))) {
                if (WebViewTitleInterface.class.isInstance(mContext)) {
                    ((WebViewTitleInterface) mContext).setTitle(WebviewArgs.getTitle(args));
                }
            } else if (WebviewArgs.Type.H5.equals(WebviewArgs.getType(args))) {

            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads "type" first, so a missing key or null args leaves through the catch. Otherwise the
     * whole args object goes to SystemSettingUtils together with the dialog helper.
     */
    @Override
    public void handleRedirectArgs(JSONObject args) {

        try {
            String type = args.getString("type");

            if (args == null) {
                return;
            }

            SystemSettingUtils.invokeSystemSetting(mContext, args, helper);

        } catch (Exception e) {

        }
    }
}
