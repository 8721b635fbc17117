package com.ec.peiqi.config;

import com.ec.peiqi.beans.CityInfoBean;

public class Constant {

    /** Province, city and area codes (assets city data), read by CityUtils. */
    public static CityInfoBean cityInfoBean;
    public static String User_id = "";
    public static String cs_phone = "";
}
