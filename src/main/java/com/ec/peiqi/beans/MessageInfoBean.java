/*
 * Models a structure of an int status, a message text and a content object that groups two
 * summaries: one with a title and time, one with a count and time. Values are readable only
 * through getters and nothing here assigns them, so they come from reflective filling by other
 * code or stay at Java defaults: 0 for status, null otherwise.
 */
package com.ec.peiqi.beans;

public class MessageInfoBean {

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

        private SendMessageBean send_message;
        /**
         * Inside ContentBean the short name MessageBean resolves to the nested class below, not to
         * the top-level com.ec.peiqi.beans.MessageBean.
         */
        private MessageBean message;

        public SendMessageBean getSend_message() {
            return send_message;
        }

        public MessageBean getMessage() {
            return message;
        }

        public static class SendMessageBean {

            private String title;
            private String add_time;

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        public static class MessageBean {

            /**
             * Kept as a String, so it must be parsed before any arithmetic; Integer.parseInt("4")
             * gives 4, while null throws NumberFormatException.
             */
            private String message_num;
            private String add_time;

            public String getMessage_num() {
                return message_num;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
