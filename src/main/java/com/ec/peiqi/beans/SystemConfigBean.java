/*
 * Read-only model of a reply with a status, a message and a content object holding a phone string
 * and three state strings. No setters or constructors exist, so the fields keep their defaults (0
 * or null) unless filled reflectively, as Gson does.
 */
package com.ec.peiqi.beans;

public class SystemConfigBean {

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

    /**
     * Stays null when the reply has no content, and getContent() then returns null.
     */
    public static class ContentBean {

        private String cs_phone;
        private String ad_state;
        private String team_state;
        private String user_state;

        public String getCs_phone() {
            return cs_phone;
        }

        public String getAd_state() {
            return ad_state;
        }

        public String getTeam_state() {
            return team_state;
        }

        public String getUser_state() {
            return user_state;
        }
    }
}
