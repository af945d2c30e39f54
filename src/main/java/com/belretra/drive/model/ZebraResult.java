package com.belretra.drive.model;

/**
 * SDK call result: a value on success, or a message with a result code on failure.
 */
public class ZebraResult<T> {
    private boolean success;
    private T value;
    private String msg;
    private int rc;
    /**
     * True when the failure came from the network, not from the server's answer.
     */
    private boolean httpException;
    private boolean hasMore;

    public static <T> ZebraResult<T> createSuccess(T value) {
        return createSuccess(value, "success");
    }

    public static <T> ZebraResult<T> createSuccess(T value, String msg) {
        ZebraResult<T> result = new ZebraResult<T>();
        result.success = true;
        result.value = value;
        result.msg = msg;
        result.rc = 1;
        return result;
    }

    public static <T> ZebraResult<T> createError(String msg, int rc) {
        return createError(msg, rc, false);
    }

    public static <T> ZebraResult<T> createError(String msg, int rc, boolean httpException) {
        ZebraResult<T> result = new ZebraResult<T>();
        result.success = false;
        result.msg = msg;
        result.rc = rc;
        result.httpException = httpException;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRc() {
        return rc;
    }

    public boolean isHttpException() {
        return httpException;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ZebraResult{success=" + success + ", rc=" + rc + ", msg='" + msg + "', value=" + value + '}';
    }
}
