package com.belretra.io.cookie;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK's cookies (ZebraCookieStore) with every request.
 */
public class ZebraAddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("Cookie", ZebraCookieStore.getCookies())
                .build();
        return chain.proceed(request);
    }
}
