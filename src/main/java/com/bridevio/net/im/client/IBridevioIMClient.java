/*
 * Contract for an IM client that connects to a server, reports whether it is connected and
 * disconnects.
 */
package com.bridevio.net.im.client;

import io.netty.channel.Channel;

/**
 * IM客户端接口
 */
public interface IBridevioIMClient {

    /**
     * 经路由获取服务端地址并建立连接
     */
    Channel connectToServer();

    Channel connectToServer(String clientId, long outTime);

    boolean isConnected();

    boolean disConnect();
}
