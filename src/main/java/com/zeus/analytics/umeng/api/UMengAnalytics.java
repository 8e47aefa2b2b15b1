/*
 * Static wrappers over the UMengAnalyticsManager singleton for bonus, item and player-level calls.
 * They add nothing, so each call is dropped in the same way whenever the manager has no plugin.
 */
package com.zeus.analytics.umeng.api;

import com.zeus.analytics.umeng.UMengAnalyticsManager;

/**
 * Static entry to UMeng's game calls.
 */
public class UMengAnalytics {

    public static void bonus(double coin, int source) {
        UMengAnalyticsManager.getInstance().bonus(coin, source);
    }

    /**
     * Goes to bonusItem, which is the manager's name for the item overload.
     */
    public static void bonus(String item, int itemNumber, double priceInVirtualCurrency, int source) {
        UMengAnalyticsManager.getInstance().bonusItem(item, itemNumber, priceInVirtualCurrency, source);
    }

    public static void buy(String item, int itemNumber, double priceInVirtualCurrency) {
        UMengAnalyticsManager.getInstance().buyItem(item, itemNumber, priceInVirtualCurrency);
    }

    public static void use(String item, int itemNumber, double priceInVirtualCurrency) {
        UMengAnalyticsManager.getInstance().useItem(item, itemNumber, priceInVirtualCurrency);
    }

    public static void onPlayerLevel(int level) {
        UMengAnalyticsManager.getInstance().reportPlayerLevel(level);
    }
}
