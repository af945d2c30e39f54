// Stand-in for OkGo 2.x's BaseRequest: url, tag and parameters of a request; execute runs it
// through OkHttp and reports to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();
    private Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                params(p.getKey(), p.getValue());
            }
        }
        return (R) this;
    }

    /** A parameter without a value is not sent. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    protected abstract Request.Builder builder();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request request = builder().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.convertSuccess(response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
