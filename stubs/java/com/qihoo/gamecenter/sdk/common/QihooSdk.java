/*
 * Stand-in for the Qihoo game-center SDK (sign-in, billing and social service, not rebuilt here).
 * It answers a login or an account switch as cancelled, a pay as unpaid, a quit as confirmed and
 * every other request as failed; only a test's own call to setNextAnswer sets the next answer.
 */
package com.qihoo.gamecenter.sdk.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class QihooSdk {
    public static final String LOGIN = "login";
    public static final String SWITCH_ACCOUNT = "switch_account";
    public static final String PAY = "pay";
    public static final String QUIT = "quit";

    private static final String TAG = "QihooSdkStub";
    private static String nextAnswer;

    public static void execute(Context context, String action, Bundle params, IDispatcherCallback callback) {
        String answer = nextAnswer;
        nextAnswer = null;
        if (answer == null) {
            if (LOGIN.equals(action) || SWITCH_ACCOUNT.equals(action)) {
                answer = "{\"errno\":-1,\"errmsg\":\"cancelled\"}";
            } else if (PAY.equals(action)) {
                answer = "{\"error_code\":1,\"error_msg\":\"unpaid\"}";
            } else if (QUIT.equals(action)) {
                answer = "{\"which\":2,\"label\":\"quit\"}";
            } else {
                answer = "{\"errno\":1,\"errmsg\":\"failed\"}";
            }
        }
        Log.i(TAG, action + " " + params + " -> " + answer);
        callback.onFinished(answer);
    }

    /** For tests only: the answer to the next request. */
    public static void setNextAnswer(String answer) {
        nextAnswer = answer;
    }
}
