/*
 * Click handler for the leaderboard dialog's only button. That dialog is built non-cancelable, so
 * cancelling it here is how it closes.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

final class LeaderboardDismissListener implements DialogInterface.OnClickListener {
    private LeaderboardResultCallback leaderboardListener;

    LeaderboardDismissListener(LeaderboardResultCallback leaderboardListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
