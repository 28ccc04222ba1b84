/*
 * Closes a channel and waits for the close to finish, except on that channel's own event loop,
 * where waiting would block the thread that does the close; a null channel is reported as
 * BridevioIMException.
 */
package com.bridevio.net.im.client.util;

import com.bridevio.net.im.client.exception.BridevioIMException;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

public class ChannelUtil {

    /**
     * 关闭连接；在Netty线程内（如收到踢出消息时）不等待关闭完成
     */
    public static void closeChannel(Channel channel) throws BridevioIMException {
        if (channel == null) {
            throw new BridevioIMException("channel is null");
        }
        ChannelFuture future = channel.close();
        if (!channel.eventLoop().inEventLoop()) {
            future.awaitUninterruptibly();
        }
    }
}
