/*
 * Receives each QihooPlus operation's outcome as a status string and message text.
 */
package com.billing.sdkplus.callback;

/**
 * 360 SDK操作结果回调
 */
public interface DoQihooSdkCallback {
    void doQihooSdkResult(String status, String msg);
}
