package com.calvolia.mscapp.carlife.basebean;

/**
 * A reply whose data is JSON text read later.
 */
public class RequestCallBackBean {
    private int ret;
    private String message;
    private String data;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
