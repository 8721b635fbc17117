/*
 * A plain data holder with two levels of nested static classes; only the innermost class has
 * fields, with a getter and setter for each and no other logic.
 */
package com.ec.peiqi.views.banner.entity;

/**
 * 轮播图的一页：图片地址、点击用的地址和编号
 */
public class TuchongEntity {

    public static class FeedListBean {

        /**
         * All three fields start null and the setters store whatever value they are given.
         */
        public static class EntryBean {
            private String url;
            private String urlAddress;
            private String vid;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlAddress() {
                return urlAddress;
            }

            public void setUrlAddress(String urlAddress) {
                this.urlAddress = urlAddress;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }
        }
    }
}
