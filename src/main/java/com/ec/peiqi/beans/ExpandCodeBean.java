/*
 * Holds a status, a message and a content object with a logo, a username, a phone, a code and a
 * qrcode, all strings with getters only.
 */
package com.ec.peiqi.beans;

public class ExpandCodeBean {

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

        private String logo;
        private String username;
        private String phone;
        private String code;
        private String qrcode;

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
