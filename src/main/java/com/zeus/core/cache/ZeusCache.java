/*
 * Singleton string store backed by the private "zeus_cache" preferences of the SDK's context;
 * values outlive the process.
 */
package com.zeus.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.ZeusSDK;

/**
 * String values kept in the SharedPreferences of ZeusSDK's context.
 */
public class ZeusCache {

    private static final ZeusCache instance = new ZeusCache();

    public static ZeusCache getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so ZeusSDK must already hold a context before any read or write.
     */
    private SharedPreferences prefs() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A key never saved gives null.
        return prefs().getString(key, null);
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs().edit().putString(key, value).apply();
    }
}
