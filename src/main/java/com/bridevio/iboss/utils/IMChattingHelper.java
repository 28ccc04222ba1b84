/*
 * Declares the callback through which chat message events arrive: a report for a single message
 * together with its error, and a batch of messages pushed for one session.
 */
package com.bridevio.iboss.utils;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.List;

/**
 * 云通讯消息回调
 */
public class IMChattingHelper {

    public interface OnMessageReportCallback {
        void onMessageReport(ECError error, ECMessage message);

        void onPushMessage(String sessionId, List<ECMessage> msgs);
    }
}
