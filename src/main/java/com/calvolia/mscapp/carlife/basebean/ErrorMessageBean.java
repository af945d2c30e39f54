package com.calvolia.mscapp.carlife.basebean;

/**
 * A reply read only for its message.
 */
public class ErrorMessageBean {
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
