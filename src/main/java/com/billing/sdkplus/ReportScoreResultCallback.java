/*
 * Turns the score-report status from BillingPlus.reportScore into a toast, reaching the activity
 * through the ScoreConfirmListener that started the upload. An unmatched status shows nothing.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.entity.CallbackCode;

final class ReportScoreResultCallback implements ReportScoreCallback {
    private ScoreConfirmListener uploadListener;
    
    ReportScoreResultCallback(ScoreConfirmListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onReportScoreResult(String status, long rank, String msg) {
        // Network and login errors show the SDK's message unchanged; failure and success add a
        // fixed prefix.
        if (CallbackCode.NETWORK_ERROR.equals(status)) {
            uploadListener.activity.showToast(msg);
        } else if (CallbackCode.NOT_LOGGED_IN.equals(status)) {
            uploadListener.activity.showToast(msg);
        } else if (CallbackCode.REPORT_FAILED.equals(status)) {
            uploadListener.activity.showToast("\u4e0a\u4f20\u5206\u6570\u5931\u8d25:" + msg);
        } else if (CallbackCode.REPORT_SUCCEED.equals(status)) {
            uploadListener.activity.showToast("\u4e0a\u4f20\u5206\u6570\u6210\u529f:" + msg);
        }
    }

}
