package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player: no engine runs; messages to the game's scripts are logged
 * with tag "Unity" as object.method(payload).
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String payload) {
        Log.d("Unity", gameObject + "." + method + "(" + payload + ")");
    }
}
