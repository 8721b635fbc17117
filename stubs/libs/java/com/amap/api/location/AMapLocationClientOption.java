// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption (the maker's service can't be had).
package com.amap.api.location;

/**
 * Options of AMapLocationClient. The stand-in always takes one fix per startLocation() (what the SignIn
 * purpose the app sets means) from every provider Android has, so purpose and mode change nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationPurpose {
        SignIn
    }

    public enum AMapLocationMode {
        Battery_Saving
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}
