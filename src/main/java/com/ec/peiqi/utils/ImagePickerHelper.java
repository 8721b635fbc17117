/*
 * Sets multi-select mode and the selection limit on the shared ImagePicker singleton, so each
 * setting applies to every later picker until it is changed again.
 */
package com.ec.peiqi.utils;

import com.lzy.imagepicker.ImagePicker;

/**
 * 设置共用的图片选择器
 */
public class ImagePickerHelper {

    public static void setMultiMode(boolean multiMode) {
        ImagePicker.getInstance().setMultiMode(multiMode);
    }

    public static void setImagePickerLimit(int limit) {
        ImagePicker.getInstance().setSelectLimit(limit);
    }
}
