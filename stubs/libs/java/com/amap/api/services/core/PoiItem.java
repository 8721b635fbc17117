// Stand-in for the AMap search SDK's com.amap.api.services.core.PoiItem (the maker's service can't be had).
package com.amap.api.services.core;

/** One point of interest found by PoiSearch. */
public class PoiItem {
    private final String title;
    private final String typeDes;
    private final LatLonPoint latLonPoint;
    private final String provinceName;
    private final String cityName;
    private final String businessArea;
    private final String snippet;

    public PoiItem(String title, String typeDes, LatLonPoint latLonPoint, String provinceName, String cityName,
                   String businessArea, String snippet) {
        this.title = title;
        this.typeDes = typeDes;
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.businessArea = businessArea;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    /** The type, from general to particular, e.g. "科教文化服务;学校;小学". */
    public String getTypeDes() {
        return typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }
}
