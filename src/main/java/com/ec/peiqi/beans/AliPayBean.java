/*
 * Holds a status, a message and a content object whose pay_data string carries the payment data.
 */
package com.ec.peiqi.beans;

public class AliPayBean {

    private int status;
    private String message;
    /**
     * content starts as an empty ContentBean, so getContent() on a new instance returns that
     * object rather than null.
     */
    private ContentBean content = new ContentBean();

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

        private String pay_data;

        public String getPay_data() {
            return pay_data;
        }

        public void setPay_data(String pay_data) {
            this.pay_data = pay_data;
        }
    }
}
