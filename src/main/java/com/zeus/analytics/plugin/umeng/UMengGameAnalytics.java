/*
 * Implements the UMeng plugin contract by calling the UMeng SDK directly: MobclickAgent handles
 * sessions, profiles and generic events, and UMGameAgent handles levels, payments, items and
 * bonuses. init stores the context and starts both SDKs. It must run before onResume and onPause,
 * which use that stored context. The lifecycle adapter base supplies empty callbacks, so among the
 * lifecycle events only resume and pause do anything.
 */
package com.zeus.analytics.plugin.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.umeng.api.plugin.IUMengAnalytics;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;

import java.util.Map;

/**
 * UMeng game analytics plugin: each call goes to the UMeng SDK; resume and pause open and close its session.
 */
public class UMengGameAnalytics extends ActivityLifecycleAdapter implements IUMengAnalytics {

    /**
     * Key in the plugin's params under which the UMeng app key is read.
     */
    private static final String UMENG_APP_KEY = "UMengAppKey";

    /**
     * Set only by init; onResume and onPause rely on it, while the event methods use the context
     * they are given.
     */
    private Context context;

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.UMENG;
    }

    @Override
    public void init(Context context, AnalyticsParams params) {
        this.context = context;
        String appKey = params.getString(UMENG_APP_KEY);
        // The channel tag comes from ZeusSDK's config, so ZeusSDK.init must already have loaded
        // it; when the key is absent, the tag is null. UMConfigure is initialised before
        // UMGameAgent.
        UMConfigure.init(context, appKey, ZeusSDK.getInstance().getChannelNameTag());
        UMGameAgent.init(context);
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onKillProcess(Context context) {
        // Uses the context passed in, not the stored one; the manager passes the SDK-wide context.
        MobclickAgent.onKillProcess(context);
    }

    @Override
    public void onPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void onAccountSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void onAccountSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> attributes, int duration) {
        // duration is passed through unchanged; ZeusAnalytics.customEventValue feeds its value
        // argument here.
        MobclickAgent.onEventValue(context, eventId, attributes, duration);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        MobclickAgent.onEventObject(context, eventId, attributes);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * Each of the three pay overloads maps to the UMGameAgent.pay with the same parameter list, so
     * the overload that the caller's argument types select is kept.
     */
    @Override
    public void pay(double amount, double coin, int source) {
        UMGameAgent.pay(amount, coin, source);
    }

    @Override
    public void pay(double cashAmount, String iapId, double reward, int virtualCurrency, String userCurrency) {
        UMGameAgent.pay(cashAmount, iapId, reward, virtualCurrency, userCurrency);
    }

    @Override
    public void pay(double cashAmount, String item, int itemNumber, double priceInVirtualCurrency, int virtualCurrency) {
        UMGameAgent.pay(cashAmount, item, itemNumber, priceInVirtualCurrency, virtualCurrency);
    }

    @Override
    public void buy(String item, int itemNumber, double priceInVirtualCurrency) {
        UMGameAgent.buy(item, itemNumber, priceInVirtualCurrency);
    }

    @Override
    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
        UMGameAgent.use(item, itemNumber, priceInVirtualCurrency);
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int itemNumber, double priceInVirtualCurrency, int source) {
        UMGameAgent.bonus(item, itemNumber, priceInVirtualCurrency, source);
    }
}
