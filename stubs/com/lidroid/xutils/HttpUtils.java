// Stand-in for xUtils 2's HttpUtils: sends the request with the Apache HttpClient on a worker
// thread (honouring the JVM's proxy settings) and calls the callback back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.net.ProxySelector;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    // pooled, so that requests sent together on one HttpUtils run side by side
    private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connTimeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), connTimeout);
        httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
                httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    /** Responses are not cached here, so every expiry means "fetch anew". */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        deliver(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpRequestBase request = null;
                try {
                    if (method == HttpMethod.POST) {
                        HttpPost post = new HttpPost(url);
                        if (params != null) {
                            post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), params.getCharset()));
                        }
                        request = post;
                    } else {
                        request = new HttpGet(url);
                    }
                    if (params != null) {
                        for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                            request.addHeader(h.getKey(), h.getValue());
                        }
                    }
                    HttpResponse response = httpClient.execute(request);
                    int code = response.getStatusLine().getStatusCode();
                    String body = response.getEntity() == null ? ""
                            : EntityUtils.toString(response.getEntity(), params == null ? "UTF-8" : params.getCharset());
                    if (code < 300) {
                        @SuppressWarnings("unchecked") final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
                        deliver(new Runnable() {
                            public void run() {
                                callBack.onSuccess(info);
                            }
                        });
                    } else {
                        fail(callBack, new HttpException(code + " " + response.getStatusLine().getReasonPhrase()));
                    }
                } catch (Exception e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    if (request != null) {
                        request.releaseConnection();
                    }
                }
            }
        });
        return new HttpHandler<T>();
    }

    private static <T> void fail(final RequestCallBack<T> callBack, final HttpException e) {
        deliver(new Runnable() {
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
