// Stand-in for the Aliyun OSS Android SDK: uploads the file with a plain HTTP PUT to
// http://<bucket>.<endpoint host>/<object key>, which (through the proxy) reaches the backend stand-in.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class OSSClient implements OSS {
    private final URI endpoint;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = URI.create(endpoint);
        this.conf = conf;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
                    try {
                        final PutObjectResult result = put(request);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(request, result);
                            }
                        });
                        return;
                    } catch (ServiceException e) {
                        failure = e;
                        break;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                final Exception e = failure;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof ServiceException) {
                            callback.onFailure(request, null, (ServiceException) e);
                        } else {
                            callback.onFailure(request, new ClientException(e), null);
                        }
                    }
                });
            }
        }).start();
    }

    private PutObjectResult put(PutObjectRequest request) throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        URL url = new URL(endpoint.getScheme() + "://" + request.getBucketName() + "." + endpoint.getHost()
                + "/" + request.getObjectKey());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(conf.connectionTimeout);
        c.setReadTimeout(conf.socketTimeout);
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setFixedLengthStreamingMode(file.length());
        long sent = 0;
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, file.length());
                }
            }
        }
        int status = c.getResponseCode();
        if (status / 100 != 2) {
            throw new ServiceException(status, c.getResponseMessage());
        }
        return new PutObjectResult(c.getHeaderField("ETag"), c.getHeaderField("x-oss-request-id"));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
