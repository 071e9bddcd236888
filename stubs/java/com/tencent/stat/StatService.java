/*
 * Stand-in for the Tencent statistics SDK's StatService (an outside analytics service, not
 * rebuilt here). Each event is kept in EVENTS (its name and properties) and logged.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatService {
    private static final String TAG = "StatServiceStub";

    /** Kept events, each as "kind:name" and its properties. */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();
    public static final List<Properties> PROPERTIES = new CopyOnWriteArrayList<Properties>();

    /**
     * Records in memory and logs only, whereas Tencent's StatService sends these events to its
     * analytics service.
     */
    private static synchronized void keep(String event, Properties properties) {
        Log.i(TAG, event + " " + properties);
        EVENTS.add(event);
        PROPERTIES.add(properties);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        keep("event:" + eventId, properties);
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        keep("begin:" + eventId, properties);
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        keep("end:" + eventId, properties);
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
        Properties properties = new Properties();
        properties.setProperty("resultType", String.valueOf(monitor.getResultType()));
        properties.setProperty("millisecondsConsume", String.valueOf(monitor.getMillisecondsConsume()));
        keep("monitor:" + monitor.getInterfaceName(), properties);
    }

    public static void onResume(Context context) {
        keep("resume:" + context.getClass().getName(), new Properties());
    }

    public static void onPause(Context context) {
        keep("pause:" + context.getClass().getName(), new Properties());
    }
}
