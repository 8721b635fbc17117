/*
 * Holds a status, a message and a content object whose list_data lists message entries, each with
 * an id, a name, an add time, tips and a read flag.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class LeaveMessageBean {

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

        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {

            private String message_id;
            private String name;
            /**
             * add_time is kept as the string received and is not parsed into a date.
             */
            private String add_time;
            private String tips;
            /**
             * is_read is a string rather than a boolean, so the read state is carried as text.
             */
            private String is_read;

            public String getMessage_id() {
                return message_id;
            }

            public String getName() {
                return name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getTips() {
                return tips;
            }

            public String getIs_read() {
                return is_read;
            }
        }
    }
}
