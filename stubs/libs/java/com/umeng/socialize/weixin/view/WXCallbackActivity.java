// Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (share/sign-in service, can't be had).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The screen WeChat opens after a share or sign-in (the app's wxapi.WXEntryActivity): a plain activity here. */
public class WXCallbackActivity extends Activity {
}
