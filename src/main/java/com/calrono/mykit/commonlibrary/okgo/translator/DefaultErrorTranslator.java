/*
 * Maps failures to messages: HttpException and Gson JsonParseException each get a fixed Chinese
 * text. Every other Throwable, ApiException included, yields its own getMessage.
 */
package com.calrono.mykit.commonlibrary.okgo.translator;

import com.calrono.mykit.commonlibrary.okgo.exception.ApiException;
import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

public class DefaultErrorTranslator implements ErrorTranslator{

    @Override
    public String translate(Throwable t) {
        // The checks run in order, so a Throwable matching more than one branch takes the first.
        if (t instanceof HttpException) {
            return "服务器异常";
        } else if (t instanceof JsonParseException) {
            return "网络接口异常";
        } else if (t instanceof ApiException) {
            return t.getMessage();
        } else {
            return t.getMessage();
        }
    }
}
