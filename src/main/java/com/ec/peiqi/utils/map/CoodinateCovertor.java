/*
 * Turns a GCJ-02 point into BD-09 with a small polar perturbation followed by a fixed offset.
 */
package com.ec.peiqi.utils.map;

/**
 * 坐标转换
 */
public class CoodinateCovertor {

    /**
     * π scaled by 3000/180, used inside the sin and cos correction terms.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标(GCJ-02，高德)转百度坐标(BD-09)
     */
    public static LngLat bd_encrypt(LngLat lngLat) {
        double x = lngLat.getLongitude(), y = lngLat.getLantitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The offsets are added after rotating back to x, y, and a new LngLat is returned, so the
        // input is unchanged.
        return new LngLat(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }
}
