/*
 * Carries a list of review rows plus a score_count, each row with a logo, username, add_time,
 * content and an int score. score_count is a String while each row's score is an int, so combining
 * them needs parsing, for example Integer.parseInt("12").
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ProductCommonBean {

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
        private String score_count;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public String getScore_count() {
            return score_count;
        }

        public static class ListDataBean {

            private String logo;
            private String username;
            private String add_time;
            private String content;
            /**
             * An int, so an unset value reads 0 and cannot be told apart from a real score of 0.
             */
            private int score;

            public String getLogo() {
                return logo;
            }

            public String getUsername() {
                return username;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
