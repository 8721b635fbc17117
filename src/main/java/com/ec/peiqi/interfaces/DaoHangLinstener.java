/*
 * Callback that receives a chosen destination's latitude, longitude and name, all as strings.
 */
package com.ec.peiqi.interfaces;

/**
 * 导航：选中目的地的坐标和名称
 */
public interface DaoHangLinstener {
    void selectDaoHangResult(String lat, String lon, String name);
}
