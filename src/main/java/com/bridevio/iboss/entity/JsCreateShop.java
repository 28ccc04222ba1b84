/*
 * Holds account and shop state fields as strings, each initialised to an empty string so an unset
 * field reads "" rather than null.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class JsCreateShop implements Serializable {

	public String cash_password_status="";
    public String client_id="";
    public String name="";
    public String phone_num="";
    public String receive_sms="";//是否接收车车消息
    public String shop_statue="";
    public String token="";
    public String upload_token="";
    public String user_head="";
    public String user_id="";

    public String api_version="";

}
