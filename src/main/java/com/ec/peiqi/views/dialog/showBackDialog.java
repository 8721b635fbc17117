/*
 * A one-button message dialog: the layout is inflated and its button bound in the constructor, and
 * chained setters then choose the button's text and what a press does. A press runs the optional
 * listener and then dismisses the dialog. The positive and negative setters both target the same
 * button, so whichever is called last sets its click handler.
 */
package com.ec.peiqi.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ec.peiqi.R;

public class showBackDialog extends Dialog{

        private Context mContext;

        @BindView(R.id.tv_ok)
        TextView tv_ok;


    public showBackDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public showBackDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_layout_02);
        // Binding must come after setContentView, since tv_ok is looked up in the freshly inflated
        // layout.
        ButterKnife.bind(this);

        }


        /**
     * @param strText 按钮文字，为 null 时不修改
     * @param listener
     * @return
     */
        public showBackDialog setPositiveButton(String strText, final showBackDialog.OnMyDialogButtonClickListener listener) {
        if(strText != null){
        this.tv_ok.setText(strText);
        }
        this.tv_ok.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        if(listener != null){
        listener.onClick();
        }
        showBackDialog.this.dismiss();
        }
        });

        return this;
        }

public showBackDialog setPositiveButton(OnMyDialogButtonClickListener listener) {
        return setPositiveButton(null, listener);
        }

/**
 * @param strText 按钮文字，为 null 时不修改
 * @param listener
 * @return
 */
public showBackDialog setNegativeButton(String strText, final showBackDialog.OnMyDialogButtonClickListener listener) {
        // Same button as setPositiveButton: the text and listener given here replace those set
        // there.
        if(strText != null){
        tv_ok.setText(strText);
        }
        this.tv_ok.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        if(listener != null){
        listener.onClick();
        }
        showBackDialog.this.dismiss();
        }
        });
        return this;
        }


public showBackDialog setNegativeButton(OnMyDialogButtonClickListener listener) {
        return setNegativeButton(null, listener);
        }



/**
 * 设置是否可取消
 *
 * @param cancel：是否可取消
 */
public showBackDialog setDialogCancelable(boolean cancel){
        // Returning this lets the setters be chained after the constructor.
        this.setCancelable(cancel);
        return this;
        }

public interface OnMyDialogButtonClickListener {

    public void onClick();

}

        }
