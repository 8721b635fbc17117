/*
 * Request logger that, when enabled at construction, writes one Android info log entry per
 * request. The entry holds the URL and the parameters, plus the Throwable and the decoded response
 * when each is non-null.
 */
package com.calrono.mykit.commonlibrary.okgo.logger;

import android.util.Log;

import com.calrono.mykit.commonlibrary.okgo.utils.UnicodeUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public class DefaultRequestLogger implements RequestLogger {
    /**
     * Fixed at construction; when false, logRequest writes nothing.
     */
    private final boolean mLogRequest;

    public DefaultRequestLogger(boolean logRequest) {
        mLogRequest = logRequest;
    }

    @Override
    public void logRequest(String url, HttpHeaders headers, HttpParams params, String response, Throwable t) {
        if (mLogRequest) {
            // Each field starts with a newline, so every field sits on its own line under the tag.
            StringBuilder sb = new StringBuilder();
            sb.append("\n").append("【HTTP】").append("url==>").append(url);
            sb.append("\n").append("【HTTP】").append("request==>").append(params);
            if (t != null) {
                sb.append("\n").append("【HTTP】").append("throwable==>").append(t);
            }
            if (response != null) {
                // Passed through UnicodeUtil.decode before it is appended.
                sb.append("\n").append("【HTTP】").append("response==>").append(UnicodeUtil.decode(response));
            }
            Log.i("http: ", sb.toString());
        }
    }
}
