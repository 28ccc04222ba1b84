/*
 * An SMS template on offer: id, text, character count and how many billed messages it takes, all
 * strings.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 可选的短信模板
 */
public class SelectMessageTemplateModel implements Serializable {
    private String id;
    private String content;
    private String word_size;//字数
    private String sms_num;//按条计费的条数

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getWord_size() {
        return word_size;
    }

    public String getSms_num() {
        return sms_num;
    }
}
