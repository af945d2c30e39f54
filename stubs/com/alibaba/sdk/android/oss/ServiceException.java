// Stand-in for the Aliyun OSS Android SDK: uploads the file with a plain HTTP PUT to
// http://<bucket>.<endpoint host>/<object key>, which (through the proxy) reaches the backend stand-in.
package com.alibaba.sdk.android.oss;

/** The server refused the upload. */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String rawMessage) {
        super(rawMessage);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getRequestId() {
        return "";
    }

    public String getHostId() {
        return "";
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
