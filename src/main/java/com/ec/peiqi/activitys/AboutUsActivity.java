/*
 * Wires the back button and shows the installed version name, read from the package manager for
 * the app's own package.
 */
package com.ec.peiqi.activitys;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_version = findViewById(R.id.tv_version);
        // If the lookup throws NameNotFoundException, the label keeps its layout text and the
        // stack trace is printed.
        try {
            tv_version.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
