/*
 * Sends POST requests for insurance-shop data to one servlet and turns the JSON reply into bean
 * lists delivered to the caller's Handler. Both methods read the same envelope: ret must be 0, and
 * data must be a non-empty value parsed as a JSON array. Its elements are mapped one by one with
 * fastjson. A network error, a bad ret or data, or a JSONException is reported with a failure what
 * code and no obj. getMainPagerData returns BaoXianModel lists with the main-page codes. getAll
 * uses its own codes, stores the reply in ACache and preferences, and picks the bean type by
 * actionType. The HttpUtils client and the cache are built once per instance and shared.
 */
package com.calvolia.mscapp.carlife.baoxianshop.baoxianhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.baoxianshop.bean.BaoXianModel;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.basebean.HomeBaoXianCach;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.bean.NewMallLifeBean;
import com.calvolia.mscapp.carlife.utils.ACache;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//保险商城网络请求
public class BaoXianHttp {
    private Context context;
    private HttpUtils httpUtils;
    ACache  aCache=null;
    public BaoXianHttp(Context context) {
        this.context = context;
        // 20000 ms is the timeout passed to xUtils, and an expiry of 0 keeps this client from
        // serving replies from its HTTP cache.
        httpUtils = new HttpUtils(20000);
        httpUtils.configCurrentHttpCacheExpiry(0);
        aCache=ACache.get(context);
    }

    //获取保险商城首页数据
    public void getMainPagerData(final Handler handler, String size) {
        String url = "http://ecarowner.insurer.example/WebContent/NonCarServlet?actionType=list";
        PCRequestParams requestParams = new PCRequestParams(context);
        requestParams.addBodyParameter("size", size);
        Log.i("tag", "url==" + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String info) {
                LogUtils.e(info, exception);
                Log.i("tag", "fai" + exception);
                Message msg = handler.obtainMessage();
                msg.what = Macro.BAOXIANSHOPMAINFAI;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "保险商城--首页=" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // optInt returns 0 when ret is missing or not numeric, so a reply without ret
                    // is treated like ret 0.
                    if (jsonObject.optInt("ret") == 0) {
                        // optString gives an empty string for a missing key and the text null for
                        // a JSON null, so both go to the failure branch. A data value that is
                        // present but not an array makes getJSONArray throw and ends in the catch.
                        if (jsonObject.optString("data") != null && !jsonObject.optString("data").equals("") && !jsonObject.optString("data").equals("null")) {
                            // For example, data [] reads as the string [] and passes the checks,
                            // so the loop runs zero times and an empty list is still sent with the
                            // success code.
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<BaoXianModel> beanList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                BaoXianModel bean = JSON.parseObject(data.toString(), BaoXianModel.class);
                                beanList.add(bean);
                            }
                            Log.i("tag", "success");
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.BAOXIANSHOPMAINSUC;
                            msg.obj = beanList;
                            handler.sendMessage(msg);
                        } else {
                            Log.i("tag", "data==null");
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.BAOXIANSHOPMAINFAI;
                            handler.sendMessage(msg);
                        }
                    } else {
                        Log.i("tag", "ret=1");
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.BAOXIANSHOPMAINFAI;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("tag", "catch" + e);
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.BAOXIANSHOPMAINFAI;
                    handler.sendMessage(msg);
                }
            }
        });
    }

/**
 * 保险商城获取保险商家列表
 * 1.类型(首页）"list"
 */
    public void getAll(final Handler handler, final String actionType) {
        String url = "http://ecarowner.insurer.example/WebContent/NonCarServlet";
        PCRequestParams requestParams = new PCRequestParams(context);
        // An exception while adding actionType or the DES-encrypted sign is only printed, so the
        // request below is still sent with whatever parameters were added.
        try {
            requestParams.addBodyParameter("actionType", actionType);
            requestParams.addBodyParameter("sign", DES.encrypt("SIGN_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("tag", "url==" + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String info) {
                LogUtils.e(info, exception);
                Log.i("tag", "保险商城请求失败" + exception);
                Message msg = handler.obtainMessage();
                msg.what = Macro.BAOXIANSHOPFAI;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("tag", "保险商城--请求成功=" + responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optInt("ret") == 0) {
                        if (jsonObject.optString("data") != null && !jsonObject.optString("data").equals("") && !jsonObject.optString("data").equals("null")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            // For actionType list, the data array goes into ACache under
                            // lifeInsurance and the raw reply into preferences under
                            // homeBaoXianCach, and elements map to HomeBaoXianCach.DataBean. Any
                            // other actionType saves the raw reply under mallList and maps
                            // elements to NewMallLifeBean.DataBean. The caches are written before
                            // parsing, so a later element error still leaves them updated.
                            if(actionType.equals("list")){
                                aCache.put("lifeInsurance",array);
                                PreferenceUtil.getInstance(context).setString("homeBaoXianCach",responseInfo.result);
                                List<HomeBaoXianCach.DataBean> beanList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject data = array.getJSONObject(i);
                                    HomeBaoXianCach.DataBean bean = JSON.parseObject(data.toString(), HomeBaoXianCach.DataBean.class);
                                    beanList.add(bean);
                                }
                                Log.i("tag", "success");
                                Message msg = handler.obtainMessage();
                                msg.what = Macro.BAOXIANSHOPSUC;
                                msg.obj = beanList;
                                handler.sendMessage(msg);
                            }else{
                                PreferenceUtil.getInstance(context).setString("mallList",responseInfo.result);
                                List<NewMallLifeBean.DataBean> beanList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject data = array.getJSONObject(i);
                                    NewMallLifeBean.DataBean bean = JSON.parseObject(data.toString(), NewMallLifeBean.DataBean.class);
                                    beanList.add(bean);
                                }
                                Log.i("tag", "success");
                                Message msg = handler.obtainMessage();
                                // Both branches send the same success code, so the receiver must
                                // know which actionType it requested to cast obj to the right bean
                                // type.
                                msg.what = Macro.BAOXIANSHOPSUC;
                                msg.obj = beanList;
                                handler.sendMessage(msg);
                            }

                        } else {
                            Log.i("tag", "data==null");
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.BAOXIANSHOPFAI;
                            handler.sendMessage(msg);
                        }
                    } else {
                        Log.i("tag", "ret=1");
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.BAOXIANSHOPFAI;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("tag", "catch" + e);
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.BAOXIANSHOPFAI;
                    handler.sendMessage(msg);
                }
            }
        });

    }

}
