/*
 * Checks mobile numbers with a regular expression; null input returns false.
 */
package com.ec.peiqi.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class zhengzeUtils {

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobile(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
