/*
 * Holds one shared Netty bootstrap, set up once per process as an enum singleton, that opens TCP
 * connections to the IM server. Each new channel gets a pipeline that splits incoming bytes into
 * frames by a 4-byte length prefix and passes each frame to the message handler. Outgoing messages
 * are encoded as a type byte followed by body bytes and then prefixed with their length. connect
 * blocks its caller until the attempt ends.
 */
package com.bridevio.net.im.client;

import com.bridevio.net.im.client.handler.BridevioIMClientMessageHandler;
import com.bridevio.net.im.client.message.BridevioIMMessage;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * Netty长连接，帧格式：4字节长度 + 1字节消息类型 + JSON消息体
 */
public enum NettyClient {
    INSTANCE;

    /**
     * The largest frame length the decoder accepts, 1,048,576 bytes; a larger frame raises a
     * decoding error in the pipeline.
     */
    private static final int MAX_FRAME_LENGTH = 1024 * 1024;
    /**
     * Milliseconds; this limits how long connect can wait for the TCP connection.
     */
    private static final int CONNECT_TIME_OUT = 5000;

    /**
     * A single event-loop thread serves every channel, and because it is a daemon it does not keep
     * the JVM alive.
     */
    private final Bootstrap bootstrap = new Bootstrap()
            .group(new NioEventLoopGroup(1, new DefaultThreadFactory("bridevio-im-netty", true)))
            .channel(NioSocketChannel.class)
            .option(ChannelOption.TCP_NODELAY, true)
            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT)
            .handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    // The decoder reads a 4-byte length at offset 0, applies no adjustment and
                    // strips those 4 bytes, so the handler sees only the type byte and the body.
                    // Outbound data passes the handlers in reverse order: the encoder writes type
                    // and body, then the prepender adds the length.
                    ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, 0, 4, 0, 4))
                            .addLast(new LengthFieldPrepender(4))
                            .addLast(new MessageToByteEncoder<BridevioIMMessage>() {
                                @Override
                                protected void encode(ChannelHandlerContext ctx, BridevioIMMessage msg, ByteBuf out) {
                                    out.writeByte(msg.getHeader().getMsgType());
                                    out.writeBytes(msg.getBody());
                                }
                            })
                            .addLast(new BridevioIMClientMessageHandler());
                }
            });

    /**
     * 连接IM服务端
     *
     * @return 连接成功的Channel，连接失败返回null
     */
    public Channel connect(String host, int port) throws InterruptedException {
        // Blocks until the connection succeeds, fails or times out, and returns null on failure
        // instead of throwing, so callers must check for null; Netty rejects this blocking wait on
        // the event-loop thread.
        ChannelFuture future = bootstrap.connect(host, port).await();
        return future.isSuccess() ? future.channel() : null;
    }
}
