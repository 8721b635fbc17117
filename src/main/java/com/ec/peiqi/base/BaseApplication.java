/*
 * At process start, this initialises SPUtils with the application and gives ImagePicker a
 * Glide-based image loader, before any activity is created.
 */
package com.ec.peiqi.base;

import android.app.Application;

import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.image_pick.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;

/**
 * Sets up what the static helpers need.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
