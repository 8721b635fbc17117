// Stand-in for the dlc pay module's cn.dlc.dlcpaymodule.wechat.WXPayCallbackActivity (payment service, can't be had).
package cn.dlc.dlcpaymodule.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat opens with a payment answer (the app's wxapi.WXPayEntryActivity). It hands the answer
 * on as a WXPayResult on EventBus and closes. No payment service stands behind this stand-in, so every
 * answer is posted as unpaid: cancelled (BaseResp.ErrCode.ERR_USER_CANCEL, -2).
 */
public abstract class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    public abstract String getWeChatAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getWeChatAppId());
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new WXPayResult(BaseResp.ErrCode.ERR_USER_CANCEL, "支付已取消"));
        finish();
    }
}
