package com.zeus.sdk.ad.base;

/**
 * Stand-in for the ad SDK's ad types.
 */
public enum AdType {
    SPLASH,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    VIDEO
}
