package com.calrono.mykit.commonlibrary.okgo.exception;

/**
 * The server answered with a status other than 200; the message is the server's.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
