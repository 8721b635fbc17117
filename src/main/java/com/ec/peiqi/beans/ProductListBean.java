/*
 * Wraps a list of product rows, each with an id, name, price, goods_sale and img1 held as String
 * and exposed only through getters. Values are not parsed or checked here, so a price such as
 * "19.90" must be converted before any arithmetic, and an unset field reads null. Unlike
 * OrdersListBean it carries no page_count.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class ProductListBean {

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

            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_sale;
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

            public String getGoods_sale() {
                return goods_sale;
            }

            public String getImg1() {
                return img1;
            }
        }
    }
}
