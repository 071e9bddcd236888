/*
 * Stand-in for the China Mobile game SDK's GameInterface (billing service, not rebuilt here).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
    private static final String TAG = "GameInterfaceStub";
    private static boolean musicEnabled = true;
    /** How often viewMoreGames was called. */
    public static int moreGamesViews;

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    /** For tests only. */
    public static void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
            .setMessage("\u786e\u5b9a\u9000\u51fa\u6e38\u620f\uff1f")
            .setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onConfirmExit();
                }
            })
            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onCancelExit();
                }
            })
            .show();
    }

    /**
     * Only counts and logs the call, whereas the China Mobile SDK's viewMoreGames opens its
     * more-games page.
     */
    public static void viewMoreGames(Activity activity) {
        moreGamesViews++;
        Log.i(TAG, "viewMoreGames");
    }
}
