package com.zeus.pay.plugin;

import android.app.Activity;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.api.plugin.IPay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the billing service (plugin 2). It answers unpaid: nothing here marks an order paid, so
 * pay fails unless paidOrders already holds an undelivered paid order for the product.
 */
public class StorePay implements IPay {

    public static final List<PayOrderInfo> paidOrders = new CopyOnWriteArrayList<>();

    @Override
    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        for (PayOrderInfo order : paidOrders) {
            if (order.getProductId().equals(params.getProductId())) {
                listener.onPaySuccess(order);
                return;
            }
        }
        listener.onPayFailed(1, "unpaid");
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(new ArrayList<>(paidOrders));
    }

    @Override
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        paidOrders.remove(payOrderInfo);
    }
}
