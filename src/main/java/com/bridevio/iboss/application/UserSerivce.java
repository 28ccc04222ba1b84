/*
 * Saves the signed-in user and the shop's details to preferences under fixed keys and reads them
 * back, keeping static fields as in-memory copies. getLoginUser loads the user from preferences on
 * its first call and caches it in userInfo, and setLoginUser writes to preferences and then
 * replaces that cache. getShopBase, by contrast, rebuilds a new object from preferences on every
 * call and never reads shopBaseInfo, which only setShopBaseInfo assigns. Because every key is a
 * literal repeated in both the read and the write methods, renaming one key on only one side
 * silently loses that field.
 */
package com.bridevio.iboss.application;

import android.content.Context;

import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.utils.PreferenceUtils;

public class UserSerivce {
    /**
     * The nested holder class creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingleTonHolder {
        public static final UserSerivce instance = new UserSerivce();
    }
    public static UserSerivce getInstance() {
        return SingleTonHolder.instance;
    }

    /**
     * These fields are static, so they are shared by every caller no matter how the class was
     * reached.
     */
    public static LoginInfo userInfo;
    public static ShopBaseInfo shopBaseInfo;


    /**
     * getLoginUser is called twice, but only the first call may read preferences; the second
     * returns the cached object. Since a missing name loads as "", a user who was never saved
     * reports false.
     */
    public boolean hasLogin(Context context){
        if(getLoginUser(context).name != null && !getLoginUser(context).name.equals("")){
            return true;
        }
        return false;
    }

    /**
     * The nested mshop_info, share_info.b2b and share_info.wd_b2b objects are assigned into
     * directly, so a new ShopBaseInfo must already have them non-null.
     */
    public ShopBaseInfo getShopBase(Context context){
        ShopBaseInfo baseInfo = new ShopBaseInfo();
        // Unlike the user fields below, these reads pass no explicit default value.
        baseInfo.erweima_url = PreferenceUtils.getString(context, "shop_erweima");
        baseInfo.share_url = PreferenceUtils.getString(context,"shop_share_url");
        baseInfo.mshop_info.company = PreferenceUtils.getString(context,"shop_company");
        baseInfo.shop_announce = PreferenceUtils.getString(context,"shop_announce");
        baseInfo.mshop_info.address = PreferenceUtils.getString(context,"shop_address");
        baseInfo.mshop_info.phone = PreferenceUtils.getString(context,"shop_phone");
        baseInfo.mshop_info.region_name = PreferenceUtils.getString(context,"shop_region_name");
        baseInfo.mshop_info.region_id = PreferenceUtils.getString(context,"shop_region_id");
        baseInfo.mshop_info.shop_contact_mob = PreferenceUtils.getString(context,"shop_contact_mob");
        baseInfo.mshop_info.shop_logo = PreferenceUtils.getString(context,"shop_shop_logo");
        baseInfo.mshop_info.shop_name = PreferenceUtils.getString(context,"shop_shop_name");
        baseInfo.mshop_info.user_name = PreferenceUtils.getString(context,"shop_user_name");
        baseInfo.mshop_info.state = PreferenceUtils.getString(context,"shop_state");
        baseInfo.mshop_info.shop_contact_person = PreferenceUtils.getString(context,"shop_contact_person");
        baseInfo.mshop_info.store_id = PreferenceUtils.getString(context,"shop_store_id");
        // This key has no shop_ prefix, unlike its neighbours; it has to stay identical to the key
        // written in setShopBaseInfo.
        baseInfo.mshop_info.is_open_warehouse = PreferenceUtils.getString(context,"is_open_warehouse");
        baseInfo.company_tel = PreferenceUtils.getString(context,"company_tel");
        baseInfo.company_email = PreferenceUtils.getString(context,"company_email");
        baseInfo.desopit = PreferenceUtils.getString(context,"desopit");
        baseInfo.share_info.b2b.logo = PreferenceUtils.getString(context,"b2b_share_logo");
        baseInfo.share_info.b2b.url =PreferenceUtils.getString(context,"b2b_share_url");
        baseInfo.share_info.b2b.content = PreferenceUtils.getString(context,"b2b_share_content");
        baseInfo.share_info.wd_b2b.logo = PreferenceUtils.getString(context,"wdb2b_share_logo");
        baseInfo.share_info.wd_b2b.url = PreferenceUtils.getString(context,"wdb2b_share_url");
        baseInfo.share_info.wd_b2b.content = PreferenceUtils.getString(context,"wdb2b_share_content");
        baseInfo.dinghuobei_name = PreferenceUtils.getString(context,"dinghuobei_name");
        baseInfo.dinghuobei_phone = PreferenceUtils.getString(context,"dinghuobei_phone");
        // The unread count is the only shop field kept as an int, paired with setInt in
        // setShopBaseInfo.
        baseInfo.unread_num =  PreferenceUtils.getInt(context,"shop_unread_num");
        return baseInfo;
    }

