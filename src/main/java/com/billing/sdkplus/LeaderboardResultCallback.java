/*
 * Receives the leaderboard result from BillingPlus.getLeaderboard and reports it through the
 * activity's showToast. On success it logs the entry count and list, then shows a dialog with one
 * row per user. A status that matches none of the four codes shows nothing.
 */
package com.billing.sdkplus;

import android.app.AlertDialog;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.entity.CallbackCode;
import com.billing.sdkplus.rank.KWLeaderboard;
import com.billing.sdkplus.util.Logger;

final class LeaderboardResultCallback implements GetLeaderboardCallback {
    private BillingDemoActivity activity;

    LeaderboardResultCallback(BillingDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetLeaderboardResult(String status, KWLeaderboard leaderboard, String msg) {
        // Network errors and missing logins show the SDK's message unchanged; failure and success
        // add a fixed prefix.
        if (CallbackCode.NETWORK_ERROR.equals(status)) {
            activity.showToast(msg);
        } else if (CallbackCode.NOT_LOGGED_IN.equals(status)) {
            activity.showToast(msg);
        } else if (CallbackCode.FETCH_FAILED.equals(status)) {
            activity.showToast("\u83b7\u53d6\u6392\u884c\u699c\u5931\u8d25:" + msg);
        } else if (CallbackCode.FETCH_SUCCEED.equals(status)) {
            activity.showToast("\u83b7\u53d6\u6392\u884c\u699c\u6210\u529f:" + msg);
            Logger.log(BillingDemoActivity.logTag, "\u6392\u884c\u699c\u6761\u6570:" + leaderboard.getTotalCount());
            Logger.log(BillingDemoActivity.logTag, "\u6392\u884c\u699c\u5185\u5bb9:" + leaderboard.getLeaderboardUsers().toString());
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("\u6392\u884c\u699c\u4fe1\u606f");
            StringBuilder output = new StringBuilder();
            // A header line comes first, then one line per user, with fixed runs of spaces between
            // fields. For example, user "a", rank 1, score 90 gives "a", 15 spaces, "1", 10
            // spaces, "90" and a newline. Columns line up only when the names have similar
            // lengths.
            output.append("\u7528\u6237\u540d         \u6392\u540d         ").append("\u5206\u6570\n");
            for (KWUser user : leaderboard.getLeaderboardUsers()) {
                output.append(user.getUserName())
                        .append("               ")
                        .append(user.getRank())
                        .append("          ")
                        .append(user.getScore())
                        .append("\n");
            }
            dialogBuilder.setMessage(output.toString());
            // Back-key and outside taps do not close the dialog; only the positive button closes
            // it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("\u77e5\u9053\u4e86\uff01", new LeaderboardDismissListener(this));
            AlertDialog showDialog = dialogBuilder.create();
            showDialog.show();
        }
    }

}
