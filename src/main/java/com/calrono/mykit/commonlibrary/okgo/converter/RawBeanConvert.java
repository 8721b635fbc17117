/*
 * Converter that passes the response string and the stored target class to Convert2.toRawBean, the
 * counterpart of BeanConvert's toBean01 path.
 */
package com.calrono.mykit.commonlibrary.okgo.converter;

/**
 * Description:非data实体转换
 */

public class RawBeanConvert<T> extends MyConverter<T> {
    public RawBeanConvert(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public T convert(String cacheStr) throws Throwable {
        return Convert2.toRawBean(cacheStr, mClazz);
    }
}
