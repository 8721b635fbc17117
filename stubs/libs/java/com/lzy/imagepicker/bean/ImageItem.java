// Stand-in for lzy ImagePicker's com.lzy.imagepicker.bean.ImageItem (not served).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One chosen image, returned by ImageGridActivity. */
public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
