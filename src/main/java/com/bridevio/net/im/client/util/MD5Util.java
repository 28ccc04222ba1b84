/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits; the single instance
 * comes from the nested holder class Instance.
 */
package com.bridevio.net.im.client.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具，返回小写十六进制串
 */
public class MD5Util {

    private MD5Util() {
    }

    public static class Instance {
        private static final MD5Util INSTANCE = new MD5Util();

        public static MD5Util getInstance() {
            return INSTANCE;
        }
    }

    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0..255, and %02x pads it to two
                // digits, so byte 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
