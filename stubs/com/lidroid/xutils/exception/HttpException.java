// Stand-in for xUtils 2's HttpException: a failed request (HTTP status or I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
