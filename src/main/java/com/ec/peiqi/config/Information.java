package com.ec.peiqi.config;

public class Information {

    /** The app's WeChat open-platform app id (none is registered for this build). */
    public static final String WeChatAppkey = "";
}
