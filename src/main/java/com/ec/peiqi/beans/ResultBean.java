/*
 * Generic reply with an int status, a message and content as plain Object; casting content to a
 * specific type throws ClassCastException if the runtime type differs.
 */
package com.ec.peiqi.beans;

public class ResultBean {

    private int status;
    private String message;
    private Object content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getContent() {
        return content;
    }
}
