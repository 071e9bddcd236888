/*
 * The key's bytes repeat cyclically over the text, so with a 3-byte key, text byte 4 is XORed with
 * key byte 1 (4 % 3). The method is static and keeps no state.
 */
package com.billing.sdkplus.crypto;

import java.util.Base64;

/**
 * 日志加密：UTF-8字节与密钥逐字节异或后做URL安全的Base64编码。
 * 异或是对称的，解密时Base64解码后用同一密钥再异或一次。
 */
public final class Encryptor {

    public static String encrypt(String text, String key) throws Exception {
        byte[] data = text.getBytes("UTF-8");
        byte[] keyBytes = key.getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
