/*
 * Base for activities. onCreate inflates the subclass layout, binds views and registers the
 * activity with ActivityManager, and onDestroy dismisses any waiting dialog and then unregisters
 * the activity. Subclasses must call super.onCreate before they use their views. It also provides
 * one reusable progress dialog and shortcuts for short and centred toasts.
 */
package com.ec.peiqi.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.views.toast.ToastUtil;

import butterknife.ButterKnife;

/**
 * Sets the layout of getLayoutID() and binds its checked-in X_ViewBinding.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mWaitingDialog;

    protected abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        // Binding needs the content view to exist, so it comes after setContentView.
        ButterKnife.bind(this);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity is torn down.
        dismissWaitingDialog();
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showWaitingDialog(String text, boolean cancelable) {
        // The dialog is created on first use and then reused, and each call updates its message
        // and whether it can be cancelled.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
        }
        mWaitingDialog.setMessage(text);
        mWaitingDialog.setCancelable(cancelable);
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void showToast(String text) {
        ToastUtil.showToastShort(this, text);
    }

    public void showOneToast(String text) {
        ToastUtil.showToastCenter(this, text);
    }
}
