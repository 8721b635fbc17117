/*
 * Password screen with two modes, chosen by the "isPwd" extra. In change mode the phone field
 * holds the old password and the SMS-code row is hidden. In reset mode the user first requests an
 * SMS code through tv_send, which locks that button for a 60-second countdown, and then submits
 * the phone number, the new password and the code. After client-side checks, bt_updata calls
 * updatePwd or findPwd. On success, ActivityManager.exit() is called, LoginActivity is opened and
 * this screen finishes. The view fields are filled by the matching view binding.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ResultArrBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.utils.zhengzeUtils;
import com.ec.peiqi.views.toast.ToastUtil;

public class UpdataPasswordActivity extends BaseActivity {
    /**
     * onCreate reads ll_code and et_phone right after super.onCreate, so the binding must already
     * have filled these fields by then; unbind sets them back to null.
     */
    TextView tv_send;
    EditText et_phone;
    EditText et_pwd;
    EditText et_pwd2;
    EditText et_code;
    LinearLayout ll_code;

    /**
     * When true, et_phone holds the old password, ll_code is hidden and no verification code is
     * required.
     */
    boolean isPwd = false;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives false, which is the SMS-code reset mode.
        isPwd = getIntent().getBooleanExtra("isPwd", false);
        if (isPwd) {
            ll_code.setVisibility(View.GONE);
            et_phone.setHint("请输入原密码");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //发送验证码
            case R.id.tv_send:
                // Appending "" turns the Editable into a String; nothing is trimmed, so input of
                // only spaces gets past the empty check.
                String phone = et_phone.getText() + "";
                if ("".equals(phone)) {
                    ToastUtil.showToastCenter(this, "请输入手机号码");
                    return;
                }
                if (!zhengzeUtils.isMobile(phone)) {
                    ToastUtil.showToastCenter(this, "手机格式有误！");
                    return;
                }
                showWaitingDialog("正在发送短信...", false);
                HttpRequestUtil.get().sendCode(phone, new BeanCallback<ResultBean>() {
                    @Override
                    public void onFailure(String message, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this, false, "短信发送失败");
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        // The countdown starts on any server reply, including status 404; only
                        // onFailure leaves the send button clickable for an immediate retry.
                        startTime();
                        dismissWaitingDialog();
                        // Status 404 shows the server message as an error toast; every other
                        // status shows it as a success toast.
                        if (result.getStatus() == 404) {
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this, false, result.getMessage());
                        }else{
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this, true, result.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_login:
                // exit() runs before LoginActivity starts, and then this activity also finishes
                // itself.
                ActivityManager.getInstance().exit();
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.bt_updata:
                // In change mode this value is the old password, not a phone number; it is sent as
                // updatePwd's first argument.
                String phones = et_phone.getText() + "";
                String pwds = et_pwd.getText() + "";
                String pwds2 = et_pwd2.getText() + "";
                String code = et_code.getText() + "";
                // The checks run in order and return at the first failure, so the user sees one
                // message at a time; the password match is checked last.
                if ("".equals(phones)) {
                    ToastUtil.showToastCenter(this, "请输入手机号码");
                    return;
                }
                if ("".equals(pwds)) {
                    ToastUtil.showToastCenter(this, "请输入密码");
                    return;
                }
                if ("".equals(pwds2)) {
                    ToastUtil.showToastCenter(this, "请输入确认密码");
                    return;
                }
                // A code is required only in reset mode, because the code row is hidden in change
                // mode.
                if (!isPwd) {
                    if ("".equals(code)) {
                        ToastUtil.showToastCenter(this, "请输入验证码");
                        return;
                    }
                }
                // An exact, case-sensitive comparison; whitespace counts.
                if (!pwds.equals(pwds2)) {
                    ToastUtil.showToastCenter(this, "密码不一致");
                    return;
                }
                showWaitingDialog("正在设置新密码...", false);
                if (isPwd) {
                    // Change mode sends the old password, the new one and its confirmation. Reset
                    // mode below sends the phone number, the new password and the SMS code.
                    HttpRequestUtil.get().updatePwd(phones, pwds, pwds2, new BeanCallback<ResultBean>() {
                        @Override
                        public void onFailure(String message, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this,false, message);
                        }

                        @Override
                        public void onSuccess(ResultBean bean) {
                            // Only the change path stores an empty token before going back to
                            // login; the reset path leaves the token alone.
                            SPUtils.putString("token", "");
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this,true, bean.getMessage());
                            ActivityManager.getInstance().exit();
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    });
                }else {
                    HttpRequestUtil.get().findPwd(phones, pwds, code, new BeanCallback<ResultArrBean>() {
                        @Override
                        public void onFailure(String message, Throwable e) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this,false, message);
                        }

                        @Override
                        public void onSuccess(ResultArrBean bean) {
                            dismissWaitingDialog();
                            ToastUtil.showCustomToastCenterShort(UpdataPasswordActivity.this,true, bean.getMessage());
                            ActivityManager.getInstance().exit();
                            startActivity(LoginActivity.class);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    CountDownTimer countDownTimer;

    /**
     * Disables tv_send and counts down 60 s in 1 s ticks, showing the whole seconds left. The
     * timer is kept in a field so onDestroy can cancel it.
     */
    public void startTime() {
        tv_send.setClickable(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so for example 59,400 ms left shows "59秒".
                tv_send.setText((int) (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                tv_send.setText("发送验证码");
                // Only onFinish makes the button clickable again, which ends the lock.
                tv_send.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from writing to tv_send after the screen is gone. The timer is null if
        // no code request ever got a reply.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
