// Stand-in for lzy ImagePicker's com.lzy.imagepicker.loader.ImageLoader (not served).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Draws the picker's thumbnails; the app supplies it through ImagePicker.setImageLoader. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
