/*
 * Strategy that turns a Throwable into the message string passed to failure callbacks.
 */
package com.calrono.mykit.commonlibrary.okgo.translator;

public interface ErrorTranslator {
    String translate(Throwable t);
}
