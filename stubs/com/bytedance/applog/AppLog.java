package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for ByteDance AppLog: events are logged with tag "AppLog", not reported.
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable) {
        Log.d(TAG, "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, event + " " + params);
    }
}
