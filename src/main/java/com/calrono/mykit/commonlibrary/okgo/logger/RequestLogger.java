/*
 * Contract for logging one HTTP exchange: its URL, headers, parameters, response text and
 * Throwable.
 */
package com.calrono.mykit.commonlibrary.okgo.logger;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public interface RequestLogger {
    String TAG = "RequestLogger";

    void logRequest(final String url, final HttpHeaders headers,
                    final HttpParams params, final String response, final Throwable t);
}
