/*
 * Finds an IM server address over HTTP and then opens a Netty channel to it. connectToServer()
 * posts a signed JSON request to a routing endpoint built from ip and HTTP_PORT. It reads a
 * "host:port" string from the reply, splits it, asks NettyClient to connect, and tags the channel
 * with the client id. Subclasses must set ip, appkey, appSecret and clientId before calling it.
 * Failures go to the shared static callback and yield null, except a JSONException while building
 * the request, which is rethrown wrapped in a RuntimeException.
 */
package com.bridevio.iboss.im;

import com.bridevio.net.im.client.IBridevioIMClient;
import com.bridevio.net.im.client.NettyClient;
import com.bridevio.net.im.client.callback.IBridevioIMCallBack;
import com.bridevio.net.im.client.handler.BridevioIMClientMessageHandler;
import com.bridevio.net.im.client.util.HttpUtil;
import com.bridevio.net.im.client.util.MD5Util;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

import org.json.JSONException;
import org.json.JSONObject;

abstract class IMAbstractBridevioIMClient implements IBridevioIMClient {
    private static final String URI = "/fcroute/route";
    private static final String HTTP_SCHEMA = "http://";
    /**
     * Static, so one callback is shared by every client instance; setCallBack also passes it to
     * the message handler.
     */
    protected static IBridevioIMCallBack iBridevioIMCallBack;
    protected String ip;
    /**
     * Port of the HTTP routing service, not of the IM server; the IM port comes from the route
     * response.
     */
    protected int HTTP_PORT = 8081;
    /**
     * Value of the reply's code field that marks a successful lookup; any other code leaves host
     * null.
     */
    private static final int HTTP_REQUEST_OK = 1;
    protected String clientId;
    protected String deviceId;
    protected Object appkey;
    protected Object appSecret;
    private static final String SPLITER = ":";
    //HTTP 请求字段
    private static final String CODE = "code";
    private static final String DATA = "data";
    private static final String HOST = "host";
    private static final String TOKEN = "token";
    private static final String CLIENT_ID = "client_id";
    private static final String APPKEY = "appkey";
    private static final String MODULE = "module";
    private static final int MODULE_VALUE = 1;
    private static final String ORDER = "order";
    private static final int ORDER_VALUE = 4;
    /**
     * Channel attribute under which connectToServer stores the client id once a channel is open.
     */
    private AttributeKey<String> identity = AttributeKey.valueOf("identity");

    @Override
    public Channel connectToServer(String clientId,long outTime) {
        return null;
    }

    @Override
    public Channel connectToServer() {
        String host = null;
        try {
            host = getHost(appkey, appSecret, clientId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
       System.out.println("!!!!!!!!!!!!!!!!!!!!!!!服务端host为："+host+"!!!!!!!!!!!!!!!!!!!!!");
        // A null or empty host means the lookup failed or returned a non-OK code, so no connection
        // is tried.
        if (host == null || host.isEmpty()) {
            return null;
        }
        Channel channel = connectToIMServer(host);
        if (channel != null) {
            channel.attr(identity).set(clientId);
        }
        return channel;

    }

    private String getHost(Object appkey, Object appSecret, String clientId) throws JSONException {
        String host = null;

        //拼接success http地址
        StringBuilder builder = new StringBuilder();
        builder.append(HTTP_SCHEMA).append(this.ip).append(":").append(HTTP_PORT).append(URI);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(MODULE, MODULE_VALUE);
        jsonObject.put(ORDER, ORDER_VALUE);

        // The token is the upper-cased MD5 of client_id=..&appkey=..&app_sercret=.., built with
        // exactly these keys in this order, so changing any key, value or separator changes the
        // token.
        StringBuilder sb = new StringBuilder();
        sb.append(CLIENT_ID).append("=").append(clientId);
        sb.append("&");
        sb.append(APPKEY).append("=").append(appkey);
        sb.append("&");
        sb.append("app_sercret").append("=").append(appSecret);

        String md5 = MD5Util.Instance.getInstance().md5(sb.toString());
        md5=md5.toUpperCase();
        jsonObject.put(TOKEN, md5);
        // appkey must be non-null here because toString() is called on it.
        jsonObject.put(APPKEY, appkey.toString());
        jsonObject.put(CLIENT_ID, clientId);
        String post = null;
        try {
            post = HttpUtil.sendPost(builder.toString(), jsonObject.toString());
            JSONObject responObj = new JSONObject(post);
            int code = responObj.getInt(CODE);
            if (code == HTTP_REQUEST_OK) {
                JSONObject responseData = responObj.getJSONObject(DATA);
                host = responseData.getString(HOST);
            }
        } catch (Exception e) {
            if (iBridevioIMCallBack != null) {
                iBridevioIMCallBack.onExceptionCaught(e);
            }
            return null;
        }
        return host;
    }

    private Channel connectToIMServer(String host) {
        System.out.println("==============连接服务端："+host);
        // Expects "address:port" with optional surrounding whitespace; a value ending in ":9000"
        // connects to port 9000. A non-numeric port is reported through the callback and leaves
        // the result null.
        String[] split = host.trim().split(SPLITER);
        Channel connect = null;
        try {
            connect = NettyClient.INSTANCE.connect(split[0], Integer.parseInt(split[1]));
        } catch (NumberFormatException e) {
            if (iBridevioIMCallBack != null) {
                iBridevioIMCallBack.onExceptionCaught(e);
            }
        } catch (InterruptedException e) {
            // On interruption the cause is reported rather than the exception itself, and null is
            // returned.
            if( iBridevioIMCallBack!=null){
                iBridevioIMCallBack.onExceptionCaught(e.getCause());
            }
        }
        return connect;
    }

    /**
     * 连接监听事件，所有类共享
     *
     * @param iBridevioIMCallBack
     */
    public static void setCallBack(IBridevioIMCallBack iBridevioIMCallBack) {
        // Also registers the callback with the message handler, so connection events and
        // incoming-message events reach the same listener.
        IMAbstractBridevioIMClient.iBridevioIMCallBack = iBridevioIMCallBack;
        BridevioIMClientMessageHandler.setCallBack(iBridevioIMCallBack);
    }


}
