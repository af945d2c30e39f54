package com.zebra.location.core.api;

/**
 * Result of a ZLS call: a value on success, an error message on failure.
 */
public class ZLSResult<T> {
    private boolean success;
    private T value;
    private String errMsg;

    public static <T> ZLSResult<T> createSuccess() {
        return createSuccess(null);
    }

    public static <T> ZLSResult<T> createSuccess(T value) {
        ZLSResult<T> result = new ZLSResult<T>();
        result.success = true;
        result.value = value;
        return result;
    }

    public static <T> ZLSResult<T> createFailed(String errMsg) {
        ZLSResult<T> result = new ZLSResult<T>();
        result.errMsg = errMsg;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getValue() {
        return value;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
