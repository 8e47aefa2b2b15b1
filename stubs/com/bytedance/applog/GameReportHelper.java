/*
 * Builds each game event's parameters as a JSONObject from alternating key and value arguments,
 * then hands it to AppLog.onEventV3 under the event name.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for ByteDance AppLog's game events: each builds its JSON and goes through AppLog.onEventV3.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        report("register", "method", method, "is_success", isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        report("log_in", "method", method, "is_success", isSuccess);
    }

    public static void onEventPurchase(String category, String name, String id, int amount, String payment,
                                       String currency, boolean isSuccess, int payAmount) {
        report("purchase", "content_type", category, "content_name", name, "content_id", id, "content_num", amount,
                "payment_channel", payment, "currency", currency, "is_success", isSuccess, "currency_amount", payAmount);
    }

    private static void report(String event, Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        AppLog.onEventV3(event, params);
    }
}
