/*
 * Holds a status, a message and a content object whose single total_price is a string, so any
 * arithmetic on it needs parsing first.
 */
package com.ec.peiqi.beans;

public class CalcuationBean {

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

        private String total_price;

        public String getTotal_price() {
            return total_price;
        }
    }
}
