package com.belretra.sign;

public class SignHelper {

    public native String createRandomR(String r);

    public native String sign(String m);

    public native String getSign(String m);

    public native String getRandomR(String m);

    static {
        // Both libraries load at class initialization. If either is missing, initialization fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("sensor");
        System.loadLibrary("sensorjni");
    }
}
