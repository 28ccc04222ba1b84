/*
 * Holds the fields of a login result as public strings, including user identity, tokens, shop
 * certification state and account flags. Flags and status codes are strings too, so callers
 * compare text such as "2" or "1", not numbers. Nothing here parses or checks them.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    public String user_id;
    public String phone_num;
    public String name;
    public String user_head;
    public String upload_token;
    public String token;
    public String shop_statue;// 认证状态:0--无资料，1--认证中，2--认证通过,3--认证失败 4-缺少纸质发票信息
    public String receive_sms;// 是否接收车车消息
    public String cash_password_status;
    public String client_id;
    public String upload_auth;
    /**
     * Like every field here, this is not initialised and stays null when unset.
     */
    public String is_new_mobile;
    public String store_name;
    public String code;
    public String is_new_user;
    public String if_complete;//只要是用微信登录，if_complete=1代表完善了信息，，if_complete=0代表没有完善信息  下面俩个参数一样的意思
    public String if_bind_phone;
    public String if_exist_cancel_account;

    /**
     * Wraps each value in single quotes, so a null field shows as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "user_id='" + user_id + '\'' +
                ", phone_num='" + phone_num + '\'' +
                ", name='" + name + '\'' +
                ", user_head='" + user_head + '\'' +
                ", upload_token='" + upload_token + '\'' +
                ", token='" + token + '\'' +
                ", shop_statue='" + shop_statue + '\'' +
                ", receive_sms='" + receive_sms + '\'' +
                ", cash_password_status='" + cash_password_status + '\'' +
                ", client_id='" + client_id + '\'' +
                ", upload_auth='" + upload_auth + '\'' +
                ", is_new_mobile='" + is_new_mobile + '\'' +
                ", store_name='" + store_name + '\'' +
                ", code='" + code + '\'' +
                ", is_new_user='" + is_new_user + '\'' +
                ",if_complete='" + if_complete + '\'' +
                ",if_bind_phone='" + if_bind_phone + '\'' +
                '}';
    }
}
