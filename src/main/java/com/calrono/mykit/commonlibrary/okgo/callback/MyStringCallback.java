/*
 * Callback whose conversion hands back the response string unchanged, with String as its target
 * class.
 */
package com.calrono.mykit.commonlibrary.okgo.callback;

public abstract class MyStringCallback extends MyCallback<String> {
    @Override
    protected String convert(String cacheStr) throws Throwable {
        return cacheStr;
    }

    public MyStringCallback() {
        setClass(String.class);
    }
}
