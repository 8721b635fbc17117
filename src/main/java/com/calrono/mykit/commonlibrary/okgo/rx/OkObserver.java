/*
 * RxJava observer that reduces stream events to two callbacks. Each onNext value goes to
 * onSuccess, and an error goes to onFailure with a message from the ErrorTranslator set on the
 * shared OkGoWrapper instance. Subscription and completion events are ignored.
 */
package com.calrono.mykit.commonlibrary.okgo.rx;

import com.calrono.mykit.commonlibrary.okgo.OkGoWrapper;
import com.calrono.mykit.commonlibrary.okgo.translator.ErrorTranslator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class OkObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(String msg, Throwable t);

    private final OkGoWrapper mOkGoWrapper = OkGoWrapper.instance();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable t) {
        ErrorTranslator errorTranslator = mOkGoWrapper.getErrorTranslator();
        // Without a translator, the raw exception message is used, and that message may be null.
        final String msg = errorTranslator != null ? errorTranslator.translate(t) : t.getMessage();
        onFailure(msg, t);
    }

    @Override
    public void onComplete() {
    }
}
