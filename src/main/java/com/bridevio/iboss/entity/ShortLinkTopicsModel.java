/*
 * A topic that can be picked for a short link: id and title.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 短链接可选的专题
 */
public class ShortLinkTopicsModel implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
