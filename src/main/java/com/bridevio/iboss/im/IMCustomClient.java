/*
 * Keeps a connection to the IM server alive with heartbeats, and sends chat messages, read acks,
 * history requests, logout and close. open() starts a thread that runs openSocket(), which
 * connects and registers a server-change callback. On the first success, openSocket() also starts
 * IntervalTask on the shared executor, while open() spins for up to one or three seconds waiting
 * for isOpen. reConnect pairs openSocket with connect(), which sends the connect message. Most
 * sends refresh lastSendTime, which IntervalTask reads to time the next heartbeat; when the
 * channel is down, IntervalTask reconnects up to three times. channel, isOpen and lastSendTime are
 * volatile because the opener thread, the heartbeat task and callers share them.
 */
package com.bridevio.iboss.im;

import com.bridevio.iboss.utils.L;
import com.bridevio.net.im.client.callback.IBridevioIMChangeServerCallBack;
import com.bridevio.net.im.client.exception.BridevioIMException;
import com.bridevio.net.im.client.exec.BridevioIMExecutor;
import com.bridevio.net.im.client.handler.BridevioIMClientMessageHandler;
import com.bridevio.net.im.client.message.BridevioIMMessage;
import com.bridevio.net.im.client.message.DefaultMessage;
import com.bridevio.net.im.client.util.ChannelUtil;

import io.netty.channel.Channel;

public class IMCustomClient extends IMAbstractBridevioIMClient implements Runnable {
    //时间间隔
    private int interval = 30*1000;
    /**
     * Time of the last write, initialised at construction so the first heartbeat waits a full
     * interval.
     */
    private volatile long lastSendTime = System.currentTimeMillis();
    /**
     * Set true when a channel is first obtained and set false by disConnect; IntervalTask loops
     * while it is true and open() polls it.
     */
    private volatile boolean isOpen = false;
    private volatile Channel channel;

    private IBridevioIMChangeServerCallBack iBridevioIMChangeServerCallBack;

    public IMCustomClient() {
    }

    public IMCustomClient(String clientId) {
        super.clientId = clientId;
    }


    public  IMCustomClient  setClientId(String clientId){
        super.clientId=clientId;
        return this;
    }

    public  IMCustomClient  setAppkey(Object appkey){
        super.appkey=appkey;
        return this;
    }

    public IMCustomClient setAppsecret(Object appSecret){
        super.appSecret=appSecret;
        return this;
    }

    public  IMCustomClient  setDeviceId(String deviceId){
        super.deviceId=deviceId;
        return this;
    }

    /**
     * Overrides the routing HTTP port as well as the IP. Returns false if the background connect
     * has not finished within about one second; the thread keeps running, so isOpen may still
     * become true later.
     */
    public boolean open( String ip,  int port) {
        this.ip = ip;
        this.HTTP_PORT = port;
        new Thread(this).start();
        long startTime=System.currentTimeMillis();
        // Spins on the volatile flag without sleeping for at most 1000 ms.
        while(!isOpen &&System.currentTimeMillis()-startTime<=1000){}
        return isOpen;
    }

    /**
     * Keeps the default routing port 8081 and waits up to 3000 ms.
     */
    public boolean  open(String ip) {
        this.ip = ip;
        new Thread(this).start();
        long startTime=System.currentTimeMillis();
        while(!isOpen &&System.currentTimeMillis()-startTime<=3000){}
        return isOpen;
    }

    /**
     * Returns true at once if already open and active; otherwise fetches a fresh channel through
     * the route lookup.
     */
    private boolean  openSocket() {
        if (isOpen && isConnected()){
           return true;
        }
        channel = super.connectToServer();
        // The server-change callback is registered again on every attempt, even one that fails.
        setChangeConnect();
        if (channel != null){
            lastSendTime = System.currentTimeMillis();
            // The heartbeat task is started only on the first change of isOpen to true, so later
            // reconnects do not start a second one.
            if (!isOpen) {
                isOpen = true;
                BridevioIMExecutor.INSTANCE.getExecutorService().execute(new IntervalTask());
            }
            if (iBridevioIMCallBack != null) {
                iBridevioIMCallBack.onConnected(this.clientId);
            }
            return true;
        }
        return false;
    }

