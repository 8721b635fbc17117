/*
 * Shows the welcome layout under a translucent status bar for two seconds, then opens MainActivity
 * and closes itself.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.os.Handler;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.utils.StatusBarUtil;

public class WelcomeActivity extends BaseActivity {
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        // Calling finish after starting the main screen keeps the welcome screen out of the back
        // stack, so Back from the main screen does not return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainActivity.class);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Back within the 2 s: the main screen no longer opens
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }
}
