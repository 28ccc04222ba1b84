/*
 * Empty subclass of the JPush common service; all behavior is inherited unchanged.
 */
package com.bridevio.iboss.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
