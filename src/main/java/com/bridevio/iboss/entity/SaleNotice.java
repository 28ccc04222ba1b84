package com.bridevio.iboss.entity;

/**
 * 售后通知，存于本地数据库的 SaleNotice 表，字段同 OrderNotice
 */
public class SaleNotice extends OrderNotice {
}
