// Stand-in for the Aliyun OSS Android SDK: uploads the file with a plain HTTP PUT to
// http://<bucket>.<endpoint host>/<object key>, which (through the proxy) reaches the backend stand-in.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 15000;
    int socketTimeout = 15000;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int ms) {
        connectionTimeout = ms;
    }

    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    public void setMaxConcurrentRequest(int n) {
    }

    public void setMaxErrorRetry(int n) {
        maxErrorRetry = n;
    }
}
