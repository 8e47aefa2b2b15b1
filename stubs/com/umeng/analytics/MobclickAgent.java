/*
 * No method reads its Context, and each call puts its other arguments into its debug line, with
 * maps shown in their toString form.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the UMeng SDK's event and session calls: each is logged with tag "UMeng", not sent.
 */
public class MobclickAgent {

    private static final String TAG = "UMeng";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "onProfileSignIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "onProfileSignOff");
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, "onEvent " + eventId + " " + attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        Log.d(TAG, "onEventValue " + eventId + " " + attributes + " " + value);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.d(TAG, "onEventObject " + eventId + " " + attributes);
    }
}
