/*
 * One app's entries in the account-cancellation notice: its name plus a list of sub-items, empty
 * by default.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注销账号时一个应用的提示项
 */
public class CancelAccountModel implements Serializable {

    public String app_name;
    public ArrayList<CanlcelAccountSubModel> data = new ArrayList<CanlcelAccountSubModel>();

    public CancelAccountModel() {
    }

}
