package com.zeus.analytics.umeng.api;

import com.zeus.analytics.umeng.UMengAnalytics2;

/**
 * Static entry to UMeng's game calls.
 */
public class UMengAnalytics {

    public static void bonus(double coin, int source) {
        UMengAnalytics2.getInstance().bonus(coin, source);
    }

    public static void bonus(String item, int itemNumber, double priceInVirtualCurrency, int source) {
        UMengAnalytics2.getInstance().bonusItem(item, itemNumber, priceInVirtualCurrency, source);
    }

    public static void buy(String item, int itemNumber, double priceInVirtualCurrency) {
        UMengAnalytics2.getInstance().buyItem(item, itemNumber, priceInVirtualCurrency);
    }

    public static void use(String item, int itemNumber, double priceInVirtualCurrency) {
        UMengAnalytics2.getInstance().useItem(item, itemNumber, priceInVirtualCurrency);
    }

    public static void onPlayerLevel(int level) {
        UMengAnalytics2.getInstance().reportPlayerLevel(level);
    }
}
