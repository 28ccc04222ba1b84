/*
 * Pairs a header with raw body bytes for the encoder, which writes the header's type byte and then
 * the body; instances come only from createMessage.
 */
package com.bridevio.net.im.client.message;

/**
 * 一帧消息：消息头 + 消息体
 */
public class BridevioIMMessage {
    private final BridevioIMHeader header;
    private final byte[] body;

    private BridevioIMMessage(BridevioIMHeader header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    public static BridevioIMMessage createMessage(BridevioIMHeader header, byte[] body) {
        return new BridevioIMMessage(header, body);
    }

    public BridevioIMHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }
}
