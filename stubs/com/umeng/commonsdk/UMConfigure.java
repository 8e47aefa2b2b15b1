package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the UMeng SDK's set-up: logs with tag "UMeng"; nothing is sent.
 */
public class UMConfigure {

    public static void init(Context context, String appKey, String channel) {
        Log.d("UMeng", "init appKey=" + appKey + " channel=" + channel);
    }
}
