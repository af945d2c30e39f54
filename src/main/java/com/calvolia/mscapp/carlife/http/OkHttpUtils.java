/*
 * Wraps OkGo string requests for one Context. Most calls show a loading dialog while the request
 * runs and pass the raw response body to an OkHttpCallback together with the caller's actionName.
 * The okHttpPost, get, post and postParmas variants differ in who opens and closes the dialog and
 * whether errors reach the callback, while noDialogPost sends a request and ignores the outcome.
 * For the "CCH" action, okHttpNoCallPost first makes sure a castId is stored in preferences,
 * fetching and decrypting user info if needed, and only then lets CCHPostRequest rebuild the
 * parameters and send them silently.
 */
package com.calvolia.mscapp.carlife.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.ErrorMessageBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.utils.ConversionUtf8;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpUtils {

    /**
     * Used both as the Activity that hosts loading dialogs, through a cast, and to read and write
     * preference values.
     */
    private Context context;

    /**
     * Created on the first user-info response in okHttpNoCallPost and reused afterwards.
     */
    private Gson mOkHttpGson;

    /**
     * Null when built with the one-argument constructor; get, post, postParmas and
     * postParmasWithNoDialog call it without a null check, so they need the two-argument
     * constructor.
     */
    private OkHttpCallback okHttpCallback;
    public OkHttpUtils(Context context) {
        this.context = context;
    }

    public OkHttpUtils(Context context, OkHttpCallback okHttpCallback) {
        this.context = context;
        this.okHttpCallback = okHttpCallback;
    }

    /**
     * dialogState controls the dialog: 0 opens it and closes it on completion, 1 only opens it, 2
     * only closes it, and any other value does neither. For example, a chain of calls can start
     * with 1 and end with 2 so that one dialog spans all of them.
     */
    public void okHttpPost(final int dialogState, String url, final String actionName, Map<String, String> maps) {

        if (dialogState == 0 || dialogState == 1) {
            // This cast sits outside the try, so a Context that is not an Activity throws straight
            // to the caller.
            DialogUtils.createLoadingDialog((Activity) context, "正在加载");
        }

        try {
            // Tags the request with this instance, which groups every request made through this
            // object under one OkGo tag.
            OkGo.<String>post(url).
                    tag(this).
                    params(maps).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (okHttpCallback != null) {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            }

                            // With state 1 the dialog is left open here, so a later call must
                            // close it.
                            if (dialogState == 0 || dialogState == 2) {
                                DialogUtils.closeLoadingDialog((Activity) context);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            if (okHttpCallback != null) {
                                okHttpCallback.onOkHttpError(actionName, e);
                            }

                            if (dialogState == 0 || dialogState == 2) {
                                DialogUtils.closeLoadingDialog((Activity) context);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always opens the dialog, and closes it before invoking the callback on both success and
     * error.
     */
    public void okHttpPost(String url, final String actionName, Map<String, String> maps) {
        DialogUtils.createLoadingDialog((Activity) context, "正在加载");

        try {
            OkGo.<String>post(url).
                    tag(this).
                    params(maps).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            DialogUtils.closeLoadingDialog((Activity) context);
                            if (okHttpCallback != null) {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            DialogUtils.closeLoadingDialog((Activity) context);
                            if (okHttpCallback != null) {
                                okHttpCallback.onOkHttpError(actionName, e);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a tracking post with no dialog and no callback. Only the "CCH" action goes through the
     * castId and newUserCode checks; actionName must be non-null because equals is called on it.
     */
    public void okHttpNoCallPost(final String url, final String actionName, final Map<String, String> maps) {
        if (actionName.equals("CCH")) {
            // With no stored castId, the user-info response has to provide one before the CCH post
            // can be built.
            if (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, ""))) {
                String getUserInfoUrl = "http://api.example:18686/rest/user/through/getUserInfo?versionNo="
                        + SystemUtil.getAppVersion();
                try {
                    // A GET with null params; the version number travels in the query string
                    // instead.
                    OkGo.<String>get(getUserInfoUrl).
                            tag(this).
                            params(null).
                            execute(new StringCallback() {

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (mOkHttpGson == null) {
                                        mOkHttpGson = new Gson();
                                    }

                                    try {
                                        // Only a ret of 0 is processed; any other ret, an empty
                                        // data field or a parse failure ends the chain without
                                        // sending the CCH post.
                                        ErrorMessageBean errorMessageBean = mOkHttpGson.fromJson(s, ErrorMessageBean.class);
                                        Logger.e("getUserInfo 中errorMessageBean : " + errorMessageBean.toString());
                                        if (errorMessageBean.getRet() == 0) {
                                            String data = errorMessageBean.getData();
                                            if (!TextUtils.isEmpty(data)) {
                                                // The data field holds DES-encrypted JSON, so it is
                                                // decrypted before the second Gson parse.
                                                data = DES.urlDecrypt(data);
                                                UserInfoBean userInfoBean = mOkHttpGson.fromJson(data, UserInfoBean.class);
                                                Logger.e("getUserInfo 中 userInfoBean : " + userInfoBean.toString());
                                                // A user with no carownerName is treated as having
                                                // no usable profile, and no castId is stored.
                                                if (userInfoBean != null && userInfoBean.getCarownerName() != null) {
                                                    String castId = userInfoBean.getCastId();
                                                    if (!TextUtils.isEmpty(castId)) {
                                                        // Once stored, later calls find castId present and
                                                        // take the else branch without another user-info
                                                        // request.
                                                        PreferenceUtil.getInstance(context).setString(Contant.castId, castId);
                                                        // Both preference values must be non-empty; if
                                                        // newUserCode is missing, the castId is still saved
                                                        // but this event is not sent.
                                                        if (!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserCode, ""))
                                                                && !TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, ""))) {
                                                            CCHPostRequest(url, maps);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        // Decryption or JSON errors end up here and drop the
                                        // event.
                                        e.printStackTrace();
                                    }
                                }

                                // Network failures are ignored, so the CCH event is lost and
                                // castId stays empty for the next attempt.
                                @Override
                                public void onError(Call call, Response response, Exception e) {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserCode, ""))
                        && !TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, ""))) {
                    CCHPostRequest(url, maps);
                }
            }
        } else {
            // Actions other than "CCH" are posted unchanged with no dialog and no callback.
            noDialogPost(url, maps);
        }
    }


    /**
     * Turns the caller's loosely keyed map into the fixed parameter set for the newAbutmentCCH
     * action. Each field defaults to the string "NULL" when its key is absent. The same map object
     * is then cleared, refilled and posted without a dialog.
     */
    public void CCHPostRequest(String url, Map<String, String> maps) {
        String licenseno = "NULL";
        String policyNo = "NULL";
        String workNo = "NULL";
        String product = "NULL";
        String partyName = "NULL";
        String nodeCoding = "NULL";
        String contact = "NULL";
        String conditionflag = "NULL";
        String idNumber = "NULL";
        String idType = "NULL";
        String licenseNo = "NULL";
        // Keys are matched exactly and are case-sensitive, so "licenseno" and "licenseNo" are two
        // separate fields sent under their own names.
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if ("licenseno".equals(entry.getKey())) {
                licenseno = entry.getValue();
            }
            if ("policyNo".equals(entry.getKey())) {
                policyNo = entry.getValue();
            }
            if ("workNo".equals(entry.getKey())) {
                workNo = entry.getValue();
            }
            if ("product".equals(entry.getKey())) {
                product = entry.getValue();
            }
            if ("partyName".equals(entry.getKey())) {
                partyName = entry.getValue();
            }
            if ("nodeCoding".equals(entry.getKey())) {
                nodeCoding = entry.getValue();
            }
            if ("contact".equals(entry.getKey())) {
                // Contact becomes newUserCode§castId§value, with "NULL" for a missing part. For
                // example, newUserCode "U1", no castId and value "138" give "U1§NULL§138".
                contact = (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "")) +
                        "§" +
                        (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.castId, "")) +
                        "§" +
                        entry.getValue();
            }
            if ("conditionflag".equals(entry.getKey())) {
                // The four recognised status labels map in order to CPB00001 through CPB00004; any
                // other value leaves conditionflag as "NULL".
                if ("成功".equals(entry.getValue())) {
                    conditionflag = "CPB00001";
                } else if ("失败".equals(entry.getValue())) {
                    conditionflag = "CPB00002";
                } else if ("跳转成功".equals(entry.getValue())) {
                    conditionflag = "CPB00003";
                } else if ("跳转失败".equals(entry.getValue())) {
                    conditionflag = "CPB00004";
                }
            }
            if ("idNumber".equals(entry.getKey())) {
                idNumber = entry.getValue();
            }
            if ("idType".equals(entry.getKey())) {
                idType = entry.getValue();
            }
            if ("licenseNo".equals(entry.getKey())) {
                licenseNo = entry.getValue();
            }
        }

        // Without a contact key the same three-part string is still sent, with "NULL" as its last
        // part.
        if ("NULL".equals(contact)) {
            contact = (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "")) +
                    "§" +
                    (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.castId, "")) +
                    "§" +
                    "NULL";
        }

        // A missing or unrecognised status falls back to CPB00001.
        if ("NULL".equals(conditionflag)) {
            conditionflag = "CPB00001";
        }

        // The caller's map is cleared and overwritten, so after this call it holds the outgoing
        // parameters rather than what was passed in.
        maps.clear();
        maps.put("carownerCode", TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.newUserCode, ""));
        // The sign is the DES encryption of the fixed action name, so it is the same on every
        // call.
        maps.put("sign", DES.encrypt("newAbutmentCCH"));
        maps.put("castId", TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.castId, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.castId, ""));
        maps.put("actionType", "newAbutmentCCH");
        maps.put("licenseno", licenseno);
        maps.put("mobile", TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(Contant.newUserPhone, "")) ? "NULL" : PreferenceUtil.getInstance(context).getString(Contant.newUserPhone, ""));
        maps.put("policyNo", policyNo);
        maps.put("workNo", workNo);
        maps.put("product", product);
        maps.put("partyName", partyName);
        maps.put("nodeCoding", nodeCoding);
        // Only contact is passed through Utf8encode, because of the § separators and free text it
        // carries; every other value is sent as is.
        maps.put("contact", ConversionUtf8.Utf8encode(contact));
        maps.put("conditionflag", conditionflag);
        maps.put("idNumber", idNumber);
        maps.put("idType", idType);
        maps.put("licenseNo", licenseNo);
        Logger.d(maps);
        noDialogPost(url, maps);
    }

    /**
     * Sends a post and ignores both success and error, for requests whose result nobody needs.
     */
    public void noDialogPost(String url, Map<String, String> maps) {
        try {
            OkGo.<String>post(url).
                    tag(this).
                    params(maps).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param url        请求的url 接口
     * @param actionName 回调时传回的请求标识
     */
    public void get(String url, final String actionName) {
        // The dialog is created inside the try, so a non-Activity context is caught and printed
        // here instead of reaching the caller.
        try {
            DialogUtils.createLoadingDialog((Activity) context, "正在加载");
            OkGo.<String>get(url).
                    tag(this).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // finally closes the dialog even if the callback throws.
                                DialogUtils.closeLoadingDialog();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Errors only close the dialog; the callback is not told that the
                            // request failed.
                            super.onError(call, response, e);
                            DialogUtils.closeLoadingDialog();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param url        请求的url 接口
     * @param actionName 回调时传回的请求标识
     */
    public void post(String url, final String actionName) {

        try {
            DialogUtils.createLoadingDialog((Activity) context, "正在加载");
            Map<String, String> map = new HashMap<>();
            // The only parameter sent is the phone number saved in SharePreferenceUtil.
            map.put("phone", SharePreferenceUtil.getInstance(context).getMyPhoneNum());
            OkGo.<String>post(url).
                    tag(this).
                    params(map).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                DialogUtils.closeLoadingDialog();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DialogUtils.closeLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param url        请求的url 接口
     * @param actionName 回调时传回的请求标识
     * @param maps       请求参数
     */
    public void postParmas(String url, final String actionName, Map<String, String> maps) {

        try {
            DialogUtils.createLoadingDialog((Activity) context, "正在加载");
            OkGo.<String>post(url).
                    tag(this).
                    params(maps).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                DialogUtils.closeLoadingDialog();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DialogUtils.closeLoadingDialog();
                            // Unlike get and post, errors are forwarded to the callback after the
                            // dialog closes.
                            okHttpCallback.onOkHttpError(actionName, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param url        请求的url 接口
     * @param actionName 回调时传回的请求标识
     * @param maps       请求参数
     */
    public void postParmasWithNoDialog(String url, final String actionName, Map<String, String> maps) {

        // Same reporting as postParmas but with no dialog, so any Context works here.
        try {
            OkGo.<String>post(url).
                    tag(this).
                    params(maps).
                    execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                okHttpCallback.onOkHttpSuccess(actionName, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            okHttpCallback.onOkHttpError(actionName, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every result from this class; actionName echoes the caller's label so that one
     * listener can tell concurrent requests apart.
     */
    public interface OkHttpCallback {

        void onOkHttpSuccess(String actionName, String s);

        void onOkHttpError(String actionName, Exception e);
    }

}
