// Stand-in for lzy ImagePicker's com.lzy.imagepicker.view.CropImageView (not served): only its Style, which the app passes to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
