/*
 * Fans the game's analytics calls out to two back ends. The UMeng manager is always called and
 * drops calls itself until its own init succeeds, while the CSJ adapter is kept only when init
 * finds both the zeus_csjaction_analytics_params asset and plugin 5, and every CSJ call checks it
 * for null. Level calls and customEventValue reach UMeng only; login, register and purchase reach
 * CSJ only; customEvent reaches both. ZeusPlatform.init calls init once ZeusSDK holds its context.
 */
package com.zeus.analytics.api;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.common.params.ParamsStore;
import com.zeus.analytics.csj.api.plugin.CsjActionAnalyticsAdapter;
import com.zeus.analytics.umeng.UMengAnalyticsManager;
import com.zeus.core.plugins.PluginManager;
import com.zeus.core.utils.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes the game's analytics calls to UMeng and to CSJ action analytics.
 */
public class ZeusAnalytics {

    private static final String TAG = ZeusAnalytics.class.getName();

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final ZeusAnalytics instance = new ZeusAnalytics();

    /**
     * Null when its plugin or its params are missing; its calls are then left out.
     */
    private CsjActionAnalyticsAdapter csj;

    public static ZeusAnalytics getInstance() {
        return instance;
    }

    /**
     * UMeng is set up first, whatever happens to CSJ afterwards. csj is assigned only after
     * plugin.init returns, so if that call throws, the CSJ calls stay skipped.
     */
    public void init(Context context) {
        UMengAnalyticsManager.getInstance().init(context);
        Map<String, String> params = ParamsStore.read(context, "zeus_csjaction_analytics_params");
        CsjActionAnalyticsAdapter plugin = (CsjActionAnalyticsAdapter) PluginManager.getInstance().getPlugin(5);
        if (params == null || plugin == null) {
            LogUtils.w(TAG, "[csj action analytics left out] params or plugin missing.");
            return;
        }
        plugin.init(context, new AnalyticsParams(params));
        csj = plugin;
    }

    /**
     * UMeng's level call takes the level alone; extra is not sent.
     */
    public void onLevelStart(String level, Map<String, String> extra) {
        UMengAnalyticsManager.getInstance().levelStarted(level);
    }

    public void onLevelFinish(String level) {
        UMengAnalyticsManager.getInstance().levelFinished(level);
    }

    public void onLevelFailed(String level) {
        UMengAnalyticsManager.getInstance().levelFailed(level);
    }

    public void onLevelGiveUp(String level) {
        // Sent as a plain event with one attribute: onLevelGiveUp("3") sends level_give_up with
        // {level=3}.
        UMengAnalyticsManager.getInstance().trackEvent("level_give_up", Collections.singletonMap("level", level));
    }

    public void onUnlockLevel(String level) {
        UMengAnalyticsManager.getInstance().trackEvent("level_unlock", Collections.singletonMap("level", level));
    }

    public void customEvent(String eventId) {
        UMengAnalyticsManager.getInstance().trackSimpleEvent(eventId);
        if (csj != null) {
            // CSJ receives the event with no parameter map.
            csj.onEvent(eventId, null);
        }
    }

    public void customEvent(String eventId, Map<String, String> attributes) {
        UMengAnalyticsManager.getInstance().trackEvent(eventId, attributes);
        if (csj != null) {
            // The copy widens the string map into the Object-valued map the adapter takes; a null
            // map is passed on as null.
            csj.onEvent(eventId, attributes == null ? null : new HashMap<String, Object>(attributes));
        }
    }

    public void customEventValue(String eventId, Map<String, String> attributes, int value) {
        // value reaches UMeng as its duration argument; CSJ does not receive this event.
        UMengAnalyticsManager.getInstance().trackEventValue(eventId, attributes, value);
    }

    public void onLogin(String method, boolean loginOk) {
        if (csj != null) {
            csj.onLogin(method, loginOk);
        }
    }

    public void onRegister(String method, boolean registerOk) {
        if (csj != null) {
            csj.onRegister(method, registerOk);
        }
    }

    public void onPurchase(String productCategory, String productName, String productId, int amount, String payment,
                           String currencyType, boolean isSuccess, int payAmount) {
        if (csj != null) {
            csj.onPurchase(productCategory, productName, productId, amount, payment, currencyType, isSuccess, payAmount);
        }
    }
}
