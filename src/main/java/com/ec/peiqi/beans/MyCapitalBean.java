/*
 * Carries an account summary: status, message and a content block with user identity, money totals
 * and several pending counts. Every value in ContentBean is a String, including amounts and
 * counts, so any sum or comparison needs parsing first and must handle null or non-numeric text.
 * Only getters exist and nothing here assigns the fields, so unset values read as null, and status
 * as 0.
 */
package com.ec.peiqi.beans;

public class MyCapitalBean {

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

        private String user_id;
        private String type;
        private String username;
        private String logo;
        /**
         * Amounts are text; new BigDecimal("12.50") keeps the two decimals exact, while
         * Double.parseDouble gives a binary approximation.
         */
        private String balance;
        private String total_cost;
        private String total_recharge;
        /**
         * The counts from here on are text too: Integer.parseInt("3") yields 3, but a null or
         * empty value throws NumberFormatException.
         */
        private String unread_num;
        private String wait_pay_num;
        private String wait_sent_num;
        private String wait_get_num;
        private String wait_content_num;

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

        public String getBalance() {
            return balance;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public String getTotal_recharge() {
            return total_recharge;
        }

        public String getUnread_num() {
            return unread_num;
        }

        public String getWait_pay_num() {
            return wait_pay_num;
        }

        public String getWait_sent_num() {
            return wait_sent_num;
        }

        public String getWait_get_num() {
            return wait_get_num;
        }

        public String getWait_content_num() {
            return wait_content_num;
        }
    }
}
