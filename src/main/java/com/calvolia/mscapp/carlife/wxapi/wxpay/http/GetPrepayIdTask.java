package com.calvolia.mscapp.carlife.wxapi.wxpay.http;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * WeChat pay of an H5 order: asks the order's server (orderUrl, given by the page) for the
 * prepay parameters of the order, then hands them to WeChat. The pay result comes back through
 * the WeChat callback.
 */
public class GetPrepayIdTask extends AsyncTask<Void, Void, JSONObject> {

    private final Activity activity;
    private final IWXAPI api;
    private final String orderName;
    private final String orderPrice;
    private final String orderUrl;
    private final String orderNo;

    public GetPrepayIdTask(Activity activity, IWXAPI api, String orderName, String orderPrice, String orderUrl, String orderNo) {
        this.activity = activity;
        this.api = api;
        this.orderName = orderName;
        this.orderPrice = orderPrice;
        this.orderUrl = orderUrl;
        this.orderNo = orderNo;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(orderUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "orderName=" + URLEncoder.encode(orderName, "UTF-8")
                    + "&orderPrice=" + URLEncoder.encode(orderPrice, "UTF-8")
                    + "&orderNo=" + URLEncoder.encode(orderNo, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result == null || result.optString("prepayid").isEmpty()) {
            Toast.makeText(activity, "获取订单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = result.optString("appid");
        req.partnerId = result.optString("partnerid");
        req.prepayId = result.optString("prepayid");
        req.nonceStr = result.optString("noncestr");
        req.timeStamp = result.optString("timestamp");
        req.packageValue = result.optString("package");
        req.sign = result.optString("sign");
        req.extData = orderNo;
        if (!api.sendReq(req)) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
