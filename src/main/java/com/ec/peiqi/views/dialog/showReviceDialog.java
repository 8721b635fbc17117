/*
 * Shows a dialog from dialog_layout_03 with two controls. The dismiss icon closes it at once, and
 * the back-to text runs an optional caller listener before closing. Views are bound in the
 * constructor, so the chained setters work straight after construction.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ec.peiqi.R;

public class showReviceDialog extends Dialog {

    private Context mContext;

    TextView tv_back_to;
    ImageView tv_dismiss;

    public showReviceDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public showReviceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        this.setContentView(R.layout.dialog_layout_03);
        ButterKnife.bind(this);

        // Wired in the constructor, so the icon closes the dialog even if setPositiveButton is
        // never called. No caller listener runs on this path.
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public showReviceDialog setReviceContent(String text) {

        return this;
    }

    public showReviceDialog setScanImage(String url) {

        return this;
    }

    /**
     * Calling this again replaces the earlier listener. With a null listener, the text simply
     * closes the dialog.
     */
    public showReviceDialog setPositiveButton(final OnMyDialogButtonClickListener listener) {
        tv_back_to.setOnClickListener(new View.OnClickListener() {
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

    public interface OnMyDialogButtonClickListener {
        void onClick();
    }
}
