package com.bridevio.iboss.httprequest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A failed request with an empty errmsg shows the message ErrorCode gives for its errcode. */
public class ErrorCodeTest {

    @Test
    public void knownCodesGiveTheirReason() {
        assertEquals("密码错误", ErrorCode.getErrsg("102"));
        assertEquals("用户名或密码错误", ErrorCode.getErrsg("117"));
        assertEquals("验证码不正确", ErrorCode.getErrsg("111"));
        assertEquals("请先设置提现密码，才可以提现", ErrorCode.getErrsg("705"));
        assertEquals("无效的券", ErrorCode.getErrsg("7160"));
    }

    @Test
    public void anyOtherCodeAsksToRetry() {
        assertEquals("网络异常，请重试", ErrorCode.getErrsg("4"));
        assertEquals("网络异常，请重试", ErrorCode.getErrsg("01"));
        assertEquals("网络异常，请重试", ErrorCode.getErrsg(""));
    }
}
