package com.bridevio.common.http;

import com.bridevio.iboss.httprequest.BossHttpBase;

/**
 * 商城公共请求，与 BossHttpBase 同一套签名请求及回调
 */
public class HttpBase extends BossHttpBase {
}
