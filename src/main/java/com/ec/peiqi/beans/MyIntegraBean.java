/*
 * Wraps a list of point records, each with a type, add_time, pm and score held as String. Nothing
 * here assigns the fields, so unset values read null and status reads 0.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class MyIntegraBean {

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

            private String type;
            private String add_time;
            private String pm;
            /**
             * score is text and must be parsed before arithmetic, for example
             * Integer.parseInt("20") gives 20, and null throws NumberFormatException.
             */
            private String score;

            public String getType() {
                return type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getPm() {
                return pm;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
