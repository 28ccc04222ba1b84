package com.bridevio.net.im.client;

import com.bridevio.iboss.im.IMCustomClient;

/**
 * IM客户端，与应用内的 IMCustomClient 为同一客户端
 */
public class BridevioIMClient extends IMCustomClient {
}
