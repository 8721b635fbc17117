/*
 * Outcome callback for a sent command: response bytes, timeout, or error.
 */
package com.calrono.mykit.commonlibrary.socket;

public interface SendDataCallback {
    void onResponse(String userId,int cmd, byte[] response);
    void onTimeOut(String userId,int cmd);
    void onError(String userId,int cmd);
 }
