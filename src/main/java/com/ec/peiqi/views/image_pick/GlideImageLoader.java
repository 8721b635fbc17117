/*
 * Adapts the image-picker library's ImageLoader interface to Glide. Each path is loaded as a local
 * file into the target view with a placeholder and center-crop.
 */
package com.ec.peiqi.views.image_pick;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用 Glide 显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a filesystem path, not a URL.
        Glide.with(activity)
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).centerCrop())
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }
}
