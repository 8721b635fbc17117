/*
 * Callback that turns a response string into an instance of the target class by passing it to
 * BeanConvert.
 */
package com.calrono.mykit.commonlibrary.okgo.callback;

import com.calrono.mykit.commonlibrary.okgo.converter.BeanConvert;

/**
 * okgo响应转换为实体
 */
public abstract class BeanCallback<T> extends MyCallback<T> {

    public BeanCallback(Class<T> clazz) {
        setClass(clazz);
    }

    /**
     * Leaves the target class to be given later through setClass.
     */
    public BeanCallback() {
    }

    @Override
    protected T convert(String cacheStr) throws Throwable {
        return new BeanConvert<T>(mClazz).convert(cacheStr);
    }

}
