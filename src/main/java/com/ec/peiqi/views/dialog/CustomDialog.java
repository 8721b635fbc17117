/*
 * A confirm-style dialog built from a fixed layout. Its chainable setters fill the title and
 * message and wire each button to an optional listener. A click runs the listener, then closes the
 * dialog.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;

/**
 * 标题、内容和确定/取消两个按钮的提示弹窗
 */
public class CustomDialog extends Dialog {

    /**
     * Looked up once in the constructor, right after setContentView, so the setters can be called
     * before show().
     */
    TextView tv_title;
    TextView tv_message;
    TextView tv_positiveButton;
    TextView tv_negativeButton;

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_layout_custom);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_positiveButton = findViewById(R.id.tv_positiveButton);
        tv_negativeButton = findViewById(R.id.tv_negativeButton);
    }

    public CustomDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public CustomDialog setMessage(String message) {
        tv_message.setText(message);
        return this;
    }

    public CustomDialog setPositiveButton(String text, OnMyDialogButtonClickListener listener) {
        return setButton(tv_positiveButton, text, listener);
    }

    public CustomDialog setNegativeButton(String text, OnMyDialogButtonClickListener listener) {
        return setButton(tv_negativeButton, text, listener);
    }

    /**
     * A null text keeps whatever the layout shows. The listener, if present, runs before dismiss,
     * and the button closes the dialog even without one. This class attaches click handling to a
     * button only when its setter is called.
     */
    private CustomDialog setButton(TextView button, String text, final OnMyDialogButtonClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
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
