/*
 * Loads one ExpandCodeBean when the screen is created and shows it. A waiting dialog stays up
 * while getExpandCode runs; initView then fills the avatar, name, phone, code text and code image.
 * On failure the dialog is closed and the message toasted, leaving the views as laid out. The back
 * button closes the screen.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.beans.ExpandCodeBean;
import com.ec.peiqi.http.okgo.HttpRequestUtil;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.views.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExtensionCodeActivity extends BaseActivity {
    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_code;
    ImageView iv_code;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_extension;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is dismissed in both request callbacks.
        showWaitingDialog("正在获取数据", false);
        requestApi();
    }
    private void requestApi() {
        HttpRequestUtil.get().getExpandCode(new BeanCallback<ExpandCodeBean>() {
            @Override
            public void onSuccess(ExpandCodeBean expandCodeBean) {
                dismissWaitingDialog();
                initView(expandCodeBean);

            }

            @Override
            public void onFailure(String msg, Throwable throwable) {
                dismissWaitingDialog();
                ToastUtil.showCustomToastCenterShort(ExtensionCodeActivity.this, false, msg);

            }
        });
    }
    /**
     * Both images load through Glide, showing a placeholder until loading finishes and caching to
     * disk with DiskCacheStrategy.ALL; the code image is also fit-centred. getContent() must be
     * non-null here.
     */
    private void initView(ExpandCodeBean expandCodeBean) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).applyDefaultRequestOptions(requestOptions).load(expandCodeBean.getContent().getLogo()).into(iv_head);
        tv_name.setText(expandCodeBean.getContent().getUsername());
        tv_phone.setText(expandCodeBean.getContent().getPhone());
        tv_code.setText(expandCodeBean.getContent().getCode());
        RequestOptions requestOptions1=new RequestOptions()
                .placeholder(R.drawable.jiazaitu)
                        .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).applyDefaultRequestOptions(requestOptions1).load(expandCodeBean.getContent().getQrcode()).into(iv_code);
    }


    /**
     * Only iv_back has a case; any other id falls through the switch without effect.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;


        }
    }
}
