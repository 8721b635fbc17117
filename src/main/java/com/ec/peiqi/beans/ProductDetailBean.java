/*
 * Models product detail whose content holds three parts: the goods data with its image list, a
 * list of spec groups each holding selectable values, and a list of SKUs. Spec values carry a
 * selected flag, and SKUs have setters for sku_value and stock_num, so callers can mark chosen
 * values per group and adjust SKU fields in place after loading. No method here links a selected
 * SpecValueListBean to a SkuListBean; any matching happens in code outside these classes.
 */
package com.ec.peiqi.beans;

import java.io.Serializable;
import java.util.List;

public class ProductDetailBean {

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
         * Each of these three fields stays null until assigned, so check it before use.
         */
        private GoodsDataBean goods_data;
        private List<SpecListBean> spec_list;
        private List<SkuListBean> sku_list;

        public GoodsDataBean getGoods_data() {
            return goods_data;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public List<SkuListBean> getSku_list() {
            return sku_list;
        }

        public static class GoodsDataBean {

            private String goods_name;
            private String goods_price;
            private String goods_sale;
            private String content;
            /**
             * Stays null until assigned, and get(0) on an empty list throws
             * IndexOutOfBoundsException.
             */
            private List<String> img_list;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_sale() {
                return goods_sale;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImg_list() {
                return img_list;
            }
        }

        public static class SpecListBean {

            private String spec_name;
            private List<SpecValueListBean> spec_value_list;

            public String getSpec_name() {
                return spec_name;
            }

            public List<SpecValueListBean> getSpec_value_list() {
                return spec_value_list;
            }

            /**
             * Replaces the whole value list of one group, for example after rebuilding it with
             * changed selected flags.
             */
            public void setSpec_value_list(List<SpecValueListBean> spec_value_list) {
                this.spec_value_list = spec_value_list;
            }

            public static class SpecValueListBean {

                private String spec_value_id;
                private String spec_value;
                /**
                 * Starts false. Selecting one value does not clear the others in its group, so
                 * single choice per group needs the caller to reset the others; with values A and
                 * B, choosing B also requires setSelected(false) on A.
                 */
                private boolean selected;

                public String getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSpec_value() {
                    return spec_value;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        /**
         * Serializable so a chosen SKU can be written as an object; its String fields need nothing
         * more, and as a static nested class it does not pull in ContentBean. No serialVersionUID
         * is declared, so the id is derived from the class shape.
         */
        public static class SkuListBean implements Serializable {

            private String goods_id;
            private String goods_sku_id;
            private String goods_price;
            /**
             * setStock_num stores new text without checks; for example,
             * String.valueOf(Integer.parseInt("5") - 1) writes "4", and a null stock makes
             * parseInt throw NumberFormatException.
             */
            private String stock_num;
            private String sku_img;
            private String sku_str;
            /**
             * sku_value has a setter but sku_str does not, so only sku_value can be rewritten
             * after filling.
             */
            private String sku_value;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_sku_id() {
                return goods_sku_id;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public String getSku_img() {
                return sku_img;
            }

            public String getSku_str() {
                return sku_str;
            }

            public String getSku_value() {
                return sku_value;
            }

            public void setSku_value(String sku_value) {
                this.sku_value = sku_value;
            }
        }
    }
}
