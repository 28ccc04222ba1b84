package com.bridevio.iboss.entity;

/**
 * 取消交易原因：id 与名称，同 PopOneList
 */
public class CancelWhyData extends PopOneList {
}
