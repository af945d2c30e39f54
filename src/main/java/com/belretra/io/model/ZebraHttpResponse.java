package com.belretra.io.model;

/**
 * Outcome of an SDK request: success flag, result code, body text and message.
 */
public class ZebraHttpResponse {
    private boolean success;
    private int resultCode;
    private String data;
    private String msg;

    public ZebraHttpResponse(boolean success, int resultCode, String data, String msg) {
        this.success = success;
        this.resultCode = resultCode;
        this.data = data;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ZebraHttpResponse{success=" + success + ", resultCode=" + resultCode + ", data='" + data + "', msg='" + msg + "'}";
    }
}
