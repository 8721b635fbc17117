package com.ec.peiqi.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ec.peiqi.views.toast.ToastUtil;

/**
 * The fragments inflate their own views; the waiting dialog and toasts use the host activity.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog mWaitingDialog;

    protected abstract int getLayoutId();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** Shows nothing while the fragment is not attached yet (a pager may make it visible first). */
    public void showWaitingDialog(String text, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(getActivity());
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

    public void showOneToast(String text) {
        ToastUtil.showToastCenter(getActivity(), text);
    }
}
