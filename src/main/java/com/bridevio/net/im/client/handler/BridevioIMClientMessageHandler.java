/*
 * Reads each length-stripped frame as one type byte plus a UTF-8 body and routes it to callbacks
 * held in static fields, so every channel shares the callbacks set by setCallBack and
 * setChangeServerCallBack. A change-server request goes to the IM executor, and a kick-out needs
 * no body. Other types are parsed as JSON and then dispatched by type; a body that is not JSON
 * goes to the string form of onMessageReceived, whatever its type. Pipeline exceptions are
 * reported and close the channel.
 */
package com.bridevio.net.im.client.handler;

import com.bridevio.net.im.client.callback.IBridevioIMCallBack;
import com.bridevio.net.im.client.callback.IBridevioIMChangeServerCallBack;
import com.bridevio.net.im.client.exec.BridevioIMExecutor;
import com.bridevio.net.im.client.message.BridevioIMHeader;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务端消息并分发给回调
 */
public class BridevioIMClientMessageHandler extends SimpleChannelInboundHandler<ByteBuf> {
    /**
     * Volatile so a callback set from another thread is seen by the Netty thread; each use copies
     * it to a local first, so a concurrent change cannot null it between the check and the call.
     */
    private static volatile IBridevioIMCallBack iBridevioIMCallBack;
    private static volatile IBridevioIMChangeServerCallBack iBridevioIMChangeServerCallBack;

    public static void setCallBack(IBridevioIMCallBack callBack) {
        iBridevioIMCallBack = callBack;
    }

    public static void setChangeServerCallBack(IBridevioIMChangeServerCallBack callBack) {
        iBridevioIMChangeServerCallBack = callBack;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
        byte msgType = frame.readByte();
        // Decodes everything after the type byte; SimpleChannelInboundHandler releases the frame
        // when this method returns, so its content is copied into a String here.
        String body = frame.toString(StandardCharsets.UTF_8);
        IBridevioIMCallBack callBack = iBridevioIMCallBack;
        // Checked before the null check on the general callback, so a server switch still runs
        // when only the change-server callback is set.
        if (msgType == BridevioIMHeader.CHANGE_SERVER) {
            final IBridevioIMChangeServerCallBack changeServerCallBack = iBridevioIMChangeServerCallBack;
            if (changeServerCallBack != null) {
                //重新连接会阻塞，不能在Netty线程中执行
                BridevioIMExecutor.INSTANCE.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        changeServerCallBack.ChangeServer();
                    }
                });
            }
            return;
        }
        if (callBack == null) {
            return;
        }
        if (msgType == BridevioIMHeader.KICK_OUT) {
            callBack.onKitOut();
            return;
        }
        JSONObject data;
        // Parsing comes before the type switch, so an unparsable body of any type, unknown types
        // included, reaches onMessageReceived(String).
        try {
            data = new JSONObject(body);
        } catch (JSONException e) {
            callBack.onMessageReceived(body);
            return;
        }
        switch (msgType) {
            case BridevioIMHeader.CONNECT_ACK:
                callBack.onConnectedAck(data);
                break;
            case BridevioIMHeader.MESSAGE:
                callBack.onMessageReceived(data);
                break;
            case BridevioIMHeader.READ_ACK:
                callBack.onAckMessageReceived(data);
                break;
            case BridevioIMHeader.SYNC:
                callBack.onMessageSync(data);
                break;
            // Other types, HEART_BEAT among them, are dropped when their body is valid JSON.
            default:
                break;
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        IBridevioIMCallBack callBack = iBridevioIMCallBack;
        if (callBack != null) {
            callBack.onExceptionCaught(cause);
        }
        // The channel closes after every exception, whether or not a callback is set.
        ctx.close();
    }
}