    public boolean connect() {
        // The not-connected early return only happens when a callback is set; without one, the
        // write is attempted anyway.
        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("connect"+clientId);
            return false;
        }
        try {
            BridevioIMMessage connectMessage = DefaultMessage.connectMessage(appkey.toString(), clientId.toString(), deviceId);
            channel.writeAndFlush(connectMessage);
            lastSendTime = System.currentTimeMillis();
        } catch(NullPointerException e){
            iBridevioIMCallBack.onDisConnected("NullPointerExxception"+clientId);
            return false;
        } catch (Exception e) {
            iBridevioIMCallBack.onExceptionCaught(e.getCause());
            return false;
        }
        return true;
    }



    @Override
    public boolean disConnect() {
        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("disConnect:!isConnected"+clientId);
            return true;
        }
        try {
            BridevioIMMessage closeMessage = DefaultMessage.closeMessage(appkey.toString(), clientId);
            channel.writeAndFlush(closeMessage);
            ChannelUtil.closeChannel(channel);
            isOpen = false;
            if ( iBridevioIMCallBack!=null){
                iBridevioIMCallBack.onDisConnected("closeMessage"+clientId);
            }
            return true;
        } catch (BridevioIMException e) {
            if( iBridevioIMCallBack!=null){
                iBridevioIMCallBack.onExceptionCaught(e.getCause());
            }
            return  false;
        }
    }

    /**
     * Sends the logout message for deviceId but leaves the channel open and isOpen set, so
     * heartbeats continue afterwards.
     */
    public boolean userLogout() {
        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("userLogout:!isConnected"+clientId);
            return true;
        }
        try {
            BridevioIMMessage userLogoutMessage = DefaultMessage.userLogoutMessage(deviceId);
            channel.writeAndFlush(userLogoutMessage);
            if ( iBridevioIMCallBack!=null){
                iBridevioIMCallBack.onDisConnected("userLogout"+clientId);
            }
            return true;
        } catch (BridevioIMException e) {
            if( iBridevioIMCallBack!=null){
                iBridevioIMCallBack.onExceptionCaught(e.getCause());
            }
            return  false;
        }
    }

    /**
     * Refreshing lastSendTime after the write pushes the next heartbeat back by a full interval.
     */
    public boolean sendMessage(String targetId, Object content) {

        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("sendMessage!isConnected"+clientId);
            return false;
        }
        try {
            BridevioIMMessage message = DefaultMessage.sendMessage(targetId, content);
            channel.writeAndFlush(message);
            lastSendTime = System.currentTimeMillis();
        } catch (NullPointerException e){
            iBridevioIMCallBack.onDisConnected("sendMessage:NullPointerExceptin"+clientId);
            return false;
        }catch (Exception e) {
            iBridevioIMCallBack.onExceptionCaught(e.getCause());
            return false;
        }
        return true;
    }

    /**
     * Unlike sendMessage, returns true even when the write throws, since neither catch branch
     * returns.
     */
    public boolean sendReadMessageAck(String targetId, Object messageId) {

        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("sendReadMessageAck!isConneacted"+clientId);
            return false;
        }
        try {
            BridevioIMMessage message = DefaultMessage.sendReadMessageAck(targetId, messageId);
            channel.writeAndFlush(message);
            lastSendTime = System.currentTimeMillis();
        } catch (NullPointerException e){
            iBridevioIMCallBack.onDisConnected("sendReadMessageAcl:NullPointerException"+clientId);
        }catch (Exception e) {
            iBridevioIMCallBack.onExceptionCaught(e.getCause());
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        try {
            // A null channel is reported through onDisConnected and counts as not connected.
            return channel.isActive() & channel.isOpen();
        } catch (NullPointerException e){
            if (iBridevioIMCallBack != null) {
                iBridevioIMCallBack.onDisConnected("isConnected:NullPointerException"+clientId);
            }
        } catch(Exception e){
            if (iBridevioIMCallBack != null) {
                iBridevioIMCallBack.onExceptionCaught(e.getCause());
            }
        }
        return false;
    }

    public void setInterval(int interval) {
        this.interval = interval * 1000;
    }

    @Override
    public void run() {
        // Thread body started by open(); makes a single connection attempt.
        openSocket();
    }

    /**
     * 重新连接指定时长后 回调
     * @param timeOut
     */
    public boolean  reConnect(long timeOut) {
        // Retries openSocket and then connect in a tight loop until both succeed or timeOut ms
        // pass. For example, timeOut 5000 allows repeated attempts, each with its own HTTP route
        // lookup, for five seconds.
        long startTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - startTime < timeOut) {
                if (openSocket()) {
                    if (connect()) {
                        return true;
                    }
                }
            }
        return false;
    }

    @Deprecated
    public boolean connect(Object appkey, Object appSecret, String clientId, long outTime){
        // Always returns false and does nothing.
        return  false;
    }

    /**
     * Heartbeat loop run on the executor: it waits until interval has passed since the last write,
     * reconnects if needed, then sends a heartbeat.
     */
    private class IntervalTask implements Runnable{
        /**
         * Counts reconnection attempts in the current pass and is reset to 0 after each pass.
         */
        int count=0;
        @Override
        public void run(){
            while (isOpen) {
                long currentTime = System.currentTimeMillis();
                long timeInterval = currentTime - lastSendTime;
                // Example: with interval 30000 and the last write 12000 ms ago, it sleeps 18000
                // ms; if the interval has already passed, it goes straight on.
                if (timeInterval < interval) {
                    try {
                        Thread.sleep(interval - timeInterval);
                    } catch (InterruptedException e) {
                        if(iBridevioIMCallBack!=null){
                            iBridevioIMCallBack.onExceptionCaught(e.getCause());
                        }
                    }
                }
                // Calls connectToServer directly, so onConnected is not fired and the
                // server-change callback is not re-registered. After the third failed attempt, it
                // reports the disconnect and breaks, and the heartbeat write below still runs on
                // whatever channel is set.
                while(!isConnected()){
                    System.out.println(count);
                    if(count<3){
                        channel =connectToServer();
                        count++;
                    }else{
                        if (iBridevioIMCallBack!=null){
                            iBridevioIMCallBack.onDisConnected("timeInterval"+clientId);
                        }
                        break;
                    }
                }
                count=0;
                try {
                    BridevioIMMessage message = DefaultMessage.heartBeatMessage();
                    channel.writeAndFlush(message);
                    lastSendTime = System.currentTimeMillis();
                } catch(NullPointerException e) {
                    iBridevioIMCallBack.onDisConnected("timeInterval:NullPointException"+clientId);
                    } catch (Exception e) {
                    iBridevioIMCallBack.onExceptionCaught(e.getCause());
                }
            }
        }
    }

    private void setChangeConnect(){
        // When the handler invokes it, the callback looks up a server, swaps the result into
        // channel and closes the previous channel if it differs. If the lookup fails, channel
        // becomes null and the old channel is still closed.
        BridevioIMClientMessageHandler.setChangeServerCallBack(iBridevioIMChangeServerCallBack = new IBridevioIMChangeServerCallBack(){
            @Override
            public void ChangeServer() {
               Channel oldChannel = channel;
               channel =connectToServer();
               if (oldChannel != null && oldChannel != channel) {
                   oldChannel.close();
               }
            }
        });
    }

    /**
     * 获取历史数据接口
     * @param targetClientId
     * @return
     */
    public  boolean sendGetHistoryMessage(String targetClientId,String messageId){
        // Sends a request built by IMCustomMessage. Unlike sendMessage, it does not update
        // lastSendTime, and it returns true even when the write fails.
        if (!isConnected()&&iBridevioIMCallBack!=null){
            iBridevioIMCallBack.onDisConnected("sendMessage!isConnected"+clientId);
            return false;
        }
        try {
            BridevioIMMessage message = IMCustomMessage.sendGetHistoryMessage(targetClientId, messageId);
            channel.writeAndFlush(message);
            L.j("sendGetHistoryMessage success");
        } catch (NullPointerException e){
            iBridevioIMCallBack.onDisConnected("sendMessage:NullPointerExceptin"+clientId);
        }catch (Exception e) {
            iBridevioIMCallBack.onExceptionCaught(e.getCause());
        }
        return true;
    }
}
