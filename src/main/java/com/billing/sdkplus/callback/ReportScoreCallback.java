/*
 * Receives BillingPlus.reportScore's outcome; rank is 0 whenever the upload did not succeed.
 */
package com.billing.sdkplus.callback;

/**
 * 上传分数结果回调
 */
public interface ReportScoreCallback {
    void onReportScoreResult(String status, long rank, String msg);
}
