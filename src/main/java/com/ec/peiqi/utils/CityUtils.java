/*
 * Looks up province, city and district entries and their codes in the region tree held in
 * Constant.cityInfoBean. Every name match uses String.contains, so a partial name such as "广东"
 * matches "广东省", and the first match in list order wins. getProvince and getCity strip the 省 and 市
 * characters so callers can pass bare names. The other methods walk the province list, then each
 * province's cities, then each city's areas. Only getProvinceCode checks cityInfoBean for null, so
 * the tree must be loaded before the other lookups run; misses return null for lists and "" for
 * names and codes.
 */
package com.ec.peiqi.utils;

import android.util.Log;

import com.ec.peiqi.beans.CityInfoBean;
import com.ec.peiqi.config.Constant;

import java.util.List;

public class CityUtils {

    public static String mProvince = "";

    public static String mCity = "";

    /**
     * 获取省
     */

    public static String getProvince(String province) {
        // replace removes every 省 in the string, not just a trailing one; for example "广东省"
        // becomes "广东". A null argument throws NullPointerException.
        if (province.contains("省")) {
            return province.replace("省", "");
        } else {
            return province;
        }
    }

    /**
     * Works the same way as getProvince, for 市: "深圳市" becomes "深圳".
     */
    public static String getCity(String city) {
        if (city.contains("市")) {
            return city.replace("市", "");
        } else {
            return city;
        }
    }

    public static List<CityInfoBean.ProvinceBean> getProvinces() {
        return Constant.cityInfoBean.getProvince();
    }

    /**
     * Returns the cities of the first province whose name contains the query, or null if none
     * matches. getProvinces() is called again on each pass, so it reads the current
     * Constant.cityInfoBean each time.
     */
    public static List<CityInfoBean.ProvinceBean.CityBean> getCitys(String province) {

        for (int i = 0; i < getProvinces().size(); i++) {
            if (getProvinces().get(i).getName().contains(province)) {
                Log.e("dgz", getProvinces().get(i).getName());
                return getProvinces().get(i).getCity();
            }
        }
        return null;
    }


    /**
     * Once a province matches, getCitys(province) resolves to that same first-matching province,
     * so it is never null inside the loop. Cities are checked in list order, and both tests are
     * made on each entry. A "市辖区" entry that comes before the requested city is therefore returned
     * in its place. Returns null if no province matches, or if no city in it matches either test.
     */
    public static List<CityInfoBean.ProvinceBean.CityBean.AreaBean> getArea(String province, String city) {
        for (int i = 0; i < getProvinces().size(); i++) {
            if (getProvinces().get(i).getName().contains(province)) {
                for (int j = 0; j < getCitys(province).size(); j++) {
                    if (getCitys(province).get(j).getName().contains(city)) {
                        return getCitys(province).get(j).getArea();
                    }
                    // Municipalities list their districts under a "市辖区" city entry
                    if (getCitys(province).get(j).getName().contains("市辖区")) {
                        return getCitys(province).get(j).getArea();
                    }
                }
            }
        }
        return null;
    }

    /**
     * This is the only lookup that returns "" instead of throwing when the region tree has not
     * been loaded.
     */
    public static String getProvinceCode(String name) {
        if (Constant.cityInfoBean != null) {
            for (int i = 0; i < Constant.cityInfoBean.getProvince().size(); i++) {
                CityInfoBean.ProvinceBean provinceBean = Constant.cityInfoBean.getProvince().get(i);
                if (provinceBean.getName().contains(name)) {
                    return provinceBean.getProvince_code();
                }
            }
        }
        return "";
    }

    /**
     * If a matching province has no matching city, the search goes on to later provinces whose
     * names also contain the query.
     */
    public static String getCityCode(String name, String city) {
        for (int i = 0; i < Constant.cityInfoBean.getProvince().size(); i++) {
            CityInfoBean.ProvinceBean provinceBean = Constant.cityInfoBean.getProvince().get(i);
            if (provinceBean.getName().contains(name)) {
                List<CityInfoBean.ProvinceBean.CityBean> cityBeans = provinceBean.getCity();
                for (int j = 0; j < cityBeans.size(); j++) {
                    if (cityBeans.get(j).getName().contains(city)) {
                        return cityBeans.get(j).getCity_code();
                    }
                }
            }

        }
        return "";
    }

    /**
     * An area code is returned only when the province, the city and the area names all match at
     * their own level.
     */
    public static String getAreaCode(String name, String city, String area) {
        for (int i = 0; i < Constant.cityInfoBean.getProvince().size(); i++) {
            CityInfoBean.ProvinceBean provinceBean = Constant.cityInfoBean.getProvince().get(i);
            if (provinceBean.getName().contains(name)) {
                List<CityInfoBean.ProvinceBean.CityBean> cityBeans = provinceBean.getCity();
                for (int j = 0; j < cityBeans.size(); j++) {
                    if (cityBeans.get(j).getName().contains(city)) {
                        List<CityInfoBean.ProvinceBean.CityBean.AreaBean> areaBeans = cityBeans.get(j).getArea();
                        for (int k = 0; k < areaBeans.size(); k++) {
                            if (areaBeans.get(k).getName().contains(area)) {
                                return areaBeans.get(k).getArea_code();
                            }
                        }
                    }
                }
            }

        }
        return "";
    }

    /**
     * The city is not given, so every area of every city in the matching province is searched. The
     * method returns the name of the first city that holds a matching area.
     */
    public static String getCityFromArea(String name, String area) {
        for (int i = 0; i < Constant.cityInfoBean.getProvince().size(); i++) {
            CityInfoBean.ProvinceBean provinceBean = Constant.cityInfoBean.getProvince().get(i);
            if (provinceBean.getName().contains(name)) {
                List<CityInfoBean.ProvinceBean.CityBean> cityBeans = provinceBean.getCity();
                for (int j = 0; j < cityBeans.size(); j++) {
                    List<CityInfoBean.ProvinceBean.CityBean.AreaBean> areaBeans = cityBeans.get(j).getArea();
                    for (int k = 0; k < areaBeans.size(); k++) {
                        if (areaBeans.get(k).getName().contains(area)) {
                            return cityBeans.get(j).getName();
                        }
                    }
                }
            }

        }
        return "";
    }

    /**
     * Uses the same search as getCityFromArea, but returns the city code instead of the city name.
     */
    public static String getCityCodeFromArea(String name, String area) {
        for (int i = 0; i < Constant.cityInfoBean.getProvince().size(); i++) {
            CityInfoBean.ProvinceBean provinceBean = Constant.cityInfoBean.getProvince().get(i);
            if (provinceBean.getName().contains(name)) {
                List<CityInfoBean.ProvinceBean.CityBean> cityBeans = provinceBean.getCity();
                for (int j = 0; j < cityBeans.size(); j++) {
                    List<CityInfoBean.ProvinceBean.CityBean.AreaBean> areaBeans = cityBeans.get(j).getArea();
                    for (int k = 0; k < areaBeans.size(); k++) {
                        if (areaBeans.get(k).getName().contains(area)) {
                            return cityBeans.get(j).getCity_code();
                        }
                    }
                }
            }

        }
        return "";
    }
}
