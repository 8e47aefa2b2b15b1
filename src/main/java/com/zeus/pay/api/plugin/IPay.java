/*
 * Contract of the pay plugin that PluginManager creates under id 2: start a payment, query paid
 * orders, and report that the game has granted a paid order.
 */
package com.zeus.pay.api.plugin;

import android.app.Activity;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

/**
 * Pay plugin (id 2).
 */
public interface IPay {

    void pay(Activity activity, PayParams params, OnPayListener listener);

    void queryPayOrderInfo(OnQueryPayOrderListener listener);

    void gameReceivePaySuccess(PayOrderInfo payOrderInfo);
}
