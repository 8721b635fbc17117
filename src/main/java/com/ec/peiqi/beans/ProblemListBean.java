/*
 * Holds a list of title and content pairs, each with a selected flag that starts false and changes
 * only through setSelected. The flag is the one mutable member, so any state kept in it lives on
 * the row object and is lost when rows are replaced by new instances.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ProblemListBean {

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

            private String title;
            private String content;
            /**
             * Independent per row: setting one row's flag leaves the others untouched.
             */
            private boolean selected;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
