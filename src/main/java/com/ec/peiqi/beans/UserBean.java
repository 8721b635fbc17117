/*
 * Read-only model of the login reply: status, message, and content with token, user id, type,
 * username and logo strings.
 */
package com.ec.peiqi.beans;

/** Login reply; type "2" is a team user. */
public class UserBean {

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

        /**
         * Plain text; nothing in this class checks or stores the token.
         */
        private String token;
        private String user_id;
        /**
         * Kept as a string, so a team-user check must compare with the text "2", not a number.
         */
        private String type;
        private String username;
        private String logo;

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public String getLogo() {
            return logo;
        }
    }
}
