/*
 * Eight SecureRandom values in 0..255, each formatted as two hex digits, make up the string; one
 * generator is shared statically.
 */
package com.billing.sdkplus.util;

import java.security.SecureRandom;

/**
 * 生成随机串
 */
public final class NonceGenerator {

    private static final SecureRandom random = new SecureRandom();

    /**
     * @return 16位十六进制随机串
     */
    public static String generate() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }
}