    /**
     * Writes each field under the key getShopBase reads, except share_url and announce, which
     * match too; the order of writes does not matter because every key is independent.
     */
    public void setShopBaseInfo(Context context,ShopBaseInfo baseInfo){

        PreferenceUtils.setString(context,"shop_erweima",baseInfo.erweima_url);
        PreferenceUtils.setString(context,"shop_share_url",baseInfo.share_url);
        PreferenceUtils.setString(context,"shop_announce",baseInfo.shop_announce);
        PreferenceUtils.setString(context,"shop_address",baseInfo.mshop_info.address);
        PreferenceUtils.setString(context,"shop_phone",baseInfo.mshop_info.phone);
        PreferenceUtils.setString(context,"shop_region_name",baseInfo.mshop_info.region_name);
        PreferenceUtils.setString(context,"shop_region_id",baseInfo.mshop_info.region_id);
        PreferenceUtils.setString(context,"shop_contact_mob",baseInfo.mshop_info.shop_contact_mob);
        PreferenceUtils.setString(context,"shop_shop_logo",baseInfo.mshop_info.shop_logo);
        PreferenceUtils.setString(context,"shop_shop_name",baseInfo.mshop_info.shop_name);
        PreferenceUtils.setString(context,"shop_user_name",baseInfo.mshop_info.user_name);
        PreferenceUtils.setString(context,"shop_state",baseInfo.mshop_info.state);
        PreferenceUtils.setString(context,"shop_contact_person",baseInfo.mshop_info.shop_contact_person);
        PreferenceUtils.setString(context,"shop_company",baseInfo.mshop_info.company);
        PreferenceUtils.setString(context,"shop_store_id",baseInfo.mshop_info.store_id);
        PreferenceUtils.setString(context,"company_tel",baseInfo.company_tel);
        PreferenceUtils.setString(context,"company_email",baseInfo.company_email);
        PreferenceUtils.setString(context,"is_open_warehouse",baseInfo.mshop_info.is_open_warehouse);
        PreferenceUtils.setString(context,"desopit",baseInfo.desopit);
        PreferenceUtils.setString(context,"dinghuobei_name",baseInfo.dinghuobei_name);
        PreferenceUtils.setString(context,"dinghuobei_phone",baseInfo.dinghuobei_phone);

        PreferenceUtils.setString(context,"b2b_share_logo",baseInfo.share_info.b2b.logo);
        PreferenceUtils.setString(context,"b2b_share_url",baseInfo.share_info.b2b.url);
        PreferenceUtils.setString(context,"b2b_share_content",baseInfo.share_info.b2b.content);
        PreferenceUtils.setString(context,"wdb2b_share_logo",baseInfo.share_info.wd_b2b.logo);
        PreferenceUtils.setString(context,"wdb2b_share_url",baseInfo.share_info.wd_b2b.url);
        PreferenceUtils.setString(context,"wdb2b_share_content",baseInfo.share_info.wd_b2b.content);

        PreferenceUtils.setInt(context,"shop_unread_num",baseInfo.unread_num);
        // Stores the caller's object itself, so later edits to it also show through the static
        // field.
        shopBaseInfo = baseInfo;
    }

    /**
     * Once loaded, userInfo is not reset to null anywhere in this class, so preference changes
     * made outside setLoginUser are not seen here.
     */
    public LoginInfo getLoginUser(Context context){
        if(userInfo == null){
            userInfo = getLoginUserBySharedPreferences(context);
        }
        return userInfo;
    }
    /**
     * shop_statue is saved under the key user_shop_state, the same key read back into shop_statue
     * when loading.
     */
    public void setLoginUser(Context context,LoginInfo user){
        PreferenceUtils.setString(context,"user_name",user.name);
        PreferenceUtils.setString(context,"user_phone_num",user.phone_num);
        PreferenceUtils.setString(context,"user_receive_sms",user.receive_sms);
        PreferenceUtils.setString(context,"user_token",user.token);
        PreferenceUtils.setString(context,"user_shop_state",user.shop_statue);
        PreferenceUtils.setString(context,"user_upload_token",user.upload_token);
        PreferenceUtils.setString(context,"user_head",user.user_head);
        PreferenceUtils.setString(context,"user_id",user.user_id);
        PreferenceUtils.setString(context,"cash_password_status",user.cash_password_status);
        PreferenceUtils.setString(context,"client_id",user.client_id);
        PreferenceUtils.setString(context,"if_exist_cancel_account",user.if_exist_cancel_account);

        // Replacing the cache after the writes means getLoginUser returns this same object without
        // reading preferences again.
        userInfo = user;
    }

    /**
     * Always builds a new LoginInfo from preferences and bypasses the userInfo cache; with nothing
     * stored, every field comes back as "" except if_exist_cancel_account.
     */
    public LoginInfo getLoginUserBySharedPreferences(Context context) {
        LoginInfo user = new LoginInfo();
        user.name = PreferenceUtils.getString(context,"user_name","");
        user.phone_num =PreferenceUtils.getString(context,"user_phone_num","");
        user.receive_sms = PreferenceUtils.getString(context,"user_receive_sms","");
        user.shop_statue = PreferenceUtils.getString(context,"user_shop_state","");
        user.token = PreferenceUtils.getString(context,"user_token","");
        user.upload_token = PreferenceUtils.getString(context,"user_upload_token","");
        user.user_head = PreferenceUtils.getString(context,"user_head","");
        user.user_id = PreferenceUtils.getString(context,"user_id","");
        user.cash_password_status = PreferenceUtils.getString(context,"cash_password_status","");
        user.client_id = PreferenceUtils.getString(context,"client_id","");
        // This one field defaults to "0" rather than "", so a user who was never saved reads as
        // "0" here.
        user.if_exist_cancel_account = PreferenceUtils.getString(context,"if_exist_cancel_account","0");
        return user;
    }

}
