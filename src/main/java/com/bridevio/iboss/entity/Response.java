/*
 * Generic reply wrapper typed by its data; only data has a getter.
 */
package com.bridevio.iboss.entity;

/**
 * 接口返回的统一结构 {errcode, errmsg, data}
 */
public class Response<T> {

    private String errcode;
    private String errmsg;
    private T data;

    public T getData() {
        return data;
    }
}
