/*
 * Hashes the text's UTF-8 bytes with MD5; b & 0xff keeps each byte in 0..255, so %02x always
 * writes two digits, e.g. 0x0A becomes "0a".
 */
package com.billing.sdkplus.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public final class HashUtil {

    /**
     * @return 32位小写十六进制MD5
     */
    public static String hash(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
