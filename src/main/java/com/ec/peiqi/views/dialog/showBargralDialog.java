/*
 * Shows a dialog with a bargain amount and two controls, an OK text and a close icon, and both
 * controls run the same caller listener and then dismiss. The constructor inflates
 * dialog_layout_04 and binds the views, so setPositiveButton and setPrice can be chained straight
 * after construction.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ec.peiqi.R;

/**
 * 显示砍价金额的弹窗
 */
public class showBargralDialog extends Dialog {

    private Context mContext;

    TextView tv_ok;
    TextView tv_cut_price;
    ImageView iv_close;

    public showBargralDialog(Context context) {
        // Uses the MyDialog style when the caller gives no theme.
        this(context, R.style.MyDialog);
    }

    public showBargralDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        this.setContentView(R.layout.dialog_layout_04);
        // Must come after setContentView, because binding looks up tv_ok, tv_cut_price and
        // iv_close in the window's views and fails if any of them is missing.
        ButterKnife.bind(this);
    }

    /**
     * OK and close share one listener, so the caller cannot tell which was tapped. Calling this
     * again replaces both listeners, and a null listener only dismisses.
     */
    public showBargralDialog setPositiveButton(final OnMyDialogButtonClickListener listener) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick();
                }
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick();
                }
                dismiss();
            }
        });
        return this;
    }

    public showBargralDialog setPrice(String price) {
        // A null price keeps whatever text the layout already shows.
        if (price != null){
            tv_cut_price.setText(price);
        }
        return this;
    }

    public interface OnMyDialogButtonClickListener {
        void onClick();
    }
}
