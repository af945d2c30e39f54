/*
 * Wraps one shared OkHttp client in static helpers that send GET, form POST and raw-byte POST
 * requests, and turn each outcome into a ZebraHttpResponse or Result. The sync methods first ask
 * ConnectionHelper whether a network is available and then block on execute(). The async ones skip
 * that check and report through ZebraHttpCallback from OkHttp's worker threads. Every call goes
 * through the same client, so its cookie interceptors, timeouts and optional socket factory apply
 * to all of them. The two parse2JSON methods are a second stage: they take a ZebraHttpResponse and
 * map the server's JSON envelope to a ZebraResult.
 */
package com.belretra.io;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.model.Result;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.LogUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.io.cookie.ZebraAddCookiesInterceptor;
import com.belretra.io.cookie.ZebraReceiveCookiesInterceptor;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;
import com.belretra.net.ConnectionHelper;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * All members are static, so callers never create an instance and all of them share one client and
 * one server address.
 */
public class ZebraHttpClient extends ZebraBaseHttpClient {

    /**
     * Built once in the static initializer when the class loads. It is public and non-final, so
     * any code that reassigns it changes the client that every method here uses.
     */
    public static OkHttpClient okHttpClient;

    static {

        // Application interceptors run in the order they are added, so the cookie interceptor
        // added first wraps the second one on every call.
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .addInterceptor(new ZebraAddCookiesInterceptor())           // 自定义cookie
                .addInterceptor(new ZebraReceiveCookiesInterceptor())       // 自定义cookie
                .retryOnConnectionFailure(true)                             // 失败重连
                .connectTimeout(30L, TimeUnit.SECONDS)                      // 连接超时
                .readTimeout(30L, TimeUnit.SECONDS)                         // 读取超时
                .writeTimeout(30L, TimeUnit.SECONDS);                       // 写入超时

        // getSslSocketFactory is not declared in this class, so it comes from the superclass. When
        // it returns null, the builder keeps OkHttp's default TLS setup instead of being handed a
        // null factory.
        SSLSocketFactory factory = getSslSocketFactory();
        if (factory != null) {
            builder.sslSocketFactory(factory);
        }
        // build() comes last so the optional factory is included, since builder changes made after
        // build() do not reach the returned client.
        okHttpClient = builder.build();
    }


