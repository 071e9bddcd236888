/*
 * The key is the nonce with the fixed salt appended: derive(n) returns n + salt.
 */
package com.billing.sdkplus.util;

/**
 * 由随机串派生密钥，日志服务器用同样的步骤派生
 */
public final class KeyDeriver {

    private static final String salt = "sdkplus_log";

    public static String derive(String nonce) {
        return nonce + salt;
    }
}
