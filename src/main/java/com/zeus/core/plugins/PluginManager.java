/*
 * Creates and caches one plugin instance per numeric id, using a fixed table from id to class name
 * and reflection. Callers cast the returned Object to the plugin interface they expect; null means
 * unknown or not loadable.
 */
package com.zeus.core.plugins;

import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates each plugin once, by class name; an unknown id or a missing class gives null.
 */
public class PluginManager {

    private static final String TAG = PluginManager.class.getName();

    private static final PluginManager instance = new PluginManager();

    /**
     * Ids 1, 2, 4 and 5 are known; getPlugin(3) only logs and returns null.
     */
    private static final Map<Integer, String> PLUGINS = new HashMap<>();

    static {
        PLUGINS.put(1, "com.zeus.user.plugin.GuestUser");
        PLUGINS.put(2, "com.zeus.pay.plugin.StorePay");
        PLUGINS.put(4, "com.zeus.analytics.plugin.umeng.UMengGameAnalytics");
        PLUGINS.put(5, "com.zeus.analytics.plugin.csjaction.CsjActionAnalytics");
    }

    /**
     * Created instances by id, guarded by getPlugin's lock.
     */
    private final Map<Integer, Object> plugins = new HashMap<>();

    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * synchronized so two threads asking for the same id create only one instance.
     */
    public synchronized Object getPlugin(int id) {
        String className = PLUGINS.get(id);
        if (className == null) {
            LogUtils.w(TAG, "[unknown plugin] id=" + id);
        } else if (!plugins.containsKey(id)) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure, such as a
                // class not on the classpath, is logged and gives null.
                plugins.put(id, Class.forName(className).newInstance());
            } catch (Exception e) {
                LogUtils.w(TAG, "[plugin load failed] " + className + " " + e);
            }
        }
        return plugins.get(id);
    }
}
