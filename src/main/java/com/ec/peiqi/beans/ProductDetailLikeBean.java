/*
 * Wraps a list of goods rows, each with a goods_id, goods_name, goods_price and img1 as read-only
 * Strings. Nothing assigns them here, so rows read null until filled reflectively by other code.
 * goods_list stays null when not assigned, so callers should check it for null before iterating.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ProductDetailLikeBean {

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

        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String img1;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImg1() {
                return img1;
            }
        }
    }
}
