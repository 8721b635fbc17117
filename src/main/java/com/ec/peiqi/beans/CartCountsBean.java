/*
 * Holds a status, a message and a content object carrying goods_num as a string, which must be
 * parsed wherever a number is needed.
 */
package com.ec.peiqi.beans;

public class CartCountsBean {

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

        private String goods_num;

        public String getGoods_num() {
            return goods_num;
        }
    }
}
