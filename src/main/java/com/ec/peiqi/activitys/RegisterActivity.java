/*
 * Runs a phone-number sign-up screen, where one click handler serves the back, go-to-login,
 * send-code and register buttons. Sending a code checks the number, shows a wait dialog and calls
 * HttpRequestUtil.sendCode; any successful response starts a 60-second countdown that locks the
 * send button. Registering checks the fields in order and submits them; a reply whose status is
 * not 404 opens a dialog, and its login button saves the phone number and opens LoginActivity.
 * RegisterActivity_ViewBinding fills the view fields, and onDestroy cancels the countdown.
 */
package com.ec.peiqi.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.RegistBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.utils.zhengzeUtils;
import com.ec.peiqi.views.toast.ToastUtil;

public class RegisterActivity extends BaseActivity {

    /**
     * These fields have package access and are not final, so RegisterActivity_ViewBinding in the
     * same package can assign them and later set them back to null.
     */
    EditText et_phone;
    EditText et_pwd;
    EditText et_pwd2;
    EditText et_code;
    EditText et_nvistor_code;
    TextView btn_send;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    /**
     * The binding calls this for all four clickable views and it branches on the view id; each
     * failed check shows a toast and returns before any request is sent.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // ActivityManager's exit() runs before LoginActivity is started, and this screen
                // is then finished.
                ActivityManager.getInstance().exit();
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.btn_send:
                // Appending "" turns the Editable into a String, so an empty field gives "" for
                // the check below; text made only of spaces passes that check and is left to
                // isMobile.
                String phone = et_phone.getText() + "";
                if ("".equals(phone)) {
                    ToastUtil.showToastCenter(this, "请输入手机号码");
                    return;
                }
                if (!zhengzeUtils.isMobile(phone)) {
                    ToastUtil.showToastCenter(this, "手机格式有误！");
                    return;
                }
                // The wait dialog stays up until one of the two callbacks below dismisses it.
                showWaitingDialog("正在发送短信...", false);//打开等待框，加载过程
                HttpRequestUtil.get().sendCode(phone, new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        // The countdown starts on every onSuccess, even when the status is 404, so
                        // the button stays locked for 60 s either way; onFailure leaves it
                        // clickable.
                        startTime();
                        dismissWaitingDialog();
                        // A status of 404 is taken as the server's failure signal, and the boolean
                        // passed to the toast is false for it and true otherwise.
                        if (data.getStatus() == 404) {
                            ToastUtil.showCustomToastCenterShort(RegisterActivity.this, false, data.getMessage());
                        } else {
                            ToastUtil.showCustomToastCenterShort(RegisterActivity.this, true, data.getMessage());
                        }


                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(RegisterActivity.this, false, "短信发送失败");
                    }
                });
                break;

            case R.id.bt_register:
                // phone1 is final because the dialog's click listener, nested inside the anonymous
                // callback, captures it.
                final String phone1 = et_phone.getText() + "";
                String pwd = et_pwd.getText() + "";
                String pwd2 = et_pwd2.getText() + "";
                String inviteCode = et_nvistor_code.getText() + "";
                String code = et_code.getText() + "";
                // Checks run in this order: phone, password, confirmation, match, invite code; the
                // verification code is not checked here and goes to the server as typed, even if
                // empty.
                if ("".equals(phone1)) {
                    ToastUtil.showToastCenter(this, "请输入手机号码");
                    return;
                }
                if ("".equals(pwd)) {
                    ToastUtil.showToastCenter(this, "请输入密码");
                    return;
                }

                if ("".equals(pwd2)) {
                    ToastUtil.showToastCenter(this, "请输入确认密码");
                    return;
                }
                // equals compares exactly, so a difference in case or a trailing space counts as a
                // mismatch.
                if(!pwd.equals(pwd2)){
                    ToastUtil.showToastCenter(this, "密码不一致");
                    return;
                }

                if ("".equals(inviteCode)) {
                    ToastUtil.showToastCenter(this, "请填写邀请码，邀请码");
                    return;
                }
                showWaitingDialog("正在提交注册...", false);
                HttpRequestUtil.get().register(phone1, pwd, inviteCode, code, new BeanCallback<RegistBean>() {
                    @Override
                    public void onSuccess(RegistBean data) {
                        // On a 404 the wait dialog is closed at once; on any other status it stays
                        // open behind the result dialog until the login button is tapped.
                        if (data.getStatus() == 404) {
                            ToastUtil.showCustomToastCenterLong(RegisterActivity.this,false, data.getMessage());
                            dismissWaitingDialog();
                        } else {
                            // The result dialog uses the MyDialog style, and only its login button
                            // closes it in this code.
                            final Dialog dialog = new Dialog(RegisterActivity.this, R.style.MyDialog);
                            LayoutInflater inflater = LayoutInflater.from(RegisterActivity.this);
                            View view = inflater.inflate(R.layout.dialog_regist, null);
                            TextView bt_login = (TextView) view.findViewById(R.id.bt_login);
                            bt_login.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The registered phone is stored under the "username"
                                    // preference key before the stack is cleared and LoginActivity
                                    // opens.
                                    SPUtils.putString("username", phone1);
                                    dialog.dismiss();
                                    ActivityManager.getInstance().exit();
                                    dismissWaitingDialog();
                                    startActivity(LoginActivity.class);
                                    finish();
                                }
                            });
                            dialog.setContentView(view);
                            dialog.show();

                        }
                    }


                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // The failure toast shows the msg the callback supplies, in the long form.
                        ToastUtil.showCustomToastCenterLong(RegisterActivity.this,false, msg);
                        dismissWaitingDialog();
                    }
                });
                break;
        }
    }

    /**
     * This stays null until the first successful send; onDestroy checks for that.
     */
    CountDownTimer countDownTimer;

    /**
     * setClickable(false) blocks repeat sends, and the timer runs for 60000 ms with a tick every
     * 1000 ms.
     */
    public void startTime() {
        btn_send.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division drops the fraction, so 45800 ms left shows as 45 seconds.
                btn_send.setText(millisUntilFinished / 1000 + "秒");

            }

            @Override
            public void onFinish() {

                // When the time runs out, the label's original text and the button's clickability
                // come back.
                btn_send.setText("发送验证码");
                btn_send.setClickable(true);

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from writing to btn_send after the screen is destroyed.
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
