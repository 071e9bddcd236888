/*
 * log writes at info level whatever the mode, so messages such as an unknown pay point always
 * appear; the mode is one static flag for the whole process.
 */
package com.billing.sdkplus.util;

import android.util.Log;

/**
 * 日志工具类
 */
public final class Logger {
    //调试模式，由BillingPlus.init设置
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 只在调试模式下输出
     */
    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
