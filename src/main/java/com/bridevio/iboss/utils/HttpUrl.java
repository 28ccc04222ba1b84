/*
 * Holds the server endpoint URLs as string constants, each made of the server root from
 * Constants.HTTP_SERVER followed by a controller segment and a method segment. The constants are
 * grouped by feature: user SMS verification, home page, chat, wholesale orders and reviews, and
 * SMS marketing. Callers pass these strings straight to their requests, so a changed server route
 * only needs its path edited here. The values are fixed once the class is initialised, so pointing
 * every endpoint at another server means changing the root in Constants rather than anything in
 * this class.
 */
package com.bridevio.iboss.utils;

import com.bridevio.iboss.Constant.Constants;

/**
 * 接口地址，均为 HTTP_SERVER + "/控制器/方法"
 */
public class HttpUrl {

    /**
     * 用户
     */
    public static final String SEND_SMS = Constants.HTTP_SERVER + "/user/send_sms";
    /**
     * Same /user controller as SEND_SMS; only the method segment differs.
     */
    public static final String CHECK_SMS_CAPTCHA = Constants.HTTP_SERVER + "/user/check_sms_captcha";
    /**
     * A second send and check pair under /user, with its own paths separate from SEND_SMS and
     * CHECK_SMS_CAPTCHA.
     */
    public static final String SEND_PHONE_SMS = Constants.HTTP_SERVER + "/user/send_phone_sms";
    public static final String CAPTCHA_PHONE_SMS = Constants.HTTP_SERVER + "/user/captcha_phone_sms";

    /**
     * 首页
     */
    public static final String GET_REGIONS = Constants.HTTP_SERVER + "/index/get_regions";
    /**
     * Same /index controller as GET_REGIONS.
     */
    public static final String CLICK_RATE_INCREASE = Constants.HTTP_SERVER + "/index/click_rate_increase";

    /**
     * 聊天
     */
    public static final String GET_USER_CLIENT = Constants.HTTP_SERVER + "/chat/get_user_client";
    /**
     * Both chat lookups share the /chat controller and differ only in the method segment.
     */
    public static final String GET_BUYER_CLIENT = Constants.HTTP_SERVER + "/chat/get_buyer_client";

    /**
     * 批发订单及评价
     */
    public static final String GET_B2B_ORDER_GOODS_LIST = Constants.HTTP_SERVER + "/b2bOrder/get_b2b_order_goods_list";
    /**
     * The controller segment here is written b2bOrder in camel case while the method segments use
     * underscores; keep the casing as it stands when editing these paths.
     */
    public static final String EDIT_B2B_ORDER_PRICE = Constants.HTTP_SERVER + "/b2bOrder/edit_b2b_order_price";
    public static final String SHOW_EVALUATION = Constants.HTTP_SERVER + "/b2bOrder/show_evaluation";
    public static final String SUBMIT_COMMENT_REPLY = Constants.HTTP_SERVER + "/b2bOrder/submit_comment_reply";

    /**
     * 短信营销
     */
    public static final String GET_SMS_STATISTICS_INFO = Constants.HTTP_SERVER + "/sms/get_sms_statistics_info";
    /**
     * Every constant from here to the end shares the /sms controller.
     */
    public static final String GET_MARKETING_SMS_LIST = Constants.HTTP_SERVER + "/sms/get_marketing_sms_list";
    public static final String GET_TOTAL_SMS_ALLOWANCE = Constants.HTTP_SERVER + "/sms/get_total_sms_allowance";
    public static final String GET_TMP_REGION = Constants.HTTP_SERVER + "/sms/get_tmp_region";
    public static final String CALC_COVERED_CAR_OWNER_NUM = Constants.HTTP_SERVER + "/sms/calc_covered_car_owner_num";
    public static final String COMMIT_MARKETING_SMS = Constants.HTTP_SERVER + "/sms/commit_marketing_sms";
    public static final String GET_SMS_TEMP = Constants.HTTP_SERVER + "/sms/get_sms_temp";
    public static final String GET_CUSTOMIZE_SMS_TEMP = Constants.HTTP_SERVER + "/sms/get_customize_sms_temp";
    public static final String DEL_SMS_TEMP = Constants.HTTP_SERVER + "/sms/del_sms_temp";
    public static final String GET_CUSTOM_SUBJECT_LIST = Constants.HTTP_SERVER + "/sms/get_custom_subject_list";
    /**
     * Unlike its neighbours this method segment has no get_ prefix; the constant name mirrors the
     * path as written.
     */
    public static final String MARKETING_DISTRIBUTION_LIST = Constants.HTTP_SERVER + "/sms/marketing_distribution_list";
    public static final String GET_SMS_PACKAGE_LIST = Constants.HTTP_SERVER + "/sms/get_sms_package_list";
    public static final String ORDER_SMS_PACKAGE = Constants.HTTP_SERVER + "/sms/order_sms_package";
    public static final String SMS_BUILD_PRE_ORDER = Constants.HTTP_SERVER + "/sms/sms_build_pre_order";
    public static final String GET_SMS_PACKAGE_ORDER_LIST = Constants.HTTP_SERVER + "/sms/get_sms_package_order_list";
}
