// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (the maker's service can't be had).
package com.amap.api.location;

import android.location.Location;

/** A fix (latitude and longitude are the Location's) with its place names; error code 0 means a fix was found. */
public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix, String province, String city) {
        super(fix);
        this.province = province;
        this.city = city;
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        province = "";
        city = "";
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Android's Geocoder gives no administrative area code, so this is always empty here. */
    public String getAdCode() {
        return "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
