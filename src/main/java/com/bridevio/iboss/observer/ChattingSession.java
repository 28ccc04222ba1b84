/*
 * A process-wide singleton event bus built on java.util.Observable. Each public method wraps an
 * action code, plus an optional payload, id or long value, in a new ChattingSessionInfo. It then
 * marks the observable as changed and notifies every registered observer synchronously on the
 * caller's thread. Observers tell events apart only by the action constant: codes 3001 to 3011 are
 * chat connection and message events, and 10 to 16 are app screen events.
 */
package com.bridevio.iboss.observer;

import com.bridevio.iboss.activity.fcchatting.bean.ReadMessage;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;

import java.util.Observable;

public class ChattingSession extends Observable {
    /**
     * Created lazily by getinstance. All notifications go through this one object, so all
     * observers share a single observer list.
     */
    private static ChattingSession instance;
    /**
     * Action codes stored in ChattingSessionInfo. The chat range (3001 to 3011) and the screen
     * range (10 to 16) do not overlap, so one observer can handle both by switching on the action.
     */
    public static final int OB_IMManager_onConnected = 3002;
    public static final int OB_IMManager_onOpenError = 3003;//聊天服务器连接失败
    public static final int OB_IMManager_onDisConnected = 3004;
    public static final int OB_IMManager_onMessageReceived = 3005;//聊天服务器收消息

    public static final int OB_IMManager_sendError = 3006;//聊天服务器发消息失败
    public static final int OB_IMManager_sendComplete = 3007;//聊天服务器发消息成功

    public static final int OB_IMManager_onExceptionCaught = 3008;
    public static final int OB_IMManager_onKickOut = 3009;

    public static final int OB_IMManager_onMessageSync = 3010;
    public static final int OB_IMManager_onAckMessageReceived = 3011;//回执消息

    public static final int OB_NEWLASTMSG = 3001;
    public static final int CHANGE_HEAD = 10;
    public static final int GOON_ADD_PRODUCT = 11;
    public static final int YULAN_PRODUCT = 12;
    public static final int BIND_CARD_SUCCESS = 13;
    public static final int EDIT_PRICE = 14;
    public static final int REFRESH_FINANCE = 15;
    public static final int LOGOUT = 16;

    private ChattingSession() {
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build an
     * instance with its own observer list, which would split observers between two objects.
     */
    public static synchronized ChattingSession getinstance() {
        if (instance == null) {
            instance = new ChattingSession();
        }
        return instance;
    }

    /**
     * The message object travels as the info's data. An observer must check the action before
     * casting data to SendReceiveMessage.
     */
    public void OB_IMManager_onMessageReceived(SendReceiveMessage data) {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onMessageReceived);
        info.setData(data);
        // Required before every notify: Observable.notifyObservers does nothing unless the changed
        // flag is set, and it clears the flag afterwards.
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_onAckMessageReceived(ReadMessage readMessage) {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onAckMessageReceived);
        info.setData(readMessage);
        setChanged();
        notifyObservers(info);
    }
    /**
     * Here data is a plain String. Observers of this action must not cast it to a message bean.
     */
    public void OB_IMManager_onMessageSync(String data) {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onMessageSync);
        info.setData(data);
        setChanged();
        notifyObservers(info);
    }

    /**
     * The id, the message text and its time are put into the info.
     */
    public void Ob_NewLastMsg(String id, String LastMsg, long LastTime) {
        // This is the only event that fills id, data and date together. Observers read the time
        // from the date field as a long.
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_NEWLASTMSG);
        info.setId(id);
        info.setData(LastMsg);
        info.setDate(LastTime);
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_onConnected() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onConnected);
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_onOpenError() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onOpenError);
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_onDisConnected() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onDisConnected);
        setChanged();
        notifyObservers(info);
    }

    /**
     * The timeId goes into the date field, not the id field, so observers match the failed message
     * by that long value. sendComplete uses the same field.
     */
    public void OB_IMManager_sendError(long timeId) {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_sendError);
        info.setDate(timeId);
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_sendComplete(long timeId) {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_sendComplete);
        info.setDate(timeId);
        setChanged();
        notifyObservers(info);
    }

    /**
     * Carries no payload; observers learn only the action. The connection and kick-out events
     * below behave the same way.
     */
    public void OB_IMManager_onExceptionCaught() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onExceptionCaught);
        setChanged();
        notifyObservers(info);
    }

    public void OB_IMManager_onKickOut() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(OB_IMManager_onKickOut);
        setChanged();
        notifyObservers(info);
    }


    /**
     * 编辑报价
     */
    public void EDIT_PRICE() {
        // Screen refresh events use the same observer list as chat events, so every observer
        // receives them and has to filter by action.
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(EDIT_PRICE);
        setChanged();
        notifyObservers(info);
    }

    /**
     * 更改头像
     */
    public void upDataHead() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(CHANGE_HEAD);
        setChanged();
        notifyObservers(info);
    }

    /**
     * 添加商品
     */
    public void GOON_ADD_PRODUCT() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(GOON_ADD_PRODUCT);
        setChanged();
        notifyObservers(info);
    }

    /**
     * 预览商品
     */
    public void YULAN_PRODUCT() {
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(YULAN_PRODUCT);
        setChanged();
        notifyObservers(info);
    }
    /**
     * 绑定银行卡成功
     */
    public void BIND_CARD_SUCCESS(){
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(BIND_CARD_SUCCESS);
        setChanged();
        notifyObservers(info);
    }
    //刷新结算中心
    public void REFRESH_FINANCE(){
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(REFRESH_FINANCE);
        setChanged();
        notifyObservers(info);
    }
    //退出登录
    public void LOGOUT(){
        ChattingSessionInfo info = new ChattingSessionInfo();
        info.setAction(LOGOUT);
        setChanged();
        notifyObservers(info);
    }
}