    // --------------------------------------------------------------------------------
    //                                  GET 请求接口
    // --------------------------------------------------------------------------------
    /**
     * 同步GET请求，返回携带状态码的JSON串
     * @param request ZebraHttpRequest对象
     * @return 返回封装成JSON串后的携带状态码的ZebraHttpResponse对象
     */
    public static ZebraHttpResponse syncGet(ZebraHttpRequest request) {

        // 网络检查
        if (!ConnectionHelper.getInstance().checkNetwork()) {
            // Fails fast with code -1 and a user-facing message, without sending anything.
            return new ZebraHttpResponse(false, -1, "", "连接失败，请检查你的网络设置");
        }

        try {
            // schema, host and port are not declared here, so they are inherited and shared by
            // every GET.
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme(schema).host(host);
            if (!("https").equals(schema)) {
                urlBuilder.port(port);
            }
            // addPathSegments splits the path on '/', so "user/info" becomes two encoded segments
            // rather than one segment with an escaped slash.
            urlBuilder.addPathSegments(request.getPath());

            // 1、传参解析
            if (ZebraCollectionUtil.isNotEmpty(request.getParams())) {
                Set<Map.Entry<String, String>> set = request.getParams().entrySet();
                for (Map.Entry<String, String> entry : set) {
                    // HttpUrl percent-encodes keys and values. An empty params map adds no query
                    // string at all.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            // 2、设置请求
            Request httpRequest = new Request.Builder()
                    .addHeader("Connection", "close")
                    .url(urlBuilder.build())
                    .get()
                    .build();

            // 3、同步请求，阻塞当前线程
            Response response = okHttpClient.newCall(httpRequest).execute();

            // 4、处理请求返回的结果
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it, so this branch needs no
                // separate close. Code 1 marks success.
                return new ZebraHttpResponse(true, 1, response.body().string(), "");
            } else {
                // Falls back to a text built from the status code only when message() is null.
                LogUtil.e("HTTP_TAG", response.message() != null ? response.message() : "http request[get] fail : " + response.code());
                // The caller gets -1 with the status code as text, e.g. "404". The value -2 is
                // kept for exceptions thrown while building or sending the request.
                ZebraHttpResponse zebraResp = new ZebraHttpResponse(false, -1, "", String.valueOf(response.code()));

                // 不管成功还是失败，都要调用Response的close()方法或使用try-with-resources
                response.body().close();
                return zebraResp;
            }
        } catch (Exception e) {
            LogUtil.e("HTTP_TAG", e.getMessage(), e);
            // Bad URLs, timeouts and IO errors become code -2 with the exception message, so
            // callers can tell them apart from HTTP errors (-1).
            return new ZebraHttpResponse(false, -2, "", e.getMessage());
        }
    }

    /**
     * 同步GET请求，返回携带状态码的JSON串
     * @param request ZebraHttpRequest对象
     * @return 返回Result对象，包含code、message、data属性
     */
    public static Result<String> syncGetV2(ZebraHttpRequest request) {

        // 网络检查
        if (!ConnectionHelper.getInstance().checkNetwork()) {
            return new Result<>(-1, "连接失败，请检查你的网络设置", null);
        }

        try {
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme(schema).host(host);
            if (!("https").equals(schema)) {
                urlBuilder.port(port);
            }
            urlBuilder.addPathSegments(request.getPath());

            // 1、传参解析
            if (ZebraCollectionUtil.isNotEmpty(request.getParams())) {
                Set<Map.Entry<String, String>> set = request.getParams().entrySet();
                for (Map.Entry<String, String> entry : set) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            // 2、设置请求
            Request httpRequest = new Request.Builder()
                    .addHeader("Connection", "close")
                    .url(urlBuilder.build())
                    .get()
                    .build();

            // 3、同步请求，阻塞当前线程
            Response response = okHttpClient.newCall(httpRequest).execute();

            // 4、处理请求返回的结果
            if (response.isSuccessful()) {
                // The body is read as a JSON object with code, msg and data fields. data is taken
                // as a string, so a nested object comes back as its JSON text.
                JSONObject result = JSON.parseObject(response.body().string());
                int code    = result.getInteger("code");
                String msg  = result.getString("msg");
                String data = result.getString("data");

                // A server code other than 1 is only logged. The Result still carries the server's
                // own code and msg unchanged.
                if (code != 1) {
                    LogUtil.e("HTTP_TAG", "http request[get] fail : " + msg);
                }

                // 同步请求，返回对象
                return new Result<>(code, msg, data);
            } else {
                LogUtil.e("HTTP_TAG", response.message());
                // On an HTTP error the Result code is the status itself, e.g. 500, and the raw
                // body is returned as data.
                return new Result<>(response.code(), "请求失败，http返回码 " + response.code(), response.body().string());
            }
        } catch (Exception e) {
            LogUtil.e("HTTP_TAG", e.getMessage(), e);
            // Unlike syncGet, exceptions here map to -1, the same value the network check uses.
            return new Result<>(-1, e.getMessage(),null);
        }
    }

    /**
     * 异步GET请求
     * @param request ZebraHttpRequest对象
     * @param callback 自定义回调函数
     */
    public static void asyncGet(ZebraHttpRequest request, final ZebraHttpCallback callback) {

        // The async path has no network check, so a missing network only surfaces later through
        // onFailure.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme(schema).host(host);
        if (!("https").equals(schema)) {
            urlBuilder.port(port);
        }
        urlBuilder.addPathSegments(request.getPath());

        // 1、传参解析
        if (ZebraCollectionUtil.isNotEmpty(request.getParams())) {
            Set<Map.Entry<String, String>> set = request.getParams().entrySet();
            for (Map.Entry<String, String> entry : set) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // 2、设置请求
        Request httpRequest = new Request.Builder()
                .addHeader("Connection", "close")
                .url(urlBuilder.build())
                .get()
                .build();

        // 3、异步请求，子线程执行
        okHttpClient.newCall(httpRequest).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts land here on an OkHttp thread, and the GET
                // variant reports them with -1.
                LogUtil.e("HTTP_TAG", "http request[get] fail : " + e.getMessage(), e);
                callback.onFailed(new ZebraHttpResponse(false, -1, "", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's dispatcher thread, not the caller's, so the callback must hand
                // off any work that needs a specific thread.
                try {
                    if (response.isSuccessful()) {
                        // If onSuccess itself throws, the catch below also reports the same
                        // request through onFailed.
                        callback.onSuccess(new ZebraHttpResponse(true, 1, response.body().string(), ""));
                    } else {
                        callback.onFailed(new ZebraHttpResponse(false, -1, "", String.valueOf(response.code())));
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTP_TAG", "http request[get] fail : " + e.getMessage(), e);
                    callback.onFailed(new ZebraHttpResponse(false, -1, "", e.getMessage()));
                } finally {
                    // The finally block closes the body on every path. After string() the body is
                    // already closed, and closing it again has no effect.
                    response.body().close();
                }
            }
        });
    }

    // --------------------------------------------------------------------------------
    //                                  POST()简单调用接口
    // --------------------------------------------------------------------------------
    /**
     * 同步POST请求
     * @param request ZebraHttpRequest类对象
     * @param baseUrl 服务地址
     * @return ZebraHttpResponse类对象
     */
    public static ZebraHttpResponse syncPost(ZebraHttpRequest request, String baseUrl) {

        // 网络检查
        if (!ConnectionHelper.getInstance().checkNetwork()) {
            return new ZebraHttpResponse(false, -1, "", "连接失败，请检查你的网络设置");
        }

        try {
            // 1、传参解析
            FormBody.Builder builder = new FormBody.Builder();
            // FormBody sends application/x-www-form-urlencoded. With no params the body is empty,
            // but the method is still POST.
            if (ZebraCollectionUtil.isNotEmpty(request.getParams())) {
                Set<Map.Entry<String, String>> set = request.getParams().entrySet();
                for (Map.Entry<String, String> entry : set) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }

            // 2、设置请求
            Request httpRequest = new Request.Builder()
                    .addHeader("Connection", "close")
                    .url(baseUrl + "/" + request.getPath())
                    .method("POST", builder.build())
                    .build();

            // 3、同步请求，阻塞当前线程
            Response response = okHttpClient.newCall(httpRequest).execute();

            // 4、处理请求返回的结果
            if (response.isSuccessful()) {
                return new ZebraHttpResponse(true, 1, response.body().string(), "");
            } else {
                LogUtil.e("HTTP_TAG", response.message() != null ? response.message() : "http request[post] fail : " + response.code());
                ZebraHttpResponse zebraResp = new ZebraHttpResponse(false, -1, "", String.valueOf(response.code()));

                // 不管成功还是失败，都要调用Response的close()方法或使用try-with-resources
                response.body().close();
                return zebraResp;
            }
        } catch (Exception e) {
            LogUtil.e("HTTP_TAG", e.getMessage(), e);
            // As in syncGet, -2 marks an exception and -1 an HTTP error status.
            return new ZebraHttpResponse(false, -2, "", e.getMessage());
        }
    }

    /**
     * Form POST with the same slash joining as syncPost and no network check. It reports through
     * the callback from OkHttp's threads.
     */
    public static void asyncPost(ZebraHttpRequest request, String baseUrl, final ZebraHttpCallback callback) {

        // 1、传参解析
        FormBody.Builder builder = new FormBody.Builder();
        if (ZebraCollectionUtil.isNotEmpty(request.getParams())) {
            Set<Map.Entry<String, String>> set = request.getParams().entrySet();
            for (Map.Entry<String, String> entry : set) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        // 2、设置请求
        Request httpRequest = new Request.Builder()
                .addHeader("Connection", "close")
                .url(baseUrl + "/" + request.getPath())
                .method("POST", builder.build())
                .build();

        // 3、异步请求，子线程执行
        okHttpClient.newCall(httpRequest).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("HTTP_TAG", e.getMessage(), e);
                // Transport failures use -2 here, while asyncGet reports the same case with -1.
                callback.onFailed(new ZebraHttpResponse(false, -2, "", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(new ZebraHttpResponse(true, 1, response.body().string(), ""));
                    } else {
                        callback.onFailed(new ZebraHttpResponse(false, -1, "", String.valueOf(response.code())));
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTP_TAG", e.getMessage(), e);
                    callback.onFailed(new ZebraHttpResponse(false, -2, "", e.getMessage()));
                } finally {
                    response.body().close();
                }
            }
        });
    }

    /**
     * 同步POST请求
     * @param request ZebraHttpRequest对象
     * @return 返回封装成JSON串后的携带状态码的ZebraHttpResponse对象
     */
    public static ZebraHttpResponse syncPost(ZebraHttpRequest request) {
        // full_host is inherited. It should hold scheme, host and port with no trailing slash,
        // because syncPost adds the "/" itself.
        return syncPost(request, full_host);
    }

    /**
     * 异步POST请求
     * @param request ZebraHttpRequest对象
     * @param callback 返回结果回调
     */
    public static void asyncPost(ZebraHttpRequest request, ZebraHttpCallback callback) {
        asyncPost(request, full_host, callback);
    }

    /**
     * RequestBody类型的POST请求，用于直接上传字节流的形式
     * @param zebraHttpRequest ZebraHttpRequest对象
     * @param baseUrl 服务地址
     * @return 返回封装成JSON串后的携带状态码的ZebraHttpResponse对象
     */
    public static ZebraHttpResponse syncPostStream(ZebraHttpRequest zebraHttpRequest, String baseUrl) {

        // 网络检查
        if (!ConnectionHelper.getInstance().checkNetwork()) {
            return new ZebraHttpResponse(false, -1, "", "连接失败，请检查你的网络设置");
        }

        try {
            // 1、传参解析
            RequestBody body = new RequestBody() {

                @Override
                public MediaType contentType() {
                    // Marks the body as raw bytes. contentLength is not overridden, so OkHttp
                    // treats the length as unknown and sends the body chunked.
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // getBytes() is read when OkHttp writes the body, not when this RequestBody is
                    // created, so the bytes are whatever the request holds at send time.
                    sink.write(zebraHttpRequest.getBytes());
                }
            };

            // 2、设置请求
            Request httpRequest = new Request.Builder()
                    .addHeader("Connection", "close")
                    .url(baseUrl + "/" + zebraHttpRequest.getPath())
                    .post(body)
                    .build();

            // 3、同步请求，阻塞当前线程
            Response response = okHttpClient.newCall(httpRequest).execute();

            // 4、处理请求返回的结果
            if (response.isSuccessful()) {
                return new ZebraHttpResponse(true, 1, response.body().string(), "");
            } else {
                LogUtil.e("HTTP_TAG", response.message() != null ? response.message() : "http request[post] fail : " + response.code());
                ZebraHttpResponse zebraResp = new ZebraHttpResponse(false, -1, "", String.valueOf(response.code()));

                // 不管成功还是失败，都要调用Response的close()方法或使用try-with-resources
                response.body().close();
                return zebraResp;
            }
        } catch (Exception e) {
            LogUtil.e("HTTP_TAG", e.getMessage(), e);
            return new ZebraHttpResponse(false, -2, "", e.getMessage());
        }
    }

    /**
     * RequestBody类型的POST请求，用于直接上传字节流的形式，使用默认服务地址
     * @param request ZebraHttpRequest对象
     * @return 返回封装成JSON串后的携带状态码的ZebraHttpResponse对象
     */
    public static ZebraHttpResponse syncPostStream(ZebraHttpRequest request) {
        // Uses its own fixed base address rather than the full_host that syncPost falls back to.
        return syncPostStream(request, "http://203.0.113.10:8088");
    }

    /**
     * 封装成后台期望返回的 JSONObject 对象
     */
    public static ZebraResult<JSONObject> parse2JSON(ZebraHttpResponse response) {
        // Any unsuccessful ZebraHttpResponse, whether from the network check, an HTTP error or an
        // exception, maps to code 4 with the network message. The three-argument createError form
        // is used only for this case and the empty-body case below.
        if (!response.isSuccess()) {
            return ZebraResult.createError("连接失败，请检查你的网络设置", 4, true);
        }
        String msg = response.getData();
        // An empty body is treated the same as a transport failure, since there is no envelope to
        // read.
        if (msg == null || "".equals(msg)) {
            return ZebraResult.createError("连接失败，请检查你的网络设置", 4, true);
        }
        try {
            JSONObject object = JSON.parseObject(msg);
            // On success the whole JSON object is returned, not just its data field.
            boolean success = object.getBoolean("success");
            if (success) {
                return ZebraResult.createSuccess(object, "success");
            }
            Integer code = object.getInteger("code");
            // With no code field, the server's msg is passed on under code 4.
            if (code == null) {
                return ZebraResult.createError(object.getString("msg"), 4);
            }
            // Codes 30, 10 and 4 all collapse to one generic message under code 4. For example,
            // {"success":false,"code":10,"msg":"db"} yields "系统异常，请刷新重试" with code 4, and "db" is
            // dropped.
            if (code == 30 || code == 10 || code == 4) {
                return ZebraResult.createError("系统异常，请刷新重试", 4);
            }
            // Code 2 gets the fixed "未登录" message and keeps code 2. Any other code, e.g. 7 with
            // msg "bad", passes through as "bad" with 7.
            if (code == 2) {
                return ZebraResult.createError("未登录", code);
            }
            return ZebraResult.createError(object.getString("msg"), code);
        } catch (Exception e) {
            // Exceptions while parsing, such as a body that is not JSON, become code 4 carrying
            // the exception message.
            return ZebraResult.createError(e.getMessage(), 4);
        }
    }

    /**
     * Uses the same mapping as parse2JSON but is keyed on code alone and never reads a success
     * field. Code 1 is success and returns only the data field as text, e.g.
     * {"code":1,"data":{"id":5}} gives the string {"id":5}.
     */
    public static ZebraResult<String> parse2JSONV1(ZebraHttpResponse response) {
        if (!response.isSuccess()) {
            return ZebraResult.createError("连接失败，请检查你的网络设置", 4, true);
        }
        String msg = response.getData();
        if (msg == null || "".equals(msg)) {
            return ZebraResult.createError("连接失败，请检查你的网络设置", 4, true);
        }
        try {
            JSONObject object = JSON.parseObject(msg);
            Integer code = object.getInteger("code");
            if (code == null) {
                return ZebraResult.createError(object.getString("msg"), 4);
            }
            if (code == 1) {
                // getString on a nested object returns its JSON text, so callers must parse data
                // again if they need its fields.
                return ZebraResult.createSuccess(object.getString("data"), "success");
            }
            if (code == 30 || code == 10 || code == 4) {
                return ZebraResult.createError("系统异常，请刷新重试", 4);
            }
            if (code == 2) {
                return ZebraResult.createError("未登录", code);
            }
            // Codes other than 1, 2, 4, 10 and 30 keep the server's msg and code as they are.
            return ZebraResult.createError(object.getString("msg"), code);
        } catch (Exception e) {
            return ZebraResult.createError(e.getMessage(), 4);
        }
    }
}
