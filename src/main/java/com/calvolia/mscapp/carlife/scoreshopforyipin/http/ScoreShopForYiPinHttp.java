/*
 * Wraps the HTTP calls behind the points-shop screens: listing, adding, editing and deleting
 * delivery addresses, fetching the order history, and querying goods, goods detail and placing
 * orders on a second mall endpoint. Each public method builds a URL or form body, fires an
 * asynchronous request through the shared HttpUtils client and returns at once. The outcome
 * arrives later as a Message on the caller's Handler, with a Macro code in what and any payload in
 * obj or arg1. The address and order calls reuse the session in Contant.cookieStore, and several
 * calls read Contant.userName or Contant.userCode, so those must be set before calling.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductSelectOrder;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.ScoreShopYiPinGoods;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.YiPinProductDetails;
import com.calvolia.mscapp.carlife.utils.DES;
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

/**
 * One instance serves one Activity; every method shares the single client, so their requests go
 * out with the same timeout and cache settings.
 */
public class ScoreShopForYiPinHttp {

    /**
     * Built once in the constructor; the shop methods attach the cookie store again on each call
     * before sending.
     */
    private HttpUtils httpUtils;
    /**
     * Held only so each POST can build a PCRequestParams; nothing else reads it.
     */
    private Activity context;

    public ScoreShopForYiPinHttp(Activity context) {
        this.context = context;
        // 20 * 1000 gives the client a 20000 ms timeout, after which the request ends in
        // onFailure.
        httpUtils = new HttpUtils(20 * 1000);
        // With an expiry of 0, GETs such as the address list and the order list reach the server
        // every time instead of being answered from the client's cache.
        httpUtils.configCurrentHttpCacheExpiry(0);
    }

