/*
 * A brand's PN code hint text and its link.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 品牌的PN码提示
 */
public class PnMsgData implements Serializable {
	public String product_pn_hint;
	public String product_pn_url;
}
