package com.zeus.sdk.ad.base;

/**
 * Stand-in for the ad SDK's callback listener.
 */
public interface IAdCallbackListener {

    void onAdCallback(AdType type, AdCallbackType callbackType, String name);
}
