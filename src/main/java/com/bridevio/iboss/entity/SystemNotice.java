package com.bridevio.iboss.entity;

/**
 * 系统通知，存于本地数据库的 SystemNotice 表，字段同 OrderNotice
 */
public class SystemNotice extends OrderNotice {
}
