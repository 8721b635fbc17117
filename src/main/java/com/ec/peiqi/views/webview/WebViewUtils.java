package com.ec.peiqi.views.webview;

import android.webkit.WebView;

/**
 * 在 WebView 里显示富文本（服务器给的 HTML），图片按屏幕宽度缩放
 */
public class WebViewUtils {

    public static void setView(WebView webView, String content) {
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
            return;
        }
        // Null content becomes an empty body rather than the text null.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
