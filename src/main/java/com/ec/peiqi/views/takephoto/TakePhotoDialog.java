/*
 * Shows a dialog offering take photo, gallery or cancel. Any click closes it, and the first two
 * choices are passed to the listener set with setOnSelectListener.
 */
package com.ec.peiqi.views.takephoto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ec.peiqi.R;

/**
 * 选择头像来源：拍照或相册
 */
public class TakePhotoDialog extends Dialog implements View.OnClickListener {

    private OnSelectListener onSelectListener;

    public TakePhotoDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_take_photo);
        // The ids are looked up in the layout set just above, so setContentView has to come first.
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_gallery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check closes the dialog on every button, cancel included,
        // even when no listener was set.
        dismiss();
        if (onSelectListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_take_photo) {
            onSelectListener.clickSelectTakePhoto();
        } else if (v.getId() == R.id.tv_gallery) {
            onSelectListener.clickSelectGallery();
        }
    }

    public interface OnSelectListener {
        void clickSelectTakePhoto();

        void clickSelectGallery();
    }
}