    //(查询收货地址)
    public void getAddress(final Handler handler) {
        // The session cookies from Contant.cookieStore must go with this call; a server that does
        // not see a login answers with its login message, which is turned into Macro.RELOGIN
        // below.
        httpUtils.configCookieStore(Contant.cookieStore);
        // The version number goes in the query as plain text here, while deleteAddress and
        // selectOrder pass it through DES.encrypt first.
        String url = "http://shop.example:18686" + "/rest/shop/through/getReceivers" + "?versionNo=" + SystemUtil.getAppVersion();
        Log.i("tag", "收货地址页面(查询收货地址)----url----" + url);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure sends only the failure code, with no obj, so the receiver
                // has no server text to show.
                Message msg = handler.obtainMessage();
                msg.what = Macro.SCORESHOPGETADDRESSFAI;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                Log.i("tag", "收货地址页面(查询收货地址)--------" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The login check runs before ret is read, so an expired session is reported
                    // as RELOGIN instead of reaching the list parsing.
                    if (jsonObject.optString("message") != null) {
                        if (jsonObject.optString("message").equals("请登录!")) {
                            Message msg = handler.obtainMessage();
                            msg.what = Macro.RELOGIN;
                            handler.sendMessage(msg);
                            return;
                        }
                    }
                    List<ScoreShopMyAddress> list = new ArrayList<ScoreShopMyAddress>();
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        //请求成功
                        String data = jsonObject.getString("data");
                        // The data field holds ciphertext; DES.urlDecrypt must turn it back into
                        // JSON array text, or the JSONArray constructor throws and the catch
                        // reports failure.
                        data = DES.urlDecrypt(data);

                        JSONArray dataarray = new JSONArray(data);
                        // Each entry must carry all fourteen keys read below. One missing key in
                        // any entry throws JSONException and drops the whole list. A key present
                        // with a JSON null value is read as the text "null".
                        for (int i = 0; i < dataarray.length(); i++) {
                            ScoreShopMyAddress address = new ScoreShopMyAddress();
                            // The server's "country" keys (countryName, countryCode) fill the
                            // district fields of the bean.
                            address.setDistrictName(dataarray.getJSONObject(i).getString("countryName"));
                            address.setPhone(dataarray.getJSONObject(i).getString("linkPhone"));
                            address.setRemark(dataarray.getJSONObject(i).getString("remark"));
                            address.setCityName(dataarray.getJSONObject(i).getString("cityName"));
                            address.setProvinceCode(dataarray.getJSONObject(i).getString("provinceCode")); // 省编码
                            address.setCityCode(dataarray.getJSONObject(i).getString("cityCode")); // 市 编码
                            address.setDistrictCode(dataarray.getJSONObject(i).getString("countryCode")); // 区 编码

                            address.setProvinceName(dataarray.getJSONObject(i).getString("provinceName"));
                            address.setId(dataarray.getJSONObject(i).getString("id"));
                            address.setEmainAddress(dataarray.getJSONObject(i).getString("email"));
                            address.setAddress(dataarray.getJSONObject(i).getString("addressInfo"));
                            address.setYouZhengBianMa(dataarray.getJSONObject(i).getString("zipCode"));
                            address.setName(dataarray.getJSONObject(i).getString("linkName"));
                            address.setCarownerName(dataarray.getJSONObject(i).getString("carownerName"));

                            list.add(address);
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPGETADDRESSSUC;
                        // The receiver gets a List of ScoreShopMyAddress in obj and must cast it
                        // back to that type.
                        msg.obj = list;
                        handler.sendMessage(msg);

                        return;
                    } else {
                        // 请求失败
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPGETADDRESSSUC;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // Any JSONException from parsing, decrypting or reading a key ends here, with
                    // the failure code and no payload.
                    e.printStackTrace();

                    Message msg = handler.obtainMessage();
                    msg.what = Macro.SCORESHOPGETADDRESSFAI;
                    handler.sendMessage(msg);
                }
            }

        });
    }

    //    (删除地址)
    public void deleteAddress(final Handler handler, final String id, final int addressIndex) {
        // Deletion needs the logged-in session, the same as the address list.
        httpUtils.configCookieStore(Contant.cookieStore);
        // The address id and the version are run through DES.encrypt rather than urlEncrypt and
        // are joined into the query string as they come out.
        String url = "http://shop.example:18686" + "/rest/shop/through/deleteReceiver" + "?id="
                + DES.encrypt(id) + "&versionNo=" + DES.encrypt(SystemUtil.getAppVersion());


        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String msg) {
                Message mesg = handler.obtainMessage();
                mesg.what = Macro.SCORESHOPDELETEADDRESSFAI;
                handler.sendMessage(mesg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.e("货地址页面(删除地址)--------" + arg0.result);
                Log.i("tag", "货地址页面(删除地址)--------" + arg0.result);

                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPDELETEADDRESSSUC;
                        // The index passed in is only echoed back in arg1 so the handler can
                        // remove that row from its list without fetching again; it is never sent
                        // to the server.
                        msg.arg1 = addressIndex;
                        handler.sendMessage(msg);
                    } else {
                        // 失败
                        String message = jsonObject.optString("message");
                        Message msg = handler.obtainMessage();
                        msg.obj = message;

                        msg.what = Macro.SCORESHOPDELETEADDRESSFAI;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure neither obj nor arg1 is set, so the receiver cannot tell
                    // which row failed.
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.SCORESHOPDELETEADDRESSFAI;
                    handler.sendMessage(msg);
                }

            }
        });
    }

    //    (新增收货地址)调接口
    public void saveMessage(final Handler handler, String address, String cityCode, String cityName, String countryCode, String countryName,
            String email, String linkName, String linkPhone, String provinceCode, String provinceName, String zipCode, String defaultAddress) {
        // Saving a new address needs the logged-in session cookies.
        httpUtils.configCookieStore(Contant.cookieStore);
        String url = "http://shop.example:18686" + "/rest/shop/through/insertReceivers";

        // Each field is encrypted on its own with DES.urlEncrypt and sent as a separate form
        // field. carownerName comes from Contant.userName, not from an argument, so it must
        // already be set.
        PCRequestParams requestParams = new PCRequestParams(context);
        requestParams.addBodyParameter("addressInfo", DES.urlEncrypt(address));
        requestParams.addBodyParameter("carownerName", DES.urlEncrypt(Contant.userName));
        Log.i("tag", Contant.userName + "Contant.userName");
        requestParams.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));
        requestParams.addBodyParameter("cityName", DES.urlEncrypt(cityName));
        requestParams.addBodyParameter("countryCode", DES.urlEncrypt(countryCode));
        requestParams.addBodyParameter("countryName", DES.urlEncrypt(countryName));
        requestParams.addBodyParameter("email", DES.urlEncrypt(email));
        requestParams.addBodyParameter("linkName", DES.urlEncrypt(linkName));
        requestParams.addBodyParameter("linkPhone", DES.urlEncrypt(linkPhone));
        requestParams.addBodyParameter("provinceCode", DES.urlEncrypt(provinceCode));
        requestParams.addBodyParameter("provinceName", DES.urlEncrypt(provinceName));
        requestParams.addBodyParameter("zipCode", DES.urlEncrypt(zipCode));
        requestParams.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        // defaultAddress is optional: null or "" leaves the field out of the body, while a value
        // such as "1" is encrypted and sent.
        if (defaultAddress != null) {
            if (!defaultAddress.equals("")) {
                requestParams.addBodyParameter("defaultAddress", DES.urlEncrypt(defaultAddress));
            }
        }
        Log.i("tag", requestParams.toString() + ";;;;");
        // The POST result comes back only through the handler, as the add-save success or failure
        // code.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Message mesg = handler.obtainMessage();
                mesg.what = Macro.SCORESHOPADDADDRESSSAVEFAI;
                handler.sendMessage(mesg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {

                    JSONObject jsonObject = new JSONObject(arg0.result);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        // 成功
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPADDADDRESSSAVESUC;
                        handler.sendMessage(msg);

                    } else {
                        // 失败
                        String message = jsonObject.optString("message");
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPADDADDRESSSAVEFAI;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.SCORESHOPADDADDRESSSAVEFAI;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //     (修改收货地址)
    public void saveChangeMessage(final Handler handler, String typeId, String address, String cityCode, String cityName, String countryCode,
            String countryName, String email, String linkName, String linkPhone, String provinceCode, String provinceName, String zipCode,
            String defaultAddress) {
        // Updates an existing address with the same field set as saveMessage, plus the record id,
        // posted to the update endpoint.
        httpUtils.configCookieStore(Contant.cookieStore);
        String url = "http://shop.example:18686" + "/rest/shop/through/updateReceivers";
        Log.i("tag", "yipin--saveMseeage" + url);

        PCRequestParams requestParams = new PCRequestParams(context);
        // typeId names the stored address being changed; it is encrypted like every other field.
        requestParams.addBodyParameter("id", DES.urlEncrypt(typeId)); // 收货地址id
        requestParams.addBodyParameter("addressInfo", DES.urlEncrypt(address));
        requestParams.addBodyParameter("carownerName", DES.urlEncrypt(Contant.userName));
        Log.i("tag", Contant.userName + "Contant.userName");
        requestParams.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));
        requestParams.addBodyParameter("cityName", DES.urlEncrypt(cityName));
        requestParams.addBodyParameter("countryCode", DES.urlEncrypt(countryCode));
        requestParams.addBodyParameter("countryName", DES.urlEncrypt(countryName));
        requestParams.addBodyParameter("email", DES.urlEncrypt(email));
        requestParams.addBodyParameter("linkName", DES.urlEncrypt(linkName));
        requestParams.addBodyParameter("linkPhone", DES.urlEncrypt(linkPhone));
        requestParams.addBodyParameter("provinceCode", DES.urlEncrypt(provinceCode));
        requestParams.addBodyParameter("provinceName", DES.urlEncrypt(provinceName));
        requestParams.addBodyParameter("zipCode", DES.urlEncrypt(zipCode));
        requestParams.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        // Same rule as saveMessage: a null or empty defaultAddress leaves the field out of the
        // update.
        if (defaultAddress != null) {
            if (!defaultAddress.equals("")) {
                requestParams.addBodyParameter("defaultAddress", DES.urlEncrypt(defaultAddress));
            }
        }
        Log.i("tag", defaultAddress + "---canshu--yipin");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Message mesg = handler.obtainMessage();
                mesg.what = Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
                handler.sendMessage(mesg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        // 成功
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPADDADDRESSCHANGESAVESUC;
                        handler.sendMessage(msg);
                    } else {
                        // 失败
                        Message msg = handler.obtainMessage();
                        msg.what = Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //  (查询订单)
    public void selectOrder(final Handler handler) {
        // The order query uses the session cookies and always asks for rows 0 to 10, so callers
        // see at most that window.
        httpUtils.configCookieStore(Contant.cookieStore);
        // hid is Contant.userCode run through DES.urlEncrypt, while versionNo uses DES.encrypt;
        // the user code must be set before the call.
        String url = "http://shop.example:18686" + "/rest/shop/through/getOrder" + "?endRowNum=" + 10 + "&hid=" + DES.urlEncrypt(Contant.userCode)
                + "&startRowNum=" + 0 + "&versionNo=" + DES.encrypt(SystemUtil.getAppVersion());
        Log.i("tag", Contant.userCode + "====Contant.userCode");
        Log.i("tag", url + "==url");

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Log.i("tag", msg + "==url" + e);
                Message messg = handler.obtainMessage();
                messg.what = Macro.SCORESHOPSELECTORDERFAI;
                handler.sendMessage(messg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ProductSelectOrder order;
                try {
                    LogUtils.e("查询订单--------" + arg0.result);
                    Log.i("tag", arg0.result);
                    JSONObject jsonObjec2 = new JSONObject(arg0.result);
                    // Same login check as getAddress: the server's "please log in" message becomes
                    // RELOGIN before anything else is read.
                    if (jsonObjec2.optString("message") != null) {
                        if (jsonObjec2.optString("message").equals("请登录!")) {
                            Message mesg = handler.obtainMessage();
                            mesg.what = Macro.RELOGIN;
                            handler.sendMessage(mesg);
                            return;
                        }
                    }

                    int ret = jsonObjec2.optInt("ret");
                    if (ret == 0) {
                        String data = jsonObjec2.getString("data");
                        data = DES.urlDecrypt(data);
                        // After decryption, data here is a JSON object, not an array as in
                        // getAddress.
                        JSONObject dataobj = new JSONObject(data);
                        // required fields; a missing one fails the request
                        dataobj.getString("ret");
                        dataobj.getString("startRowNum");
                        dataobj.getString("endRowNum");
                        dataobj.getString("sumRowNum");

                        // The orders sit under data.orders.order. If "order" is not a JSON array,
                        // for example a single object, getJSONArray throws and the failure code is
                        // sent.
                        JSONObject orderobj = dataobj.getJSONObject("orders");
                        JSONArray orderarray = orderobj.getJSONArray("order");
                        if (orderarray != null && orderarray.length() > 0) {
                            List<ProductSelectOrder> productSelectOrders = new ArrayList<ProductSelectOrder>();
                            for (int i = 0; i < orderarray.length(); i++) {
                                // A new bean is made on every pass, so each list entry is a
                                // separate object even though the variable is declared outside the
                                // loop.
                                order = new ProductSelectOrder();
                                // get(...).toString() accepts a value of any JSON type, so a
                                // numeric points of 200 becomes "200". Any of the seven keys
                                // missing throws and fails the whole request.
                                Object type = orderarray.getJSONObject(i).get("type");
                                String types = type.toString();
                                Object time = orderarray.getJSONObject(i).get("time");
                                String times = time.toString();
                                Object pname = orderarray.getJSONObject(i).get("pname");
                                String pnames = pname.toString();
                                Object points = orderarray.getJSONObject(i).get("points");
                                String pointss = points.toString();
                                Object orderno = orderarray.getJSONObject(i).get("orderno");
                                String orderss = orderno.toString();
                                Object pid = orderarray.getJSONObject(i).get("pid");
                                String pids = pid.toString();
                                Object image = orderarray.getJSONObject(i).get("image");
                                String images = image.toString();

                                order.setType(types);
                                order.setTime(times);
                                order.setPname(pnames);
                                order.setPoints(pointss);
                                order.setOrderno(orderss);
                                order.setPid(pids);
                                order.setImage(images);

                                productSelectOrders.add(order);

                            }
                            Log.i("tag", "setAdapter(adapter)+hander");
                            Message mesg = handler.obtainMessage();
                            mesg.what = Macro.SCORESHOPSELECTORDERSUC;
                            // obj carries a List of ProductSelectOrder built in server order.
                            mesg.obj = productSelectOrders;
                            handler.sendMessage(mesg);

                        } else {
                            // An empty order array is reported with the same failure code as a
                            // transport or parse error.
                            Log.i("tag", "setAdapter(adapter)+hander--");
                            Message mesg = handler.obtainMessage();
                            mesg.what = Macro.SCORESHOPSELECTORDERFAI;
                            handler.sendMessage(mesg);
                        }
                    } else {
                        Log.i("tag", "setAdapter(adapter)+hander==");
                        Message mesg = handler.obtainMessage();
                        mesg.what = Macro.SCORESHOPSELECTORDERFAI;
                        handler.sendMessage(mesg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("tag", "setAdapter(adapter)+hander mbd" + e);
                    Message mesg = handler.obtainMessage();
                    mesg.what = Macro.SCORESHOPSELECTORDERFAI;
                    handler.sendMessage(mesg);
                }
            }
        });
    }

    /**
     * 获取商品列表
     * @param mHandle
     * @param type
     */
    public void getScoreShopData(final Handler mHandle, String sort_field, String sort_type, String type, String num, String startpage) {
        // The goods calls go to a different host, with the action chosen by actionType in the
        // query; no cookie store is attached here.
        String url = "http://mall.example/WebContent/" + "PyIntegralMallServlet?actionType=list";

        // The request parameters are gathered into one JSON object and sent as the text of a
        // single form field, goodsKey.
        JSONObject dataitem = new JSONObject();
        try {
            // The list is requested sorted by id, ascending.
            dataitem.put("sort_field", "id");
            dataitem.put("sort_type", "asc");
            // type, num and startpage are put as strings, so num "10" appears in the JSON as "10"
            // with quotes, not as a number.
            dataitem.put("type", type);
            dataitem.put("num", num);
            dataitem.put("startpage", startpage);
        } catch (Exception e1) {

        }
        LogUtils.d("----------" + dataitem.toString());
        PCRequestParams requestParams = new PCRequestParams(context);
        requestParams.addBodyParameter("goodsKey", dataitem.toString());

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Log.i("tag", "----e------" + e);
                Message msgs = mHandle.obtainMessage();
                msgs.what = Macro.SCORESHOPGETGOODSYIPINFAI;
                mHandle.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.e("礼品接口--------" + arg0.result);
                Log.i("tag", "礼品接口------" + arg0.result);
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // Status "1" means success. optString returns "" when status is missing, so
                    // the equals check cannot throw.
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        //返回正常
                        JSONArray dataarray = jsonObject.getJSONArray("data");
                        // An empty goods array is sent as the failure code, the same as an error
                        // status.
                        if (dataarray != null && dataarray.length() > 0) {
                            List<ScoreShopYiPinGoods> goodlist = new ArrayList<ScoreShopYiPinGoods>();
                            for (int i = 0; i < dataarray.length(); i++) {

                                ScoreShopYiPinGoods goods = new ScoreShopYiPinGoods();
                                // All six keys are required in every element; one missing key
                                // fails the whole list.
                                goods.setId(dataarray.getJSONObject(i).getString("id"));
                                goods.setName(dataarray.getJSONObject(i).getString("name"));
                                goods.setPrice(dataarray.getJSONObject(i).getString("price"));
                                goods.setNumber(dataarray.getJSONObject(i).getString("number"));
                                goods.setThumb(dataarray.getJSONObject(i).getString("thumb"));
                                goods.setUpid(dataarray.getJSONObject(i).getString("upid"));

                                goodlist.add(goods);
                            }
                            Message msgs = mHandle.obtainMessage();
                            msgs.what = Macro.SCORESHOPGETGOODSYIPINSUC;
                            msgs.obj = goodlist;
                            mHandle.sendMessage(msgs);
                        } else {
                            Message msgs = mHandle.obtainMessage();
                            msgs.what = Macro.SCORESHOPGETGOODSYIPINFAI;
                            mHandle.sendMessage(msgs);
                        }
                    } else {
                        //返回异常
                        Message msgs = mHandle.obtainMessage();
                        msgs.what = Macro.SCORESHOPGETGOODSYIPINFAI;
                        mHandle.sendMessage(msgs);
                    }

                } catch (Exception e) {
                    // This catch takes any Exception, not only JSONException, so any runtime error
                    // while building the list also ends in the failure code.
                    e.printStackTrace();
                    Message msgs = mHandle.obtainMessage();
                    msgs.what = Macro.SCORESHOPGETGOODSYIPINFAI;
                    mHandle.sendMessage(msgs);

                }
            }
        });
    }

    /**
     * 商品详情页面(商品详情)
     * @param handler
     * @param id
     */
    public void getGoodsDetails(final Handler handler, String id) {
        // Queries one item's detail; the goodsKey JSON carries only the id.
        String url = "http://mall.example/WebContent/" + "PyIntegralMallServlet?actionType=query";

        JSONObject dataitem = new JSONObject();
        try {
            dataitem.put("id", id);
        } catch (Exception e1) {

        }
        LogUtils.d("----------" + dataitem.toString());
        PCRequestParams requestParams = new PCRequestParams(context);
        requestParams.addBodyParameter("goodsKey", dataitem.toString());

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Message msgs = handler.obtainMessage();
                msgs.what = Macro.SCORESHOPGETPRODUCTDETAILYIPINFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.i("tag", "商品详情页面(商品详情)--------" + arg0.result);
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    String status = jsonObject.optString("status");
                    // Same status convention as the goods list: only "1" counts as success.
                    if (status.equals("1")) {
                        //返回正常
                        JSONObject dataobj = jsonObject.getJSONObject("data");
                        if (dataobj != null) {

                            // All eight keys are required; any missing key sends the failure code
                            // instead of a partial detail.
                            String id = dataobj.getString("id");
                            String name = dataobj.getString("name");
                            String content = dataobj.getString("content");
                            String tips = dataobj.getString("tips");
                            String price = dataobj.getString("price");
                            String number = dataobj.getString("number");
                            String warningnum = dataobj.getString("warningnum");
                            String thumb = dataobj.getString("thumb");

                            YiPinProductDetails yiPinProductDetails = new YiPinProductDetails();
                            yiPinProductDetails.setId(id);
                            yiPinProductDetails.setName(name);
                            yiPinProductDetails.setContent(content);
                            yiPinProductDetails.setTips(tips);
                            yiPinProductDetails.setPrice(price);
                            yiPinProductDetails.setNumber(number);
                            yiPinProductDetails.setWarningnum(warningnum);
                            yiPinProductDetails.setThumb(thumb);

                            Message msg = handler.obtainMessage();
                            msg.what = Macro.SCORESHOPGETPRODUCTDETAILYIPINSUC;
                            // The receiver gets a single YiPinProductDetails in obj.
                            msg.obj = yiPinProductDetails;
                            handler.sendMessage(msg);
                        } else {
                            Message msgs = handler.obtainMessage();
                            msgs.what = Macro.SCORESHOPGETPRODUCTDETAILYIPINFAI;
                            handler.sendMessage(msgs);
                        }
                    } else {
                        //返回异常
                        Message msgs = handler.obtainMessage();
                        msgs.what = Macro.SCORESHOPGETPRODUCTDETAILYIPINFAI;
                        handler.sendMessage(msgs);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msgs = handler.obtainMessage();
                    msgs.what = Macro.SCORESHOPGETPRODUCTDETAILYIPINFAI;
                    handler.sendMessage(msgs);

                }
            }
        });

    }

    /**
     *    提交订单
     * @param handler
     * @param gid 商品ID
     * @param Name
     * @param Phone
     * @param price
     */
    public void setToOrder(final Handler handler, String gid, String Name, String Phone, String addtime, String receipturl, String price) {
        // Places an order for goods id gid on the mall endpoint; the order fields travel as JSON
        // inside the goodsKey form field.
        String url = "http://mall.example/WebContent/" + "PyIntegralMallServlet?actionType=order";

        JSONObject dataitem = new JSONObject();
        try {
            dataitem.put("gid", gid);
            dataitem.put("name", Name);
            // The user id comes from Contant.userCode, not from an argument.
            dataitem.put("uid", Contant.userCode);
            dataitem.put("phone", Phone);
            // addtime is taken from DateUtil.getCurrentDateForYiPin() when the request is built.
            dataitem.put("addtime", DateUtil.getCurrentDateForYiPin());
            dataitem.put("receipturl", receipturl);
            // The price is parsed and sent with a minus sign, so "300" goes out as "-300". A null
            // or non-numeric price throws NumberFormatException into the empty catch, so "price"
            // is left out while the fields already put stay in the body.
            dataitem.put("price", "-" + Integer.valueOf(price));
        } catch (Exception e1) {

        }
        Log.i("tag", "===99=" + dataitem.toString());
        PCRequestParams requestParams = new PCRequestParams(context);
        requestParams.addBodyParameter("goodsKey", dataitem.toString());

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                LogUtils.e(msg, e);
                Log.i("tag", e + "e" + msg + "msg");
                Message msgs = handler.obtainMessage();
                msgs.what = Macro.SCORESHOPORDERYIPINFAI;
                handler.sendMessage(msgs);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.e("下单--------" + arg0.result);
                Log.i("tag", "下单--------" + arg0.result);
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    String status = jsonObject.optString("status");
                    // Status "1" means the order was accepted; the success message carries no
                    // payload.
                    if (status.equals("1")) {
                        //返回正常
                        Message msgs = handler.obtainMessage();
                        msgs.what = Macro.SCORESHOPORDERYIPINSUC;
                        handler.sendMessage(msgs);
                    } else {
                        //返回异常
                        Message msgs = handler.obtainMessage();
                        msgs.what = Macro.SCORESHOPORDERYIPINFAI;
                        // The server's info text goes in obj only when it is non-empty; otherwise
                        // obj stays null.
                        if (jsonObject.optString("info") != null) {
                            if (!jsonObject.optString("info").equals("")) {
                                msgs.obj = jsonObject.optString("info");
                            }
                        }

                        handler.sendMessage(msgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("tag", "e===e" + e);
                    // A response that is not valid JSON is reported with the same failure code and
                    // no obj, like a transport error.
                    Message msgs = handler.obtainMessage();
                    msgs.what = Macro.SCORESHOPORDERYIPINFAI;
                    handler.sendMessage(msgs);

                }
            }
        });

    }

}
