/*
 * Single-method hook that inspects a Throwable and returns a boolean decision about it.
 */
package com.calrono.mykit.commonlibrary.okgo.interceptor;

public interface ErrorInterceptor {
    boolean interceptException(Throwable throwable);
}
