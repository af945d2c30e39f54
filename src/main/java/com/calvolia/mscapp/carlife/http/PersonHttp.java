/*
 * Wraps the app's HTTP calls for the car, policy, order, bank, points, profile and red-envelope
 * screens around one shared xUtils HttpUtils client, and reports each outcome to a caller-supplied
 * Handler as a Message. The Message's what field holds a Macro code (a bare number in a few
 * methods), and its obj holds parsed beans or text. Every public method builds its request, often
 * encrypting fields with the DES helpers, sends it asynchronously and returns at once; the result
 * arrives later in onSuccess or onFailure. Most success callbacks first look for the server's
 * fixed login-required message and answer RELOGIN, then read a status field (ret, status or
 * result.code) to choose the success or failure code. The calls share the client's cookie store,
 * which many of them re-point to Contant.cookieStore, and several write process-wide state in
 * Contant, Cost, PreferenceUtil or the local database.
 */
package com.calvolia.mscapp.carlife.http;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.basebean.redpacket.Data;
import com.calvolia.mscapp.carlife.basebean.redpacket.Tracks;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.RequestParamsEncryptString;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckProBean;
import com.calvolia.mscapp.carlife.db.BaseDBService;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.InsuranceBean;
import com.calvolia.mscapp.carlife.newpackage.utils.LWLogUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.personal.bean.AddCarMessageBean;
import com.calvolia.mscapp.carlife.personal.bean.BankCityBean;
import com.calvolia.mscapp.carlife.personal.bean.BankCityBeanNew;
import com.calvolia.mscapp.carlife.personal.bean.DetailModel;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.personal.bean.InsuranceInfoBean;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBean;
import com.calvolia.mscapp.carlife.personal.bean.MyOrderBeanNew;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;
import com.calvolia.mscapp.carlife.personal.bean.PayPolicyBean;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.personal.bean.UserSignInfoBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.EngLog;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonHttp {

    /**
     * Used to build PCRequestParams and as the context for toasts, loading dialogs, preferences
     * and the database helper. The callbacks touch it after the response arrives, so the Activity
     * must still be usable when a request completes.
     */
    private Activity context;
    /**
     * One client serves every request made through this instance. configCookieStore changes its
     * state, so the store set by one call carries over to later calls. This includes calls such as
     * getPayPolicysInfo or getBank that never set a store themselves.
     */
    private HttpUtils httpUtils;
    /**
     * Only used to log a request's URL and parameters through logHttpRequest before sending; it
     * has no effect on what is sent.
     */
    private RequestParamsEncryptString globalUtils;

    /**
     * Each instance is bound to one Activity and builds its own client. Creating several instances
     * does not share the client, but they all read the same static Contant.cookieStore.
     */
    public PersonHttp(Activity context) {
        this.context = context;
        // The int passed to the xUtils HttpUtils constructor is the timeout in milliseconds, so
        // 30000 gives each request 30 seconds before onFailure is called.
        httpUtils = new HttpUtils(30000);
        // A cache expiry of 0 stops xUtils from answering a repeated GET, such as getUserInfo,
        // from its response cache. Every call therefore reaches the server and sees current data.
        httpUtils.configCurrentHttpCacheExpiry(0);
        globalUtils = new RequestParamsEncryptString();

    }

    /**
     * Saves the caller's edited policy list as one encrypted JSON array. It reports
     * ADDINSURANCESUCCESS only when ret is 0 and message is exactly "success". Network errors,
     * parse errors, a non-zero ret and a zero ret with any other message all report
     * ADDINSURANCEFAILED. The login-required message reports RELOGIN instead.
     */
    public void setAddCar(final Handler handler, List<InstanceInfoBean> instanceInfoBeans) {
        String url = "http://api.example:18686/rest/car/through/insertOrUpdateInsurance";
        PCRequestParams params = new PCRequestParams(context);
        // Copies the list into an array so fastjson writes a plain JSON array. For example, two
        // beans become "[{...},{...}]", and an empty list is sent as "[]".
        InstanceInfoBean[] instanceInfoBeans1 = new InstanceInfoBean[instanceInfoBeans.size()];
        for (int i = 0; i < instanceInfoBeans1.length; i++) {
            instanceInfoBeans1[i] = instanceInfoBeans.get(i);
        }
        String json = JSON.toJSONString(instanceInfoBeans1);
        Logger.e("修改保单信息 : " + json);
        // Both the JSON text and the app version are passed through DES.urlEncrypt before going
        // into the form body under the keys body and versionNo.
        String body = DES.urlEncrypt(json);
        params.addBodyParameter("body", body);
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        // Points the client at the app-wide store so the session cookies held in
        // Contant.cookieStore are sent with this request.
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        // Obtained before the request is sent and filled in later by whichever callback runs. A
        // Message may be sent only once, and each path below sends it at most once. The relogin
        // path uses a separate fresh message.
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-----", "getRefundDetail onFailure  msg=" + msg);
                msgs.what = Macro.ADDINSURANCEFAILED;
                handler.sendMessage(msgs);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {

                    String result = responseInfo.result;
                    Logger.json(result);
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns "" for a missing key, so a response without a message
                    // fails this comparison and falls through to the ret check. The relogin case
                    // returns early, so no other code is sent.
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    // optInt yields 0 when ret is absent or not numeric. Such a response is then
                    // judged by the message text alone.
                    if (jsonObject.optInt("ret") == 0) {
                        if (jsonObject.optString("message").equals("success")) {
                            msgs.what = Macro.ADDINSURANCESUCCESS;
                            handler.sendMessage(msgs);

                        } else {
                            msgs.what = Macro.ADDINSURANCEFAILED;
                            handler.sendMessage(msgs);

                        }
                    } else {
                        msgs.what = Macro.ADDINSURANCEFAILED;
                        // For a non-zero ret, the server's message is used when present, and the
                        // fixed save-failed text otherwise. That text is shown in a long toast and
                        // also passed in obj, so the handler receives the same words the user saw.
                        String msg = "保存失败";
                        if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                            msg = jsonObject.optString("message");
                        }
                        msgs.obj = msg;
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        handler.sendMessage(msgs);
                    }

                } catch (JSONException e) {

                    // Reached when the body is not valid JSON. It is reported with the same
                    // failure code as a server-side rejection, but with no obj and no toast.
                    msgs.what = Macro.ADDINSURANCEFAILED;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the calculation servlet for a value for the current owner. Unlike the api calls, this
     * servlet's reply is judged on status and msg: status 1 together with the fixed success text
     * in msg sends GET_TARGET_SUCCESS with the data string in obj. Every other outcome sends
     * GET_TARGET_FAI with no obj.
     */
    public void getTargetUrl(final Handler handler) {

        String url = "http://web.example/WebContent/CalculationpriceServlet";
        PCRequestParams params = new PCRequestParams(context);
        // The owner code comes from Contant.userCode and is encrypted with DES.encrypt, not the
        // url variant used by several other calls here.
        String body = DES.encrypt(Contant.userCode);
        params.addBodyParameter("carOwnerCode", body);
        // actionType picks the servlet action and is sent as plain text, next to the encrypted
        // owner code.
        params.addBodyParameter("actionType", "submitAlculationprice");
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-----", "getRefundDetail onFailure  msg=" + msg);
                msgs.what = Macro.GET_TARGET_FAI;
                handler.sendMessage(msgs);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    Logger.json(result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Both tests must pass. A status of 1 with any other msg text still reports
                    // GET_TARGET_FAI, and optInt turns a missing status into 0, which also fails.
                    if (jsonObject.optInt("status") == 1) {
                        if (jsonObject.optString("msg").equals("成功")) {
                            msgs.what = Macro.GET_TARGET_SUCCESS;
                            // optString gives the data value as text. A JSON null would arrive as
                            // "null", and a missing key as "".
                            msgs.obj = jsonObject.optString("data");
                            handler.sendMessage(msgs);
                        } else {
                            msgs.what = Macro.GET_TARGET_FAI;
                            handler.sendMessage(msgs);
                        }
                    } else {
                        msgs.what = Macro.GET_TARGET_FAI;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {

                    msgs.what = Macro.GET_TARGET_FAI;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the logged-in user's profile with a GET whose query carries the plain app version.
     * It decrypts data into a UserInfoBean and sends it with CODESUCCESS. The bean is also kept in
     * Cost when it has an owner name. Failures of any kind send CODEFAILED, and the login-required
     * message sends RELOGIN.
     */
    public void getUserInfo(final Handler mHandle) {
        String url = "http://api.example:18686/rest/user/through/getUserInfo" + "?versionNo=" + SystemUtil.getAppVersion();
        new PrefenceCookieStore(context);
        httpUtils.configCookieStore(Contant.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.CODEFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    // getInt throws when ret is missing or not numeric. The catch below turns that
                    // into CODEFAILED.
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // Android's org.json renders a JSON null as the string "null" through
                        // getString. That is why this text is compared before anything is
                        // decrypted.
                        String data = jsonObject.getString("data");
                        if (!data.equals("null")) {
                            // data arrives as an encrypted string. After urlDecrypt it must be the
                            // text of a JSON object; otherwise the JSONObject constructor throws
                            // and CODEFAILED is sent.
                            data = DES.urlDecrypt(data);
                            JSONObject dataJson = new JSONObject(data);
                            // Re-serialising the decrypted object and parsing it with fastjson
                            // maps its fields onto UserInfoBean by name.
                            UserInfoBean bean = JSON.parseObject(dataJson.toString(), UserInfoBean.class);

                            // Cost is updated only when the name is present. A profile without
                            // carownerName leaves the earlier Cost values in place, yet that bean
                            // is still sent with CODESUCCESS.
                            if (bean != null && bean.getCarownerName() != null) {
                                Cost.carOwnerName = bean.getCarownerName();
                                Cost.userBean = bean;
                            }
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CODESUCCESS;
                            msg.obj = bean;
                            mHandle.sendMessage(msg);
                        } else {
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CODEFAILED;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.CODEFAILED;
                    mHandle.sendMessage(msg);
                }

            }
        });

    }


    /**
     * Reads the user's sign-in and points summary. The owner code goes into the query, and five
     * text fields are copied into a UserSignInfoBean sent with CODESUCCESS. A non-zero ret, a
     * network error or a malformed body sends CODEFAILED.
     */
    public void getUserSignInfo(final Handler mHandle) {
        // Contant.userCode is appended to the query as it is, with no encryption, unlike most
        // calls in this class.
        String url = "http://api.example:18686/rest/user/through/getUserSignInfo" + "?carOnwerCode=" + Contant.userCode;
        httpUtils.configCookieStore(Contant.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.CODEFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // getJSONObject throws when data is missing, null or not an object. The
                        // catch then reports CODEFAILED.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        // Each field is read with optString, so a missing field becomes "" in the
                        // bean instead of failing the whole response.
                        UserSignInfoBean bean = new UserSignInfoBean();
                        bean.setContinuousDay(dataJson.optString("continuousDay"));
                        bean.setLimitExchange(dataJson.optString("limitExchange"));
                        bean.setSignInStatus(dataJson.optString("signInStatus"));
                        bean.setSignIntegral(dataJson.optString("signIntegral"));
                        bean.setTotalIntegral(dataJson.optString("totalIntegral"));
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODESUCCESS;
                        msg.obj = bean;
                        mHandle.sendMessage(msg);
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.CODEFAILED;
                    mHandle.sendMessage(msg);
                }

            }
        });

    }

    /**
     * Turns the caller's extra fields into the starting JSON object and hands it to the private
     * overload, which adds the bean's fields and sends the request. A null or empty map simply
     * starts from an empty object.
     */
    public void getInsertCarInfo(final HashMap<String, String> maps, final Handler mHandle,
                                 final AddCarMessageBean bean, String CarCodeLen, String CarEngineLen,
                                 boolean isNew, String drivingLicenseUrl) {

        JSONObject carMessageobj = new JSONObject();
        if (maps != null && maps.size() != 0) {
            try {
                for (String key : maps.keySet()) {
                    // put throws only for a null key, which HashMap allows. If that happens, the
                    // copy stops and the object built so far is still passed on.
                    carMessageobj.put(key, maps.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getInsertCarInfo(carMessageobj, mHandle, bean, CarCodeLen, CarEngineLen, isNew, drivingLicenseUrl);
    }

    /**
     * Adds a car by posting one encrypted array. The array holds the length limits first, then the
     * car's fields, then one object per insurance entry. The whole array is sent as the cars form
     * field. ret 0 sends CARINSERTSUCCESS; otherwise CODEFAILED is sent with the server message in
     * obj and a toast. The loading dialog is closed on every callback path.
     */
    private void getInsertCarInfo(final JSONObject carMessageobj,
                                  final Handler mHandle,
                                  final AddCarMessageBean bean,
                                  String CarCodeLen,
                                  String CarEngineLen,
                                  boolean isNew,
                                  String drivingLicenseUrl) {

        String url = "http://api.example:18686/rest/car/through/insertCarInfo";
        PCRequestParams params = new PCRequestParams(context);

        JSONArray body = null;
        try {
            //-------------添加字段-----------------

            carMessageobj.put("carownerName", bean.getCarMessageBean().getCarownerName());
            // These values are put after the map entries, so a bean field overwrites a map entry
            // with the same key. A getter that returns null removes that key instead of storing a
            // null.
            carMessageobj.put("carownerCode", bean.getCarMessageBean().getCarownerCode());
            carMessageobj.put("certification", bean.getCarMessageBean().getCertification());
            carMessageobj.put("cityCode", bean.getCarMessageBean().getCityCode());
            carMessageobj.put("messageFlag", bean.getCarMessageBean().getMessageFlag());


            // When isNew is false, the yg-prefixed keys are present only if the caller's map
            // already supplied them. When it is true, the keys take the same city and province
            // values as the plain keys.
            if (isNew) {
                //原来的cityCode、provinceName不变，额外赋值yg省市字段
                carMessageobj.put("ygCityCode", bean.getCarMessageBean().getCityCode());
                carMessageobj.put("ygCityName", bean.getCarMessageBean().getCityName());
                carMessageobj.put("ygProvinceCode", bean.getCarMessageBean().getProvinceCode());
                carMessageobj.put("ygProvinceName", bean.getCarMessageBean().getProvinceName());
            }
            carMessageobj.put("cityName", bean.getCarMessageBean().getCityName());
            carMessageobj.put("drivingLicenseImg", bean.getCarMessageBean().getDrivingLicenseImg());
            carMessageobj.put("engineNo", bean.getCarMessageBean().getEngineNo());
            carMessageobj.put("inInsurance", bean.getCarMessageBean().getInInsurance());
            carMessageobj.put("isSelected", bean.getCarMessageBean().getIsSelected());
            carMessageobj.put("licenseNo", bean.getCarMessageBean().getLicenseNo());
            carMessageobj.put("noLicenseFlag", bean.getCarMessageBean().getNoLicenseFlag());
            carMessageobj.put("provinceCode", bean.getCarMessageBean().getProvinceCode());
            carMessageobj.put("provinceName", bean.getCarMessageBean().getProvinceName());
            carMessageobj.put("remark", bean.getCarMessageBean().getRemark());
            carMessageobj.put("validStatus", bean.getCarMessageBean().getValidStatus());
            carMessageobj.put("vehicleCode", bean.getCarMessageBean().getVehicleCode());
            carMessageobj.put("vehicleFrameNo", bean.getCarMessageBean().getVehicleFrameNo());
            carMessageobj.put("vehicleType", bean.getCarMessageBean().getVehicleType());
            carMessageobj.put("brandImg", bean.getCarMessageBean().getBrandImg());
            carMessageobj.put("drivingLicenseUrl", drivingLicenseUrl);

            // The two length limits always travel as the first element and the car object as the
            // second. With no insurance entries, the array has exactly two elements.
            JSONObject carLenobj = new JSONObject();
            carLenobj.put("carCodeLen", CarCodeLen);
            carLenobj.put("carEngineLen", CarEngineLen);
            body = new JSONArray();
            body.put(carLenobj);
            body.put(carMessageobj);

            // Each insurance bean becomes its own object, appended in list order, so three entries
            // give a five-element array. This path also copies startDate and comcode, which the
            // update path does not send.
            if (bean.getCarInsertMessageBeans() != null && !bean.getCarInsertMessageBeans().isEmpty() && bean.getCarInsertMessageBeans().size() > 0) {
                for (int i = 0; i < bean.getCarInsertMessageBeans().size(); i++) {
                    JSONObject carInsertMessageJobj = new JSONObject();
                    carInsertMessageJobj.put("companyCode", bean.getCarInsertMessageBeans().get(i).getCompanyCode());
                    carInsertMessageJobj.put("companyName", bean.getCarInsertMessageBeans().get(i).getCompanyName());
                    carInsertMessageJobj.put("startDate", bean.getCarInsertMessageBeans().get(i).getStartDate());
                    carInsertMessageJobj.put("endDate", bean.getCarInsertMessageBeans().get(i).getEndDate());
                    carInsertMessageJobj.put("identityCard", bean.getCarInsertMessageBeans().get(i).getIdentityCard());
                    carInsertMessageJobj.put("licenseNo", bean.getCarInsertMessageBeans().get(i).getLicenseNo());
                    carInsertMessageJobj.put("orderNo", bean.getCarInsertMessageBeans().get(i).getOrderNo());
                    carInsertMessageJobj.put("policyNo", bean.getCarInsertMessageBeans().get(i).getPolicyNo());
                    carInsertMessageJobj.put("proposalNo", bean.getCarInsertMessageBeans().get(i).getProposalNo());
                    carInsertMessageJobj.put("riskCode", bean.getCarInsertMessageBeans().get(i).getRiskCode());
                    carInsertMessageJobj.put("riskName", bean.getCarInsertMessageBeans().get(i).getRiskName());
                    carInsertMessageJobj.put("validStatus", bean.getCarInsertMessageBeans().get(i).getValidStatus());
                    carInsertMessageJobj.put("comcode", bean.getCarInsertMessageBeans().get(i).getComcode());
                    body.put(carInsertMessageJobj);
                }
            } else {
                Log.i("tag", "bean.getCarInsertMessageBeans().get(0) error");
            }
            // versionNo is taken ready-made from SystemUtil.getDESAppVersion and added as it is.
            // The cars text goes through DES.urlEncrypt.
            params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());
            String value = body.toString();
            params.addBodyParameter("cars", DES.urlEncrypt(value));
            Log.i("tag", "----cars-----" + DES.urlDecrypt(value));
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.i("----------", "传参异常！" + e1);
        }
        // Set here, after the body is built, so the session cookies in Contant.cookieStore go out
        // with the post.
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    // A network failure closes the loading dialog before reporting CODEFAILED, so
                    // the screen is not left blocked.
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog(context);
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            // getInt throws on a missing or non-numeric ret. The catch reports
                            // CODEFAILED and closes the dialog.
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CARINSERTSUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                DialogUtils.closeLoadingDialog(context);
                                // getString throws when message is absent. A non-zero ret without
                                // a message then ends in the catch, which sends CODEFAILED without
                                // a toast.
                                String message = jsonObject.getString("message");
                                msg.what = Macro.CODEFAILED;
                                msg.obj = message;
                                mHandle.sendMessage(msg);
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtils.closeLoadingDialog(context);
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CODEFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Public entry for editing a car. It copies the caller's map into a JSON object in the same
     * way as getInsertCarInfo, and it also passes the map itself on, because the overload reads
     * five values from it by key.
     */
    public void changeCarInfo(final HashMap<String, String> maps, final Handler mHandle,
                              final AddCarMessageBean bean, String CarCodeLen, String CarEngineLen,
                              String drivingLicenseUrl) {
        JSONObject carMessageobj = new JSONObject();
        if (maps != null && maps.size() != 0) {
            try {
                for (String key : maps.keySet()) {
                    carMessageobj.put(key, maps.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        changeCarInfo(maps, carMessageobj, mHandle, bean, CarCodeLen, CarEngineLen, drivingLicenseUrl);
    }

    /**
     * Updates a car. The request carries the version and a set of individually encrypted top-level
     * fields: plate, vehicle type, vehicle code, engine number, frame number, licence image
     * address, and five values from maps. The nested car-and-insurance array is also assembled and
     * written to the log. Success reports CARINSERTSUCCESS, the same code as insert. The dialog is
     * closed on every callback path.
     */
    private void changeCarInfo(final HashMap<String, String> maps, final JSONObject carMessageobj,
                               final Handler mHandle, final AddCarMessageBean bean,
                               String CarCodeLen, String CarEngineLen, String drivingLicenseUrl) {

        String url = "http://api.example:18686/rest/car/through/updateCarInfo";
        PCRequestParams params = new PCRequestParams(context);
        JSONArray body = null;
        try {
            //-------------添加字段-----------------

            carMessageobj.put("carownerName", bean.getCarMessageBean().getCarownerName());
            carMessageobj.put("carownerCode", bean.getCarMessageBean().getCarownerCode());
            carMessageobj.put("certification", bean.getCarMessageBean().getCertification());
            carMessageobj.put("cityCode", bean.getCarMessageBean().getCityCode());
            carMessageobj.put("cityName", bean.getCarMessageBean().getCityName());
            carMessageobj.put("drivingLicenseImg", bean.getCarMessageBean().getDrivingLicenseImg());
            carMessageobj.put("engineNo", bean.getCarMessageBean().getEngineNo());
            carMessageobj.put("inInsurance", bean.getCarMessageBean().getInInsurance());
            carMessageobj.put("isSelected", bean.getCarMessageBean().getIsSelected());
            carMessageobj.put("licenseNo", bean.getCarMessageBean().getLicenseNo());
            carMessageobj.put("noLicenseFlag", bean.getCarMessageBean().getNoLicenseFlag());
            carMessageobj.put("provinceCode", bean.getCarMessageBean().getProvinceCode());
            carMessageobj.put("provinceName", bean.getCarMessageBean().getProvinceName());
            carMessageobj.put("remark", bean.getCarMessageBean().getRemark());
            carMessageobj.put("validStatus", bean.getCarMessageBean().getValidStatus());
            carMessageobj.put("vehicleCode", bean.getCarMessageBean().getVehicleCode());
            carMessageobj.put("vehicleFrameNo", bean.getCarMessageBean().getVehicleFrameNo());
            carMessageobj.put("vehicleType", bean.getCarMessageBean().getVehicleType());
            carMessageobj.put("brandImg", bean.getCarMessageBean().getBrandImg());
            carMessageobj.put("drivingLicenseUrl", drivingLicenseUrl);

            JSONObject carInsertMessageJobj = new JSONObject();
            // Only entry 0 is read here and entry 1 below; any further entries are ignored.
            // startDate and comcode are not copied in this path.
            if (bean.getCarInsertMessageBeans() != null && !bean.getCarInsertMessageBeans().isEmpty() && bean.getCarInsertMessageBeans().size() > 0) {
                carInsertMessageJobj.put("companyCode", bean.getCarInsertMessageBeans().get(0).getCompanyCode());
                carInsertMessageJobj.put("companyName", bean.getCarInsertMessageBeans().get(0).getCompanyName());
                carInsertMessageJobj.put("endDate", bean.getCarInsertMessageBeans().get(0).getEndDate());
                carInsertMessageJobj.put("identityCard", bean.getCarInsertMessageBeans().get(0).getIdentityCard());
                carInsertMessageJobj.put("licenseNo", bean.getCarInsertMessageBeans().get(0).getLicenseNo());
                carInsertMessageJobj.put("orderNo", bean.getCarInsertMessageBeans().get(0).getOrderNo());
                carInsertMessageJobj.put("policyNo", bean.getCarInsertMessageBeans().get(0).getPolicyNo());
                carInsertMessageJobj.put("proposalNo", bean.getCarInsertMessageBeans().get(0).getProposalNo());
                carInsertMessageJobj.put("riskCode", bean.getCarInsertMessageBeans().get(0).getRiskCode());
                carInsertMessageJobj.put("riskName", bean.getCarInsertMessageBeans().get(0).getRiskName());
                carInsertMessageJobj.put("validStatus", bean.getCarInsertMessageBeans().get(0).getValidStatus());
            } else {
                Log.i("tag", "bean.getCarInsertMessageBeans().get(0) error");
            }

            JSONObject carInsertMessageSobj = new JSONObject();
            // The second entry is read only when the list has at least two beans. A single-entry
            // list leaves this object empty.
            if (bean.getCarInsertMessageBeans() != null && !bean.getCarInsertMessageBeans().isEmpty() && bean.getCarInsertMessageBeans().size() > 1) {
                carInsertMessageSobj.put("companyCode", bean.getCarInsertMessageBeans().get(1).getCompanyCode());
                carInsertMessageSobj.put("companyName", bean.getCarInsertMessageBeans().get(1).getCompanyName());
                carInsertMessageSobj.put("endDate", bean.getCarInsertMessageBeans().get(1).getEndDate());
                carInsertMessageSobj.put("identityCard", bean.getCarInsertMessageBeans().get(1).getIdentityCard());
                carInsertMessageSobj.put("licenseNo", bean.getCarInsertMessageBeans().get(1).getLicenseNo());
                carInsertMessageSobj.put("orderNo", bean.getCarInsertMessageBeans().get(1).getOrderNo());
                carInsertMessageSobj.put("policyNo", bean.getCarInsertMessageBeans().get(1).getPolicyNo());
                carInsertMessageSobj.put("proposalNo", bean.getCarInsertMessageBeans().get(1).getProposalNo());
                carInsertMessageSobj.put("riskCode", bean.getCarInsertMessageBeans().get(1).getRiskCode());
                carInsertMessageSobj.put("riskName", bean.getCarInsertMessageBeans().get(1).getRiskName());
                carInsertMessageSobj.put("validStatus", bean.getCarInsertMessageBeans().get(1).getValidStatus());
            } else {
                Log.i("tag", "bean.getCarInsertMessageBeans().get(1) error");
            }

            JSONObject carLenobj = new JSONObject();
            carLenobj.put("carCodeLen", CarCodeLen);
            carLenobj.put("carEngineLen", CarEngineLen);
            body = new JSONArray();
            body.put(carLenobj);
            body.put(carMessageobj);
            // An object left empty because its entry was missing is not appended. The array
            // therefore has two, three or four elements depending on how many insurance beans
            // exist, capped at two.
            if (carInsertMessageJobj.length() > 0) {
                body.put(carInsertMessageJobj);
            } else {
                Log.i("tag", "carInsertMessageJobj error" + carInsertMessageJobj);
            }
            if (carInsertMessageSobj.length() > 0) {
                body.put(carInsertMessageSobj);
            } else {
                Log.i("tag", "carInsertMessageSobj error" + carInsertMessageSobj);
            }

            // The array text built above is used only in the log line at the end of this block.
            String value = body.toString();
            params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());
            // Each field is encrypted on its own with DES.urlEncrypt. The car fields come from the
            // bean. regdate, purchasePrice, familyName, brandName and purchasePriceTax are read
            // from maps by those exact keys.
            params.addBodyParameter("licenseNo", DES.urlEncrypt(bean.getCarMessageBean().getLicenseNo()));
            params.addBodyParameter("vehicleType", DES.urlEncrypt(bean.getCarMessageBean().getVehicleType()));
            params.addBodyParameter("vehicleCode", DES.urlEncrypt(bean.getCarMessageBean().getVehicleCode()));
            params.addBodyParameter("engineNo", DES.urlEncrypt(bean.getCarMessageBean().getEngineNo()));
            params.addBodyParameter("vehicleFrameNo", DES.urlEncrypt(bean.getCarMessageBean().getVehicleFrameNo()));
            params.addBodyParameter("drivingLicenseUrl", DES.urlEncrypt(drivingLicenseUrl));
            params.addBodyParameter("regdate", DES.urlEncrypt(maps.get("regdate")));
            params.addBodyParameter("purchasePrice", DES.urlEncrypt(maps.get("purchasePrice")));
            params.addBodyParameter("familyName", DES.urlEncrypt(maps.get("familyName")));
            params.addBodyParameter("brandName", DES.urlEncrypt(maps.get("brandName")));
            params.addBodyParameter("purchasePriceTax", DES.urlEncrypt(maps.get("purchasePriceTax")));
            Log.i("tag", "----cars-----" + value);
        } catch (JSONException e1) {
            e1.printStackTrace();
            Log.i("----------", "传参异常！" + e1);
        }
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog(context);
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            // Success reports CARINSERTSUCCESS, the same code as the insert path.
                            // It carries no obj.
                            if (ret == 0) {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CARINSERTSUCCESS;

                                mHandle.sendMessage(msg);

                            } else {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CODEFAILED;
                                mHandle.sendMessage(msg);
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtils.closeLoadingDialog(context);
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CODEFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );

    }

    /**
     * Looks up insurance by plate number. SEARCHINSURANCESUC carries the data string when message
     * is "success" and data is not a JSON null. SEARCHINSURANCEFAI carries "NULL" for an empty
     * result, or the server message for a non-zero ret. A network failure reports the separate
     * SEARCHINSURANCETIMEOUT code.
     */
    public void selectCarFromNum(final Handler handler, String num) {
        String url = "http://api.example:18686/rest/car/searchInsurance";
        Log.i("tag", url + "==url");
        PCRequestParams params = new PCRequestParams(context);
        // The plate and version are both url-encrypted. This method does not set a cookie store,
        // so the request uses whatever store an earlier call configured on httpUtils.
        params.addBodyParameter("licenseNo", DES.urlEncrypt(num));
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

                Log.d("-----", "onFailure  msg=" + msg);
                DialogUtils.closeLoadingDialog(context);
                msgs.what = Macro.SEARCHINSURANCETIMEOUT;
                handler.sendMessage(msgs);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        DialogUtils.closeLoadingDialog(context);
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.getString("data");
                        // A JSON null data is rendered as "null" by getString and therefore takes
                        // the failure branch. A reply whose message is anything other than
                        // "success" also fails, even when ret is 0.
                        if (jsonObject.getString("message").equals("success") && data != null && !data.equals("null")) {
                            DialogUtils.closeLoadingDialog(context);
                            msgs.what = Macro.SEARCHINSURANCESUC;
                            msgs.obj = data;
                            handler.sendMessage(msgs);

                        } else {

                            DialogUtils.closeLoadingDialog(context);
                            msgs.what = Macro.SEARCHINSURANCEFAI;
                            // The literal "NULL" in obj marks the empty-result case, so the
                            // handler can tell it apart from the server message sent for a
                            // non-zero ret.
                            msgs.obj = "NULL";
                            handler.sendMessage(msgs);

                        }
                    } else {

                        DialogUtils.closeLoadingDialog(context);
                        String str = jsonObject.getString("message");
                        // A server message of exactly "system error" is not shown as a toast, but
                        // it is still passed in obj and logged.
                        if (!"system error".equals(str)) {
                            ToastUtils.showMessage(context, str);
                        }
                        msgs.what = Macro.SEARCHINSURANCEFAI;
                        msgs.obj = str;
                        handler.sendMessage(msgs);
                        EngLog.d("URL", str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.closeLoadingDialog(context);
                }

            }
        });

    }

    /**
     * Posts to the same search endpoint as selectCarFromNum but asks only a yes or no question.
     * ISSUNSHINECARSUC is sent, with data in obj, when ret is 0 and data equals "success". Every
     * other outcome sends ISSUNSHINECARFAI, including network and parse errors. The login-required
     * message sends RELOGIN.
     */
    public void isSunshineCar(final Handler handler, String licenseNo) {
        String url = "http://api.example:18686/rest/car/searchInsurance";
        Log.i("tag", url + "==url");
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("licenseNo", DES.urlEncrypt(licenseNo));
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

                Log.d("-----", "onFailure  msg=" + msg);
                DialogUtils.closeLoadingDialog(context);
                msgs.what = Macro.ISSUNSHINECARFAI;
                handler.sendMessage(msgs);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        DialogUtils.closeLoadingDialog(context);
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.getString("data");
                        // A JSON null data arrives as the text "null", fails this equality and is
                        // reported as ISSUNSHINECARFAI.
                        if (data.equals("success")) {

                            DialogUtils.closeLoadingDialog(context);
                            msgs.what = Macro.ISSUNSHINECARSUC;
                            msgs.obj = data;
                            handler.sendMessage(msgs);

                        } else {

                            DialogUtils.closeLoadingDialog(context);
                            msgs.what = Macro.ISSUNSHINECARFAI;
                            handler.sendMessage(msgs);
                        }
                    } else {

                        DialogUtils.closeLoadingDialog(context);
                        msgs.what = Macro.ISSUNSHINECARFAI;
                        // If message is absent, getString throws before the send. The catch then
                        // sends the same message with the same failure code, so exactly one
                        // message goes out either way.
                        EngLog.d("URL", jsonObject.getString("message"));
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.closeLoadingDialog(context);
                    msgs.what = Macro.ISSUNSHINECARFAI;
                    handler.sendMessage(msgs);
                }

            }
        });

    }

    /**
     * Loads the user's cars, or only those matching a plate and vehicleId, as a list of
     * InstanceDataBean sent with CARINFOSUCCESS. The first car's plate, city and province become
     * the app-wide defaults in Contant. The non-zero ret, null data and parse-error paths clear
     * those defaults and empty the cached carlist_data preference.
     */
    public void getCarInfoList(final Handler mHandle, final String licenseNo, final String vehicleId) {
        String url = "http://api.example:18686/rest/car/through/carInfoList";
        // The store saved in preferences replaces Contant.cookieStore only when a store is already
        // set and the saved one is not empty. Emptiness is judged by its toString being "[]".
        // Otherwise httpUtils keeps whatever store it had.
        if (!(Contant.cookieStore == null)) {
            PrefenceCookieStore referencesCookieStore = new PrefenceCookieStore(
                    context);
            if (!referencesCookieStore.getCookieStore().toString().equals("[]")) {
                Contant.cookieStore = referencesCookieStore.getCookieStore();
                LWLogUtils.d("cookieStore restored from preferences");
                httpUtils.configCookieStore(Contant.cookieStore);
            }
        }
        PCRequestParams params = new PCRequestParams(context);
        // licenseNo is sent unencrypted and may be empty, which lists all cars. vehicleId is added
        // only when it is non-empty.
        params.addBodyParameter("licenseNo", licenseNo);
        if (vehicleId != null && !vehicleId.equals("")) {
            params.addBodyParameter("vehicleId", vehicleId);
        }

        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        // closeLoadingDialog is called without a context here and in the
                        // red-envelope and wallet methods, unlike the car insert and update paths.
                        // A network failure also clears the three defaults.
                        DialogUtils.closeLoadingDialog();
                        Contant.DEFAULT_LICENSENO = "";
                        Contant.DEFAULT_PROVINCENAME = "";
                        Contant.DEFAULT_CITYNAME = "";
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CARINFOFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The dialog is closed before parsing, so every success-callback path ends
                        // with it gone.
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Contant.DEFAULT_LICENSENO = "";
                                Contant.DEFAULT_PROVINCENAME = "";
                                Contant.DEFAULT_CITYNAME = "";
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                // With no plate filter, the whole response text is cached under
                                // carlist_data first. When data is present, the block below
                                // replaces it with just the array text.
                                if (TextUtils.isEmpty(licenseNo)) {
                                    PreferenceUtil.getInstance(context).setString("carlist_data", responseInfo.result);
                                }
                                Logger.json(responseInfo.result);
                                List<InstanceDataBean> instanceDataBeans = new ArrayList<>();
                                String tmp = jsonObject.getString("data");
                                // A JSON null data arrives as "null" and goes to the failure
                                // branch. That branch clears the defaults and the cached list.
                                if (tmp != null && !tmp.equals("null")) {
                                    JSONArray arrayData = jsonObject.getJSONArray("data");
                                    if (TextUtils.isEmpty(licenseNo)) {
                                        PreferenceUtil.getInstance(context).setString("carlist_data", tmp);
                                    }
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        JSONObject object = arrayData.getJSONObject(i);
                                        InstanceDataBean bean = JSON.parseObject(object.toString(),
                                                InstanceDataBean.class);
                                        if (bean != null) {
                                            // Only the first car sets the defaults. The city falls
                                            // back from cityName to ygCityName, and the province
                                            // from provinceName to ygProvinceName. For example,
                                            // cityName "" with ygCityName "A" gives
                                            // DEFAULT_CITYNAME "A".
                                            if (i == 0) {
                                                Contant.DEFAULT_LICENSENO = bean.getLicenseNo();
                                                Contant.DEFAULT_CITYNAME = bean.getCityName();
                                                if (TextUtils.isEmpty(Contant.DEFAULT_CITYNAME)) {
                                                    Contant.DEFAULT_CITYNAME = bean.getYgCityName();
                                                }
                                                Contant.DEFAULT_PROVINCENAME = bean.getProvinceName();
                                                if (TextUtils.isEmpty(Contant.DEFAULT_PROVINCENAME)) {
                                                    Contant.DEFAULT_PROVINCENAME = bean.getYgProvinceName();
                                                }

                                                // This one uses the reverse preference: the yg
                                                // province first, then the plain one. For example,
                                                // ygProvinceName "B" with provinceName "C" gives "B"
                                                // here but "C" in DEFAULT_PROVINCENAME.
                                                Contant.NEW_WELFAREPROVINCE = bean.getYgProvinceName();
                                                if (TextUtils.isEmpty(Contant.NEW_WELFAREPROVINCE)) {
                                                    Contant.NEW_WELFAREPROVINCE = bean.getProvinceName();
                                                }
                                            }
                                            instanceDataBeans.add(bean);
                                        } else {
                                            // A car that fastjson parses to null clears the three
                                            // defaults and is left out of the list. Because only
                                            // index 0 sets the defaults, later cars never restore
                                            // them.
                                            Contant.DEFAULT_LICENSENO = "";
                                            Contant.DEFAULT_PROVINCENAME = "";
                                            Contant.DEFAULT_CITYNAME = "";
                                        }
                                    }

                                    // An empty array still reaches this point and sends
                                    // CARINFOSUCCESS with an empty list. The defaults keep the
                                    // values they had before this call.
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.CARINFOSUCCESS;
                                    msg.obj = instanceDataBeans;
                                    mHandle.sendMessage(msg);
                                } else {
                                    Contant.DEFAULT_LICENSENO = "";
                                    Contant.DEFAULT_PROVINCENAME = "";
                                    Contant.DEFAULT_CITYNAME = "";
                                    PreferenceUtil.getInstance(context).setString("carlist_data", "");
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.CARINFOFAILED;
                                    mHandle.sendMessage(msg);
                                }
                            } else {
                                Contant.DEFAULT_LICENSENO = "";
                                Contant.DEFAULT_PROVINCENAME = "";
                                Contant.DEFAULT_CITYNAME = "";

                                PreferenceUtil.getInstance(context).setString("carlist_data", "");


                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CARINFOFAILED;
                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // The broad catch also covers fastjson failures on individual cars.
                            // Any such failure discards the whole list and reports CARINFOFAILED.
                            Contant.DEFAULT_LICENSENO = "";
                            Contant.DEFAULT_PROVINCENAME = "";
                            Contant.DEFAULT_CITYNAME = "";
                            PreferenceUtil.getInstance(context).setString("carlist_data", "");
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CARINFOFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }


    /**
     * Loads the red-envelope wallet. A result.code of 0 means success: the balance and the tracks
     * array are read from data into a Data bean sent with GET_RP_SUCCESS. Network and parse errors
     * send GET_RP_FAI. A loading dialog is shown before sending and closed in both callbacks.
     */
    public void redEnvelopesServlet(final Handler mHandle) {
        String url = "http://web.example/WebContent/RedEnvelopesServlet";
        PCRequestParams params = new PCRequestParams(context);
        // The owner code is url-encrypted and actionType is plain text. No cookie store is set
        // here.
        params.addBodyParameter("carownerCode", DES.urlEncrypt(Contant.userCode));
        params.addBodyParameter("actionType", "myRedEnvelopes");
        globalUtils.logHttpRequest(url, params);
        DialogUtils.createLoadingDialog(context, "正在加载数据");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog();
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.GET_RP_FAI;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            int ret = jsonResult.getInt("code");
                            if (ret == 0) {

                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                // The Data bean is given the same list object that the loop below
                                // fills. Tracks added later therefore appear in the bean that is
                                // sent.
                                Data da = new Data();

                                da.setBalance(jsonData.getString("balance"));
                                List<Tracks> instanceDataBeans = new ArrayList<Tracks>();
                                da.setTracks(instanceDataBeans);
                                if (jsonData != null && !jsonData.equals("null")) {
                                    JSONArray arrayData = jsonData.getJSONArray("tracks");
                                    if (arrayData.length() == 0) {
                                        Message msg = mHandle.obtainMessage();
                                        msg.what = Macro.GET_RP_FAI;
                                        mHandle.sendMessage(msg);
                                    }
                                    // Each track element is mapped to a Tracks bean with fastjson
                                    // and kept in array order.
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        JSONObject object = arrayData.getJSONObject(i);
                                        Tracks bean = JSON.parseObject(object.toString(),
                                                Tracks.class);
                                        instanceDataBeans.add(bean);
                                    }

                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.GET_RP_SUCCESS;
                                    msg.obj = da;
                                    mHandle.sendMessage(msg);
                                } else {
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.GET_RP_FAI;
                                    mHandle.sendMessage(msg);
                                }
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.GET_RP_FAI;
                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.GET_RP_FAI;
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Opens one red envelope by id. OPEN_RP_SUCCESS carries the amount text when result.code is 0
     * and data is a positive number. Every other outcome sends OPEN_RP_FAI with no obj.
     */
    public void openRedEnvelopes(final Handler mHandle, String id) {
        String url = "http://web.example/WebContent/RedEnvelopesServlet";
        PCRequestParams params = new PCRequestParams(context);
        // The id is sent as plain text, unlike the owner-code calls on the same servlet.
        params.addBodyParameter("id", id);
        params.addBodyParameter("actionType", "dismantlingRedEnvByApp");
        globalUtils.logHttpRequest(url, params);
        DialogUtils.createLoadingDialog(context, "正在加载数据");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog();
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.OPEN_RP_FAI;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            int ret = jsonResult.getInt("code");
                            if (ret == 0) {

                                String data = jsonObject.getString("data");

                                // For example, "1.50" gives OPEN_RP_SUCCESS with "1.50" in obj,
                                // while "0" or "" gives OPEN_RP_FAI. A non-numeric string makes
                                // Double.valueOf throw NumberFormatException, which the catch
                                // reports as OPEN_RP_FAI.
                                if (!TextUtils.isEmpty(data) && Double.valueOf(data) > 0) {
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.OPEN_RP_SUCCESS;
                                    msg.obj = data;
                                    mHandle.sendMessage(msg);
                                } else {
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.OPEN_RP_FAI;
                                    mHandle.sendMessage(msg);
                                }
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.OPEN_RP_FAI;
                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.OPEN_RP_FAI;
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Requests a withdrawal from the red-envelope wallet. Success is result.code 1, with
     * result.msg passed in obj. Other codes pass result.msg with QR_DRAW_FAI. Network and parse
     * errors pass a fixed failure text, so obj is always a String.
     */
    public void withdraw(final Handler mHandle, double withdrawAmount) {
        String url = "http://web.example/WebContent/RedWalletServlet";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("carOwnerCode", DES.urlEncrypt(Contant.userCode));
        params.addBodyParameter("actionType", "RedWalletPutforward");
        // String.valueOf(double) decides the amount text. For example, 12.5 becomes "12.5" and 10
        // becomes "10.0".
        params.addBodyParameter("withdrawAmount", String.valueOf(withdrawAmount));
        globalUtils.logHttpRequest(url, params);
        DialogUtils.createLoadingDialog(context, "申请中...");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog();
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.QR_DRAW_FAI;
                        msg.obj = "提现失败";
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            int ret = jsonResult.getInt("code");
                            // This servlet action marks success with code 1, while the
                            // red-envelope servlet calls above treat 0 as success.
                            if (ret == 1) {

                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_DRAW_SUCCESS;
                                msg.obj = jsonResult.getString("msg");
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_DRAW_FAI;
                                // getString throws when msg is missing. The catch then sends
                                // QR_DRAW_FAI with the fixed failure text instead.
                                msg.obj = jsonResult.getString("msg");

                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.QR_DRAW_FAI;
                            msg.obj = "提现失败";
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Checks whether the user may withdraw now. result.code 1 sends QR_CHECK_DRAW_SUCCESS with no
     * obj. Any other code sends QR_CHECK_DRAW_FAI with a fixed once-a-day text. Network and parse
     * errors send the same code with a fixed connection-error text.
     */
    public void checkWithdraw(final Handler mHandle) {
        String url = "http://web.example/WebContent/RedWalletServlet";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("carOwnerCode", DES.urlEncrypt(Contant.userCode));
        params.addBodyParameter("actionType", "withdrawCheck");

        globalUtils.logHttpRequest(url, params);
        DialogUtils.createLoadingDialog(context, "正在加载数据");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog();
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.QR_CHECK_DRAW_FAI;
                        msg.obj = "连接异常";
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            int ret = jsonResult.getInt("code");
                            // As with withdraw, success is code 1, not 0.
                            if (ret == 1) {

                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_CHECK_DRAW_SUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_CHECK_DRAW_FAI;
                                // This text is fixed in the app; the server's own msg is not read
                                // on this path.
                                msg.obj = "每天仅限领取1次";
                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.QR_CHECK_DRAW_FAI;
                            msg.obj = "连接异常";
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }


    /**
     * Asks the red-envelope servlet whether a code exists for the current owner. Only result.code
     * decides the outcome: 0 sends QR_RP_SUCCESS and anything else sends QR_RP_FAI. No value from
     * data is passed on.
     */
    public void checkRPQR(final Handler mHandle) {
        String url = "http://web.example/WebContent/RedEnvelopesServlet";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("carownerCode", DES.urlEncrypt(Contant.userCode));
        params.addBodyParameter("actionType", "getEarthpushCodeByOwnerCode");
        globalUtils.logHttpRequest(url, params);
        DialogUtils.createLoadingDialog(context, "正在加载数据");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog();
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.QR_RP_FAI;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogUtils.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            int ret = jsonResult.getInt("code");
                            if (ret == 0) {

                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_RP_SUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.QR_RP_FAI;
                                mHandle.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.QR_RP_FAI;
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Posts a car's fields as separate form fields, each url-encrypted, to the violation insert
     * endpoint. The method takes no Handler, and its callbacks send no message, so the caller gets
     * no result.
     */
    public void newGetInsertCarInfo(String noLicenseFlag, String licenseNo, String carownerName, String carownerCode, String certification,
                                    String cityCode, String cityName, String engineNo, String inInsurance, String isSelected,
                                    String provinceCode, String provinceName, String remark, String validStatus, String vehicleCode,
                                    String vehicleFrameNo, String vehicleType, String brandImg) {
        String url = "http://api.example:18686/rest/car/through/insertCarInViolation";
        PCRequestParams params = new PCRequestParams(context);
        // versionNo is added as returned by SystemUtil.getDESAppVersion. Every other field goes
        // through DES.urlEncrypt.
        params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());
        params.addBodyParameter("noLicenseFlag", DES.urlEncrypt(noLicenseFlag));
        params.addBodyParameter("licenseNo", DES.urlEncrypt(licenseNo));
        params.addBodyParameter("carownerName", DES.urlEncrypt(carownerName));
        params.addBodyParameter("carownerCode", DES.urlEncrypt(carownerCode));
        params.addBodyParameter("certification", DES.urlEncrypt(certification));
        params.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));
        params.addBodyParameter("cityName", DES.urlEncrypt(cityName));
        params.addBodyParameter("engineNo", DES.urlEncrypt(engineNo));
        params.addBodyParameter("inInsurance", DES.urlEncrypt(inInsurance));
        params.addBodyParameter("isSelected", DES.urlEncrypt(isSelected));
        params.addBodyParameter("provinceCode", DES.urlEncrypt(provinceCode));
        params.addBodyParameter("provinceName", DES.urlEncrypt(provinceName));
        params.addBodyParameter("remark", DES.urlEncrypt(remark));
        params.addBodyParameter("validStatus", DES.urlEncrypt(validStatus));
        params.addBodyParameter("vehicleCode", DES.urlEncrypt(vehicleCode));
        params.addBodyParameter("vehicleFrameNo", DES.urlEncrypt(vehicleFrameNo));
        params.addBodyParameter("vehicleType", DES.urlEncrypt(vehicleType));
        params.addBodyParameter("brandImg", DES.urlEncrypt(brandImg));

        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msgs) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        return;
                    }
                    jsonObject.getInt("ret");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits a certification of a vehicle against an identity card. ret 0 sends
     * CARCERTIFIEDSUCCESS; otherwise CARCERTIFIEDFAILED is sent. Either way, the server message is
     * then shown in a long toast.
     */
    public void getCarCertified(final Handler mHandle, String vehicleId, String identityCard) {
        String url = "http://api.example:18686/rest/car/through/carCertified";
        PCRequestParams params = new PCRequestParams(context);

        // Both values are sent as plain text, without DES encryption.
        params.addBodyParameter("vehicleId", vehicleId);
        params.addBodyParameter("identityCard", identityCard);
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CARCERTIFIEDFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                // getJSONObject throws when data is missing or not an object. A
                                // ret-0 reply without an object in data therefore ends in the
                                // catch as CARCERTIFIEDFAILED, with no toast.
                                jsonObject.getJSONObject("data");
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CARCERTIFIEDSUCCESS;
                                mHandle.sendMessage(msg);
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.CARCERTIFIEDFAILED;
                                mHandle.sendMessage(msg);
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CARCERTIFIEDFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Reads how many vehicles the user has certified with a GET. The count is passed as a String
     * with CODESUCCESS.
     */
    public void getCarCertifiedCount(final Handler mHandle) {
        String url = "http://api.example:18686/rest/car/carCertifiedCount";

        httpUtils.configCookieStore(Contant.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.CODEFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject jdata = jsonObject.getJSONObject("data");
                        // optString gives "" when count is absent, so the handler can receive an
                        // empty string on success.
                        String num = jdata.optString("count");
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODESUCCESS;
                        msg.obj = num;
                        mHandle.sendMessage(msg);
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.CODEFAILED;
                    mHandle.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Issues the bank-province GET without a version parameter. Both callbacks are empty, so the
     * Handler is not used. getBankProvinces below is the variant that reports results.
     */
    public void getBankProvince(final Handler handler) {

        final String url = "http://api.example:18686/rest/car/getbankprovince";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {


            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

            }
        });
    }

    /**
     * Loads bank provinces. The version goes into the query through DES.encrypt. The data field is
     * decrypted into a JSON array of objects with Name and id, which become BankCityBean items
     * sent with BANKPROVINCESUCCESS. A non-zero ret, a network error or a parse error sends
     * BANKPROVINCEFAILED.
     */
    public void getBankProvinces(final Handler handler) {
        final String url = "http://api.example:18686/rest/car/getbankprovince?versionNo="
                + DES.encrypt(SystemUtil.getAppVersion());
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = handler.obtainMessage();
                msg.what = Macro.BANKPROVINCEFAILED;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {
                    String result = arg0.result;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 0) {
                        String data = jsonObject.getString("data");
                        // The decrypted text must be a JSON array. Anything else makes the
                        // JSONArray constructor throw, which the catch reports as
                        // BANKPROVINCEFAILED.
                        data = DES.urlDecrypt(data);
                        JSONArray dataJson = new JSONArray(data);
                        if (dataJson.length() > 0) {
                            List<BankCityBean> beans = new ArrayList<BankCityBean>();
                            for (int i = 0; i < dataJson.length(); i++) {
                                JSONObject obj = dataJson.getJSONObject(i);
                                BankCityBean bean = new BankCityBean();
                                // The keys are read as "Name", with a capital N, and "id". A
                                // missing key leaves "" in the bean.
                                bean.setName(obj.optString("Name"));
                                bean.setId(obj.optString("id"));
                                beans.add(bean);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.BANKPROVINCESUCCESS;
                            msg.obj = beans;
                            handler.sendMessage(msg);
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.BANKPROVINCEFAILED;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.BANKPROVINCEFAILED;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads the bank cities under one province. The parent id is appended to the query unencoded,
     * followed by the encrypted version. Parsing matches getBankProvinces, with BANKCITY codes and
     * a login check added.
     */
    public void getBankCity(final Handler mHandle, String parentId) {
        // parentId is concatenated into the query as given. An id containing & or = would change
        // the query.
        final String url = "http://api.example:18686/rest/car/getbankcity?id=" + parentId + "&versionNo="
                + DES.encrypt(SystemUtil.getAppVersion());
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.BANKCITYFAILED;
                mHandle.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    // getInt throws if ret is missing, and the catch reports BANKCITYFAILED.
                    if (jsonObject.getInt("ret") == 0) {
                        String string = jsonObject.getString("data");
                        string = DES.urlDecrypt(string);
                        JSONArray dataJson = new JSONArray(string);
                        if (dataJson.length() > 0) {
                            List<BankCityBean> beans = new ArrayList<BankCityBean>();
                            for (int i = 0; i < dataJson.length(); i++) {
                                JSONObject obj = dataJson.getJSONObject(i);
                                BankCityBean bean = new BankCityBean();
                                bean.setName(obj.optString("Name"));
                                bean.setId(obj.optString("id"));
                                beans.add(bean);
                            }
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.BANKCITYSUCCESS;
                            msg.obj = beans;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.BANKCITYFAILED;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.BANKCITYFAILED;
                    mHandle.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads the list of supported banks with a plain GET. The data field is decrypted into an
     * array, and each element becomes a BankCityBeanNew with name, short name, logo and
     * background, sent with BANKSUCCESS.
     */
    public void getBank(final Handler mHandle) {
        final String url = "http://api.example:18686/rest/car/getbackInfo";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.BANKFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    if (jsonObject.getInt("ret") == 0) {
                        String string = jsonObject.getString("data");
                        string = DES.urlDecrypt(string);
                        JSONArray dataJson = new JSONArray(string);
                        if (dataJson.length() > 0) {
                            List<BankCityBeanNew> beans = new ArrayList<BankCityBeanNew>();
                            for (int i = 0; i < dataJson.length(); i++) {
                                JSONObject obj = dataJson.getJSONObject(i);
                                BankCityBeanNew bean = new BankCityBeanNew();
                                // Each field is read with optString, so a bank missing a field
                                // still appears in the list with "" for that field.
                                bean.setBankCName(obj.optString("bankCName"));
                                bean.setBankShortName(obj.optString("bankShortName"));
                                bean.setBankLogo(obj.optString("bankLogo"));
                                bean.setBankBackGround(obj.optString("bankBackGround"));
                                beans.add(bean);
                            }
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.BANKSUCCESS;
                            msg.obj = beans;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.BANKFAILED;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.BANKFAILED;
                    mHandle.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Deducts points from the current owner. integralChange is the point value with a minus sign
     * in front, and a sign field is built from DES.encrypt over the same code and change. ret 0
     * sends INTEGRALSUCCESS; anything else, including network and parse errors, sends
     * INTEGRALFAILED.
     */
    public void getIntegral(final Handler mHandle, String point) {
        String url = "http://api.example:18686/rest/car/through/carIntegraInsert";
        PCRequestParams params = new PCRequestParams(context);
        // The minus is prefixed as text. For example, point "200" becomes "-200"; a point value
        // already starting with "-" would become "--200".
        params.addBodyParameter("integralChange", "-" + point);
        params.addBodyParameter("integralCode", "IGL0002");
        params.addBodyParameter("carownerCode", Contant.userCode);

        try {
            // The signed string repeats the two values in the order code then change. For point
            // "200" it is integralCode=IGL0002&integralChange=-200, encrypted with DES.encrypt.
            params.addBodyParameter(
                    "sign",
                    DES.encrypt("integralCode=IGL0002&integralChange="
                            + "-" + point));

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.INTEGRALFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // There is no login-required check here. A session error is only seen
                            // as a non-zero or missing ret.
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.INTEGRALSUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.INTEGRALFAILED;
                                mHandle.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.INTEGRALFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Requests one page of ten points-history rows for the given integralType, with serachFlag set
     * to General. Rows become DetailModel items sent with PERSONALSCOREDETAILSUC. An empty page is
     * sent with the same code and obj null, which keeps it distinct from PERSONALSCOREDETAILFAL.
     */
    public void getIntegralDetails(final Handler handler, int pages, String type) {
        httpUtils.configCookieStore(Contant.cookieStore);
        String url = "http://api.example:18686/rest/car/through/getinsertDetail";
        PCRequestParams params = new PCRequestParams(context);
        // pages is sent as its decimal text, for example 3 becomes "3", and rows is fixed at "10".
        // The caller's page numbering is passed through unchanged.
        params.addBodyParameter("pages", pages + "");
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("integralType", type);
        params.addBodyParameter("serachFlag", "General");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.PERSONALSCOREDETAILFAL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.e("积分明细--------" + responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                handler.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONArray dataJson = jsonObject
                                        .getJSONArray("data");
                                if (dataJson != null && dataJson.length() > 0) {
                                    List<DetailModel> beans = new ArrayList<DetailModel>();
                                    for (int i = 0; i < dataJson.length(); i++) {
                                        DetailModel model = new DetailModel();
                                        // Each of the eight fields uses getString, so one missing
                                        // field in any row throws. The whole page is then reported
                                        // as PERSONALSCOREDETAILFAL.
                                        model.setAppliCName(dataJson.getJSONObject(i).getString("appliCName"));
                                        model.setErrorMessage(dataJson.getJSONObject(i).getString("errorMessage"));
                                        model.setExchangeStatus(dataJson.getJSONObject(i).getString("exchangeStatus"));
                                        model.setIntegralChange(dataJson.getJSONObject(i).getString("integralChange"));
                                        model.setIntegralCName(dataJson.getJSONObject(i).getString("integralCName"));
                                        model.setIntegralCode(dataJson.getJSONObject(i).getString("integralCode"));
                                        model.setOrderNo(dataJson.getJSONObject(i).getString("orderNo"));
                                        model.setUpdateDate(dataJson.getJSONObject(i).getString("updateDate"));
                                        beans.add(model);
                                    }
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = beans;
                                    handler.sendMessage(msg);
                                } else {
                                    // A null obj with the success code tells the handler the page
                                    // was empty rather than that the call failed.
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = null;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.PERSONALSCOREDETAILFAL;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.PERSONALSCOREDETAILFAL;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Requests one page of ten referral performance rows for the current owner. fastjson maps them
     * into DetailModel, and the message codes are the same as in getIntegralDetails. The type
     * argument is only logged.
     */
    public void getRecommend(final Handler handler, int pages, String type) {
        httpUtils.configCookieStore(Contant.cookieStore);
        Log.i("tag", type + "type");
        String url = "http://api.example:18686/rest/user/through/performanceQuery";

        // Uses xUtils RequestParams directly rather than PCRequestParams, and sends the owner code
        // unencrypted.
        RequestParams params = new RequestParams();
        params.addBodyParameter("carOwnerCode", Contant.userCode);
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNo", pages + "");
        params.addBodyParameter("performanceFlag", "rebateByACode");
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {

                        Message msg2 = handler.obtainMessage();
                        msg2.what = Macro.PERSONALSCOREDETAILFAL;
                        handler.sendMessage(msg2);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        LogUtils.d("积分明细--------" + responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                handler.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONArray dataJson = jsonObject
                                        .getJSONArray("data");
                                if (dataJson != null && dataJson.length() > 0) {
                                    List<DetailModel> beans = new ArrayList<DetailModel>();
                                    for (int i = 0; i < dataJson.length(); i++) {
                                        JSONObject data = dataJson.getJSONObject(i);
                                        // Unlike getIntegralDetails, fastjson maps each row by
                                        // field name. A missing field leaves that property unset
                                        // instead of failing the page.
                                        DetailModel bean = JSON.parseObject(data.toString(), DetailModel.class);
                                        beans.add(bean);
                                    }
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = beans;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = null;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.PERSONALSCOREDETAILFAL;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.PERSONALSCOREDETAILFAL;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Updates the user's profile and bank details. Thirteen fields and the app version are each
     * encrypted with DES.encrypt into the form. ret 0 sends UPDATEINFOSUCCESS; anything else sends
     * UPDATEINFOFAILED.
     */
    public void updateUserInfo(final Handler mHandle, String cityName, String provinceCode, String cityCode, String identityCard,
                               String bankName, String provinceName, String bankCode, String accountName, String email,
                               String address, String carownerName, String bankDetail, String bankAccount) {
        String url = "http://api.example:18686/rest/user/through/updateUserInfo";
        PCRequestParams params = new PCRequestParams(context);
        // Each value is encrypted separately, in the same order as the parameter list. The field
        // names match the keys read back by getUserInfo only where the bean uses the same names.
        params.addBodyParameter("cityName", DES.encrypt(cityName));
        params.addBodyParameter("provinceCode", DES.encrypt(provinceCode));
        params.addBodyParameter("cityCode", DES.encrypt(cityCode));
        params.addBodyParameter("identityCard", DES.encrypt(identityCard));
        params.addBodyParameter("bankName", DES.encrypt(bankName));
        params.addBodyParameter("provinceName", DES.encrypt(provinceName));
        params.addBodyParameter("bankCode", DES.encrypt(bankCode));
        params.addBodyParameter("accountName", DES.encrypt(accountName));
        params.addBodyParameter("email", DES.encrypt(email));
        params.addBodyParameter("address", DES.encrypt(address));
        params.addBodyParameter("carownerName", DES.encrypt(carownerName));
        params.addBodyParameter("bankDetail", DES.encrypt(bankDetail));
        params.addBodyParameter("bankAccount", DES.encrypt(bankAccount));

        params.addBodyParameter("versionNo", DES.encrypt(SystemUtil.getAppVersion()));
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.UPDATEINFOFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // There is no login-required check. A missing ret throws, and the
                            // catch reports UPDATEINFOFAILED.
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.UPDATEINFOSUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.UPDATEINFOFAILED;
                                mHandle.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.UPDATEINFOFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Same request as updateUserInfo without the email field: twelve fields plus the version, all
     * through DES.encrypt, with the same UPDATEINFO codes.
     */
    public void updateUserInfo1(final Handler mHandle, String cityName, String provinceCode, String cityCode, String identityCard,
                                String bankName, String provinceName, String bankCode, String accountName,
                                String address, String carownerName, String bankDetail, String bankAccount) {
        String url = "http://api.example:18686/rest/user/through/updateUserInfo";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("cityName", DES.encrypt(cityName));
        params.addBodyParameter("provinceCode", DES.encrypt(provinceCode));
        params.addBodyParameter("cityCode", DES.encrypt(cityCode));
        params.addBodyParameter("identityCard", DES.encrypt(identityCard));
        params.addBodyParameter("bankName", DES.encrypt(bankName));
        params.addBodyParameter("provinceName", DES.encrypt(provinceName));
        params.addBodyParameter("bankCode", DES.encrypt(bankCode));
        params.addBodyParameter("accountName", DES.encrypt(accountName));
        params.addBodyParameter("address", DES.encrypt(address));
        params.addBodyParameter("carownerName", DES.encrypt(carownerName));
        params.addBodyParameter("bankDetail", DES.encrypt(bankDetail));
        params.addBodyParameter("bankAccount", DES.encrypt(bankAccount));

        params.addBodyParameter("versionNo", DES.encrypt(SystemUtil.getAppVersion()));
        httpUtils.configCookieStore(Contant.cookieStore);
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.UPDATEINFOFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.UPDATEINFOSUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.UPDATEINFOFAILED;
                                mHandle.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.UPDATEINFOFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Logs out with a GET whose query carries the mobile number from Contant.userName and a fixed
     * appFlag. ret 0 sends LOGINOUTSUCCESS; anything else sends LOGINOUTFAILED.
     */
    public void exitLogin(final Handler mHandle) {
        // The mobile number is appended unencrypted.
        String url = "http://api.example:18686/rest/user/through/logout" + "?mobile=" + Contant.userName + "&appFlag=android";
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.LOGINOUTFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);

                            // getInt throws on a missing ret, so a reply without it is reported as
                            // LOGINOUTFAILED by the catch.
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.LOGINOUTSUCCESS;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.LOGINOUTFAILED;
                                mHandle.sendMessage(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.LOGINOUTFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Loads the user's non-car orders with a GET. The data field is either the server's fixed
     * empty-result text or an encrypted array. The array is decrypted and mapped to MyOrderBeanNew
     * items sent with OTHERORDERPOLICYSSUC. Empty results, a non-zero ret and parse errors send
     * OTHERORDERPOLICYSFAI.
     */
    public void otherOrderPolicy(final Handler mHandle) {
        // The owner code goes through DES.urlEncrypt and the version through DES.encrypt. Both are
        // placed in the query string.
        String url = "http://api.example:18686/rest/NonCar/through/getNopolicys" + "?CarownerCode=" + DES.urlEncrypt(Contant.userCode) + "&versionNo=" + DES.encrypt(SystemUtil.getAppVersion());
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        Logger.e("个人中心--我的订单----url----" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Log.i("tag", "fai==" + error);
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.OTHERORDERPOLICYSFAI;
                mHandle.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Logger.e("个人中心--我的订单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String tmp = jsonObject.optString("data");
                        // The fixed empty-result text is checked on the raw value, before any
                        // decryption.
                        if (tmp != null && !tmp.equals("查询结果为空")) {
                            tmp = jsonObject.getString("data");
                            tmp = DES.urlDecrypt(tmp);
                            Logger.e("个人中心--我的订单---data数据-----" + tmp);
                            // The decrypted text must be a JSON array. Elements that fastjson
                            // parses to null are skipped, so the list can be shorter than the
                            // array.
                            JSONArray jsonArray = new JSONArray(tmp);
                            if (jsonArray.length() > 0) {
                                List<MyOrderBeanNew> myOrderBeans = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    MyOrderBeanNew personalMyOrderBean = JSON.parseObject(obj.toString(), MyOrderBeanNew.class);
                                    if (personalMyOrderBean != null) {
                                        myOrderBeans.add(personalMyOrderBean);
                                    }
                                }
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.OTHERORDERPOLICYSSUC;
                                msg.obj = myOrderBeans;
                                mHandle.sendMessage(msg);
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.OTHERORDERPOLICYSFAI;
                                mHandle.sendMessage(msg);
                            }
                        } else {
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.OTHERORDERPOLICYSFAI;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.OTHERORDERPOLICYSFAI;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("tag", "catch==" + e);
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.OTHERORDERPOLICYSFAI;
                    mHandle.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads pending (unpaid) policies by the encrypted mobile number with a GET. what is set to
     * the bare number 71 with a MyOrderBean list on success, and to 70 on every failure path. The
     * login-required message sends RELOGIN.
     */
    public void queryPolicy(final Handler mHandle) {
        String url = null;
        try {
            url = "http://api.example:18686/rest/car/through/getNopolicys" + "?mobile=" + DES.encrypt(Contant.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }

        Log.i("tag", "url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                // The bare value 70 is what this method uses for every failure, so the handler
                // must test for these exact numbers.
                msg.what = 70;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Log.i("tag", "查询待支付保单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String tmp = jsonObject.optString("data");
                        if (tmp != null && !tmp.equals("查询结果为空")) {
                            // Here data is read directly as a JSON array, without the decryption
                            // the non-car order call applies.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<MyOrderBean> myOrderBeans = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    MyOrderBean myOrderBean = JSON.parseObject(obj.toString(), MyOrderBean.class);
                                    if (myOrderBean != null) {
                                        myOrderBeans.add(myOrderBean);
                                    }
                                }

                                Message msg = mHandle.obtainMessage();
                                msg.what = 71;
                                msg.obj = myOrderBeans;
                                mHandle.sendMessage(msg);

                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = 70;
                                mHandle.sendMessage(msg);
                            }
                        } else {
                            Message msg = mHandle.obtainMessage();
                            msg.what = 70;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = 70;
                        mHandle.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = 70;
                    mHandle.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads paid policies by the encrypted mobile number. A PayPolicyBean list is sent with the
     * bare what value 48 on success; 49 is sent on every failure path.
     */
    public void getPayPolicys(final Handler handler) {
        String url = null;
        try {
            url = "http://api.example:18686/rest/car/through/getPaiedpolicys" + "?mobile=" + DES.encrypt(Contant.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        Log.i("tag", "url=" + url);
        // One message is prepared for both callbacks and sent at most once. The relogin branch
        // sends a separate message instead.
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "fai" + error);
                msgs.what = 49;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("查询已支付保单--------" + responseInfo.result);
                Log.i("tag", "查询已支付保单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String info = jsonObject.optString("data");
                        // data must be neither "" (missing) nor "null" (a JSON null) before it is
                        // read as an array.
                        if (info != null && !info.equals("") && !info.equals("null")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<PayPolicyBean> beans = new ArrayList<PayPolicyBean>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                PayPolicyBean bean = JSON.parseObject(data.toString(), PayPolicyBean.class);
                                beans.add(bean);
                            }
                            msgs.what = 48;
                            msgs.obj = beans;
                            handler.sendMessage(msgs);

                        } else {
                            msgs.what = 49;
                            handler.sendMessage(msgs);
                        }
                    } else {
                        Log.i("tag", "==1");
                        msgs.what = 49;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    Log.i("tag", "cash" + e);
                    msgs.what = 49;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the user's paid non-car policies by owner code. ret 0 maps data into OtherPolicysBean
     * items sent with OTHERPOLICYSSUC. ret 1, network errors and parse errors send
     * OTHERPOLICYSFAI.
     */
    public void getOtherPolicys(final Handler handler) {
        // The owner code is appended to the query unencrypted.
        String url = "http://api.example:18686/rest/NonCar/through/getPaiedpolicys" + "?CarownerCode=" + Contant.userCode;
        Log.i("tag", "name=" + Contant.userName + " code=" + Contant.userCode);
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        Log.i("tag", "url==" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "fai" + error);
                msgs.what = Macro.OTHERPOLICYSFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "查询其他保单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    // optInt turns a missing ret into 0. getJSONArray then throws if data is not
                    // an array, and the catch reports OTHERPOLICYSFAI.
                    int ret = jsonObject.optInt("ret");
                    switch (ret) {
                        case 0:
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<OtherPolicysBean> beans = new ArrayList<OtherPolicysBean>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                OtherPolicysBean bean = JSON.parseObject(data.toString(), OtherPolicysBean.class);
                                beans.add(bean);
                            }
                            msgs.what = Macro.OTHERPOLICYSSUC;
                            msgs.obj = beans;
                            handler.sendMessage(msgs);

                            break;
                        case 1:
                            Log.i("tag", "null");
                            msgs.what = Macro.OTHERPOLICYSFAI;
                            handler.sendMessage(msgs);
                            break;
                    }
                } catch (JSONException e) {
                    Log.i("tag", "cash" + e);
                    msgs.what = Macro.OTHERPOLICYSFAI;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the user's insurance list from the servlet. The version is taken from the installed
     * package rather than SystemUtil. On ret 0 the data field is decrypted and turned by Gson into
     * a List of InsuranceBean sent with INSURANCEINFOSERVLETSUCCESS. ret 1 sends
     * INSURANCEINFOSERVLETNOINFO with the data text.
     */
    public void getMyInsuranceList(final Handler handler) {
        String url = "http://web.example/WebContent/InsuranceInfoServlet";
        Log.i("tag", "name=" + Contant.userName + " code=" + Contant.userCode);
        PCRequestParams params = new PCRequestParams(context);
        String versionNo = "";
        final Message msgs = handler.obtainMessage();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            // versionCode is the integer build number of this app, turned into text before
            // DES.encrypt. If the package lookup throws, everything else in this try is skipped,
            // including the cookie store and all three form fields.
            versionNo = String.valueOf(info.versionCode);
            if (Contant.cookieStore != null) {
                httpUtils.configCookieStore(Contant.cookieStore);
            }
            Log.i("tag", "url==" + url);
            params.addBodyParameter("carownerCode", DES.encrypt(Contant.userCode));
            params.addBodyParameter("versionNo", DES.encrypt(versionNo));
            params.addBodyParameter("actionType", "searchInsuranceinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes a label and the request URL to DialogUtils.showDialogWrapContentWithTest before
        // the request goes out.
        DialogUtils.showDialogWrapContentWithTest(context, "获取我的保单列表信息" + ":" + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "fai" + error);
                msgs.what = Macro.INSURANCEINFOPOLICYSFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "查询保单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    switch (ret) {
                        case 0:
                            String info = jsonObject.optString("data");
                            if (info != null && !info.equals("") && !info.equals("null")
                                    && !info.equals("查询结果为空")) {
                                info = DES.urlDecrypt(info);
                                // TypeToken keeps the generic element type, so Gson builds
                                // InsuranceBean objects rather than maps.
                                Type type = new TypeToken<List<InsuranceBean>>() {
                                }.getType();
                                List<InsuranceBean> insuranceBeans = new Gson().fromJson(
                                        info, type);
                                msgs.what = Macro.INSURANCEINFOSERVLETSUCCESS;
                                msgs.obj = insuranceBeans;
                                handler.sendMessage(msgs);
                            }

                            break;
                        case 1:
                            Log.i("tag", "null");
                            msgs.what = Macro.INSURANCEINFOSERVLETNOINFO;
                            msgs.obj = jsonObject.getString("data");
                            handler.sendMessage(msgs);
                            break;
                    }
                } catch (Exception e) {
                    Log.i("tag", "cash" + e);
                    msgs.what = Macro.INSURANCEINFOPOLICYSFAI;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as getMyInsuranceList, except that the URL's query also carries
     * actionType=list. The decrypted array is mapped element by element with fastjson into
     * InsuranceInfoBean.DataBean items, and the same message codes are used.
     */
    public void getInsuranceInfoServlet(final Handler handler) {
        // actionType appears twice: list in the query and searchInsuranceinfo in the form body.
        String url = "http://web.example/WebContent/InsuranceInfoServlet" + "?" + "actionType=list";
        Log.i("tag", "name=" + Contant.userName + " code=" + Contant.userCode);
        PCRequestParams params = new PCRequestParams(context);
        String versionNo = "";
        final Message msgs = handler.obtainMessage();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionNo = String.valueOf(info.versionCode);
            if (Contant.cookieStore != null) {
                httpUtils.configCookieStore(Contant.cookieStore);
            }
            Log.i("tag", "url==" + url);
            params.addBodyParameter("carownerCode", DES.encrypt(Contant.userCode));
            params.addBodyParameter("versionNo", DES.encrypt(versionNo));
            params.addBodyParameter("actionType", "searchInsuranceinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "fai" + error);
                msgs.what = Macro.INSURANCEINFOPOLICYSFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "查询保单--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    switch (ret) {
                        case 0:
                            String info = jsonObject.optString("data");
                            if (info != null && !info.equals("") && !info.equals("null")
                                    && !info.equals("查询结果为空")) {
                                info = DES.urlDecrypt(info);
                                // The decrypted text must be a JSON array. Each element is
                                // re-serialised and mapped with fastjson, in array order.
                                JSONArray array = new JSONArray(info);
                                List<InsuranceInfoBean.DataBean> insuranceBeans = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject data = array.getJSONObject(i);
                                    InsuranceInfoBean.DataBean newInsuranceOrderInfo = JSON.parseObject(data.toString(), InsuranceInfoBean.DataBean.class);
                                    insuranceBeans.add(newInsuranceOrderInfo);
                                }
                                msgs.what = Macro.INSURANCEINFOSERVLETSUCCESS;
                                msgs.obj = insuranceBeans;
                                handler.sendMessage(msgs);
                            }
                            break;
                        case 1:
                            Log.i("tag", "null");
                            msgs.what = Macro.INSURANCEINFOSERVLETNOINFO;
                            msgs.obj = jsonObject.getString("data");
                            handler.sendMessage(msgs);
                            break;
                    }
                } catch (Exception e) {
                    Log.i("tag", "cash" + e);
                    msgs.what = Macro.INSURANCEINFOPOLICYSFAI;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the detail of one paid policy. The policy number is encrypted with DES.encrypt into
     * plain RequestParams. A PayPolicyBean list is sent with CODESUCCESS, and every failure sends
     * CODEFAILED. No cookie store is set here, so the client's current one is used.
     */
    public void getPayPolicysInfo(final Handler handler, String policyNo) {
        String url = "http://api.example:18686/rest/car/getPaidDetail";
        // Uses xUtils RequestParams instead of PCRequestParams, so only the policy number is in
        // the form.
        RequestParams params = new RequestParams();
        try {
            policyNo = DES.encrypt(policyNo);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.addBodyParameter("policyNo", policyNo);
        globalUtils.logHttpRequest(url, params);
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                msgs.what = Macro.CODEFAILED;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("yi支付保单详情--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String info = jsonObject.optString("data");
                        if (info != null && !info.equals("") && !info.equals("null")) {
                            // data must be a JSON array. A single object would make getJSONArray
                            // throw, which is reported as CODEFAILED.
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<PayPolicyBean> beans = new ArrayList<PayPolicyBean>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                PayPolicyBean bean = JSON.parseObject(data.toString(), PayPolicyBean.class);
                                beans.add(bean);
                            }
                            msgs.what = Macro.CODESUCCESS;
                            msgs.obj = beans;
                            handler.sendMessage(msgs);
                        } else {
                            msgs.what = Macro.CODEFAILED;
                            handler.sendMessage(msgs);
                        }
                    } else {

                        msgs.what = Macro.CODEFAILED;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {

                    msgs.what = Macro.CODEFAILED;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the detail of one paid non-car policy. It uses the app-wide cookie store when one
     * exists and an encrypted policy number. An OtherPolicysBean list is sent with CODESUCCESS,
     * and every failure sends CODEFAILED.
     */
    public void getPayOtherPolicysInfo(final Handler handler, String policyNo) {
        // The trailing ? leaves an empty query. The policy number travels in the POST body, not
        // the URL.
        String url = "http://api.example:18686/rest/NonCar/through/getPaidPolicyDatail?";
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        RequestParams params = new RequestParams();
        try {
            policyNo = DES.encrypt(policyNo);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.addBodyParameter("policyNo", policyNo);
        Log.i("tag", "url=" + url + "policyNo=" + policyNo);
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "e=" + error);
                msgs.what = Macro.CODEFAILED;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "其他保单详情--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String info = jsonObject.optString("data");
                        if (info != null && !info.equals("") && !info.equals("null")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<OtherPolicysBean> beans = new ArrayList<OtherPolicysBean>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                OtherPolicysBean bean = JSON.parseObject(data.toString(), OtherPolicysBean.class);
                                beans.add(bean);
                            }
                            Log.i("tag", "==success");
                            msgs.what = Macro.CODESUCCESS;
                            msgs.obj = beans;
                            handler.sendMessage(msgs);
                        } else {
                            Log.i("tag", "==null");
                            msgs.what = Macro.CODEFAILED;
                            handler.sendMessage(msgs);
                        }
                    } else {

                        Log.i("tag", "==1");
                        msgs.what = Macro.CODEFAILED;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    Log.i("tag", "catch=" + e);
                    msgs.what = Macro.CODEFAILED;
                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads order details for several policies at once. The policy numbers are written as a JSON
     * array of strings and encrypted into the body field. The result is a PayPolicyBean list sent
     * with ORDERSUCCESS; failures send ORDERFAILED.
     */
    public void getOrderInfo(final Handler handler, List<String> policyNos) {
        String url = "http://api.example:18686/rest/car/getPaydetail";
        RequestParams params = new RequestParams();
        String[] list = new String[policyNos.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = policyNos.get(i);
        }
        // For example, policy numbers P1 and P2 become ["P1","P2"] before DES.encrypt. An empty
        // list is sent as "[]".
        String json = JSON.toJSONString(list);
        try {
            params.addBodyParameter("body", DES.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        globalUtils.logHttpRequest(url, params);
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-----", "getRefundDetail onFailure  msg=" + msg);
                msgs.what = Macro.ORDERFAILED;
                handler.sendMessage(msgs);

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.RELOGIN;
                        handler.sendMessage(msg);
                        return;
                    }
                    if (jsonObject.optInt("ret") == 0) {
                        String info = jsonObject.optString("data");
                        // data must be neither missing ("") nor a JSON null ("null") before it is
                        // read as an array.
                        if (info != null && !info.equals("")&&!info.equals("null")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<PayPolicyBean> beans = new ArrayList<PayPolicyBean>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                PayPolicyBean bean = JSON.parseObject(data.toString(), PayPolicyBean.class);
                                beans.add(bean);
                            }
                            msgs.what = Macro.ORDERSUCCESS;
                            msgs.obj = beans;
                            handler.sendMessage(msgs);
                        } else {
                            msgs.what = Macro.ORDERFAILED;
                            handler.sendMessage(msgs);
                        }
                    } else {

                        msgs.what = Macro.ORDERFAILED;

                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    msgs.what = Macro.ORDERFAILED;

                    handler.sendMessage(msgs);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes a car by plate number. ret 0 sends DELCARINFOSUC with the server message text in
     * obj. Otherwise DELCARINFOFAI is sent, and the login-required message sends RELOGIN.
     */
    public void setMyDearCarDelcarinfo(final Handler handler, String licenseNo) {
        String url = "http://api.example:18686/rest/car/through/delCarInfo";
        Log.i("tag", url + "==url");
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("licenseNo", DES.urlEncrypt(licenseNo));
        params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());

        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.d("-----", "onFailure  msg=" + msg);
                        Log.i("tag", "onFailure  msg=" + msg);
                        msgs.what = Macro.DELCARINFOFAI;
                        handler.sendMessage(msgs);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                handler.sendMessage(msg);
                                return;
                            }
                            if (jsonObject.optInt("ret") == 0) {
                                // getString throws when message is absent. A ret-0 reply without a
                                // message therefore ends in the catch as DELCARINFOFAI.
                                String code = jsonObject.getString("message");
                                msgs.what = Macro.DELCARINFOSUC;
                                msgs.obj = code;
                                handler.sendMessage(msgs);
                            } else {
                                Log.i("tag", "1");
                                msgs.what = Macro.DELCARINFOFAI;
                                handler.sendMessage(msgs);
                            }
                        } catch (JSONException e) {
                            Log.i("tag", "JSONException e" + e);
                            e.printStackTrace();
                            msgs.what = Macro.DELCARINFOFAI;
                            handler.sendMessage(msgs);
                        }
                    }
                });
    }

    /**
     * Marks a car as the default, or clears that mark, by plate number. Both values are
     * url-encrypted. ret 0 sends SETDEFAULTCARSUC with the server message, and anything else sends
     * SETDEFAULTCARFAI.
     */
    public void setMyDearCarSetDefaultCar(final Handler handler, String licenseNo, String isSelected) {
        String url = "http://api.example:18686/rest/car/through/setDefaultCar";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("licenseNo", DES.urlEncrypt(licenseNo));
        params.addBodyParameter("isSelected", DES.urlEncrypt(isSelected));
        params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());

        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-----", "onFailure  msg=" + msg);
                Log.i("tag", "onFailure  msg=" + msg);
                msgs.what = Macro.SETDEFAULTCARFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // There is no login-required check here. A session error is seen only through
                    // a non-zero or missing ret, and optInt turns a missing ret into 0.
                    if (jsonObject.optInt("ret") == 0) {
                        String code = jsonObject.getString("message");
                        msgs.what = Macro.SETDEFAULTCARSUC;
                        msgs.obj = code;
                        handler.sendMessage(msgs);
                    } else {
                        Log.i("tag", "1");
                        msgs.what = Macro.SETDEFAULTCARFAI;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    Log.i("tag", "JSONException e" + e);
                    e.printStackTrace();
                    msgs.what = Macro.SETDEFAULTCARFAI;
                    handler.sendMessage(msgs);
                }
            }
        });
    }

    /**
     * Asks for a payment address for a proposal. Four fields and the version are url-encrypted,
     * with paysource fixed. ret is not checked: any non-empty data is decrypted and sent with
     * PAYWAYSUCCESS, and an empty data sends PAYWAYFAILED.
     */
    public void getPayWay(final Handler handler, String proposalno, String insrancename, String carownercode) {
        String url = "http://api.example:18686/rest/car/getpayurl";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("proposalno", DES.urlEncrypt(proposalno));
        params.addBodyParameter("insrancename", DES.urlEncrypt(insrancename));
        params.addBodyParameter("carownercode", DES.urlEncrypt(carownercode));
        // paysource is a constant, encrypted in the same way as the caller's values.
        params.addBodyParameter("paysource", DES.urlEncrypt("carowner"));
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));


        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-----", "onFailure  msg=" + msg);
                Log.i("tag", "onFailure  msg=" + msg);
                msgs.what = Macro.PAYWAYFAILED;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String info = jsonObject.optString("data");
                    // optString gives "" for a missing data, which takes the failure branch. A
                    // JSON null arrives as "null" and would be decrypted like any other text.
                    if (info != null && !jsonObject.optString("data").equals("")) {
                        String code = jsonObject.optString("data");
                        code = DES.urlDecrypt(code);
                        msgs.what = Macro.PAYWAYSUCCESS;
                        msgs.obj = code;
                        handler.sendMessage(msgs);
                    } else {
                        msgs.what = Macro.PAYWAYFAILED;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    msgs.what = Macro.PAYWAYFAILED;
                    handler.sendMessage(msgs);
                }
            }
        });
    }

    /**
     * Posts with no form body to the payment page, with the order number in the query. A non-empty
     * data value is passed on as it is, without decryption, with PAYOTHERWAYSUCCESS.
     */
    public void getOtherPayWay(final Handler handler, String orderNo) {
        // orderNo is appended unencoded. Characters such as & or # in it would change the query.
        String url = "https://pay.example/mobile/waitPayCar/waitPayCar.html?orderNo=" + orderNo;
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        Log.i("tag", "url=" + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("tag", "onFailure  msg=" + msg);
                msgs.what = Macro.PAYOTHERWAYFAILED;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "获取其他支付路径--------" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // optString returns "" when data is missing, so only a present, non-empty
                    // value counts as success.
                    String data = jsonObject.optString("data");
                    if (data != null && !jsonObject.optString("data").equals("")) {
                        data = jsonObject.optString("data");
                        Log.i("tag", "=success");
                        msgs.what = Macro.PAYOTHERWAYSUCCESS;
                        msgs.obj = data;
                        handler.sendMessage(msgs);
                    } else {
                        Log.i("tag", "=null");
                        msgs.what = Macro.PAYOTHERWAYFAILED;
                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    Log.i("tag", "catch=" + e);
                    msgs.what = Macro.PAYOTHERWAYFAILED;
                    handler.sendMessage(msgs);
                }
            }
        });
    }

    /**
     * Exchanges a non-car order number for the one used by the payment flow. The order number goes
     * in plain text, the version as returned by getDESAppVersion. A non-empty data value is
     * decrypted and sent with GETOTHERPAYORDERNOSUCCESS.
     */
    public void getOtherPayOrderNo(final Handler handler, String orderNo) {
        String url = "http://api.example:18686/rest/NonCar/through/forNoncarPolicysUrl";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        final Message msgs = handler.obtainMessage();
        Logger.e("其他订单去支付--url= " + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.i("tag", "onFailure  msg=" + msg);
                        msgs.what = Macro.GETOTHERPAYORDERNOFAIL;
                        handler.sendMessage(msgs);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Logger.e("其他订单去支付--获取其他支付orderNo---加密-----" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.optString("data");
                            if (data != null && !jsonObject.optString("data").equals("")) {
                                String orderNo = jsonObject.optString("data");
                                // Decryption applies only to the returned value; the order number
                                // sent in the request was not encrypted.
                                orderNo = DES.urlDecrypt(orderNo);
                                Logger.e("其他订单去支付--获取其他支付orderNo----解密----" + orderNo);
                                msgs.what = Macro.GETOTHERPAYORDERNOSUCCESS;
                                msgs.obj = orderNo;
                                handler.sendMessage(msgs);
                            } else {
                                Log.i("tag", "=null");
                                msgs.what = Macro.GETOTHERPAYORDERNOFAIL;
                                handler.sendMessage(msgs);
                            }
                        } catch (JSONException e) {
                            Log.i("tag", "catch=" + e);
                            msgs.what = Macro.GETOTHERPAYORDERNOFAIL;
                            handler.sendMessage(msgs);
                        }
                    }
                });
    }

    /**
     * Loads the province and city list. The data field is decrypted into an array, and each
     * element becomes a CheckProBean with a pinyin spelling. The list is sorted by province name,
     * stored in Cost.citys and sent with CODESUCCESS. The raw array may also be saved to the local
     * database.
     */
    public void getCitylist_new(final Handler mHandle) {
        String url = "http://api.example:18686/rest/car/through/netProvincesCity";
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("versionNo", SystemUtil.getDESAppVersion());
        params.addBodyParameter("carownerCode", DES.urlEncrypt(Contant.userCode));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        DialogUtils.closeLoadingDialog(context);
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.CODEFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("-----",
                                "getRefundDetail:onSuccess responseInfo="
                                        + responseInfo.result);
                        Log.i("taggg", "chengshi====" + responseInfo.result);
                        try {

                            // 首先，获取data字段对应的json内容
                            JSONObject jsonObject1 = new JSONObject(
                                    responseInfo.result);

                            if (jsonObject1.optString("message") != null && jsonObject1.optString("message").equals("请登录!")) {
                                DialogUtils.closeLoadingDialog(context);
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            // getString throws if data is missing, and the catch reports
                            // CODEFAILED. A JSON null arrives as "null" and skips the whole block.
                            if (jsonObject1.getString("data") != null
                                    && !jsonObject1.getString("data").equals(
                                    "null")) {
                                String city_info = jsonObject1.getString("data");

                                // The decrypted text must be a JSON array of province objects.
                                // Anything else throws and is reported as CODEFAILED.
                                city_info = DES.urlDecrypt(city_info);

                                JSONArray jsonArray = new JSONArray(city_info);

                                if (jsonArray.length() > 0) {
                                    List<CheckProBean> cityModels = new ArrayList<CheckProBean>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray
                                                .getJSONObject(i);

                                        // fastjson fills the bean from the element's fields.
                                        // Pinyin is then set separately, because it is derived
                                        // from provinceName rather than read from the reply.
                                        CheckProBean proBean = JSON.parseObject(jsonObject.toString(), CheckProBean.class);
                                        // 判断是否包含"重庆"，因为转换拼音是需要修改的，由cho改为chong
                                        if (jsonObject.optString("provinceName").contains("重庆")) {
                                            proBean.setPinyin("chongqing");
                                        } else {
                                            proBean.setPinyin(StringUtil.getPinyin(jsonObject
                                                    .optString("provinceName")));
                                        }
                                        cityModels.add(proBean);
                                    }


                                    // 按省份名称的中文顺序排序
                                    Collections.sort(cityModels, new Comparator<CheckProBean>() {
                                        // A Collator for Locale.CHINA orders names by Chinese
                                        // collation rather than by raw UTF-16 code values. It is
                                        // created once per sort and reused for every comparison.
                                        Collator cmp = Collator.getInstance(Locale.CHINA);

                                        @Override
                                        public int compare(CheckProBean lhs,
                                                           CheckProBean rhs) {
                                            // Returns 1, -1 or 0 from the collator's sign, so the
                                            // comparator is consistent. Collections.sort is
                                            // stable, so equal names keep the server's order.
                                            if (cmp.compare(lhs
                                                            .getProvinceName(),
                                                    rhs.getProvinceName()) > 0) {
                                                return 1;
                                            } else if (cmp.compare(lhs
                                                            .getProvinceName(),
                                                    rhs.getProvinceName()) < 0) {
                                                return -1;
                                            }
                                            return 0;
                                        }
                                    });

                                    // Cost.citys holds the same sorted list object that is sent in
                                    // obj. Later changes to one are seen through the other.
                                    Cost.citys = cityModels;

                                    BaseDBService dbServicedb = new BaseDBService(
                                            context);

                                    DialogUtils.closeLoadingDialog(context);

                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.CODESUCCESS;
                                    msg.obj = cityModels;

                                    mHandle.sendMessage(msg);

                                    // The raw decrypted array, in server order rather than sorted,
                                    // is saved only when screenCity called with an empty argument
                                    // returns an empty string. This happens after the message has
                                    // been sent.
                                    if (dbServicedb.screenCity("").equals("")) {
                                        dbServicedb.saveCityValue(jsonArray
                                                .toString());
                                    }
                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                            DialogUtils.closeLoadingDialog(context);

                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.CODEFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                });

    }

    /**
     * Same request and parsing as getIntegralDetails, but with serachFlag set to Profit. Earnings
     * rows arrive as DetailModel items under the same PERSONALSCOREDETAIL codes, and an empty page
     * is sent with null obj.
     */
    public void getEarningsDetails(final Handler handler, int pages, String type) {
        httpUtils.configCookieStore(Contant.cookieStore);
        String url = "http://api.example:18686/rest/car/through/getinsertDetail";
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("pages", pages + "");
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("integralType", type);
        // The serachFlag value is the only difference from the points-history request. The
        // misspelled key is sent exactly as written.
        params.addBodyParameter("serachFlag", "Profit");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message msg2 = handler.obtainMessage();
                        msg2.what = Macro.PERSONALSCOREDETAILFAL;
                        handler.sendMessage(msg2);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d("积分明细--------" + responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                handler.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                // getJSONArray throws when data is not an array. Only
                                // JSONException is caught here, and it is reported as
                                // PERSONALSCOREDETAILFAL.
                                JSONArray dataJson = jsonObject
                                        .getJSONArray("data");
                                if (dataJson != null && dataJson.length() > 0) {
                                    List<DetailModel> beans = new ArrayList<DetailModel>();
                                    for (int i = 0; i < dataJson.length(); i++) {
                                        DetailModel model = new DetailModel();
                                        model.setAppliCName(dataJson.getJSONObject(i).getString("appliCName"));
                                        model.setErrorMessage(dataJson.getJSONObject(i).getString("errorMessage"));
                                        model.setExchangeStatus(dataJson.getJSONObject(i).getString("exchangeStatus"));
                                        model.setIntegralChange(dataJson.getJSONObject(i).getString("integralChange"));
                                        model.setIntegralCName(dataJson.getJSONObject(i).getString("integralCName"));
                                        model.setIntegralCode(dataJson.getJSONObject(i).getString("integralCode"));
                                        model.setOrderNo(dataJson.getJSONObject(i).getString("orderNo"));
                                        model.setUpdateDate(dataJson.getJSONObject(i).getString("updateDate"));
                                        beans.add(model);
                                    }
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = beans;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = handler.obtainMessage();
                                    msg.what = Macro.PERSONALSCOREDETAILSUC;
                                    msg.obj = null;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.PERSONALSCOREDETAILFAL;
                                handler.sendMessage(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.PERSONALSCOREDETAILFAL;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Same profile request as getUserInfo for the home screen, with GETUSERINFOHOME codes. The
     * login-required message shows the relogin dialog directly and sends no message. A JSON null
     * data sends the failure code with the server message in obj.
     */
    public void getUserInfo_home(final Handler mHandle) {
        String url = "http://api.example:18686/rest/user/through/getUserInfo" + "?versionNo=" + SystemUtil.getAppVersion();
        new PrefenceCookieStore(context);
        httpUtils.configCookieStore(Contant.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.GETUSERINFOHOMEFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        // DialogUtils.showReLoginDialog uses the held Activity. The handler is not
                        // told, so the caller gets no reply on this path.
                        DialogUtils.showReLoginDialog(context);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.getString("data");
                        if (!data.equals("null")) {
                            data = DES.urlDecrypt(data);
                            JSONObject dataJson = new JSONObject(data);
                            UserInfoBean bean = JSON.parseObject(dataJson.toString(), UserInfoBean.class);

                            if (bean != null && bean.getCarownerName() != null) {
                                Cost.carOwnerName = bean.getCarownerName();
                                Cost.userBean = bean;
                            }
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.GETUSERINFOHOMESUCCESS;
                            msg.obj = bean;
                            mHandle.sendMessage(msg);
                        } else {
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.GETUSERINFOHOMEFAILED;
                            // optString gives "" when message is missing, so obj is always a
                            // String here.
                            msg.obj = jsonObject.optString("message");
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.GETUSERINFOHOMEFAILED;
                        mHandle.sendMessage(msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.GETUSERINFOHOMEFAILED;
                    mHandle.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Same profile request as getUserInfo_home. The login-required message is reported as
     * GETUSERINFOHOMEFAILED rather than as RELOGIN or a dialog. The user's castId is also stored
     * in preferences.
     */
    public void getUserInfo_home2(final Handler mHandle) {
        String url = "http://api.example:18686/rest/user/through/getUserInfo" + "?versionNo=" + SystemUtil.getAppVersion();
        new PrefenceCookieStore(context);
        httpUtils.configCookieStore(Contant.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msgs) {
                Message msg = mHandle.obtainMessage();
                msg.what = Macro.GETUSERINFOHOMEFAILED;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                        Message msg = mHandle.obtainMessage();
                        // This variant treats a lost session like any other failure, so the
                        // handler cannot tell the two apart.
                        msg.what = Macro.GETUSERINFOHOMEFAILED;
                        mHandle.sendMessage(msg);
                        return;
                    }
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.getString("data");
                        if (!data.equals("null")) {
                            data = DES.urlDecrypt(data);
                            JSONObject dataJson = new JSONObject(data);
                            UserInfoBean bean = JSON.parseObject(dataJson.toString(), UserInfoBean.class);

                            if (bean != null && bean.getCarownerName() != null) {
                                Cost.carOwnerName = bean.getCarownerName();
                                // castId is saved under the key held in Contant.castId, and only
                                // when the owner name is present, in the same condition that
                                // updates Cost.
                                PreferenceUtil.getInstance(context).setString(Contant.castId,bean.getCastId());
                                Cost.userBean = bean;
                            }
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.GETUSERINFOHOMESUCCESS;
                            msg.obj = bean;
                            mHandle.sendMessage(msg);
                        } else {
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.GETUSERINFOHOMEFAILED;
                            mHandle.sendMessage(msg);
                        }
                    } else {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.GETUSERINFOHOMEFAILED;
                        mHandle.sendMessage(msg);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = mHandle.obtainMessage();
                    msg.what = Macro.GETUSERINFOHOMEFAILED;
                    mHandle.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Looks up cars by plate and optional vehicleId. It sends an InstanceDataBean list with
     * searchByLicenseNoSUCCESS. Unlike getCarInfoList, it changes no Contant defaults and no
     * preferences.
     */
    public void searchByLicenseNo(final Handler mHandle, String licenseNo, String vehicleId) {
        String url = "http://api.example:18686/rest/car/through/searchByLicenseNo";
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("licenseNo", licenseNo);
        if (vehicleId != null && !vehicleId.equals("")) {
            params.addBodyParameter("vehicleId", vehicleId);
        }
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msgs) {
                        Message msg = mHandle.obtainMessage();
                        msg.what = Macro.searchByLicenseNoFAILED;
                        mHandle.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            if (jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")) {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.RELOGIN;
                                mHandle.sendMessage(msg);
                                return;
                            }
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                List<InstanceDataBean> instanceDataBeans = new ArrayList<>();
                                // getString throws when data is missing, and the catch reports
                                // searchByLicenseNoFAILED. A JSON null arrives as "null" and takes
                                // the failure branch.
                                if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals(
                                        "null")) {
                                    JSONArray arrayData = jsonObject
                                            .getJSONArray("data");
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        JSONObject object = arrayData
                                                .getJSONObject(i);
                                        InstanceDataBean bean = JSON.parseObject(object.toString(), InstanceDataBean.class);
                                        // Cars that fastjson parses to null are skipped, so an
                                        // array of nulls yields an empty list with the success
                                        // code.
                                        if (bean != null) {
                                            instanceDataBeans.add(bean);
                                        }
                                    }

                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.searchByLicenseNoSUCCESS;
                                    msg.obj = instanceDataBeans;
                                    mHandle.sendMessage(msg);
                                } else {
                                    Message msg = mHandle.obtainMessage();
                                    msg.what = Macro.searchByLicenseNoFAILED;
                                    mHandle.sendMessage(msg);
                                }
                            } else {
                                Message msg = mHandle.obtainMessage();
                                msg.what = Macro.searchByLicenseNoFAILED;
                                mHandle.sendMessage(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = mHandle.obtainMessage();
                            msg.what = Macro.searchByLicenseNoFAILED;
                            mHandle.sendMessage(msg);
                        }
                    }
                });
    }

}
