/*
 * The three pay overloads share one log prefix, and so do the two bonus overloads, so only the
 * number of values that follow tells them apart; init ignores its Context and setPlayerLevel keeps
 * nothing.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the UMeng SDK's game calls: each is logged with its values with tag "UMeng", not sent.
 */
public class UMGameAgent {

    private static final String TAG = "UMeng";

    public static void init(Context context) {
        Log.d(TAG, "game init");
    }

    public static void setPlayerLevel(int level) {
        Log.d(TAG, "setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        Log.d(TAG, "pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String iapId, double reward, int virtualCurrency, String userCurrency) {
        Log.d(TAG, "pay " + money + " " + iapId + " " + reward + " " + virtualCurrency + " " + userCurrency);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.d(TAG, "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        Log.d(TAG, "buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        Log.d(TAG, "use " + item + " " + number + " " + price);
    }

    public static void bonus(double coin, int source) {
        Log.d(TAG, "bonus " + coin + " " + source);
    }

    public static void bonus(String item, int number, double price, int source) {
        Log.d(TAG, "bonus " + item + " " + number + " " + price + " " + source);
    }
}
