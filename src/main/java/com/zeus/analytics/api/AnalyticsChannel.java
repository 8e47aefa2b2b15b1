/*
 * Names the analytics back ends a plugin reports through getAnalyticsChannel.
 */
package com.zeus.analytics.api;

public enum AnalyticsChannel {
    UMENG,
    CSJACTION
}
