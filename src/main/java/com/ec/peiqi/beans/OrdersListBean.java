/*
 * Represents a paged list of orders: content carries list_data and page_count, and each
 * ListDataBean order owns a list of GoodsListBean lines. Both the order and line types implement
 * Serializable and have setters, so callers can edit an order or its lines and pass them on as
 * objects. Getters and setters are not paired: some fields have only a setter and some only a
 * getter, so a value written through setGoods_total_price, for example, cannot be read back
 * through this class.
 */
package com.ec.peiqi.beans;

import java.io.Serializable;
import java.util.List;

public class OrdersListBean {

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
        /**
         * An int, so it reads 0 when unset, unlike the String fields, which read null.
         */
        private int page_count;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public int getPage_count() {
            return page_count;
        }

        /**
         * Static nested and Serializable, so writing an order does not pull in ContentBean or
         * OrdersListBean, which are not Serializable. No serialVersionUID is declared, so the JVM
         * derives one from the class shape, and adding or removing a member changes it and makes
         * earlier serialized forms unreadable.
         */
        public static class ListDataBean implements Serializable {

            private String order_id;
            private String order_no;
            private String order_status;
            private String pay_type;
            private String pay_price;
            private String order_total_num;
            private String order_total_price;
            private String delivery_status;
            private String delivery_status2str;
            /**
             * Serializing this field works only if the runtime List implementation is itself
             * Serializable, as ArrayList is; otherwise writeObject throws
             * NotSerializableException.
             */
            private List<GoodsListBean> goods_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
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

            /**
             * Not recomputed from goods_list. After lines are edited with setTotal_num, this total
             * has to be set again to stay matched; for example, lines of "2" and "3" need
             * setOrder_total_num("5").
             */
            public void setOrder_total_num(String order_total_num) {
                this.order_total_num = order_total_num;
            }

            public String getOrder_total_price() {
                return order_total_price;
            }

            /**
             * delivery_status and delivery_status2str have setters but no getters here, so their
             * values are readable only through reflection or the serialized form.
             */
            public void setDelivery_status(String delivery_status) {
                this.delivery_status = delivery_status;
            }

            public void setDelivery_status2str(String delivery_status2str) {
                this.delivery_status2str = delivery_status2str;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Replaces the list reference as given; the order no longer holds the previous list.
             */
            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Serializable for the same reason as its order type. Every field is a String, so an
             * order whose goods_list is a serializable list can be written out whole.
             */
            public static class GoodsListBean implements Serializable {

                private String goods_id;
                private String goods_name;
                private String goods_no;
                private String goods_img;
                private String goods_attr;
                private String goods_price;
                private String goods_total_price;
                private String sku_value;
                private String total_num;
                /**
                 * An extra per-line String with no counterpart in the line type of
                 * OrderDetailBean; it reads null until setEtContent runs.
                 */
                private String etContent;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                /**
                 * goods_no, goods_total_price and sku_value have setters but no getters in this
                 * class.
                 */
                public void setGoods_no(String goods_no) {
                    this.goods_no = goods_no;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public void setGoods_total_price(String goods_total_price) {
                    this.goods_total_price = goods_total_price;
                }

                public void setSku_value(String sku_value) {
                    this.sku_value = sku_value;
                }

                public String getTotal_num() {
                    return total_num;
                }

                public void setTotal_num(String total_num) {
                    this.total_num = total_num;
                }

                public String getEtContent() {
                    return etContent;
                }

                public void setEtContent(String etContent) {
                    this.etContent = etContent;
                }
            }
        }
    }
}
