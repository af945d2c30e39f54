// Stand-in for the Aliyun OSS Android SDK: uploads the file with a plain HTTP PUT to
// http://<bucket>.<endpoint host>/<object key>, which (through the proxy) reaches the backend stand-in.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    public static void enableLog() {
    }
}
