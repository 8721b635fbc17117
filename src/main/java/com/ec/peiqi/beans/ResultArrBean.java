/*
 * Has the same status and message pair as ResultBean, but content is typed as a List of Object, so
 * elements need an instanceof check before casting.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ResultArrBean {

    private int status;
    private String message;
    private List<Object> content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getContent() {
        return content;
    }
}
