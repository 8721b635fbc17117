package com.ec.peiqi.config;

import android.app.Activity;
import android.content.Intent;

import com.ec.peiqi.activitys.LoginActivity;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.toast.ToastUtil;

/**
 * Sign-in state of this run: isToken once a token is known to be valid, UserType "2" for a team.
 */
public class AppConfig {

    public static boolean isToken = false;
    public static String UserType = "";

    /**
     * A token failure (the message names the token) signs out and opens the log-in screen;
     * any other message is only shown.
     */
    public static void exit(String msg, Activity activity) {
        if (msg != null && msg.contains("token")) {
            isToken = false;
            SPUtils.putString("token", "");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            ToastUtil.showToastShort(activity, msg);
        }
    }
}
