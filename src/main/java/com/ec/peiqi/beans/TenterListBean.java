/*
 * Models a tender-list reply: status, message, then content with list_data entries, each an ad_id,
 * title, category and add_time string.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TenterListBean {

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
         * Stays null, not empty, when the reply has no list_data.
         */
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {

            private String ad_id;
            private String title;
            /**
             * category is plain text. Nothing here links it to the category_id values of
             * TenterTypeBean.
             */
            private String category;
            private String add_time;

            public String getAd_id() {
                return ad_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCategory() {
                return category;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
