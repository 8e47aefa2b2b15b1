package com.zeus.analytics.api.entity;

import java.util.Map;

/**
 * An analytics plugin's parameters, read from its params asset.
 */
public class AnalyticsParams {

    private final Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
