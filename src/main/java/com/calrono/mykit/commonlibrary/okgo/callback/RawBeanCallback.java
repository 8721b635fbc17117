/*
 * Callback that converts a response string into the target class through RawBeanConvert, which
 * goes through Convert2.toRawBean rather than the toBean01 path that BeanCallback uses.
 */
package com.calrono.mykit.commonlibrary.okgo.callback;

import com.calrono.mykit.commonlibrary.okgo.converter.RawBeanConvert;

/**
 * Description:非data版实体转换
 */
public abstract class RawBeanCallback<T> extends MyCallback<T> {

    public RawBeanCallback(Class<T> clazz) {
        setClass(clazz);
    }

    /**
     * Leaves the target class to be given later through setClass.
     */
    public RawBeanCallback() {
    }

    @Override
    protected T convert(String cacheStr) throws Throwable {
        return new RawBeanConvert<T>(mClazz).convert(cacheStr);
    }

}
