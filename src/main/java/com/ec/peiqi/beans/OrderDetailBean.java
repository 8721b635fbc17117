/*
 * Models the full detail of one order in a status, message and content structure, with content
 * holding one OrderDataBean that in turn holds a list of GoodsListBean lines. Data only flows
 * outward: fields are read through getters, and nothing in the class assigns them, so they are
 * filled reflectively by other code or remain null, with status at 0. Every order and line value,
 * including prices, quantities and status codes, is a String, so any total or comparison must
 * parse it first.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class OrderDetailBean {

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
         * Stays null unless assigned, so chaining getContent().getOrder_data().getGoods_list()
         * throws NullPointerException at the first null link.
         */
        private OrderDataBean order_data;

        public OrderDataBean getOrder_data() {
            return order_data;
        }

        public static class OrderDataBean {

            private String order_id;
            private String order_no;
            /**
             * Status codes are compared as text: "1".equals(getOrder_status()) returns false when
             * the field is null, while getOrder_status().equals("1") throws.
             */
            private String order_status;
            private String pay_type;
            private String pay_price;
            /**
             * Totals are separate fields and are not derived from goods_list here. A line with
             * goods_price "9.90" and total_num "2" comes to 19.80 only if the caller parses and
             * multiplies the values.
             */
            private String order_total_num;
            private String order_total_price;
            private String delivery_status;
            /**
             * A second text form of the delivery status, stored independently; nothing here keeps
             * it consistent with delivery_status.
             */
            private String delivery_status2str;
            private String gain_name;
            private String gain_phone;
            private String gain_address;
            private String add_time;
            /**
             * Its element type is separate from the line type in OrdersListBean, even though the
             * two share field names, so instances of one cannot be assigned to the other.
             */
            private List<GoodsListBean> goods_list;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getOrder_total_num() {
                return order_total_num;
            }

            public String getOrder_total_price() {
                return order_total_price;
            }

            public String getDelivery_status() {
                return delivery_status;
            }

            public String getDelivery_status2str() {
                return delivery_status2str;
            }

            public String getGain_name() {
                return gain_name;
            }

            public String getGain_phone() {
                return gain_phone;
            }

            public String getGain_address() {
                return gain_address;
            }

            public String getAdd_time() {
                return add_time;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Read-only line item. Unlike the line type in OrdersListBean it does not implement
             * Serializable, so ObjectOutputStream.writeObject throws NotSerializableException for
             * it.
             */
            public static class GoodsListBean {

                private String goods_id;
                private String goods_name;
                private String goods_no;
                private String goods_img;
                private String goods_attr;
                private String goods_price;
                private String goods_total_price;
                private String sku_value;
                private String total_num;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_no() {
                    return goods_no;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_total_price() {
                    return goods_total_price;
                }

                public String getSku_value() {
                    return sku_value;
                }

                public String getTotal_num() {
                    return total_num;
                }
            }
        }
    }
}
