/*
 * Runs on the loopback interface an HTTP route endpoint and a framed chat socket on a free port;
 * start binds the socket before the HTTP server because route() puts that socket's port into the
 * host it returns. A route request passes only when module is 1, order is 4, client_id is
 * non-empty, appkey matches and token equals the uppercase hex MD5 of the signed string.
 * SessionHandler reads each frame as one type byte plus UTF-8 JSON, records logins in the shared
 * clients map by client id, relays MESSAGE and READ_ACK frames to the named target, and removes
 * the entry on logout, close or disconnect.
 */
package com.bridevio.stubs.im;

import com.bridevio.iboss.Constant.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.util.AttributeKey;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the iBoss IM server (the project's own chat server, not available here) on 127.0.0.1:
 * the route service (HTTP POST /fcroute/route, checks the signed token and names the socket host)
 * and the chat socket the com.bridevio.net.im.client library talks to. Frames are a 4-byte length,
 * a 1-byte message type and a UTF-8 JSON body. It logs clients in (a second login of the same
 * client id kicks the first out), relays chat messages and read receipts between logged-in clients,
 * and forgets a client on close, logout or a dropped connection.
 * It accepts the app's Constants.IM_APPKEY / IM_SECRET. Usage: IMServer [route port, default 8081]
 */
public class IMServer {
    //消息类型，与客户端 BridevioIMHeader 一致
    static final byte CONNECT = 1;
    static final byte CONNECT_ACK = 2;
    static final byte MESSAGE = 3;
    static final byte READ_ACK = 4;
    static final byte CLOSE = 6;
    static final byte USER_LOGOUT = 7;
    static final byte KICK_OUT = 8;

    private static final AttributeKey<String> CLIENT_ID = AttributeKey.valueOf("client_id");

    private final String appkey = Constants.IM_APPKEY;
    private final String secret = Constants.IM_SECRET;
    private final Map<String, Channel> clients = new ConcurrentHashMap<>();
    private HttpServer http;
    private EventLoopGroup group;
    private Channel server;

    /**
     * @param port route port, 0 for any free one
     * @return the route port
     */
    public int start(int port) throws IOException, InterruptedException {
        group = new NioEventLoopGroup(2);
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, 0, 4))
                                .addLast(new LengthFieldPrepender(4))
                                .addLast(new SessionHandler());
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/fcroute/route", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] reply = route(request).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        server.close().syncUninterruptibly();
        for (Channel channel : clients.values()) {
            channel.close();
        }
        clients.clear();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
    }

    /**
     * {module:1, order:4, token, appkey, client_id}; token = UPPER(MD5("client_id=..&appkey=..&app_sercret=..")).
     */
    public JSONObject route(String request) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject req = new JSONObject(request);
            String clientId = req.optString("client_id");
            String sign = md5("client_id=" + clientId + "&appkey=" + appkey + "&app_sercret=" + secret).toUpperCase();
            if (req.optInt("module") == 1 && req.optInt("order") == 4 && !clientId.isEmpty()
                    && appkey.equals(req.optString("appkey")) && sign.equals(req.optString("token"))) {
                int socketPort = ((InetSocketAddress) server.localAddress()).getPort();
                reply.put("code", 1).put("data", new JSONObject().put("host", "127.0.0.1:" + socketPort));
            } else {
                reply.put("code", 0).put("msg", "token error");
            }
        } catch (JSONException e) {
            try {
                reply.put("code", 0).put("msg", "bad request");
            } catch (JSONException ignored) {
            }
        }
        return reply;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(Channel channel, byte type, JSONObject body) {
        ByteBuf buf = channel.alloc().buffer();
        buf.writeByte(type);
        buf.writeBytes(body.toString().getBytes(StandardCharsets.UTF_8));
        channel.writeAndFlush(buf);
    }

    private class SessionHandler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws JSONException {
            Channel channel = ctx.channel();
            byte type = frame.readByte();
            JSONObject body = new JSONObject(frame.toString(StandardCharsets.UTF_8));
            switch (type) {
                case CONNECT:
                    login(channel, body);
                    break;
                case MESSAGE:
                case READ_ACK:
                    relay(channel, type, body);
                    break;
                case USER_LOGOUT:
                    logout(channel);
                    break;
                case CLOSE:
                    logout(channel);
                    channel.close();
                    break;
                default:
                    //心跳等，无需回应
                    break;
            }
        }

        private void login(Channel channel, JSONObject body) throws JSONException {
            String clientId = body.optString("client_id");
            if (!appkey.equals(body.optString("appkey")) || clientId.isEmpty()) {
                send(channel, CONNECT_ACK, new JSONObject().put("code", 0).put("msg", "appkey error"));
                return;
            }
            channel.attr(CLIENT_ID).set(clientId);
            Channel old = clients.put(clientId, channel);
            if (old != null && old != channel) {
                old.attr(CLIENT_ID).set(null);
                send(old, KICK_OUT, new JSONObject());
            }
            send(channel, CONNECT_ACK, new JSONObject().put("code", 1).put("client_id", clientId));
        }

        private void relay(Channel channel, byte type, JSONObject body) throws JSONException {
            String from = channel.attr(CLIENT_ID).get();
            Channel target = clients.get(body.optString("target_client_id"));
            if (from == null || target == null) {
                return;
            }
            send(target, type, new JSONObject().put("from_client_id", from)
                    .put("target_client_id", body.optString("target_client_id"))
                    .put("msg_content", body.opt("msg_content")));
        }

        private void logout(Channel channel) {
            String clientId = channel.attr(CLIENT_ID).getAndSet(null);
            if (clientId != null) {
                clients.remove(clientId, channel);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            logout(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    public static void main(String[] args) throws Exception {
        IMServer imServer = new IMServer();
        int port = imServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("IM server: route http://127.0.0.1:" + port + "/fcroute/route, socket "
                + imServer.server.localAddress());
    }
}
