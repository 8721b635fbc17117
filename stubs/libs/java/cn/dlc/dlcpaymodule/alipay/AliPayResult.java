// Stand-in for the dlc pay module's cn.dlc.dlcpaymodule.alipay.AliPayResult (payment service, can't be had).
package cn.dlc.dlcpaymodule.alipay;

/** Alipay's answer to a payment: resultStatus "9000" is paid, "6001" is cancelled by the user. */
public class AliPayResult {
    private final String resultStatus;

    AliPayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
