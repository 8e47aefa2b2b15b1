/*
 * Receives a reward string; ZeusPlatform.gotoMarket passes "market".
 */
package com.zeus.core.api.base;

public interface OnRewardCallback {

    void onReward(String rewardInfo);
}
