/*
 * Handles WeChat payment results through the payment module's callback activity, supplying the app
 * id from configuration.
 */
package com.ec.peiqi.wxapi;

import cn.dlc.dlcpaymodule.wechat.WXPayCallbackActivity;

import com.ec.peiqi.config.Information;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEntryActivity extends WXPayCallbackActivity {

    @Override
    public String getWeChatAppId() {
        return Information.WeChatAppkey;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        // Passing 0 for both animations removes the window transition animation after the parent
        // handles the response.
        overridePendingTransition(0, 0);
    }
}
