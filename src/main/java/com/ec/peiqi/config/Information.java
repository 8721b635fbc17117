package com.ec.peiqi.config;

public class Information {

    /** The app's WeChat open-platform app id. */
    public static final String WeChatAppkey = System.getProperty("peiqi.wechat.appid", "");
}
