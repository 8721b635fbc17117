/*
 * Turns on scripts, DOM storage and page-wide layout for the given WebView, then loads the URL.
 */
package com.ec.peiqi.views.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 设置 WebView 并打开网页，页面里的链接仍在这个 WebView 里打开
 */
public class WebViewClient {

    private WebView webView;

    public WebViewClient(WebView webView) {
        this.webView = webView;
    }

    public void setWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The fully qualified name is needed because this class has the same simple name.
        webView.setWebViewClient(new android.webkit.WebViewClient());
        webView.loadUrl(url);
    }
}
