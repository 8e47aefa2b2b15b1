/*
 * Contract for the CSJ action plugin that ZeusAnalytics fetches as plugin 5; init gets the asset's
 * params and must precede the event calls.
 */
package com.zeus.analytics.csj.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;

import java.util.Map;

/**
 * CSJ action analytics plugin (id 5).
 */
public abstract class CsjActionAnalyticsAdapter {

    public abstract AnalyticsChannel getAnalyticsChannel();

    public abstract void init(Context context, AnalyticsParams params);

    public abstract void onRegister(String method, boolean registerOk);

    public abstract void onLogin(String method, boolean loginOk);

    public abstract void onPurchase(String productCategory, String productName, String productId, int amount,
                                    String payment, String currencyType, boolean bIsSuccess, int payAmount);

    /**
     * parameter may be null: ZeusAnalytics passes null for an event that has no attributes.
     */
    public abstract void onEvent(String eventTag, Map<String, Object> parameter);
}
