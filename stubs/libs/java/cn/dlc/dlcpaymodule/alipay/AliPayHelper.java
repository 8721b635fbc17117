// Stand-in for the dlc pay module's cn.dlc.dlcpaymodule.alipay.AliPayHelper (payment service, can't be had).
package cn.dlc.dlcpaymodule.alipay;

import android.app.Activity;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/** There is no Alipay here, so every payment ends unpaid: cancelled by the user ("6001"). */
public class AliPayHelper {

    public static Observable<AliPayResult> pay(Activity activity, String orderInfo) {
        return Observable.fromCallable(new Callable<AliPayResult>() {
            @Override
            public AliPayResult call() {
                return new AliPayResult("6001");
            }
        });
    }
}
