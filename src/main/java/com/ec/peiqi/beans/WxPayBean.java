/*
 * Read-only model of a payment reply whose content wraps pay_data, the fields a WeChat app payment
 * request needs: app id, partner id, prepay id, nonce, timestamp, package and sign.
 */
package com.ec.peiqi.beans;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {

    private int status;
    private String message;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private PayDataBean pay_data;

        public PayDataBean getPay_data() {
            return pay_data;
        }

        public static class PayDataBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * The timestamp stays text as received; no numeric conversion happens here.
             */
            private String timestamp;
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
