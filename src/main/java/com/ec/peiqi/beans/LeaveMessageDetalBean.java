/*
 * Holds a status, a message and a content object with one message's name, phone and content text.
 * The top-level message field is separate from the content text inside ContentBean.
 */
package com.ec.peiqi.beans;

public class LeaveMessageDetalBean {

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

        private String name;
        private String phone;
        private String content;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }
    }
}
