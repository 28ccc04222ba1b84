/*
 * Names each stored chat setting with its preference key and the value to use when nothing is
 * stored yet.
 */
package com.bridevio.iboss.jorstinchanchatting.utils;

/**
 * ECPreferences 中保存的设置项：键名和默认值
 */
public enum ECPreferenceSettings {

    /** 自动登录的账号 */
    SETTINGS_REGIST_AUTO("com.bridevio.iboss_account", ""),
    /** 新消息震动提醒 */
    SETTINGS_NEW_MSG_SHAKE("com.bridevio.iboss_new_msg_shake", Boolean.TRUE),
    /** 新消息声音提醒 */
    SETTINGS_NEW_MSG_SOUND("com.bridevio.iboss_new_msg_sound", Boolean.TRUE);

    private final String mId;
    /**
     * The default is typed as Object: an empty string for the account key and Boolean.TRUE for the
     * two reminder keys, so readers must cast it to match the key.
     */
    private final Object mDefaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        this.mId = id;
        this.mDefaultValue = defaultValue;
    }

    public String getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }
}
