package com.bridevio.iboss.entity;

/**
 * 类描述: 物流格式实体
 */

public class ShopTransModes {
}
