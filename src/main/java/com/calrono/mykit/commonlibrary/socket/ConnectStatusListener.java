/*
 * Callback for connection status changes, keyed by user id and index.
 */
package com.calrono.mykit.commonlibrary.socket;

public interface ConnectStatusListener {
    void onConnectStatus(String userId,int index,int status);
}
