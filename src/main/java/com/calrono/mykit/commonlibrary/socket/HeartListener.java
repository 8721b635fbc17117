/*
 * Callback invoked on each heartbeat for a given user and index.
 */
package com.calrono.mykit.commonlibrary.socket;

public interface HeartListener {
    void onHeart(String userId,  int index);
}
