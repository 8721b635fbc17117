/*
 * Callback delivering raw received bytes for a given user and index.
 */
package com.calrono.mykit.commonlibrary.socket;

public interface SocketDataReceiveListener {
    void onSocketDataReceive(String userId, int index, byte[] buffer);

}
