/*
 * Negative-button handler for the score dialog. It dismisses the dialog and logs the cancellation
 * under the activity's tag, and it uploads nothing.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

import com.billing.sdkplus.util.Logger;

final class ScoreCancelListener implements DialogInterface.OnClickListener {
    private BillingDemoActivity activity;

    ScoreCancelListener(BillingDemoActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.log(BillingDemoActivity.logTag, "\u53d6\u6d88\u4e0a\u4f20\u5206\u6570!");
    }

}
