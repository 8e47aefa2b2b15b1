/*
 * Singleton that loads the UMeng parameters, obtains the UMeng plugin from PluginManager and
 * forwards game analytics calls to it. init loads the cached parameters, fetches the plugin
 * registered under id 4, initializes it and registers an ActivityLifecycleForwarder that reads
 * this object's plugin field. Each tracking method checks plugin for null and otherwise passes its
 * arguments through, adding the SDK's global context where the plugin call takes one, so calls
 * made before a successful init are dropped rather than queued.
 */
package com.zeus.analytics.umeng;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.umeng.api.plugin.IUMengAnalytics;
import com.zeus.analytics.umeng.cache.UMengParamsCache;
import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.plugins.PluginManager;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

public class UMengAnalyticsManager {

    private static final String TAG = "com.zeus.analytics.f.a.b";

    private static UMengAnalyticsManager instance;

    /**
     * Set only after plugin.init returns and before the lifecycle forwarder is registered, so a
     * later init call returns early without adding a second forwarder; the failure returns leave
     * it false, so init can be retried.
     */
    private boolean initialized;

    private static final Object lock = new Object();

    /**
     * Package-private so ActivityLifecycleForwarder can read it; null until init gets the plugin
     * from PluginManager.
     */
    IUMengAnalytics plugin;

    private UMengAnalyticsManager() {
        // Empty
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static UMengAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UMengAnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus umeng analytics init] ");
        if (initialized) {
            return;
        }
        // Parameters are read from storage again on each attempt, so a retry after a failed init
        // sees whatever is stored at that point.
        UMengParamsCache.load(context);
        AnalyticsParams params = UMengParamsCache.getParams();
        if (params == null) {
            LogUtils.w(TAG, "[zeus umeng analytics init failed] params is null.");
            return;
        }
        // Whatever is registered under id 4 is cast to IUMengAnalytics; a registered plugin of
        // another type would throw ClassCastException here.
        plugin = (IUMengAnalytics) PluginManager.getInstance().getPlugin(4);
        if (plugin == null) {
            LogUtils.w(TAG, "[zeus umeng analytics init failed] umeng plugin init failed.");
            return;
        }
        plugin.init(context, params);

        LogUtils.d(TAG, "[zeus umeng analytics init finish] " + plugin.getAnalyticsChannel());
        initialized = true;

        // 关联 activity 生命周期
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleForwarder(this));
    }

    private void notifyKillProcess(Context context) {
        if (plugin != null) {
            plugin.onKillProcess(context);
        }
    }

    /**
     * Passes the SDK's global context, not a caller's, to the plugin's kill-process hook.
     */
    public void killProcess() {
        notifyKillProcess(ZeusSDK.getInstance().getContext());
    }

    public void reportPlayerLevel(int level) {
        if (plugin != null) {
            plugin.onPlayerLevel(level);
        }
    }

    public void signIn(String provider, String userId) {
        if (plugin != null) {
            plugin.onAccountSignIn(provider, userId);
        }
    }

    public void signOff() {
        if (plugin != null) {
            plugin.onAccountSignOff();
        }
    }

    /**
     * trackSimpleEvent and trackEvent reach two onEvent overloads, one without and one with the
     * attribute map.
     */
    public void trackSimpleEvent(String eventId) {
        if (plugin != null) {
            plugin.onEvent(ZeusSDK.getInstance().getContext(), eventId);
        }
    }

    public void trackEvent(String eventId, Map<String, String> attributes) {
        if (plugin != null) {
            plugin.onEvent(ZeusSDK.getInstance().getContext(), eventId, attributes);
        }
    }

    public void trackEventValue(String eventId, Map<String, String> attributes, int duration) {
        if (plugin != null) {
            plugin.onEventValue(ZeusSDK.getInstance().getContext(), eventId, attributes, duration);
        }
    }

    /**
     * 单纯事件统计
     *
     * @param eventId    事件 Id
     * @param attributes 具体属性
     */
    public void trackEventObject(String eventId, Map<String, Object> attributes) {
        if (plugin != null) {
            plugin.onEventObject(ZeusSDK.getInstance().getContext(), eventId, attributes);
        }
    }

    public void levelStarted(String level) {
        if (plugin != null) {
            plugin.startLevel(level);
        }
    }

    public void levelFinished(String level) {
        if (plugin != null) {
            plugin.finishLevel(level);
        }
    }

    public void levelFailed(String level) {
        if (plugin != null) {
            plugin.failLevel(level);
        }
    }

    /**
     * pay, payDetailed and payWithItem each map to a different plugin.pay overload, chosen by
     * argument types; bonus and bonusItem likewise map to two bonus overloads.
     */
    public void pay(double amount, double coin, int source) {
        if (plugin != null) {
            plugin.pay(amount, coin, source);
        }
    }

    public void buyItem(String item, int itemNumber, double priceInVirtualCurrency) {
        if (plugin != null) {
            plugin.buy(item, itemNumber, priceInVirtualCurrency);
        }
    }

    public void useItem(String item, int itemNumber, double priceInVirtualCurrency) {
        if (plugin != null) {
            plugin.use(item, itemNumber, priceInVirtualCurrency);
        }
    }

    public void bonus(double coin, int source) {
        if (plugin != null) {
            plugin.bonus(coin, source);
        }
    }

    public void bonusItem(String item, int itemNumber, double priceInVirtualCurrency, int source) {
        if (plugin != null) {
            plugin.bonus(item, itemNumber, priceInVirtualCurrency, source);
        }
    }

    public void payDetailed(double cashAmount, String iapId, double reward, int virtualCurrency, String userCurrency) {
        if (plugin != null) {
            plugin.pay(cashAmount, iapId, reward, virtualCurrency, userCurrency);
        }
    }

    public void payWithItem(double cashAmount, String item, int itemNumber, double priceInVirtualCurrency, int virtualCurrency) {
        if (plugin != null) {
            plugin.pay(cashAmount, item, itemNumber, priceInVirtualCurrency, virtualCurrency);
        }
    }
}
