/*
 * Wraps a list of money records, each with a title, time, money, total_money, result, reason and
 * order_id held as String. Only title has a setter, so it is the one row value callers can change
 * after the row is filled; the rest read null until assigned. Amounts must be parsed before sums;
 * for example, new BigDecimal("5.00").add(new BigDecimal("2.50")) gives 7.50.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class OutAndInBean {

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
            private String add_time;
            private String money;
            private String total_money;
            private String result;
            private String reason;
            private String order_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getMoney() {
                return money;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getResult() {
                return result;
            }

            public String getReason() {
                return reason;
            }

            public String getOrder_id() {
                return order_id;
            }
        }
    }
}
