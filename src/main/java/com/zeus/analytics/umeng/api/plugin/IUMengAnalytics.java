/*
 * Contract that UMengAnalyticsManager casts plugin 4 to. The manager calls init first, with params
 * from UMengParamsCache, and forwards the other calls through null checks once it holds a plugin.
 */
package com.zeus.analytics.umeng.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;

import java.util.Map;

/**
 * UMeng analytics plugin (id 4).
 */
public interface IUMengAnalytics {

    AnalyticsChannel getAnalyticsChannel();

    void init(Context context, AnalyticsParams params);

    void onKillProcess(Context context);

    void onPlayerLevel(int level);

    void onAccountSignIn(String provider, String userId);

    void onAccountSignOff();

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, Map<String, String> attributes);

    void onEventValue(Context context, String eventId, Map<String, String> attributes, int duration);

    void onEventObject(Context context, String eventId, Map<String, Object> attributes);

    void startLevel(String level);

    void finishLevel(String level);

    void failLevel(String level);

    void pay(double amount, double coin, int source);

    /**
     * Java picks among the pay overloads by static argument types. pay(1.0, "gem", 2, 5.0, 0) fits
     * only the item overload on the next line, because its fifth argument is an int; a String in
     * that place selects this overload instead.
     */
    void pay(double cashAmount, String iapId, double reward, int virtualCurrency, String userCurrency);

    void pay(double cashAmount, String item, int itemNumber, double priceInVirtualCurrency, int virtualCurrency);

    void buy(String item, int itemNumber, double priceInVirtualCurrency);

    void use(String item, int itemNumber, double priceInVirtualCurrency);

    void bonus(double coin, int source);

    void bonus(String item, int itemNumber, double priceInVirtualCurrency, int source);
}
