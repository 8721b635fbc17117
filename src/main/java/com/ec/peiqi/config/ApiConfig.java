/*
 * Builds each server endpoint URL by appending a relative path to HOST, grouped by feature:
 * system, tender, team, shop, order and pay, address, wallet and points, user, and message. HOST
 * is read once when the class initializes, and every URL is concatenated then, so setting the
 * property later changes nothing. The URL fields are public static but not final, so any code can
 * reassign one. Three text holders, empty at start, sit beside them.
 */
package com.ec.peiqi.config;

/**
 * Server addresses. The host is a setting: the system property "peiqi.server" (default this machine).
 */
public class ApiConfig {

    public static final String HOST = System.getProperty("peiqi.server", "http://127.0.0.1:8080/");

    //系统配置下发的文本（发布协议、入驻协议、用户协议）
    public static String ad_content = "";
    /**
     * These holders start empty and no URL is built from them. They only keep text for other code
     * to fill in.
     */
    public static String team_state = "";
    public static String user_state = "";

    /**
     * SystemConfigBean.ContentBean has fields with the same state names, but nothing in this class
     * copies values between them.
     */
    public static String API_SYSTEM_CONFIG = HOST + "api/system/config";
    public static String API_MAIN_DATA = HOST + "api/index/main";

    //招标
    public static String API_TENRER_DATA = HOST + "api/tender/list";
    /**
     * Every tender path shares the "api/tender/" prefix and differs only in its last segment.
     */
    public static String API_TENRER_TYPE_DATA = HOST + "api/tender/types";
    public static String API_PUBLIC_TENRER_ = HOST + "api/tender/publish";
    public static String API_TENRER_DETAIL_DATA = HOST + "api/tender/detail";
    public static String API_TENER_MESSAGE = HOST + "api/tender/message";
    public static String API_MY_PUBLIC = HOST + "api/tender/mine";
    public static String API_DELETE_PUBLIC = HOST + "api/tender/delete";

    //施工队
    public static String API_TEAMS = HOST + "api/team/list";
    /**
     * The constant names do not always match their paths (for example VERB is "follow" and DISVERB
     * is "unfollow"), so rely on the path string.
     */
    public static String API_TEAMS_DEATAIL = HOST + "api/team/detail";
    public static String API_TEAMS_VERB = HOST + "api/team/follow";
    public static String API_TEAMS_DISVERB = HOST + "api/team/unfollow";
    public static String API_TEAMS_MESSAGE = HOST + "api/team/message";
    public static String API_TEAMS_ENTER = HOST + "api/team/join";
    public static String API_TEAMS_EDIT = HOST + "api/team/edit";
    public static String API_TEAMS_OPEN = HOST + "api/team/open";
    public static String API_TEAMS_CLOSE = HOST + "api/team/close";
    public static String API_TEAMS_TEST = HOST + "api/team/test";
    public static String API_TEAMS_AREA = HOST + "api/team/area";
    public static String API_TEAMS_DELE = HOST + "api/team/cancel";
    public static String API_USER_TEAMINFO = HOST + "api/team/mine";
    public static String API_MY_TEAM = HOST + "api/team/followed";

    //商城
    public static String API_SHOP_CATEGORYLIST_ALL = HOST + "api/shop/categories";
    /**
     * Cart operations use "api/cart/", while submitting a cart, buying directly or ordering again
     * uses "api/order/", so checkout spans both prefixes.
     */
    public static String API_SHOP_PRODUCT_LIST = HOST + "api/shop/goods";
    public static String API_SHOP_PRODUCT_DETAIL = HOST + "api/shop/goods/detail";
    public static String API_SHOP_PRODUCT_DETAIL_LIKE = HOST + "api/shop/goods/like";
    public static String API_SHOP_PRODUCT_DETAIL_COMMENT = HOST + "api/shop/goods/comments";
    public static String API_SHOP_PRODUCT_CART = HOST + "api/cart/list";
    public static String API_SHOP_ADD_CART = HOST + "api/cart/add";
    public static String API_SHOP_DELE_CART = HOST + "api/cart/delete";
    public static String API_SHOP_UPDATE_CART = HOST + "api/cart/number";
    public static String API_SHOP_P_CART = HOST + "api/cart/price";
    public static String API_SHOP_HOT_CART = HOST + "api/cart/hot";
    public static String API_SHOP_SUBMIT_CART = HOST + "api/order/cart";
    public static String API_SHOP_SUBMIT_BUY = HOST + "api/order/buy";
    public static String API_SHOP_SUBMIT_AGAIN = HOST + "api/order/again";

