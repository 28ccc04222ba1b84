package com.bridevio.iboss.entity;

/**
 * 退货信息
 */
public class Return_Info {
}
