/*
 * Holds the reply to an order request: status, message and a content block exposing only order_id
 * as a String. Nothing assigns these fields here, so unset values read as null and status reads 0.
 */
package com.ec.peiqi.beans;

public class OrderBean {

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

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
