package com.zeus.analytics.umeng.cache;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.common.params.ParamsStore;

import java.util.Map;

public class UMengParamsCache {

    private static Map<String, String> params;

    /**
     * Returns null until load has read a map; each call wraps the cached map in a new
     * AnalyticsParams.
     */
    public static AnalyticsParams getParams() {
        if (params != null) {
            return new AnalyticsParams(params);
        }
        return null;
    }

    /**
     * Replaces the cached map, so getParams reflects whatever the latest read returned.
     */
    public static void load(Context context) {
        params = ParamsStore.read(context, "zeus_umeng_analytics_params");
    }
}
