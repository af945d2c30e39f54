package com.belretra.drive.model;

/**
 * Server answer of the {code, msg, data} form; code 1 means success.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public Result(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
