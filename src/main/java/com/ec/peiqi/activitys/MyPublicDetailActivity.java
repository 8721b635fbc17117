/*
 * Shows one published entry fetched by id and offers two contact actions, calling and leaving a
 * message, each behind an agreement dialog. onCreate reads the id and calls requestApi. On
 * success, initView fills the text views and image list and stores user_id, team_id, ad_id and
 * phone in fields that the click handlers and the dialog read later. OnClick records the chosen
 * action in index, runs the self and token checks, then opens showClauseDialog, whose submit
 * button reads index to start LeavingMessageActivity or go through onCall. onCall dials at once
 * when CALL_PHONE is held; otherwise dialing waits for onRequestPermissionsResult.
 */
package com.ec.peiqi.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.adapter.ImageAdapter;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.TenerDetailBean;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;
import com.ec.peiqi.views.webview.WebViewUtils;

public class MyPublicDetailActivity extends BaseActivity {


    TextView tv_title;
    TextView tv_subtitle;
    TextView tv_time;
    TextView tv_address;

    TextView tv_phone;
    RecyclerView recycle_view;
    LinearLayout ll_layout;
    WebView webView;

    /**
     * Filled by initView and read by onRequestPermissionsResult, which has no parameter that could
     * carry the number.
     */
    String phone = "";


    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_public_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // a null reference.
        String id = "" + getIntent().getStringExtra("id");
        // The contact bar is shown while loading and hidden again if the request fails or the
        // entry's user_id is "0".
        ll_layout.setVisibility(View.VISIBLE);
        requestApi(id);

    }


    private void requestApi(String id) {
        HttpRequestUtil.get().getTenderDetail(id, new BeanCallback<TenerDetailBean>() {
            @Override
            public void onSuccess(TenerDetailBean bean) {
                initView(bean);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ll_layout.setVisibility(View.GONE);

            }

        });

    }

    private void initView(TenerDetailBean bean) {
        user_id = bean.getContent().getUser_id();
        phone = bean.getContent().getPhone();
        // team_id is read from the same user id getter as user_id, so both hold the same value.
        team_id = bean.getContent().getUser_id();
        ad_id = bean.getContent().getAd_id();
        tv_title.setText(bean.getContent().getTitle());
        tv_subtitle.setText(bean.getContent().getContent());
        tv_time.setText(bean.getContent().getAdd_time());
        recycle_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ImageAdapter adapter = new ImageAdapter(getActivity());
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setAdapter(adapter);
        adapter.setNewData(bean.getContent().getImg());
        tv_address.setText(bean.getContent().getAddress());
        tv_phone.setText(bean.getContent().getPhone());
        // Entries whose user_id is "0" are shown as web content: the text, time, image list and
        // contact bar are hidden, and the content string is handed to WebViewUtils for the
        // WebView.
        if (user_id.equals("0")) {
            tv_subtitle.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            recycle_view.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            WebViewUtils.setView(webView, bean.getContent().getContent());
        }
    }

    String team_id = "";
    String ad_id = "";
    String user_id = "";
    /**
     * Pending action for the agreement dialog: 1 leaves a message and 2 places a call; it stays 0
     * until a contact button is tapped.
     */
    int index = 0;

    public void callPhone(String phone) {
        // ACTION_CALL dials without the user pressing call, which is why onCall checks the
        // CALL_PHONE permission first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Request code shared by onCall's permission request and the matching branch in
     * onRequestPermissionsResult.
     */
    public final static int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;//赋予权限为0，没有赋予权限为-1
                // Dials the phone field, not a number passed to onCall; onCall is invoked with
                // that field, so the two match.
                if (grantResult == PackageManager.PERMISSION_GRANTED) callPhone(phone);
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void onCall(String phone){
        // Runtime permission checks apply only from API 23 on; below that, the permission granted
        // at install is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),android.Manifest.permission.CALL_PHONE);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                // Returns without dialing; the call is placed later from
                // onRequestPermissionsResult if the user grants the permission.
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE_ASK_CALL_PHONE);
                return;
            }else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }
    /*
     *  View点击事件
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_call:
                // index is set before the checks so the dialog's submit button knows which action
                // to run. If a check stops here, index still keeps the new value.
                index = 2;
                // The call branch compares Constant.User_id with user_id before checking the
                // token, while the message branch checks the token first.
                if (Constant.User_id.equals(user_id)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "无效操作!拨打对象是您自己");
                    break;
                }
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", getActivity());
                    break;
                }

                showClauseDialog();
                break;
            case R.id.ll_liuyan:
                index = 1;
                if (!AppConfig.isToken) {
                    AppConfig.exit("token", getActivity());
                    break;
                }
                if (Constant.User_id.equals(user_id)) {
                    ToastUtil.showCustomToastCenterShort(this, false, "无法给自己留言！");
                    break;
                }

                showClauseDialog();
                break;

        }
    }

    /**
     * Builds and shows an agreement dialog whose submit button acts only when the checkbox is
     * ticked, dispatching on index. The dialog stays open after submit and is closed only by
     * cancel.
     */
    private void showClauseDialog() {
        // 获取视图
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_clause, null);


        // 自定义Dialog
        final Dialog mDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(ApiConfig.ad_content);

        final CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        final Button mButtonSubmit = (Button) view.findViewById(R.id.clause_submit);
        Button mButtonCancle = (Button) view.findViewById(R.id.clause_cancel);

        // Each new dialog starts unticked, so agreement is asked again on every tap; the listener
        // below recolours the checkbox and submit text to match.
        mCheckBox.setChecked(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBox.setTextColor(getResources().getColor(R.color.color_666));
                    mButtonSubmit.setTextColor(getResources().getColor(R.color.color_blue));
                } else {
                    mCheckBox.setTextColor(getResources().getColor(R.color.white));
                    mButtonSubmit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked, only a toast is shown.
                if (mCheckBox.isChecked()) {
                    switch (index) {
                        case 1:


                            Intent intent = new Intent(MyPublicDetailActivity.this, LeavingMessageActivity.class);
                            intent.putExtra("isTener", true);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("ad_id", ad_id);
                            startActivity(intent);
                            break;
                        case 2:
                            onCall(phone);
                            break;

                    }

                } else {
                    ToastUtil.showCustomToastCenterShort(MyPublicDetailActivity.this, false, "请阅读并同意平台服务协议条款");
                }


            }
        });
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel pops the fragment back stack before dismissing the dialog.
                getFragmentManager().popBackStack();
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

}
