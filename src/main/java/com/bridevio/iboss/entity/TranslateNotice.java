package com.bridevio.iboss.entity;

/**
 * 交易通知，存于本地数据库的 TranslateNotice 表，字段同 OrderNotice
 */
public class TranslateNotice extends OrderNotice {
}
