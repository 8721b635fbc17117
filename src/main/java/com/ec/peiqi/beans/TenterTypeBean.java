/*
 * Models a reply listing tender categories, each with an id, a name and a selected flag. Every
 * item field has a setter, so entries can be built or changed in code after parsing.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TenterTypeBean {

    private int status;
    private String message;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String category_id;
        private String name;
        /**
         * Defaults to false. Each entry's flag is independent, and nothing here stops several
         * entries from being selected at once.
         */
        private boolean selected;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
