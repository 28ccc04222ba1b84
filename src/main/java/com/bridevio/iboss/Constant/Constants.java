/*
 * Holds global settings, chiefly a set of server addresses all derived from one root. The static
 * initializer reads that root from a system property, with a built-in default. setServer can be
 * called again later to rewrite every address field together, so code should read the fields at
 * use time rather than keep copies. The remaining fields are mutable values and flags shared
 * across screens.
 */
package com.bridevio.iboss.Constant;

import android.os.Environment;

/**
 * 全局常量。所有服务器地址都取自同一个设置：系统属性 iboss.server（默认 http://127.0.0.1:8080），
 * 由 MyApplication.setupURL 按环境写入。
 */
public class Constants {

    /**
     * 服务器地址的设置名
     */
    public static final String SERVER_PROPERTY = "iboss.server";
    /**
     * Used only when the system property is absent.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /**
     * 环境：1 206，2 测试，3 AB测试，4 正式
     */
    public static int API_TYPE = 4;

    public static String HTTP_SERVER;
    public static String upload_url;
    public static String H5_UPLOAD_IMG;
    public static String html_url;
    public static String html_url_imall;
    public static String Http_url_imall;
    public static String H5_MERCHANT_ENTRY_NOW;
    public static String H5_OPERATOR_ENTRY_NOW;
    public static String H5_LOGIN_NO_COMPLETE;
    /**
     * 用户协议
     */
    public static String yonghuxieyi;
    /**
     * 隐私政策
     */
    public static String yinsizhengce;

    /**
     * 即时通讯路由地址及密钥
     */
    public static String IM_ADDRESS;
    public static int IM_PORT;
    public static final String IM_APPKEY = "iboss_seller";
    public static final String IM_SECRET = "iboss_seller_secret";

    /**
     * 图片保存目录
     */
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory().getPath() + "/Bridevio_iboss/picture/";

    /**
     * 屏幕宽度（像素）
     */
    public static int SCREENWIDTH;

    /**
     * 购物车数量
     */
    public static String SHOPPINGCART_NUM = "";

    /**
     * 聊天界面退出后是否需要启动监听服务
     */
    public static boolean isNeedStartService = false;

    /**
     * 是否从启动页进入首页
     */
    public static boolean isFromLoadingPage = false;

    static {
        // Runs once at class load, so the address fields are filled before any explicit setServer
        // call.
        setServer(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /**
     * 按服务器根地址设置所有地址
     */
    public static void setServer(String server) {
        // Strips a single trailing slash so the joins below never produce "//"; a root ending in
        // "/" still gives root + "/sellerapp.php".
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HTTP_SERVER = server + "/sellerapp.php";
        upload_url = server + "/";
        H5_UPLOAD_IMG = server + "/upload.php";
        html_url = server + "/h5/";
        html_url_imall = server + "/h5/";
        Http_url_imall = server + "/imall/";
        H5_MERCHANT_ENTRY_NOW = server + "/h5/merchant/#/";
        H5_OPERATOR_ENTRY_NOW = server + "/h5/operator/#/";
        H5_LOGIN_NO_COMPLETE = server + "/h5/merchant/#/complete";
        yonghuxieyi = server + "/h5/protocol/user.html";
        yinsizhengce = server + "/h5/protocol/privacy.html";
        // URI.create throws IllegalArgumentException on a malformed root, and by then the fields
        // above have already been replaced.
        java.net.URI uri = java.net.URI.create(server);
        IM_ADDRESS = uri.getHost();
        // getPort returns -1 when the root names no port, which gives 80; a root with port 8080
        // gives IM_PORT 8080.
        IM_PORT = uri.getPort() > 0 ? uri.getPort() : 80;
    }
}
