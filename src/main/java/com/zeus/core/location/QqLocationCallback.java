/*
 * Second and last stage of the IP city lookup. A reply with status 0 becomes a LocationInfo passed
 * to CityLocator.applyLocation. A failed request, a non-zero status or a parse error only logs; no
 * further service is tried.
 */
package com.zeus.core.location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.base.http.HttpCallback;
import com.zeus.core.utils.LogUtils;

/**
 * Reads the Tencent map service's IP location answer (status 0 is success).
 */
class QqLocationCallback implements HttpCallback {

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = JSON.parseObject(body);
            // A non-zero status logs the service's own message and stops here.
            if (json.getIntValue("status") != 0) {
                LogUtils.w(CityLocator.TAG, "[qq location failed] " + json.getString("message"));
                return;
            }
            // A missing result, ad_info or location object gives null and a NullPointerException
            // on the next line, caught below.
            JSONObject result = json.getJSONObject("result");
            JSONObject adInfo = result.getJSONObject("ad_info");
            JSONObject location = result.getJSONObject("location");
            LocationInfo info = new LocationInfo();
            // A missing adcode is stored as null, and isValid then reports false.
            info.setCityCode(adInfo.getString("adcode"));
            info.setLatitude(location.getDoubleValue("lat"));
            // Note the key names: lat goes to latitude and lng to longitude.
            info.setLongitude(location.getDoubleValue("lng"));
            info.setRawData(body);
            CityLocator.applyLocation(info);
        } catch (Exception e) {
            LogUtils.w(CityLocator.TAG, "[qq location parse failed] " + e);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(CityLocator.TAG, "[qq location failed] code=" + code + ",msg=" + msg);
    }
}
