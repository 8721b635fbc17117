/*
 * Reads the message text and rejects an empty one with a toast. Otherwise it submits the text with
 * one of two requests chosen by isTener. On success it toasts the server message and closes; on
 * failure it toasts the error and the screen stays open.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.ec.peiqi.views.toast.ToastUtil;

/**
 * Leaves a message for a team ("team_id"), or with "isTener" for the publisher of tender "ad_id"
 * (then "team_id" holds the publisher's user id).
 */
public class LeavingMessageActivity extends BaseActivity implements View.OnClickListener {
    EditText et_content;
    boolean isTener;
    /**
     * Read once in onCreate; either is null when its extra was not passed.
     */
    String team_id, ad_id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_leaving_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTener = getIntent().getBooleanExtra("isTener", false);
        team_id = getIntent().getStringExtra("team_id");
        ad_id = getIntent().getStringExtra("ad_id");
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and submit have this listener, so any other id is the submit button.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // + "" converts the Editable; only a truly empty string is rejected, so spaces pass.
        String content = et_content.getText() + "";
        if ("".equals(content)) {
            ToastUtil.showCustomToastCenterShort(this, false, "请输入留言内容");
            return;
        }
        BeanCallback<ResultBean> callback = new BeanCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(LeavingMessageActivity.this, true, result.getMessage());
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(LeavingMessageActivity.this, false, msg);
            }
        };
        // Shown before the request and dismissed in both callback methods.
        showWaitingDialog("正在提交数据..", false);
        if (isTener) {
            // The tender request sends the ad id along with team_id, which here holds the
            // publisher's user id.
            HttpRequestUtil.get().submitTenerMessage(ad_id, team_id, content, callback);
        } else {
            HttpRequestUtil.get().submitMessage(team_id, content, callback);
        }
    }
}
