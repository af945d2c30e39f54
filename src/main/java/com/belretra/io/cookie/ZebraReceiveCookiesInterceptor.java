package com.belretra.io.cookie;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies the server sets (name=value of each Set-Cookie) in ZebraCookieStore.
 */
public class ZebraReceiveCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (String header : response.headers("Set-Cookie")) {
            String pair = header.split(";")[0];
            int index = pair.indexOf('=');
            if (index > 0) {
                ZebraCookieStore.setCookie(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
            }
        }
        return response;
    }
}
