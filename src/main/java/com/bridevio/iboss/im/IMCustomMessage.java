/*
 * Builds the request for a client's message history. The request has a header with message type 16
 * and a JSON body, serialised to bytes, that holds module 1, order 4, the target client id and a
 * message id.
 */
package com.bridevio.iboss.im;

import com.bridevio.iboss.utils.L;
import com.bridevio.net.im.client.message.BridevioIMHeader;
import com.bridevio.net.im.client.message.BridevioIMMessage;
import com.bridevio.net.im.client.message.DefaultMessage;
import com.bridevio.net.im.client.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IMCustomMessage extends DefaultMessage {
    private static final String MODULE = "module";
    private static final int MODULE_VALUE = 1;
    private static final String ORDER = "order";
    /**
     * Order value for this request; the HTTP route lookup uses the same number, but that lookup is
     * sent separately over HTTP rather than on the IM channel.
     */
    private static final int GET_MESSAGE = 4;
    private static final String  TARGET_CLIENT_ID="target_client_id";
    private static  final  String  MESSAGE_ID="message_id";

    public  IMCustomMessage(){

    }

    /**
     * Throws JSONException if a put fails; IMCustomClient.sendGetHistoryMessage catches it in its
     * generic Exception branch.
     */
    public static BridevioIMMessage sendGetHistoryMessage(String targetClientId, String messageId) throws JSONException {
        BridevioIMHeader header = new BridevioIMHeader();
        header.setMsgType((byte) 16);
        JSONObject bodyObj = new JSONObject();
        bodyObj.put(MODULE,MODULE_VALUE);
        bodyObj.put(ORDER,GET_MESSAGE);
        bodyObj.put(TARGET_CLIENT_ID,targetClientId);
        bodyObj.put(MESSAGE_ID,messageId);
        BridevioIMMessage imMessage = BridevioIMMessage.createMessage(header, JsonUtils.object2Bytes(bodyObj));
        L.j("IMCustomMessage: order: "+GET_MESSAGE);
        return imMessage;
    }
}
