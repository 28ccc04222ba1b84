package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 微信支付下单参数
 */
public class WeChatPayModel implements Serializable {
}
