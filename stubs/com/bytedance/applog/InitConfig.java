/*
 * Keeps only the app id and channel that AppLog.init logs; both setters do nothing with their
 * argument.
 */
package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's start-up settings.
 */
public class InitConfig {

    final String appId;

    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
