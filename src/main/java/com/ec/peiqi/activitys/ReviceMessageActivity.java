/*
 * Loads one left message by the id passed in the launching intent, shows the sender's name and
 * text, and lets the user phone the sender. onCreate shows a waiting dialog and starts requestApi.
 * Its callback closes the dialog and then either fills the two text views through initView or
 * shows a toast. A submit tap goes through onCall, which dials at once or asks for CALL_PHONE.
 * onRequestPermissionsResult then dials the stored phone once access is granted.
 */
package com.ec.peiqi.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.LeaveMessageDetalBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;

public class ReviceMessageActivity extends BaseActivity {
    /**
     * Ties the permission prompt in onCall to its branch in onRequestPermissionsResult; other
     * request codes fall through to the superclass.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    TextView tv_content;
    TextView tv_title;
    String phone;
    private String msg_id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_revice_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // request unchanged.
        msg_id = getIntent().getStringExtra("msg_id");
        // The dialog stays up until one of the two callbacks dismisses it.
        showWaitingDialog("正在派送数据..", false);
        requestApi();
    }

    private void requestApi() {
        HttpRequestUtil.get().getMessageDetail(msg_id, new BeanCallback<LeaveMessageDetalBean>() {
            @Override
            public void onSuccess(LeaveMessageDetalBean bean) {
                dismissWaitingDialog();
                // The displayed fields sit in the nested ContentBean, not on the response bean
                // itself.
                initView(bean.getContent());
            }

             @Override
             public void onFailure(String message, Throwable e) {
                 dismissWaitingDialog();
                 ToastUtil.showCustomToastCenterShort(ReviceMessageActivity.this, false, message);
             }

        });
    }

    private void initView(LeaveMessageDetalBean.ContentBean bean) {
        // phone stays null until this request succeeds, and a submit tap before then calls no one.
        phone = bean.getPhone();
        // The title is the sender's name followed by fixed text.
        tv_title.setText(bean.getName() + "给您留言：");
        tv_content.setText(bean.getContent());
    }

    public void callPhone(String tel) {
        // ACTION_CALL places the call without a dialer confirmation, which is why CALL_PHONE
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:

                // Only the CALL_PHONE permission was requested, so index 0 is its result; a denial
                // or an empty array leaves the call unmade.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the field because onCall's argument is out of scope by now; from
                    // onClick both hold the same value.
                    callPhone(phone);
                }
                break;
            default:
                //如果不是调用权限失败,就交给父类做行为处理
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void onCall(String phone) {
        // Below API 23 permissions are granted at install time, so those devices dial straight
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            }
        } else {
            callPhone(phone);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_submit:
                if (phone != null) onCall(phone);
                break;

        }
    }
}
