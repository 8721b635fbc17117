/*
 * Shows a web page in a WebView under a title, both read from the launching intent's "url" and
 * "name" extras, and closes the screen when the back button is clicked.
 */
package com.ec.peiqi.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ec.peiqi.R;
import com.ec.peiqi.base.BaseActivity;
import com.ec.peiqi.views.webview.WebViewClient;

public class H5DetailActivity extends BaseActivity {
    WebView webView;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // webView and tv_title must already be bound at this point, or these calls throw
        // NullPointerException.
        tv_title.setText(name);
        new WebViewClient(webView).setWebView(url);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutID() {
        // This layout must contain webView, tv_title and iv_back, since the binding class requires
        // all three ids.
        return R.layout.activity_h5;
    }
}
