// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (the maker's service can't be had).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
