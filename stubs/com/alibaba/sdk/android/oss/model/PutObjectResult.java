// Stand-in for the Aliyun OSS Android SDK: uploads the file with a plain HTTP PUT to
// http://<bucket>.<endpoint host>/<object key>, which (through the proxy) reaches the backend stand-in.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerCallbackReturnBody() {
        return null;
    }
}
