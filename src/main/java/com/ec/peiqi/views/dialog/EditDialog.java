/*
 * A dialog with a title, one text field and two buttons. Chainable setters fill the title and hint
 * and wire each button. A click sends the field's current text to the listener, then closes the
 * dialog.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ec.peiqi.R;

/**
 * 输入一个值的弹窗，按钮把输入的文字交给监听
 */
public class EditDialog extends Dialog {

    EditText tv_content;
    TextView mTvNegativeButton;
    TextView mTvPositiveButton;
    TextView mTvTitle;

    public EditDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_layout_edit);
        // Runs after setContentView, since ButterKnife looks the views up in the inflated content.
        ButterKnife.bind(this);
    }

    public EditDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public EditDialog setHint(String hint) {
        tv_content.setHint(hint);
        return this;
    }

    public EditDialog setPositiveButton(String text, final OnMyDialogButtonClickListener listener) {
        return setButton(mTvPositiveButton, text, listener);
    }

    public EditDialog setNegativeButton(String text, final OnMyDialogButtonClickListener listener) {
        return setButton(mTvNegativeButton, text, listener);
    }

    /**
     * A null text keeps the layout's label. The text is read when the button is clicked, not when
     * the listener is set, and an empty field gives an empty string. The dialog closes whether or
     * not a listener is given.
     */
    private EditDialog setButton(TextView button, String text, final OnMyDialogButtonClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, so the field is still readable inside it.
                    listener.onClick(tv_content.getText().toString());
                }
                dismiss();
            }
        });
        return this;
    }

    public interface OnMyDialogButtonClickListener {
        void onClick(String value);
    }
}
