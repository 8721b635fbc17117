/*
 * Runs an account-cancellation screen where the user ticks at least one of eight reason images
 * before deleting the account. Each image tap flips its entry in bools and swaps the image between
 * selected and unselected icons. Tapping tv_disUser scans bools; if any entry is true it shows a
 * CustomDialog, and its confirm button calls HttpRequestUtil.DeleteUser. On success that call
 * clears the app's activities through ActivityManager, opens LoginActivity and blanks the stored
 * username.
 */
package com.ec.peiqi.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.ActivityManager;
import com.ec.peiqi.utils.SPUtils;
import com.ec.peiqi.views.dialog.CustomDialog;
import com.ec.peiqi.views.toast.ToastUtil;

public class ResearchReportActivity extends BaseActivity {
    /**
     * ResearchReportActivity_ViewBinding assigns these fields, so they must keep package access.
     */
    ImageView iv_back;
    ImageView iv01;
    ImageView iv02;
    ImageView iv03;
    ImageView iv04;
    ImageView iv05;
    ImageView iv06;
    ImageView iv07;
    ImageView iv08;

    /**
     * Entry i belongs to image iv0(i+1), so iv03 maps to bools[2]. The flags only decide whether
     * any reason is picked, because DeleteUser receives none of them.
     */
    boolean[] bools = new boolean[]{false, false, false, false, false, false, false, false};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_research_report;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each image case works the same way: it flips its flag and sets the matching
            // background, so two taps bring an image back to unselected.
            case R.id.iv01:
                if (bools[0]) {
                    bools[0] = false;
                    iv01.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[0] = true;
                    iv01.setBackgroundResource(R.mipmap.ic_selected);
                }
                break;
            case R.id.iv02:
                if (bools[1]) {
                    bools[1] = false;
                    iv02.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[1] = true;
                    iv02.setBackgroundResource(R.mipmap.ic_selected);
                }
                break;
            case R.id.iv03:
                if (bools[2]) {
                    bools[2] = false;
                    iv03.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[2] = true;
                    iv03.setBackgroundResource(R.mipmap.ic_selected);
                }

                break;
            case R.id.iv04:
                if (bools[3]) {
                    bools[3] = false;
                    iv04.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[3] = true;
                    iv04.setBackgroundResource(R.mipmap.ic_selected);
                }

                break;
            case R.id.iv05:
                if (bools[4]) {
                    bools[4] = false;
                    iv05.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[4] = true;
                    iv05.setBackgroundResource(R.mipmap.ic_selected);
                }
                break;
            case R.id.iv06:
                if (bools[5]) {
                    bools[5] = false;
                    iv06.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[5] = true;
                    iv06.setBackgroundResource(R.mipmap.ic_selected);
                }
                break;
            case R.id.iv07:
                if (bools[6]) {
                    bools[6] = false;
                    iv07.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[6] = true;
                    iv07.setBackgroundResource(R.mipmap.ic_selected);
                }
                break;
            case R.id.iv08:
                if (bools[7]) {
                    bools[7] = false;
                    iv08.setBackgroundResource(R.mipmap.ic_unselected);
                } else {
                    bools[7] = true;
                    iv08.setBackgroundResource(R.mipmap.ic_selected);
                }

                break;
            case R.id.tv_disUser:
                // The loop stops at the first true flag; with only iv05 ticked it exits when i is
                // 4.
                boolean isCheck = false;
                for (int i = 0; i < bools.length; i++) {
                    if (bools[i]) {
                        isCheck = true;
                        break;
                    }
                }
                if (isCheck) {
                    // setTitle, setMessage and the button setters return the dialog, so the chain
                    // gives customDialog, which is shown afterwards.
                    CustomDialog customDialog = new CustomDialog(this).setTitle("警告").setMessage("如果您确认注销账号,您将失去您当前的账号以及所有信息！！").setPositiveButton("确定", new CustomDialog.OnMyDialogButtonClickListener() {
                        @Override
                        public void onClick() {
                            // The delete request sends no reason data, only the callback.
                            HttpRequestUtil.get().DeleteUser(new BeanCallback<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean data) {
                                    // On success the order is: clear activities, start
                                    // LoginActivity, show a toast, then store an empty username.
                                    ActivityManager.getInstance().exit();
                                    Intent intent = new Intent(ResearchReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    ToastUtil.showCustomToastCenterShort(ResearchReportActivity.this,true, "下定决心");
                                    SPUtils.putString("username","");
                                }

                                @Override
                                public void onFailure(String msg, Throwable e) {
                                    // On failure the screen stays open and only a toast is shown.
                                    ToastUtil.showCustomToastCenterShort(ResearchReportActivity.this,false, "容我想想");

                                }
                            });
                        }
                    }).setNegativeButton("取消", new CustomDialog.OnMyDialogButtonClickListener() {
                        // The cancel listener does nothing itself.
                        @Override
                        public void onClick() {

                        }
                    });
                    customDialog.show();
                } else {
                    // With no flag set, no dialog opens and only a prompt toast appears.
                    ToastUtil.showCustomToastCenterShort(this, false, "请选择您注销的理由～");
                }
                break;
        }
    }


}
