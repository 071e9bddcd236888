/*
 * Turns the login status from BillingPlus.login into a toast, reaching the activity through the
 * confirm listener that started the login. Any status other than the three checked shows nothing.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.entity.CallbackCode;

final class LoginResultCallback implements LoginCallback {
    private LoginConfirmListener loginListener;

    LoginResultCallback(LoginConfirmListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void onLoginResult(String status, KWUser user, String msg) {
        if (CallbackCode.NETWORK_ERROR.equals(status)) {
            // A network error shows the SDK's message alone; failure and success add a fixed
            // prefix.
            loginListener.activity.showToast(msg);
        } else if (CallbackCode.LOGIN_FAILED.equals(status)) {
            loginListener.activity.showToast("\u767b\u5f55\u5931\u8d25:" + msg);
        } else if (CallbackCode.LOGIN_SUCCEED.equals(status)) {
            loginListener.activity.showToast("\u767b\u5f55\u6210\u529f:" + msg);
        }
    }

}
