/*
 * Collects feedback text, a name and a phone number and submits them through
 * HttpRequestUtil.FeedBack. onClick checks name, then phone, then content, stopping at the first
 * empty field with a prompt. A successful submit toasts the server message and closes the screen,
 * while a failure toasts the error and keeps the input for another try.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;

public class FeedBackActivity extends BaseActivity {
    EditText et_content;
    EditText et_name;
    EditText et_phone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Concatenating with an empty string turns each Editable into a String; whitespace
                // is kept, so a field of only spaces passes the empty checks.
                String content=et_content.getText()+"";
                String name=et_name.getText()+"";
                String phone=et_phone.getText()+"";
                if ("".equals(name)){
                    ToastUtil.showToastCenter(FeedBackActivity.this, "请输入您的称呼或姓名");
                    return;
                }

               if ("".equals(phone)){
                   ToastUtil.showToastCenter(FeedBackActivity.this, "请输入您的手机号码");
                   return;
               }
                if ("".equals(content)){
                    ToastUtil.showToastCenter(FeedBackActivity.this, "请输入您宝贵的意见和建议");
                    return;
                }
                // Reached only when all three fields are non-empty.
                HttpRequestUtil.get().FeedBack(name,phone,content, new BeanCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        ToastUtil.showCustomToastCenterShort(FeedBackActivity.this,true, result.getMessage());
                        // The screen closes only after a successful response.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable throwable) {
                        ToastUtil.showCustomToastCenterShort(FeedBackActivity.this,false, msg);

                    }
                });
                break;
        }
    }


}
