package com.bridevio.iboss.entity;

/**
 * 类描述: 可提现的分类信息数据实体
 */

public class TypeMessageData {
}
