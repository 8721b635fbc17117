/*
 * Identity converter: convert returns its input as is, so a null string stays null.
 */
package com.calrono.mykit.commonlibrary.okgo.converter;

public class MyStringConvert extends MyConverter<String> {
    public MyStringConvert() {
        super(String.class);
    }

    @Override
    public String convert(String cacheStr) throws Throwable {
        return cacheStr;
    }
}
