/*
 * Sends HTTP requests through one shared OkHttpClient and turns JSON replies into NetResult
 * values. The singleton is built on the first getInstance call. Its constructor chooses base URLs
 * from ZLSClient's test flag and overwrites the static URL fields. postBytes posts raw bytes to
 * openBaseUrl plus a path, and getWithParams sends a GET built from a base URL, path segments and
 * query parameters. Both pass successful bodies to parseResult and report failures as failed
 * NetResult values instead of throwing.
 */
package com.zebra.location.core.storage.net;

import com.belretra.drive.utils.ZebraCollectionUtil;
import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.model.NetResult;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LocationNetClient extends BaseEngine {

    /**
     * The holder class is initialised only on first access, and JVM class initialisation
     * guarantees a single instance even with concurrent callers.
     */
    private static class InstanceHolder {
        private static LocationNetClient INSTANCE = new LocationNetClient();
    }

    public static LocationNetClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final MediaType octetStreamType = MediaType.parse("application/octet-stream; charset=utf-8");
    /**
     * These initial values hold only until the constructor runs, which reassigns both fields.
     */
    public static String openBaseUrl = "https://open.geo-platform.example";
    public static String driveBaseUrl = "https://drive.geo-platform.example";

    private OkHttpClient httpClient;

    private LocationNetClient() {
        if (ZLSClient.getInstance().isTest()) {
            openBaseUrl = "http://" + "testdata.geo-platform.example";
            driveBaseUrl = "http://" + "opentest.geo-lab.example";
        } else {
            openBaseUrl = "https://" + "data.geo-platform.example";
            driveBaseUrl = "https://drive.geo-platform.example";
        }
        // Certificates and host names are checked with the platform defaults.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        httpClient = httpClientBuilder.build();
    }

    /**
     * Posts to openBaseUrl joined to path by plain string concatenation, so path is expected to
     * begin with "/". A null rawData returns a failed result before any request is made. The
     * finally block closes the response on every path once execute has returned one.
     */
    public NetResult postBytes(byte[] rawData, String path) {
        if (rawData == null) {
            return NetResult.createFailed("message is null");
        }
        Request request = new Request.Builder().url(openBaseUrl + path)
                .post(RequestBody.create(octetStreamType, rawData))
                .build();
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                return NetResult.createFailed("network error : " + response);
            } else {
                // Reading the whole body as a string also closes the body.
                String responseResult = response.body().string();
                AppLog.debug("ZLS-DEV", "login14:hello " + responseResult);
                return parseResult(responseResult);
            }
        } catch (IOException e) {
            AppLog.debug("ZLS-DEV", "login15:" + e.getMessage());
            return NetResult.createFailed("network error : " + e.getMessage());
        } catch (Exception e) {
            AppLog.debug("ZLS-DEV", "login16:" + e.getMessage());
            return NetResult.createFailed("Exception : " + e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * HttpUrl.parse returns null for an unparseable url, and the NullPointerException that follows
     * is caught below and reported as a failed result. addPathSegments splits on "/", so path
     * "a/b" appends two segments. A null or empty map adds no query string.
     */
    public NetResult getWithParams(String url, String path, Map<String, String> queryParams) {
        try {
            HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
            httpBuider.addPathSegments(path);
            if (ZebraCollectionUtil.isNotEmpty(queryParams)) {
                for (Map.Entry<String, String> param : queryParams.entrySet()) {
                    httpBuider.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            // The Connection close header asks the server not to keep the connection open after
            // this reply.
            Request request = new Request.Builder().addHeader("Connection", "close").url(httpBuider.build()).get().build();
            Response response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                // Closed here because this method has no finally block; the success branch relies
                // on string() closing the body.
                response.close();
                return NetResult.createFailed("network error : " + response);
            } else {
                String responseResult = response.body().string();
                AppLog.debug("ZLS-DEV", "login14:hello " + responseResult);
                return parseResult(responseResult);
            }
        } catch (Exception e) {
            AppLog.error("ZLS-DEV", e.getMessage(), e);
            return NetResult.createFailed(e.getMessage());
        }
    }

    /**
     * Keys missing from the reply leave the NetResult fields at their defaults. Input that is not
     * a JSON object, or a value of the wrong type, yields a failed result carrying the raw text.
     */
    private NetResult parseResult(String json) {
        try {
            NetResult result = new NetResult<>();
            JSONObject obj = new JSONObject(json);
            if (obj.has("code")) {
                result.setCode(obj.getInt("code"));
            }
            if (obj.has("msg")) {
                result.setMsg(obj.getString("msg"));
            }
            if (obj.has("data")) {
                result.setData(obj.getString("data"));
            }
            return result;
        } catch (Exception e) {
            e.getMessage();
            return NetResult.createFailed("Exception : " + json);
        }
    }
}
