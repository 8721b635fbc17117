/*
 * Builds form-encoded requests for the app's backend and sends them, with one public method per
 * request kind. Each method fills a fresh OkGo HttpParams with fields, most often starting with
 * the login token read through getToken, then passes the ApiConfig URL, the params, a response
 * bean class and the caller's BeanCallback to the shared OkGoWrapper's post. Results reach the
 * caller only through that callback, so every method returns void. One instance is created lazily
 * by the InstanceHolder idiom and reached through get(). The wrapper is the only field, so calls
 * can come in any order; each authenticated call sends whatever token is stored at the moment it
 * runs.
 */
package com.ec.peiqi.http.okgo;

import android.util.Log;

import com.ec.peiqi.beans.AddressBean;
import com.ec.peiqi.beans.AliPayBean;
import com.ec.peiqi.beans.CalcuationBean;
import com.ec.peiqi.beans.CartCountsBean;
import com.ec.peiqi.beans.CartListAllBean;
import com.ec.peiqi.beans.CategryTopBean;
import com.ec.peiqi.beans.ChargeListBean;
import com.ec.peiqi.beans.ExpandCodeBean;
import com.ec.peiqi.beans.HotSaleBean;
import com.ec.peiqi.beans.LeaveMessageBean;
import com.ec.peiqi.beans.LeaveMessageDetalBean;
import com.ec.peiqi.beans.MainData;
import com.ec.peiqi.beans.MessageInfoBean;
import com.ec.peiqi.beans.MyCapitalBean;
import com.ec.peiqi.beans.MyGroupTeamBean;
import com.ec.peiqi.beans.MyIntegraBean;
import com.ec.peiqi.beans.MyPublicBean;
import com.ec.peiqi.beans.OrderBean;
import com.ec.peiqi.beans.OrderDetailBean;
import com.ec.peiqi.beans.OrdersListBean;
import com.ec.peiqi.beans.OutAndInBean;
import com.ec.peiqi.beans.ProblemListBean;
import com.ec.peiqi.beans.ProductCommonBean;
import com.ec.peiqi.beans.ProductDetailBean;
import com.ec.peiqi.beans.ProductDetailLikeBean;
import com.ec.peiqi.beans.ProductListBean;
import com.ec.peiqi.beans.RegistBean;
import com.ec.peiqi.beans.ResultArrBean;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.RoutineOrderPayBean;
import com.ec.peiqi.beans.SystemConfigBean;
import com.ec.peiqi.beans.SystemMessageBean;
import com.ec.peiqi.beans.TeamAreaBean;
import com.ec.peiqi.beans.TeamDetailBeam;
import com.ec.peiqi.beans.TeamsBean;
import com.ec.peiqi.beans.TenerDetailBean;
import com.ec.peiqi.beans.TenterListBean;
import com.ec.peiqi.beans.TenterTypeBean;
import com.ec.peiqi.beans.UserBean;
import com.ec.peiqi.beans.UserTeamInfoBean;
import com.ec.peiqi.beans.WxPayBean;
import com.ec.peiqi.config.ApiConfig;
import com.calrono.mykit.commonlibrary.okgo.OkGoWrapper;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.utils.SPUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpRequestUtil {

    /**
     * Taken from OkGoWrapper.instance() once, in the constructor, and shared by every request
     * method below; each post call here passes null as its second argument and a bean class that
     * matches the callback's type parameter.
     */
    private final OkGoWrapper mOkGoWrapper;
    /**
     * Reads the "token" entry from SPUtils. When the stored value equals "", it returns a literal
     * "" so that requests still carry an empty token field; otherwise it reads SPUtils a second
     * time and returns that value. Most methods call this unconditionally, so a logged-out user
     * sends token="" rather than omitting the key.
     */
    private String getToken() {
        if ("".equals(SPUtils.getString("token"))) {
            return "";
        } else {
            return SPUtils.getString("token");
        }
    }
    /**
     * Private, so the only instance is the one InstanceHolder builds; callers must go through
     * get().
     */
    private HttpRequestUtil() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    /**
     * Returns the holder's static instance; the first call triggers the holder's class
     * initialization and so the construction of the wrapper reference.
     */
    public static HttpRequestUtil get() {
        return HttpRequestUtil.InstanceHolder.sInstance;
    }

    //首页数据
    public void getMainData(String lng, String lat,String cityCode,String areaCode, BeanCallback<MainData> callback) {
        // No token is sent, so this request does not depend on login state. user_lng, user_lat and
        // city_code are always added. area_code is added only when areaCode differs from "":
        // ("1.0","2.0","c1","") sends three fields, while ("1.0","2.0","c1","a1") sends four. A
        // null areaCode is not equal to "", so it still reaches params.put.
        HttpParams params = new HttpParams();
        params.put("user_lng", lng);
        params.put("user_lat", lat);
        params.put("city_code", cityCode);
        if (!"".equals(areaCode)){
            params.put("area_code", areaCode);
        }
        mOkGoWrapper.post(ApiConfig.API_MAIN_DATA, null, params, MainData.class, callback);
    }

    //招标项目
    public void getTenderList(String search_title, String search_category_id, String search_city, String search_area, String nowPage,boolean type, BeanCallback<TenterListBean> callback) {
        // Page size is fixed at "10" here, and nowPage is passed through as given. When type is
        // false, search_type "1" is added. When type is true, the key is left out entirely rather
        // than sent with another value. All four search fields are always sent, even when they are
        // empty.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("search_title", search_title);
        params.put("search_category_id", search_category_id);
        params.put("search_city", search_city);
        params.put("search_area", search_area);
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        if (!type){
            params.put("search_type","1");
        }
        // Writes the requested page to logcat at error level under the tag "dgz" on every call,
        // independent of the request's outcome.
        Log.e("dgz", "getTenderList: now_page=" + nowPage);
        mOkGoWrapper.post(ApiConfig.API_TENRER_DATA, null, params, TenterListBean.class, callback);
    }

    //发布类型
    public void getPubilcType( BeanCallback<TenterTypeBean> callback) {
        // Only the token is sent; the response is parsed as TenterTypeBean for the
        // publish-category choices.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_TENRER_TYPE_DATA, null, params, TenterTypeBean.class, callback);
    }
    //发布招标
    public void publicTenter(String category_id, String title, String content, List<File> files, String name, String phone, String address_id,
        BeanCallback<ResultBean> callback) {
        // Text fields go in first, then the images. files must not be null, because files.size()
        // would throw NullPointerException before any request is sent. An empty list skips the
        // loop, so the post carries no img[] part at all.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("category_id", category_id);
        params.put("title", title);
        params.put("content", content);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address_id", address_id);
        // Each file is wrapped in its own one-element list and added with a separate putFileParams
        // call under the same "img[]" key. Three files therefore mean three calls. joinTeam and
        // editTeam hand over the whole list in one call instead.
        for (int i = 0; i < files.size(); i++) {
            List<File> newLis=new ArrayList<>();
            newLis.add(files.get(i));
            params.putFileParams("img[]",newLis);
        }

        mOkGoWrapper.post(ApiConfig.API_PUBLIC_TENRER_, null, params, ResultBean.class, callback);
    }

    //招标项目详情
    public void getTenderDetail(String adId, BeanCallback<TenerDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        // The caller's adId is sent under the key "ad_id".
        params.put("ad_id", adId);
        mOkGoWrapper.post(ApiConfig.API_TENRER_DETAIL_DATA, null, params, TenerDetailBean.class, callback);
    }

    //发送留言
    public void submitTenerMessage( String adId,String other_user_id,String content,BeanCallback<ResultBean> callback){
        // Same endpoint family as submitMessage, but this one also carries ad_id, which ties the
        // message to a tender item; other_user_id names the recipient.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("ad_id", adId);
        params.put("other_user_id", other_user_id);
        params.put("content", content);
        mOkGoWrapper.post(ApiConfig.API_TENER_MESSAGE, null, params, ResultBean.class, callback);
    };

    //Team 首页
    public void getTeams(String keywords, String addressId, String nowPage, BeanCallback<TeamsBean> callback) {
        // The addressId argument is sent under the key "address", not the "address_id" used by the
        // address and tender methods. keywords goes under search_team_name. Pages are fixed at 10
        // items.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("search_team_name", keywords);
        params.put("address", addressId);
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_TEAMS, null, params, TeamsBean.class, callback);
    }

    //团队详情
    public void getTeamsDetail( String userTeamId,boolean hasLogin, BeanCallback<TeamDetailBeam> callback) {
        // The token is attached only when the caller passes hasLogin true. The method does not
        // check the stored token itself, unlike getHotProduct. A caller passing true while logged
        // out sends token="".
        HttpParams params = new HttpParams();
        params.put("user_team_id", userTeamId);
        if (hasLogin){
            params.put("token", getToken());
        }
        mOkGoWrapper.post(ApiConfig.API_TEAMS_DEATAIL, null, params, TeamDetailBeam.class, callback);
    }

    //关注团队
    public void verbTeam( String userTeamId, BeanCallback<ResultBean> callback) {
        // Follows a team. It takes the same two fields as disverbTeam below and differs only in
        // endpoint, so the server decides follow versus unfollow from the URL alone.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("user_team_id", userTeamId);
        mOkGoWrapper.post(ApiConfig.API_TEAMS_VERB, null, params, ResultBean.class, callback);
    }

    //取消关注团队
    public void disverbTeam( String userTeamId, BeanCallback<ResultBean> callback) {
        // Unfollows a team, with the same fields as verbTeam.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("user_team_id", userTeamId);
        mOkGoWrapper.post(ApiConfig.API_TEAMS_DISVERB, null, params, ResultBean.class, callback);

    }

    //提交留言
    public void  submitMessage(String other_user_id, String content, BeanCallback<ResultBean> callback){
        // Posts a message to another user through the team message endpoint. Unlike
        // submitTenerMessage, no ad_id is sent.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("other_user_id", other_user_id);
        params.put("content", content);
        mOkGoWrapper.post(ApiConfig.API_TEAMS_MESSAGE, null, params, ResultBean.class, callback);
    }
    //设置团队
    public void joinTeam(String team_name, String leader_name, String leader_phone, String idcard,String team_scale,
                         String address_id, String field, String team_info, List<File> files, BeanCallback<ResultBean> callback){
        // Carries the full team registration. leader_name and idcard appear here but not in
        // editTeam. The whole files list goes into one putFileParams call under "img[]"; this
        // method does no null check on files.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("team_name", team_name);
        params.put("leader_phone", leader_phone);
        params.put("idcard", idcard);
        params.put("team_scale", team_scale);
        params.put("leader_name", leader_name);
        params.put("address_id", address_id);
        params.put("field", field);
        params.put("team_info", team_info);
        params.putFileParams("img[]", files);

        mOkGoWrapper.post(ApiConfig.API_TEAMS_ENTER, null, params, ResultBean.class, callback);
    }

    //编辑团队信息
    public void editTeam(String team_name, String leader_phone, String team_scale, String address_id, String field,
                         String team_info,List<File> files, BeanCallback<ResultBean> callback){
        // Mirrors joinTeam's fields minus leader_name and idcard, and posts to a separate edit
        // endpoint, so those two values are not changed through this path.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("team_name", team_name);
        params.put("leader_phone", leader_phone);
        params.put("team_scale", team_scale);
        params.put("address_id", address_id);
        params.put("field", field);
        params.put("team_info", team_info);
        params.putFileParams("img[]", files);

        mOkGoWrapper.post(ApiConfig.API_TEAMS_EDIT, null, params, ResultBean.class, callback);
    }
    //开放展示团队
    public void openTeam( BeanCallback<ResultBean> callback){
        // Sends only the token; the open/closed display state is chosen by the endpoint, with
        // closeTeam as the counterpart.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_TEAMS_OPEN, null, params, ResultBean.class, callback);
    }
    //关闭展示团队
    public void closeTeam( BeanCallback<ResultBean> callback){
        // Counterpart of openTeam, with the same single token field and a different endpoint.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_TEAMS_CLOSE, null, params, ResultBean.class, callback);
    }

    //测试图片上传
    public void test(List<File> files, BeanCallback<ResultArrBean> callback) {
        // Sends images under "img[]" without any token and expects a ResultArrBean rather than the
        // ResultBean the other upload methods use.
        HttpParams params = new HttpParams();
        params.putFileParams("img[]", files);
        mOkGoWrapper.post(ApiConfig.API_TEAMS_TEST, null, params, ResultArrBean.class, callback);
    }

    //获取区域
    public void getTeamArea(BeanCallback<TeamAreaBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_TEAMS_AREA, null, params, TeamAreaBean.class, callback);
    }

    //注销团队
    public void cannelTeam(BeanCallback<ResultArrBean> callback) {
        // Sends only the token and, unlike the other team actions, expects a ResultArrBean.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_TEAMS_DELE, null, params, ResultArrBean.class, callback);
    }

    //获取所有分类 点击全部获取的分类
    public void getAllCategry( BeanCallback<CategryTopBean> callback) {
        // The post receives null for params, so this request carries neither a token nor any other
        // field.
        HttpParams params = new HttpParams();
        mOkGoWrapper.post(ApiConfig.API_SHOP_CATEGORYLIST_ALL, null, null, CategryTopBean.class, callback);
    }

    //商品列表
    public void getProductList( Map<String,String> map, BeanCallback<ProductListBean> callback) {
        // The token is put first, and then every map entry is copied in keySet iteration order.
        // The caller's map therefore decides all filters and paging. For example, {now_page:"1",
        // page_size:"10"} yields three fields with the token. An empty map sends only the token,
        // and a null map throws NullPointerException at keySet().
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        for (String key:map.keySet()){
            params.put(key,map.get(key));
        }
        mOkGoWrapper.post(ApiConfig.API_SHOP_PRODUCT_LIST, null, params, ProductListBean.class, callback);
    }

    //商品详情
    public void getProductDertail(String goodsid, BeanCallback<ProductDetailBean> callback) {
        // Product detail needs only goods_id and sends no token.
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsid);
        mOkGoWrapper.post(ApiConfig.API_SHOP_PRODUCT_DETAIL, null, params, ProductDetailBean.class, callback);
    }

    //商品 猜你喜欢
    public void getProductDertailLike(String goodsid, BeanCallback<ProductDetailLikeBean> callback) {
        // Same single goods_id field as getProductDertail, with a different endpoint and bean.
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsid);
        mOkGoWrapper.post(ApiConfig.API_SHOP_PRODUCT_DETAIL_LIKE, null, params, ProductDetailLikeBean.class, callback);
    }

    //商品 评论
    public void getProductDertailComment(String goodsid, String nowPage, BeanCallback<ProductCommonBean> callback) {
        // Comments are paged with a fixed size of "10" and no token.
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsid);
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_SHOP_PRODUCT_DETAIL_COMMENT, null, params, ProductCommonBean.class, callback);
    }

    //购物车商品
    public void getCart( BeanCallback<CartListAllBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_SHOP_PRODUCT_CART, null, params, CartListAllBean.class, callback);
    }

    //添加购物车商品
    public void addCart(String goods_id, String goods_num, String sku_value, BeanCallback<ResultBean> callback) {
        // goods_num and sku_value are passed through as given strings; this method builds no SKU
        // text itself.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("goods_id", goods_id);
        params.put("goods_num", goods_num);
        params.put("sku_value", sku_value);
        mOkGoWrapper.post(ApiConfig.API_SHOP_ADD_CART, null, params, ResultBean.class, callback);
    }

    //删除购物车商品
    public void deleCart(String cartIdStr, BeanCallback<ResultBean> callback) {
        // cart_id_str is sent as the caller built it; this method neither splits nor checks it.
        // calculationPriceAction and the order submit methods take the same kind of string.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("cart_id_str", cartIdStr);
        mOkGoWrapper.post(ApiConfig.API_SHOP_DELE_CART, null, params, ResultBean.class, callback);
    }

    //更新购物车数量
    public void updateCartNumber(String cartId, String goods_num, BeanCallback<CartCountsBean> callback) {
        // Returns a CartCountsBean rather than a ResultBean, so the callback receives cart count
        // data after the quantity change.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("cart_id", cartId);
        params.put("goods_num", goods_num);
        mOkGoWrapper.post(ApiConfig.API_SHOP_UPDATE_CART, null, params, CartCountsBean.class, callback);
    }

    //计算购物车价格
    public void calculationPriceAction(String cartIdStr, BeanCallback<CalcuationBean> callback) {
        // Sends the selected cart ids as one string; the price figures come back in CalcuationBean
        // and are not computed on the client.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("cart_id_str", cartIdStr);
        mOkGoWrapper.post(ApiConfig.API_SHOP_P_CART, null, params, CalcuationBean.class, callback);
    }

    //商品 热销
    public void getHotProduct( BeanCallback<HotSaleBean> callback) {
        // The token is added only when the stored value differs from "". The check reads SPUtils
        // directly, and getToken then reads it again. A logged-out user therefore sends no token
        // key, unlike getCart, which would send token="".
        HttpParams params = new HttpParams();
        if (!"".equals(SPUtils.getString("token"))) {
            params.put("token", getToken());
        }
        mOkGoWrapper.post(ApiConfig.API_SHOP_HOT_CART, null, params, HotSaleBean.class, callback);
    }

    //提交购物车订单
    public void submitOrder(String cart_id_str, String address_id, String is_submit, BeanCallback<RoutineOrderPayBean> callback) {
        // Shares API_SHOP_SUBMIT_CART and the exact same fields with submitCreateOrder. The two
        // differ only in the bean class the response is parsed into (RoutineOrderPayBean here).
        // address_id is dropped when it equals "", and is_submit is supplied by the caller.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("cart_id_str", cart_id_str);
        if (!"".equals(address_id)){
            params.put("address_id", address_id);
        }
        params.put("is_submit", is_submit);
        mOkGoWrapper.post(ApiConfig.API_SHOP_SUBMIT_CART, null, params, RoutineOrderPayBean.class, callback);
    }

    //再次购买
    public void submitOrderAgain( String order_id, BeanCallback<ResultBean> callback) {
        // Reorders from an existing order_id; only the token and that id are sent.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", order_id);
        mOkGoWrapper.post(ApiConfig.API_SHOP_SUBMIT_AGAIN, null, params, ResultBean.class, callback);
    }

    //创建购物车订单
    public void submitCreateOrder(String cart_id_str, String address_id, String is_submit, BeanCallback<OrderBean> callback) {
        // Same request as submitOrder, parsed as OrderBean. The caller picks this variant when it
        // needs the created order data back.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("cart_id_str", cart_id_str);
        if (!"".equals(address_id)){
            params.put("address_id", address_id);
        }
        params.put("is_submit", is_submit);
        mOkGoWrapper.post(ApiConfig.API_SHOP_SUBMIT_CART, null, params, OrderBean.class, callback);
    }

    //商品 立即购买
    public void submitStrOrder(String goods_id, String goods_num, String sku_value, String address_id,
                               BeanCallback<RoutineOrderPayBean> callback) {
        // Buy-now path with is_submit fixed at "0" and a RoutineOrderPayBean response.
        // submitCreateStrOrder sends the same fields to the same endpoint with is_submit "1".
        // Unlike the cart path, address_id is always sent, even when it is "".
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("goods_id", goods_id);
        params.put("goods_num", goods_num);
        params.put("sku_value", sku_value);
        params.put("address_id", address_id);
        params.put("is_submit", "0");
        mOkGoWrapper.post(ApiConfig.API_SHOP_SUBMIT_BUY, null, params, RoutineOrderPayBean.class, callback);
    }

    //商品 立即购买创建订单
    public void submitCreateStrOrder(String goods_id, String goods_num, String sku_value, String address_id,
                                     BeanCallback<OrderBean> callback) {
        // Same fields and endpoint as submitStrOrder, with is_submit fixed at "1" and the reply
        // parsed as OrderBean.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("goods_id", goods_id);
        params.put("goods_num", goods_num);
        params.put("sku_value", sku_value);
        params.put("address_id", address_id);
        params.put("is_submit", "1");
        mOkGoWrapper.post(ApiConfig.API_SHOP_SUBMIT_BUY, null, params, OrderBean.class, callback);
    }

    //获取收货地址列表
    public void getAddrList(BeanCallback<AddressBean> callback) {
        // Lists the user's saved addresses; the token is the only field.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_ADDRESS, null, params, AddressBean.class, callback);
    }

    //删除收货地址
    public void DeleteAddr(String addressId, BeanCallback<ResultBean> callback) {
        // Deletes an address by id. It has the same two fields as setDefult and differs only by
        // endpoint.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("address_id", addressId);
        mOkGoWrapper.post(ApiConfig.API_DELETE_ADDRESS, null, params, ResultBean.class, callback);
    }

    //设置默认收货地址
    public void setDefult(String addressId, BeanCallback<ResultBean> callback) {
        // Marks one address as default by id; any clearing of the previous default is left to the
        // server.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("address_id", addressId);
        mOkGoWrapper.post(ApiConfig.API_SET_DEFULT_ADDRESS, null, params, ResultBean.class, callback);
    }
    public void addAddress(String name, String phone, String province_code, String city_code, String area_code, String address_info,String is_choose,
                           BeanCallback<ResultBean> callback) {
        // Sends province, city and area codes plus free text. is_choose is passed through as the
        // caller's string, and no field is checked here.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("name", name);
        params.put("phone", phone);
        params.put("province_code", province_code);
        params.put("city_code", city_code);
        params.put("area_code", area_code);
        params.put("address_info", address_info);
        params.put("is_choose", is_choose);
        mOkGoWrapper.post(ApiConfig.API_ADD_ADDRESS, null, params, ResultBean.class, callback);
    }
    public void updataAddress( String id,String name, String phone, String province_code, String city_code, String area_code,
                                String address_info, String is_choose, BeanCallback<ResultBean> callback) {
        // Takes the same fields as addAddress plus address_id taken from id, and posts to the
        // update endpoint.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("address_id", id);
        params.put("name", name);
        params.put("phone", phone);
        params.put("province_code", province_code);
        params.put("city_code", city_code);
        params.put("area_code", area_code);
        params.put("address_info", address_info);
        params.put("is_choose", is_choose);
        mOkGoWrapper.post(ApiConfig.API_UPDATE_ADDRESS, null, params, ResultBean.class, callback);
    }

    // 支付接口
    //微信支付
    public void payWithWechat(String orderId, BeanCallback<WxPayBean> callback) {
        // Each pay method sends the same token and order_id pair. They differ only in endpoint and
        // in the bean that carries the reply: WxPayBean here, AliPayBean for Alipay, ResultBean
        // for balance and offline payment.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_PAY_WECHAT, null, params, WxPayBean.class, callback);
    }
    //支付宝支付
    public void payWithAlipay(String orderId, BeanCallback<AliPayBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_PAY_ALIPAY, null, params, AliPayBean.class, callback);
    }
    //余额支付
    public void payWithBalance(String orderId, BeanCallback<ResultBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_PAY_BALANCEPAY, null, params, ResultBean.class, callback);
    }
    //线下支付接口
    public void payWithOffline(String orderId, List<File> files, BeanCallback<ResultBean> callback) {
        // The offline payment proof images go as one list under the single key "pay_img", without
        // the [] suffix used by the team uploads.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        params.putFileParams("pay_img", files);
        mOkGoWrapper.post(ApiConfig.API_PAY_OFFLINE, null, params, ResultBean.class, callback);
    }


    //获取系统配置信息
    public void getSystemConfig( BeanCallback<SystemConfigBean> callback) {
        // Builds no HttpParams; null params means the request has no token or other field.
        mOkGoWrapper.post(ApiConfig.API_SYSTEM_CONFIG, null, null, SystemConfigBean.class, callback);
    }

    //订单列表
    public void getOrderList(String orderStatus, String nowpage, BeanCallback<OrdersListBean> callback) {
        // orderStatus is passed through as given, and pages hold 10 orders.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_status", orderStatus);
        params.put("now_page", nowpage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_ORDER_LIST, null, params, OrdersListBean.class, callback);
    }

    //订单详情
    public void getOrderDetail(String orderId, BeanCallback<OrderDetailBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_ORDER_DETAIL, null, params, OrderDetailBean.class, callback);
    }

    //取消订单
    public void CancelOrder(String orderId, BeanCallback<ResultBean> callback) {
        // Cancels by order_id; only the token and id are sent.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_ORDER_CANCEL, null, params, ResultBean.class, callback);
    }

    //确认收货
    public void submitReviceDone(String orderId, BeanCallback<ResultBean> callback) {
        // Confirms receipt for an order_id with the same two fields as CancelOrder.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", orderId);
        mOkGoWrapper.post(ApiConfig.API_ORDER_REVICEDL, null, params, ResultBean.class, callback);
    }

    //我的-余额列表
    public void getMyCapital( BeanCallback<MyCapitalBean> callback) {
        // Balance overview, with only the token sent.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_CAPTAIL, null, params, MyCapitalBean.class, callback);
    }

    //我的 余额支出
    public void getReciveOut(String nowPage,  BeanCallback<OutAndInBean> callback) {
        // Expense records of the balance, 10 per page. getReciveIn sends identical fields to the
        // income endpoint.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_CAPTAIL_OUT, null, params, OutAndInBean.class, callback);
    }

    //我的 余额收入
    public void getReciveIn(String nowPage,  BeanCallback<OutAndInBean> callback) {
        // Income counterpart of getReciveOut, with the same paging.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_CAPTAIL_IN, null, params, OutAndInBean.class, callback);
    }

    //商品 评论确认
    public void submitCommont(String order_id, String package_score, String send_score, String service_score,
                              String content_json, BeanCallback<ResultBean> callback) {
        // The three scores are passed as strings as given. content_json arrives already as a
        // String, so any per-item serialization is the caller's job, and this method sends it as
        // one plain field.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("order_id", order_id);
        params.put("package_score", package_score);
        params.put("send_score", send_score);
        params.put("service_score", service_score);
        params.put("content_json", content_json);
        mOkGoWrapper.post(ApiConfig.API_COMMONT, null, params, ResultBean.class, callback);
    }

    //商城 我的积分
    public void getMyIntergnal(String nowPage, String page_size, BeanCallback<MyIntegraBean> callback) {
        // Unlike most paged calls here, page_size comes from the caller instead of a fixed "10";
        // the same holds for getMyPublic and getMyGroupTeam.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", page_size);
        mOkGoWrapper.post(ApiConfig.API_MY_INTERGNAL, null, params, MyIntegraBean.class, callback);
    }

    //获取我的发布
    public void getMyPublic(String nowPage, String page_size, BeanCallback<MyPublicBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", page_size);
        mOkGoWrapper.post(ApiConfig.API_MY_PUBLIC, null, params, MyPublicBean.class, callback);
    }

    //删除我的发布
    public void deleteMyPublic(String ad_id, BeanCallback<ResultBean> callback) {
        // Deletes one of the user's posts by ad_id, the same key that getTenderDetail uses.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("ad_id", ad_id);
        mOkGoWrapper.post(ApiConfig.API_DELETE_PUBLIC, null, params, ResultBean.class, callback);
    }

    //我关注的团队列表
    public void getMyGroupTeam(String nowPage, String page_size, BeanCallback<MyGroupTeamBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", page_size);
        mOkGoWrapper.post(ApiConfig.API_MY_TEAM, null, params, MyGroupTeamBean.class, callback);
    }

    //充值列表
    public void getChargeList( BeanCallback<ChargeListBean> callback) {
        // Recharge options or list, with only the token sent and the reply parsed as
        // ChargeListBean.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_MY_CHARGEL, null, params, ChargeListBean.class, callback);
    }
    //我的充值
    public void submitCharge(String money,List<File> files, BeanCallback<ChargeListBean> callback) {
        // money is always sent. When files is null, no "file" part is added, so a recharge can be
        // posted without proof images; a non-null empty list is handed to putFileParams as is. It
        // shares API_SUBMIT_CHARGEL with getChargeHistory.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("money", money);
        if (files!=null){
            params.putFileParams("file", files);
        }
        mOkGoWrapper.post(ApiConfig.API_SUBMIT_CHARGEL, null, params, ChargeListBean.class, callback);
    }


    //我的充值 历史
    public void getChargeHistory( String nowPage, BeanCallback<ChargeListBean> callback) {
        // Posts to the same API_SUBMIT_CHARGEL URL as submitCharge, but with paging fields instead
        // of money and files. The two requests are told apart only by which fields are present.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_SUBMIT_CHARGEL, null, params, ChargeListBean.class, callback);
    }

    //我的 获取团队信息
    public void getUserTeaminfo( BeanCallback<UserTeamInfoBean> callback) {
        // Fetches the current user's team data for the profile screens, with the token only.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_USER_TEAMINFO, null, params, UserTeamInfoBean.class, callback);
    }

    //修改头像
    public void updateHeard(List<File> files, BeanCallback<ResultBean> callback) {
        // The avatar file list goes under "img" without brackets, unlike the "img[]" key of the
        // team and tender uploads.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.putFileParams("img", files);
        mOkGoWrapper.post(ApiConfig.API_UPDATE_HEARD, null, params, ResultBean.class, callback);
    }

    //修改昵称
    public void updateUsername(String username, BeanCallback<ResultBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("username", username);
        mOkGoWrapper.post(ApiConfig.API_UPDATE_USERNAME, null, params, ResultBean.class, callback);
    }

    //修改密码
    public void updatePwd( String oldpwd,String newpwd, String renewpwd, BeanCallback<ResultBean> callback) {
        // All three passwords are sent as entered. This method does not compare the new password
        // with the repeated one.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("old_password", oldpwd);
        params.put("password", newpwd);
        params.put("re_password", renewpwd);
        mOkGoWrapper.post(ApiConfig.API_UPDATE_PWD, null, params, ResultBean.class, callback);
    }

    //生成推广二维码
    public void getExpandCode( BeanCallback<ExpandCodeBean> callback) {
        // Requests promotion code data with only the token; the image or link content comes back
        // in ExpandCodeBean.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_CODE_EXPAND, null, params, ExpandCodeBean.class, callback);
    }

    //获取验证码
    public void sendCode(String phone, BeanCallback<ResultBean> callback) {
        // The SMS code request sends only the phone number and no token.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        mOkGoWrapper.post(ApiConfig.API_REGISTER_GET_CODE, null, params, ResultBean.class, callback);
    }

    //注册接口
    public void register(String phone, String password, String code,String sms_code, BeanCallback<RegistBean> callback) {
        // password and sms_code are always sent. The optional code field is added only when code
        // differs from "": ("p","x","","123") sends three fields, and ("p","x","R1","123") sends
        // four.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        if (!"".equals(code)){
            params.put("code", code);
        }
        params.put("sms_code", sms_code);
        mOkGoWrapper.post(ApiConfig.API_REGIST, null, params, RegistBean.class, callback);
    }

    //忘记密码
    public void findPwd( String phone, String password, String sms_code, BeanCallback<ResultArrBean> callback) {
        // The SMS code argument is sent under the key "code", whereas register sends it as
        // "sms_code". The reply is a ResultArrBean.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", sms_code);
        mOkGoWrapper.post(ApiConfig.API_FIND_PWD, null, params, ResultArrBean.class, callback);
    }

    //登录接口
    public void login_in(String phone, String password, String openid, BeanCallback<UserBean> callback) {
        // No token field is sent. openid is added only when it differs from "", so a plain phone
        // and password login sends two fields. The resulting UserBean is delivered through the
        // callback.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        if (!"".equals(openid)) {
            params.put("openid", openid);
        }
        mOkGoWrapper.post(ApiConfig.API_LOGIN, null, params, UserBean.class, callback);
    }

    //用户留言信息
    public void  getMessageInfo( BeanCallback<MessageInfoBean> callback){
        // Message summary for the user, with only the token sent.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_USER_MESSAGE_INFO, null, params, MessageInfoBean.class, callback);
    };
    //用户留言信息
    public void  getMessage(String nowPage, BeanCallback<LeaveMessageBean> callback){
        // User messages are paged 10 at a time; getMessageSystem uses the same fields against the
        // system-message endpoint.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_USER_MESSAGE, null, params, LeaveMessageBean.class, callback);

    };
    //系统消息
    public void   getMessageSystem(String nowPage, BeanCallback<SystemMessageBean> callback){
        // Same paging fields as getMessage, with the reply parsed as SystemMessageBean.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_USER_MESSAGE_SYSTEM, null, params, SystemMessageBean.class, callback);

    };

    //留言信息详情
    public void getMessageDetail(String messageId, BeanCallback<LeaveMessageDetalBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        // messageId is sent under the key "message_id".
        params.put("message_id", messageId);

        mOkGoWrapper.post(ApiConfig.API_USER_MESSAGE_DETAIL, null, params, LeaveMessageDetalBean.class, callback);
    }
    //意见反馈
    public void FeedBack(String name, String phone, String desc, BeanCallback<ResultBean> callback) {
        // The desc argument is sent under the key "content", alongside name and phone.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        params.put("content", desc);
        params.put("name", name);
        params.put("phone", phone);
        mOkGoWrapper.post(ApiConfig.API_USER_FEEDBACK, null, params, ResultBean.class, callback);
    }
    //常见问题
    public void getNormalProblem( String nowPage, BeanCallback<ProblemListBean> callback) {
        // Paged FAQ with a fixed size of 10, sent without a token.
        HttpParams params = new HttpParams();
        params.put("now_page", nowPage);
        params.put("page_size", "10");
        mOkGoWrapper.post(ApiConfig.API_USER_PROBLELIST, null, params, ProblemListBean.class, callback);
    }
    //注销账号
    public void DeleteUser( BeanCallback<ResultBean> callback) {
        // Account deletion carries only the token. Clearing the stored token afterwards is left to
        // the caller.
        HttpParams params = new HttpParams();
        params.put("token", getToken());
        mOkGoWrapper.post(ApiConfig.API_USER_DESTORY, null, params, ResultBean.class, callback);
    }

    /**
     * Holder idiom: the JVM initializes this nested class the first time get() touches sInstance.
     * That makes construction lazy, and class-initialization rules run it exactly once even if
     * several threads make the first call together.
     */
    private static class InstanceHolder {
        private static final HttpRequestUtil sInstance = new HttpRequestUtil();
    }
}
