/*
 * Keeps process-wide chat state in static fields: the key of the open conversation and the local
 * user's own chat profile. getIUserInfo builds the profile on first use. init with reset set to
 * true rebuilds it from the current login and shop records.
 */
package com.bridevio.iboss.activity.fcchatting.constant;

import android.content.Context;

import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;

/**
 * 聊天用的常量：自己的聊天信息和当前打开的会话
 */
public class ChatConstant {

    /**
     * 当前打开的会话（自己的 client_id + 对方的 client_id），没有打开的会话时为空
     */
    public static String nowChattingUser = "";

    /**
     * 自己的聊天信息
     */
    private static UserInfo mIUserInfo;

    /**
     * 按登录信息和店铺信息生成自己的聊天信息
     *
     * @param context
     * @param reset   true 时重新生成
     * @param user_id 登录用户的 user_id
     */
    public static void init(Context context, boolean reset, String user_id) {
        // Without reset, an existing profile is kept, so a repeated init call changes nothing.
        if (!reset && mIUserInfo != null) {
            return;
        }
        // Both records are dereferenced without null checks, so a login and the shop base info
        // must already exist before this runs.
        LoginInfo loginInfo = UserSerivce.getInstance().getLoginUser(context);
        ShopBaseInfo shopBaseInfo = UserSerivce.getInstance().getShopBase(context);
        UserInfo userInfo = new UserInfo();
        userInfo.setClient_id(loginInfo.client_id);
        userInfo.setShopName(shopBaseInfo.mshop_info.shop_name);
        userInfo.setAvater(shopBaseInfo.mshop_info.shop_logo);
        userInfo.setStoreId(shopBaseInfo.mshop_info.store_id);
        // The local profile's client type is always the boss client type, stored as a string.
        userInfo.setClient_type(String.valueOf(SendReceiveMessage.CLIENT_TYPE_BOSS));
        mIUserInfo = userInfo;
    }

    /**
     * 自己的聊天信息，还没有生成时按当前登录用户生成
     */
    public static UserInfo getIUserInfo(Context context) {
        if (mIUserInfo == null) {
            init(context, true, UserSerivce.getInstance().getLoginUser(context).user_id);
        }
        return mIUserInfo;
    }
}
