package com.calrono.mykit.commonlibrary.okgo.callback;

/**
 * Receives one request's result: convert runs off the main thread, onSuccess / onFailure on it.
 */
public abstract class MyCallback<T> {

    protected Class<T> mClazz;

    public void setClass(Class<T> clazz) {
        mClazz = clazz;
    }

    protected abstract T convert(String cacheStr) throws Throwable;

    /**
     * Entry for OkGoWrapper, which lives outside this package.
     */
    public T convertResponse(String body) throws Throwable {
        return convert(body);
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg, Throwable t);
}
