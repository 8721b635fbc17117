/*
 * A bottom sheet offering two map choices and a cancel option. All three views share one click
 * handler, which closes the sheet and, unless cancel was tapped, reports the choice as a boolean.
 */
package com.ec.peiqi.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ec.peiqi.R;

/**
 * 选择导航地图：高德地图 / 百度地图
 */
public class CustomMapDialog extends Dialog implements View.OnClickListener {

    private ChooseMapCallBack mCallBack;

    public CustomMapDialog(Activity context, ChooseMapCallBack callBack) {
        super(context, R.style.ActionSheetDialogStyle);
        mCallBack = callBack;
        setContentView(R.layout.dialog_layout_map);
        // The window is pinned to the bottom edge and stretched to full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first for every button, including cancel.
        dismiss();
        if (v.getId() != R.id.tv_cancel) {
            // true means the Gaode view was tapped; any other non-cancel view, here the Baidu
            // view, gives false.
            mCallBack.onCallBack(v.getId() == R.id.tv_gaode);
        }
    }

    public interface ChooseMapCallBack {
        void onCallBack(boolean isGaode);
    }
}
