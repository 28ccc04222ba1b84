/*
 * A list of messages of one category, each with id, type, title, body, time and read state.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 某一类消息的列表
 */
public class MessageDetail {
    private List<NewsListBean> news_list;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    /**
     * One message; status is the only field with a setter, so only the read state can change
     * locally.
     */
    public static class NewsListBean {
        private String notice_id;
        private int notice_type;
        private String title;
        private String content;
        private String create_time;
        private int status;//1：已读

        public String getNotice_id() {
            return notice_id;
        }

        public int getNotice_type() {
            return notice_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Setting 1 marks the message read in this object.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
