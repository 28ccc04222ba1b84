package com.bridevio.iboss.activity.fcchatting;

import com.bridevio.iboss.activity.fcchatting.bean.ReadMessage;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChattingInfo;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.L;
import com.litesuits.android.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理件聊消息
 */
public class IMManager extends IMBaseManager {

    @Override
    public void onMessageSync(JSONObject data) {
    }

    @Override
    public void onMessageReceived(String s) {
    }

    /**
     * 常规消息回执
     *
     * @param data 收到的消息
     */
    @Override
    public void onMessageReceived(JSONObject data) {
        L.j("收到普通类型消息");
        L.j(data.toString());

        Log.d(TAG, "onMessageReceived JSONObject:" + data.toString());
        try {
            // The onMessageSync flag added to this copy is only logged. The stored row gets its
            // flag at the setOnMessageSync(1) call below.
            JSONObject jb = new JSONObject(data.toString());
            jb.put("onMessageSync", 1);


            Log.d(TAG, "onMessageReceived JSONObject:" + jb.toString());
            // A missing msg_content throws JSONException, which the catch below handles. A null
            // result ends processing before anything is written.
            SendReceiveMessage sendReceiveMessage = MyJsonUtils.JsonO(jb.getJSONObject("msg_content").toString(), SendReceiveMessage.class);


            //收到消息
            if (sendReceiveMessage == null) {
                Log.e(TAG, "SendReceiveMessage =null");
                return;
            }

            //保存user信息
            UserInfo userInfo = new UserInfo();
            userInfo.setClient_id(sendReceiveMessage.getFrom_client_id());
            userInfo.setShopName(sendReceiveMessage.getFrom_nick_name());
            userInfo.setAvater(sendReceiveMessage.getFrom_client_avater());
            userInfo.setLastTime(sendReceiveMessage.getDate());
            userInfo.setClient_type(sendReceiveMessage.getFrom_client_type() + "");
            ChatDBUtil.addUserInfo(userInfo);
            // Adds one to the stored unread count for this sender, e.g. 2 becomes 3.
            int unReadNum = ChatDBUtil.getUnReadByClient_id(userInfo.getClient_id()) + 1;
            ChatDBUtil.addUnreadByClient_Id(userInfo.getClient_id(), unReadNum);

            //存儲到數據庫
            ChattingInfo chattingInfo = new ChattingInfo();
            chattingInfo.setMessage_id(sendReceiveMessage.getMessage_id());
            chattingInfo.setStatus(SendStatus.ReceiverSuccessfully);
            chattingInfo.setFrom_client_id(sendReceiveMessage.getFrom_client_id());
            chattingInfo.setTo_client_id(sendReceiveMessage.getTo_client_id());
            chattingInfo.setDate(sendReceiveMessage.getDate());
            chattingInfo.setFrom_nick_name(sendReceiveMessage.getFrom_nick_name());
            chattingInfo.setContent(sendReceiveMessage.getData().getContent());
            // Conversation key = own client_id + sender's client_id as plain strings, e.g. "100" +
            // "200" gives "100200". sendMsg() (from + to) and onAckMessageReceived (to + from)
            // build the same key for the same conversation.
            chattingInfo.setUniqueId(ChatConstant.getIUserInfo(MyApplication.getInstance()).getClient_id() + sendReceiveMessage.getFrom_client_id());
            chattingInfo.setClient_avater(sendReceiveMessage.getFrom_client_avater());
            chattingInfo.setOnMessageSync(1);
            chattingInfo.setType(sendReceiveMessage.getType());
            // Image, voice, commodity and order messages store a placeholder as content, so the
            // last-message preview shows a label. Other types keep the raw text.
            switch (chattingInfo.getType()) {
                case 1:
                    chattingInfo.setImgurl(sendReceiveMessage.getData().getImage_url());
                    chattingInfo.setContent("[图片]");
                    break;
                case 3:
                    chattingInfo.setVoiceurl(sendReceiveMessage.getData().getVoice_url());
                    if (sendReceiveMessage.getData().getVoice_duration() != null
                            && !sendReceiveMessage.getData().getVoice_duration().equals("")) {
                        // A non-numeric duration throws and ends the method in the catch below, so
                        // this message row is not stored.
                        chattingInfo.setVoiceDuration(Integer.parseInt(sendReceiveMessage.getData().getVoice_duration()));
                    } else {
                        chattingInfo.setVoiceDuration(0);
                    }
                    chattingInfo.setContent("[语音]");
                    break;
                case 12:
                    chattingInfo.setCommodity_data(sendReceiveMessage.getData().getCommodity_data());
                    chattingInfo.setContent("[商品]");
                    break;
                case 13:
                    chattingInfo.setOrder_data(sendReceiveMessage.getData().getOrder_data());
                    chattingInfo.setContent("[订单]");
                    break;
                default:
                    break;
            }

            // The row is written before observers are notified.
            ChatDBUtil.addChattingInfo(chattingInfo);
            ChattingSession.getinstance().Ob_NewLastMsg(chattingInfo.getUniqueId(), chattingInfo.getContent(), chattingInfo.getDate());
            ChattingSession.getinstance().OB_IMManager_onMessageReceived(sendReceiveMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 已读/未读回应(对方/别人 已读了消息)
     *
     * @param data 回执数据
     */
    @Override
    public void onAckMessageReceived(JSONObject data) {
        L.j("已读未读回执");
        L.j(data.toString());
        Log.d(TAG, "onAckMessageReceived JSONObject:" + data.toString());
        try {
            ReadMessage readMessage = MyJsonUtils.JsonO(data.getJSONObject("msg_content").toString(), ReadMessage.class);
            // On an ack the peer is sender and this user the receiver, so to + from rebuilds the
            // same own + peer key used for received messages.
            ChatDBUtil.updateChattingInfoReadByUniqueID(readMessage.getTo_client_id() + readMessage.getFrom_client_id());
            ChattingSession.getinstance().OB_IMManager_onAckMessageReceived(readMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送已读/未读 回执（自己已读消息）
     *
     * @param readMessage 已读消息数据
     */

    public void sendReadMessageAck(ReadMessage readMessage) {

        try {
            JSONObject jb = new JSONObject(readMessage.toString());
            Log.d(TAG, "sendReadMessageAck JSONObject:" + jb.toString());

            L.j("发送已读消息");
            L.j(jb.toString());
            // With no client this only logs a failure. Unlike sendMsg(), it does not trigger a
            // reconnect.
            if (null != client && client.sendReadMessageAck(readMessage.getTo_client_id(), jb)) {
                Log.d(TAG, "sendReadMessageAck JSONObject:" + "成功");
            } else {
                Log.d(TAG, "sendReadMessageAck JSONObject:" + "失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     *
     * @param data 消息数据
     */
    public void sendMsg(SendReceiveMessage data) {

        try {
            // Type 7 messages do not update the last-message preview. The key from + to is own +
            // peer, matching the receive side.
            if (7 != data.getType()) {
                ChattingSession.getinstance().Ob_NewLastMsg(data.getFrom_client_id() + data.getTo_client_id(), data.getData().getContent(), data.getDate());
            }
            String message = data.toString();
            L.j("发送普通类型消息");

            L.j(message);
            // When offline the message is not queued. The caller gets sendError keyed by the
            // message date, and a new connection attempt starts.
            if (null == client || !client.isConnected()) {
                ChattingSession.getinstance().OB_IMManager_sendError(data.getDate());
                Log.d(TAG, "连接失败 sendError");
                checkIM();
                return;
            }
            JSONObject jb = new JSONObject(message);
            if (null != client && client.sendMessage(data.getTo_client_id(), jb)) {
                ChattingSession.getinstance().OB_IMManager_sendComplete(data.getDate());
                Log.d(TAG, "sendComplete");

            } else {
                ChattingSession.getinstance().OB_IMManager_sendError(data.getDate());
                Log.d(TAG, "sendError");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文本消息
     *
     * @param data 文本消息数据
     */
    public void sendTextMessage(SendReceiveMessage data)

    {
        // Each send method delegates to sendMsg(); the message's own type decides how it is
        // handled.
        sendMsg(data);
    }

    /**
     * 发送图片消息
     *
     * @param data 图片消息数据
     */
    public void sendImageMessage(SendReceiveMessage data) {
        sendMsg(data);
    }

    /**
     * 发送文件消息
     *
     * @param data 文件消息数据
     */
    public void sendFileMessage(SendReceiveMessage data) {
        sendMsg(data);
    }

    /**
     * 发送语音消息
     *
     * @param data 语音消息数据
     */
    public void sendVoiceMessage(SendReceiveMessage data) {
        sendMsg(data);
    }


    /**
     * 发送商品消息
     *
     * @param data 商品消息数据
     */
    public void sendProductMessage(SendReceiveMessage data) {
        sendMsg(data);
    }

    /**
     * 发送关闭会话消息
     *
     * @param data 消息数据
     */
    public void sendCloseConversationMessage(SendReceiveMessage data) {
        sendMsg(data);
    }


}
