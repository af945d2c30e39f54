package com.zebra.location.core.model;

/**
 * A ZLS server answer {code, msg, data}; code 1 means success.
 */
public class NetResult<T> {
    private int code;
    private String msg;
    private String data;

    public static NetResult createFailed(String msg) {
        NetResult result = new NetResult();
        result.code = -1;
        result.msg = msg;
        return result;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDataStr() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
