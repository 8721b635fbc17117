/*
 * Sends form POSTs through one shared OkHttpClient and delivers each result on the main thread.
 * post builds the body from HttpParams, copies the headers and enqueues the call. On OkHttp's
 * worker thread the reply text is read, a non-2xx status becomes an HttpException, and the
 * callback converts the text. Success is logged and onSuccess is posted to the main Handler.
 * Network, status and conversion failures all go through fail, which logs the failure, translates
 * it into a message and posts onFailure.
 */
package com.calrono.mykit.commonlibrary.okgo;

import android.os.Handler;
import android.os.Looper;

import com.calrono.mykit.commonlibrary.okgo.callback.MyCallback;
import com.calrono.mykit.commonlibrary.okgo.logger.DefaultRequestLogger;
import com.calrono.mykit.commonlibrary.okgo.logger.RequestLogger;
import com.calrono.mykit.commonlibrary.okgo.translator.DefaultErrorTranslator;
import com.calrono.mykit.commonlibrary.okgo.translator.ErrorTranslator;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts forms through OkHttp: the reply is converted off the main thread and handed to the
 * callback on the main thread; every failure goes through the error translator and the logger.
 */
public class OkGoWrapper {

    /**
     * Created eagerly, so every caller shares the client, handler, translator and logger below.
     */
    private static final OkGoWrapper INSTANCE = new OkGoWrapper();

    /**
     * One client, so connections and threads are pooled across all requests.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so the callbacks posted through it can touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ErrorTranslator mErrorTranslator = new DefaultErrorTranslator();
    private final RequestLogger mRequestLogger = new DefaultRequestLogger(true);

    public static OkGoWrapper instance() {
        return INSTANCE;
    }

    public ErrorTranslator getErrorTranslator() {
        return mErrorTranslator;
    }

    public <T> void post(final String url, final HttpHeaders headers, final HttpParams params,
                         Class<T> clazz, final MyCallback<T> callback) {
        // Set before enqueue, so convert sees the class when it runs later on the worker thread.
        callback.setClass(clazz);
        Request.Builder request = new Request.Builder().url(url).post(body(params));
        if (headers != null) {
            // header() replaces an earlier value for the same name, so only one value per name is
            // sent.
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        // enqueue returns at once; both methods below run on an OkHttp worker thread, not the main
        // thread.
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(url, headers, params, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Declared outside the try so that a failure after reading still logs the raw
                // body; it stays null if reading itself fails.
                String text = null;
                try {
                    // Read before the status check, so the body of an error reply is logged too.
                    text = response.body().string();
                    if (!response.isSuccessful()) {
                        // For example, a 500 reply becomes HttpException(500, message) and reaches
                        // fail together with its body text.
                        throw new HttpException(response.code(), response.message());
                    }
                    // Conversion runs here, off the main thread; if the converter throws, for
                    // example Convert2.toBean01 on a non-200 status, control goes to the catch.
                    final T bean = callback.convertResponse(text);
                    mRequestLogger.logRequest(url, headers, params, text, null);
                    mMainHandler.post(() -> callback.onSuccess(bean));
                } catch (Throwable t) {
                    // Catching Throwable means every error from reading or converting reaches
                    // onFailure.
                    fail(url, headers, params, text, t, callback);
                } finally {
                    // Runs on every path and releases the connection.
                    response.close();
                }
            }
        });
    }

    private <T> void fail(String url, HttpHeaders headers, HttpParams params, String response,
                          final Throwable t, final MyCallback<T> callback) {
        // The body text is null for network failures and for replies whose body could not be read.
        mRequestLogger.logRequest(url, headers, params, response, t);
        // Translation happens on the worker thread; only the message and the throwable are passed
        // to the main thread.
        final String msg = mErrorTranslator.translate(t);
        mMainHandler.post(() -> callback.onFailure(msg, t));
    }

    /**
     * Null params give an empty form body. Params without files give a urlencoded form. Any file
     * switches the whole body to multipart/form-data.
     */
    private static RequestBody body(HttpParams params) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
                // Each value of a key is added as its own field, so key "id" with ["1","2"] sends
                // id=1&id=2.
                for (String value : field.getValue()) {
                    form.add(field.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
            for (String value : field.getValue()) {
                multipart.addFormDataPart(field.getKey(), value);
            }
        }
        // Files are added after all text fields, each as application/octet-stream under its own
        // file name.
        for (Map.Entry<String, List<File>> field : params.fileParamsMap.entrySet()) {
            for (File file : field.getValue()) {
                multipart.addFormDataPart(field.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return multipart.build();
    }
}
