/*
 * Holds a status, a message and a content object with rule_list. Each rule pairs a recharge amount
 * with a return amount, both as strings.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ChargeListBean {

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

        private List<RuleListBean> rule_list;

        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public static class RuleListBean {

            private String recharge_money;
            private String return_money;
            /**
             * Unlike the amounts, selected has a setter and is false by default, so the chosen
             * rule can be marked on the bean.
             */
            private boolean selected;

            public String getRecharge_money() {
                return recharge_money;
            }

            public String getReturn_money() {
                return return_money;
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
