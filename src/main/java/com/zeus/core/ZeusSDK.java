/*
 * Holds process-wide state that the analytics and platform code read. init must run before
 * anything reads the context or the config.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Context;

import com.zeus.analytics.common.params.ParamsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The application context, the current activity and the config of asset zeus_config.json.
 */
public class ZeusSDK {

    private static final ZeusSDK instance = new ZeusSDK();

    private Context context;

    private Activity activity;

    /**
     * Starts empty, so getConfig before init returns null instead of throwing.
     */
    private Map<String, String> config = new HashMap<>();

    public static ZeusSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
        Map<String, String> map = ParamsStore.read(activity, "zeus_config");
        // A missing or unreadable asset leaves an empty config, in which every key reads as null.
        config = map != null ? map : new HashMap<String, String>();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getConfig(String key) {
        return config.get(key);
    }

    public String getChannelNameTag() {
        return getConfig("channelNameTag");
    }

    public boolean isDebugMode() {
        // Only the exact string "true" counts; a JSON true also arrives as "true" through
        // ParamsStore.
        return "true".equals(getConfig("debugMode"));
    }
}
