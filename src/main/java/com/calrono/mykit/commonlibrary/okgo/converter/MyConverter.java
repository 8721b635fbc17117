/*
 * Base converter that holds the target class. Subclasses implement convert to turn a response
 * string into that type, and setClass can replace the class after construction.
 */
package com.calrono.mykit.commonlibrary.okgo.converter;

public abstract class MyConverter<T> {
    protected Class<T> mClazz;

    public MyConverter(Class<T> clazz) {
        mClazz = clazz;
    }

    public void setClass(Class<T> clazz){
        mClazz = clazz;
    }

    public Class<T> getToConvertClass(){
        return mClazz;
    }
    public abstract T convert(String cacheStr) throws Throwable;
}
