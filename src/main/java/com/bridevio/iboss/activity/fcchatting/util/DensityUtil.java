package com.bridevio.iboss.activity.fcchatting.util;

/**
 * 聊天里用的 dp 与 px 换算，同 utils.DensityUtil
 */
public class DensityUtil extends com.bridevio.iboss.utils.DensityUtil {
}
