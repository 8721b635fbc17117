package com.ec.peiqi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences; init once from the Application.
 */
public class SPUtils {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("peiqi", Context.MODE_PRIVATE);
    }

    /** "" when the key was never stored. */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }
}