    //订单、支付
    public static String API_ORDER_LIST = HOST + "api/order/list";
    public static String API_ORDER_DETAIL = HOST + "api/order/detail";
    public static String API_ORDER_CANCEL = HOST + "api/order/cancel";
    public static String API_ORDER_REVICEDL = HOST + "api/order/receive";
    public static String API_COMMONT = HOST + "api/order/comment";
    /**
     * There is one endpoint per payment channel under "api/pay/", so a new channel needs its own
     * path here.
     */
    public static String API_PAY_WECHAT = HOST + "api/pay/wechat";
    public static String API_PAY_ALIPAY = HOST + "api/pay/alipay";
    public static String API_PAY_BALANCEPAY = HOST + "api/pay/balance";
    public static String API_PAY_OFFLINE = HOST + "api/pay/offline";

    //地址
    public static String API_ADDRESS = HOST + "api/address/list";
    /**
     * Address changes use separate add, update, delete and default paths rather than one endpoint
     * with a mode.
     */
    public static String API_ADD_ADDRESS = HOST + "api/address/add";
    public static String API_UPDATE_ADDRESS = HOST + "api/address/update";
    public static String API_DELETE_ADDRESS = HOST + "api/address/delete";
    public static String API_SET_DEFULT_ADDRESS = HOST + "api/address/default";

    //钱包、积分
    public static String API_CAPTAIL = HOST + "api/user/capital";
    /**
     * API_CAPTAIL and API_MY_INTERGNAL live under "api/user/", while the other wallet paths use
     * "api/wallet/".
     */
    public static String API_CAPTAIL_OUT = HOST + "api/wallet/out";
    public static String API_CAPTAIL_IN = HOST + "api/wallet/in";
    public static String API_MY_CHARGEL = HOST + "api/wallet/rules";
    public static String API_SUBMIT_CHARGEL = HOST + "api/wallet/charge";
    public static String API_MY_INTERGNAL = HOST + "api/user/integral";

    //用户
    public static String API_REGISTER_GET_CODE = HOST + "api/user/sms";
    /**
     * Registration, login and password recovery each have their own path; the SMS code request is
     * a separate call.
     */
    public static String API_REGIST = HOST + "api/user/register";
    public static String API_LOGIN = HOST + "api/user/login";
    public static String API_FIND_PWD = HOST + "api/user/find_password";
    public static String API_UPDATE_PWD = HOST + "api/user/password";
    /**
     * Each profile change (logo, username) and account destruction has its own endpoint.
     */
    public static String API_UPDATE_HEARD = HOST + "api/user/logo";
    public static String API_UPDATE_USERNAME = HOST + "api/user/username";
    public static String API_CODE_EXPAND = HOST + "api/user/expand_code";
    public static String API_USER_DESTORY = HOST + "api/user/destroy";
    public static String API_USER_FEEDBACK = HOST + "api/user/feedback";
    public static String API_USER_PROBLELIST = HOST + "api/user/problems";

    //消息
    public static String API_USER_MESSAGE_INFO = HOST + "api/message/info";
    /**
     * The message paths share "api/message/", with separate info, leave, system and detail
     * endpoints.
     */
    public static String API_USER_MESSAGE = HOST + "api/message/leave";
    public static String API_USER_MESSAGE_SYSTEM = HOST + "api/message/system";
    public static String API_USER_MESSAGE_DETAIL = HOST + "api/message/detail";
}
