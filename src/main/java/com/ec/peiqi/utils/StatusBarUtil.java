/*
 * Adjusts status-bar layout: one method toggles fitsSystemWindows on the activity's root layout
 * view, and the other sets the translucent status flag on the window.
 */
package com.ec.peiqi.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is changed. Before setContentView there is
        // no child and nothing happens, so call this afterwards.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
