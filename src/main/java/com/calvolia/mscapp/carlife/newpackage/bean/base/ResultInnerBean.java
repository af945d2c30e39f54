package com.calvolia.mscapp.carlife.newpackage.bean.base;

/**
 * Reply envelope {ret, message, data} with one data object.
 */
public class ResultInnerBean<T> {
    private int ret;
    private String message;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
