/*
 * Converter that hands the response string and the stored target class to Convert2.toBean01 and
 * returns whatever it produces.
 */
package com.calrono.mykit.commonlibrary.okgo.converter;

/**
 * Description:普通实体转换
 */

public class BeanConvert<T> extends MyConverter<T> {

    public BeanConvert(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public T convert(String cacheStr) throws Throwable {
        return Convert2.toBean01(cacheStr, mClazz);
    }
}
