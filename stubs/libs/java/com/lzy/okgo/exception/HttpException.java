// Stand-in for OkGo's HttpException (com.lzy.okgo, not served): the server answered with a non-2xx HTTP code.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
