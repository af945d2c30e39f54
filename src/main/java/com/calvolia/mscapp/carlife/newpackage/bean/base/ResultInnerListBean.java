package com.calvolia.mscapp.carlife.newpackage.bean.base;

import java.util.List;

/**
 * Reply envelope {ret, message, data} with a list of data objects.
 */
public class ResultInnerListBean<T> {
    private int ret;
    private String message;
    private List<T> data;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
