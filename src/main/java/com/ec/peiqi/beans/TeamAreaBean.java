/*
 * Models a reply whose content is a list of areas, each with a field_id, a name and a selection
 * flag.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TeamAreaBean {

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

        private String field_id;
        private String name;
        /**
         * This is the only field with a setter, so it is the one value that can change after
         * parsing. It is false unless the reply supplies it.
         */
        private boolean isselected;

        public String getField_id() {
            return field_id;
        }

        public String getName() {
            return name;
        }

        /**
         * The name isIsselected follows the boolean getter pattern, which adds "is" to the field
         * name isselected.
         */
        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }
    }
}
