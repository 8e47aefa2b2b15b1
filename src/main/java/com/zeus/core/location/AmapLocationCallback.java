/*
 * First stage of the IP city lookup. A good amap reply becomes a LocationInfo handed to
 * CityLocator.applyLocation. A failed request, a rejected reply or any exception starts the
 * Tencent lookup through CityLocator.requestQqLocation instead.
 */
package com.zeus.core.location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.base.http.HttpCallback;
import com.zeus.core.utils.LogUtils;

/**
 * Reads amap's IP location answer; a failure or no adcode (amap gives []) falls back to Tencent's.
 */
class AmapLocationCallback implements HttpCallback {

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = JSON.parseObject(body);
            Object adcode = json.get("adcode");
            // Accepted only with status "1" and a non-empty string adcode; the type check rejects
            // the [] reply, which parses as an array, not a string.
            if ("1".equals(json.getString("status")) && adcode instanceof String && !((String) adcode).isEmpty()) {
                LocationInfo info = new LocationInfo();
                info.setCityCode((String) adcode);
                info.setRawData(body);
                Object rectangle = json.get("rectangle");
                // When CityLocator.parseCoordinates gives a pair, index 0 is used as longitude and
                // index 1 as latitude; otherwise both stay 0.
                double[] center = rectangle instanceof String ? CityLocator.parseCoordinates((String) rectangle) : null;
                if (center != null) {
                    info.setLongitude(center[0]);
                    info.setLatitude(center[1]);
                }
                CityLocator.applyLocation(info);
                // Returning here skips the fallback at the end.
                return;
            }
        } catch (Exception e) {
            // Anything thrown while parsing or inside applyLocation only logs and falls through to
            // the fallback.
            LogUtils.w(CityLocator.TAG, "[amap location parse failed] " + e);
        }
        CityLocator.requestQqLocation();
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(CityLocator.TAG, "[amap location failed] code=" + code + ",msg=" + msg);
        // A failed request, including code -1 from an exception in HttpClient, goes straight to
        // the Tencent lookup.
        CityLocator.requestQqLocation();
    }
}
