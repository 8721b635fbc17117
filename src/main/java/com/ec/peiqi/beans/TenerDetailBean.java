/*
 * Read-only model of one tender's detail reply, wrapping content with ad and user ids, title,
 * body, add time, address, phone and an image list.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TenerDetailBean {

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

        private String ad_id;
        private String user_id;
        private String title;
        private String content;
        /**
         * add_time is stored as raw text; no date parsing or format is applied here.
         */
        private String add_time;
        private String address;
        private String phone;
        /**
         * Null when absent. getImg() returns this same list object, so changes made through it
         * affect the bean.
         */
        private List<String> img;

        public String getAd_id() {
            return ad_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
