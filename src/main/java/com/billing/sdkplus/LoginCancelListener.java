/*
 * Negative-button handler for the login dialog. It dismisses the dialog and logs the cancellation
 * under the activity's tag, and it makes no login call.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

import com.billing.sdkplus.util.Logger;

final class LoginCancelListener implements DialogInterface.OnClickListener {
    private BillingDemoActivity activity;

    LoginCancelListener(BillingDemoActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.log(BillingDemoActivity.logTag, "\u53d6\u6d88\u767b\u5f55!");
    }

}
