package com.calrono.mykit.commonlibrary.okgo.utils;

public class UnicodeUtil {

    /**
     * @return result原字符串
     * @Description: unicode转换成字符串
     */
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuilder retBuf = new StringBuilder();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5) && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        // Skips the u and the four digits; the loop's increment then passes the
                        // last one.
                        i += 5;
                    } catch (NumberFormatException e) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else if ((unicodeStr.charAt(i) == '/') && (i > 0) && (unicodeStr.charAt(i - 1) == '\\'))
                retBuf.setCharAt(retBuf.length() - 1, '/');
            else
                retBuf.append(unicodeStr.charAt(i));
        }
        return retBuf.toString();
    }
}
