/*
 * Presents a payment sheet for one order: the total price, a choice between WeChat, Alipay and the
 * wallet, and the wallet balance fetched from the server when the dialog is created. Taps on the
 * choice icons and the submit text reach onClick through the generated binding. A choice tap
 * updates payType and the tick images, and submit runs requestPayCart for the chosen type. A
 * successful WeChat or Alipay request passes the returned bean to the caller's onPaySetResult, and
 * a wallet payment reports two nulls. Each answer to a payment request, success or failure,
 * dismisses the dialog.
 */
package com.ec.peiqi.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ec.peiqi.R;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;

public class showPayDialog extends Dialog {

    /**
     * Starts at 1, so submitting without tapping a choice pays by WeChat. Until a choice is
     * tapped, the tick images are whatever the layout draws.
     */
    int payType = 1; // 1微信 2支付宝 3钱包
    private Activity mContext;

    ImageView iv_selected01;
    ImageView iv_selected02;
    ImageView iv_selected03;
    ImageView iv_close;
    TextView tv_qianbao_rest;
    TextView tv_tv_total_price;

    /**
     * Only inflates and binds, so orderId, mPay and paySetResult stay null with this constructor.
     */
    public showPayDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        this.setContentView(R.layout.dialog_layout_pay);
        ButterKnife.bind(this);
    }

    public showPayDialog(Activity context, onPaySetResult onPaySetResult, String orderId, String price) {
        // Inflates and binds first, then stores the order data. All of it is in place before
        // onCreate, which runs only when the dialog is first shown.
        this(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        paySetResult = onPaySetResult;
        this.orderId = orderId;
        mPay = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // mPay is shown as given, with no formatting; for example "88.5" becomes "￥ 88.5".
        tv_tv_total_price.setText("￥ " + mPay);
    }

    private void initView() {

        // The balance request is asynchronous. Until it answers, balance stays null and wallet
        // payment is refused.
        getRestMoney();
    }

    private void getRestMoney() {
        HttpRequestUtil.get().getMyCapital(new BeanCallback<MyCapitalBean>() {
            @Override
            public void onSuccess(MyCapitalBean bean) {
                // The balance is kept as a string and parsed only when wallet payment is
                // submitted.
                tv_qianbao_rest.setText("钱包支付(剩余" + bean.getContent().getBalance() + "元)");
                balance = bean.getContent().getBalance();
                Log.e("dgz","showPayDialog---balance: "+balance);
                Log.e("dgz","showPayDialog---mPay: "+mPay);
            }

            @Override
            public void onFailure(String code, Throwable e) {

            }
        });
    }

    /**
     * Attaches to the close icon, the same view setNegativeButton uses. Whichever of the two is
     * called last decides what runs before the dialog dismisses.
     */
    public showPayDialog setPositiveButton(String text,
                                           final OnMyDialogButtonClickListener listener) {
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

    public showPayDialog setPositiveButton(OnMyDialogButtonClickListener listener) {
        return setPositiveButton(null, listener);
    }

    /**
     * Replaces any listener that setPositiveButton put on the close icon.
     */
    public showPayDialog setNegativeButton(String text,
                                           final OnMyDialogButtonClickListener listener) {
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

    public showPayDialog setNegativeButton(OnMyDialogButtonClickListener listener) {
        return setNegativeButton(null, listener);
    }

    /**
     * When false, the back key no longer closes the sheet.
     */
    public showPayDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    private String balance;
    private String mPay;
    private String orderId;
    private onPaySetResult paySetResult;

    public interface OnMyDialogButtonClickListener {
        void onClick();
    }

    /**
     * Receives one non-null bean for WeChat or Alipay, and two nulls after a successful wallet
     * payment.
     */
    public interface onPaySetResult {
        public void onPaySetResult(WxPayBean wxPayBean, AliPayBean aliPayBean);
    }

    /**
     * The generated binding calls this for the three choice icons and the submit text. A choice
     * tap only changes payType and the ticks; only submit sends a request.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                requestPayCart();
                break;
            case R.id.iv_selected01:
                payType = 1;
                resetSelected(1);
                break;
            case R.id.iv_selected02:
                payType = 2;
                resetSelected(2);
                break;
            case R.id.iv_selected03:
                payType = 3;
                resetSelected(3);
                break;
            case R.id.iv_selected04:
                payType = 4;
                resetSelected(4);
                break;
        }
    }

    /**
     * Clears all three ticks before marking one, so for 1 to 3 exactly one tick shows.
     */
    public void resetSelected(int num) {
        iv_selected01.setImageResource(R.mipmap.home_icon_gou_nor);
        iv_selected02.setImageResource(R.mipmap.home_icon_gou_nor);
        iv_selected03.setImageResource(R.mipmap.home_icon_gou_nor);

        switch (num) {
            case 1:
                iv_selected01.setImageResource(R.mipmap.home_icon_gou_z);
                break;
            case 2:
                iv_selected02.setImageResource(R.mipmap.home_icon_gou_z);
                break;
            case 3:
                iv_selected03.setImageResource(R.mipmap.home_icon_gou_z);
                break;
        }
    }

    /**
     * Reads payType at submit time, so the last choice tapped decides which request is sent.
     */
    private void requestPayCart() {
        switch (payType) {
            case 1: // 微信

                HttpRequestUtil.get().payWithWechat(orderId, new BeanCallback<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean bean) {
                        // The caller gets the bean before the sheet is dismissed. Wallet success
                        // below does these two steps in the reverse order.
                        paySetResult.onPaySetResult(bean, null);
                        dismiss();
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        // The failure code string itself becomes the toast text, and then the
                        // sheet closes.
                        ToastUtil.showCustomToastCenterShort(mContext, false, code);
                        dismiss();
                    }
                });

                break;
            case 2: // 支付宝
                HttpRequestUtil.get().payWithAlipay(orderId, new BeanCallback<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean bean) {
                        paySetResult.onPaySetResult(null, bean);
                        dismiss();
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        ToastUtil.showCustomToastCenterShort(mContext, false, code);
                        dismiss();
                    }
                });

                break;
            case 3: // 钱包支付
                // Wallet payment goes ahead only when balance is strictly greater than the price.
                // Balance "50.00" with price "50.00" is refused; "50.01" is accepted. Both strings
                // must parse as floats; an unknown balance (not yet answered) is refused too.
                if (balance == null || Float.parseFloat(balance) <= Float.parseFloat(mPay)) {
                    // The sheet stays open here, so the user can pick another payment type.
                    ToastUtil.showCustomToastCenterShort(mContext, false, "余额不足，请选用其他支付方式");
                } else {

                    HttpRequestUtil.get().payWithBalance(orderId, new BeanCallback<ResultBean>() {
                        @Override
                        public void onSuccess(ResultBean bean) {
                            // The server's message is shown as a success toast. The dialog is
                            // dismissed before the caller is told, with two null beans marking a
                            // wallet payment.
                            ToastUtil.showCustomToastCenterShort(mContext, true, bean.getMessage());
                            dismiss();
                            paySetResult.onPaySetResult(null, null);
                        }

                        @Override
                        public void onFailure(String code, Throwable e) {
                            ToastUtil.showCustomToastCenterShort(mContext, false, code);
                            dismiss();
                        }
                    });

                }
                break;
        }
    }
}
