/*
 * Holds the status, the message and the content of a screen made of several sections. The content
 * has five lists, for banners, categories, user teams, ads and hot goods, and each list uses its
 * own nested type with string fields and getters only. A list that was never set is null.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class MainData {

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

        private List<BannerListBean> banner_list;
        private List<CategoryListBean> category_list;
        private List<UserTeamListBean> user_team_list;
        private List<AdListBean> ad_list;
        private List<HotGoodsListBean> hot_goods_list;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public List<UserTeamListBean> getUser_team_list() {
            return user_team_list;
        }

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public List<HotGoodsListBean> getHot_goods_list() {
            return hot_goods_list;
        }

        /**
         * A banner has an id, an image, a url, a type, and a type2str string kept next to the
         * type.
         */
        public static class BannerListBean {

            private String banner_id;
            private String img;
            private String url;
            private String type;
            private String type2str;

            public String getBanner_id() {
                return banner_id;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getType2str() {
                return type2str;
            }
        }

        /**
         * A category has the same id, name and img shape as CategryTopBean's leaves, but it is a
         * separate type.
         */
        public static class CategoryListBean {

            private String category_id;
            private String name;
            private String img;

            public String getCategory_id() {
                return category_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * A team entry has an id, a logo, a team name, a leader name and an address.
         */
        public static class UserTeamListBean {

            private String user_team_id;
            private String logo;
            private String team_name;
            private String leader_name;
            private String address;

            public String getUser_team_id() {
                return user_team_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getLeader_name() {
                return leader_name;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * An ad has only an id and a title.
         */
        public static class AdListBean {

            private String ad_id;
            private String title;

            public String getAd_id() {
                return ad_id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Hot goods add goods_sale to the fields of HotSaleBean's goods, and both keep price and
         * sales as strings.
         */
        public static class HotGoodsListBean {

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
