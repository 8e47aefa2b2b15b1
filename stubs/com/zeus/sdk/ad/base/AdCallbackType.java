package com.zeus.sdk.ad.base;

/**
 * Stand-in for the ad SDK's callback kinds.
 */
public enum AdCallbackType {
    ON_REWARD
}
