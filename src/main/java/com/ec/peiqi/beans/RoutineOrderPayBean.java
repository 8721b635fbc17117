/*
 * Describes an order ready for payment: content holds an OrderDataBean with a delivery address,
 * the goods lines and String values for total count, total price, pay price and balance. Every
 * member has only a getter, and nothing here computes one value from another, so the totals are
 * used as given. Unset values read null, and status reads 0.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class RoutineOrderPayBean {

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

        private OrderDataBean order_data;

        public OrderDataBean getOrder_data() {
            return order_data;
        }

        public static class OrderDataBean {

            /**
             * Stays null until assigned, so check it before reading its id, name, phone or address
             * text.
             */
            private AddressBean address;
            private List<GoodsListBean> goods_list;
            private String order_total_num;
            private String order_total_price;
            private String pay_price;
            /**
             * The balance is text, like pay_price. For example, new
             * BigDecimal("30.00").compareTo(new BigDecimal("45.00")) returns a negative value, so
             * that balance is below that pay price.
             */
            private String balance;

            public AddressBean getAddress() {
                return address;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getOrder_total_num() {
                return order_total_num;
            }

            public String getOrder_total_price() {
                return order_total_price;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getBalance() {
                return balance;
            }

            /**
             * Has only getters, so an address cannot be edited through this class; a changed
             * address means a new object.
             */
            public static class AddressBean {

                private String address_id;
                private String name;
                private String phone;
                private String address;

                public String getAddress_id() {
                    return address_id;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddress() {
                    return address;
                }
            }

            /**
             * A lighter line type than the order beans' lines: it has no goods_id, so rows here
             * carry no id to match them to goods.
             */
            public static class GoodsListBean {

                private String goods_name;
                private String goods_attr;
                private String goods_price;
                private String total_num;
                private String goods_img;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getTotal_num() {
                    return total_num;
                }

                public String getGoods_img() {
                    return goods_img;
                }
            }
        }
    }
}
