/*
 * Called on an IM executor pool thread when the server sends a change-server frame.
 */
package com.bridevio.net.im.client.callback;

/**
 * 服务端要求切换服务器时回调
 */
public interface IBridevioIMChangeServerCallBack {

    void ChangeServer();
}
