/*
 * Stand-in for the Umeng analytics calls that the game helper makes (an outside analytics
 * service; Maven Central's 6.x has no updateOnlineConfig). Each call is kept in CALLS and logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgentStub";

    /** Kept calls, e.g. "onResume" or "onEvent:unlock_level {name=a, level=1}". */
    public static final List<String> CALLS = new ArrayList<String>();

    private static void keep(String call) {
        Log.i(TAG, call);
        CALLS.add(call);
    }

    public static void updateOnlineConfig(Context context) {
        keep("updateOnlineConfig");
    }

    public static void onResume(Context context) {
        keep("onResume");
    }

    public static void onPause(Context context) {
        keep("onPause");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        keep("onEvent:" + eventId + " " + map);
    }
}
