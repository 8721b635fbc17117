/*
 * Inherits all WeChat callback handling unchanged from the Umeng social library's activity.
 */
package com.ec.peiqi.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
