package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.util.Logger;

final class ScoreConfirmListener implements DialogInterface.OnClickListener {
    final BillingDemoActivity activity;
    private EditText scoreInput;

    ScoreConfirmListener(BillingDemoActivity activity, EditText editText) {
        this.activity = activity;
        this.scoreInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String scoreText = scoreInput.getText().toString();
        Logger.log(BillingDemoActivity.logTag, "\u5f00\u59cb\u4e0a\u4f20\u5206\u6570\uff01\u4e0a\u4f20\u5206\u6570\u4e3a\uff1a" + scoreText);
        // The text is trimmed, then parsed. An empty value or one that is not a whole number in
        // long range is not reported: a toast says so, and the dialog closes.
        try {
            BillingPlus.getInstance().reportScore(activity, Long.parseLong(scoreText.trim()), new ReportScoreResultCallback(this));
        } catch (NumberFormatException e) {
            activity.showToast("\u4e0a\u4f20\u5206\u6570\u5931\u8d25:\u5206\u6570\u5fc5\u987b\u4e3a\u6574\u6570");
        }
        dialog.dismiss();
    }

}
