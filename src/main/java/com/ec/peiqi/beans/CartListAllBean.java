/*
 * Holds a status, a message and a content object with the cart_list of cart rows. Each row has an
 * id, a quantity, a name, a price and an image as strings, plus a selected flag kept only on the
 * device.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class CartListAllBean {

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

        private List<CartListBean> cart_list;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public static class CartListBean {

            private String cart_id;
            private String goods_num;
            private String goods_name;
            private String goods_price;
            private String goods_img;
            /**
             * selected is false by default and has a setter, so a row's check state can be stored
             * on the bean.
             */
            private boolean selected;

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            /**
             * goods_num also has a setter, so a row's quantity can change without building a new
             * bean.
             */
            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_img() {
                return goods_img;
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
