/*
 * Reads phone and password, rejects either one if empty, and posts the login. On success the token
 * is stored with SPUtils under "token". The user id and type go into static config fields, and
 * MainActivity replaces this screen. On failure a toast shows the message and the form stays
 * filled. Separate links open registration and the password screen.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.UserBean;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.toast.ToastUtil;

/**
 * 登录：手机号 + 密码，成功后保存 token 和用户信息并进入主界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText et_phone;
    EditText et_pwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        // Registration stores the phone number under "username" (account deletion blanks it).
        et_phone.setText(SPUtils.getString("username"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, UpdataPasswordActivity.class);
                intent.putExtra("isPwd", false);
                startActivity(intent);
                break;
            case R.id.bt_login:
                String phone = et_phone.getText() + "";
                String pwd = et_pwd.getText() + "";
                // Phone is checked first, so a blank form reports only the phone.
                if ("".equals(phone)) {
                    ToastUtil.showToastCenter(this, "请输入手机号码");
                    return;
                }
                if ("".equals(pwd)) {
                    ToastUtil.showToastCenter(this, "请输入密码");
                    return;
                }
                // Shown before the request and dismissed in both callback methods.
                showWaitingDialog("正在登录...", false);
                HttpRequestUtil.get().login_in(phone, pwd, "", new BeanCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean) {
                        dismissWaitingDialog();
                        // The token is stored and isToken is set before MainActivity starts.
                        SPUtils.putString("token", bean.getContent().getToken());
                        AppConfig.isToken = true;
                        // These static fields are shared across the app and are set before
                        // MainActivity starts, so it sees the new user.
                        Constant.User_id = bean.getContent().getUser_id();
                        AppConfig.UserType = bean.getContent().getType();
                        startActivity(MainActivity.class);
                        // finish removes the login screen, so going back from MainActivity does
                        // not return here.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        ToastUtil.showCustomToastCenterShort(LoginActivity.this, false, msg);
                    }
                });
                break;
        }
    }
}
