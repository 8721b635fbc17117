// Stand-in for the dlc pay module's cn.dlc.dlcpaymodule.wechat.WXPayResult (payment service, can't be had).
package cn.dlc.dlcpaymodule.wechat;

/** The WeChat payment answer, posted on EventBus by WXPayCallbackActivity: error code 0 is paid. */
public class WXPayResult {
    private final int errCode;
    private final String errStr;

    WXPayResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
