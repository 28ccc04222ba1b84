/*
 * A merchant's own SMS template: id, text and last update time.
 */
package com.bridevio.iboss.entity;

/**
 * 商家自定义短信模板
 */
public class MessageTemplateModel {
    private String id;
    private String content;
    private String update_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
