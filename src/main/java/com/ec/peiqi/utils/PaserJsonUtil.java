/*
 * Parses the bundled city.json asset as UTF-8 into a CityInfoBean with Gson.
 */
package com.ec.peiqi.utils;

import android.content.Context;

import com.ec.peiqi.beans.CityInfoBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 读取 assets/city.json 里的省市区数据
 */
public class PaserJsonUtil {

    /**
     * 读取失败返回 null
     */
    public static CityInfoBean getCityInfo(Context context) {
        // try-with-resources closes the reader, and with it the asset stream, on both success and
        // failure.
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, CityInfoBean.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
