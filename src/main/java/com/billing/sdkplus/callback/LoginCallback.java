/*
 * Receives BillingPlus.login's outcome; user is null for every status except login success.
 */
package com.billing.sdkplus.callback;

import com.billing.sdkplus.account.KWUser;

/**
 * 登录结果回调
 */
public interface LoginCallback {
    void onLoginResult(String status, KWUser user, String msg);
}
