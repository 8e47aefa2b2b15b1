package com.tencent.tmgp.yunbu.motorider;

/**
 * Debug log under the tag MainActivity already uses.
 */
public class Debug {

    public static void Log(String msg) {
        android.util.Log.d("Unity android", msg);
    }
}
