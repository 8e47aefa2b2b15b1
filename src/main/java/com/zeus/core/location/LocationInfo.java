/*
 * Holds an IP-located city code, its coordinates and the raw service reply, and converts to and
 * from JSON so the location can be saved as a string. Validity depends only on the city code.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A city located from the device's IP address. Valid once the city code is set.
 */
public class LocationInfo {

    private String cityCode;

    private double latitude;

    private double longitude;

    /**
     * The reply body as received; toJson leaves it out, so it is lost after a save and fromJson
     * round trip.
     */
    private String rawData;

    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either means invalid.
        return !TextUtils.isEmpty(cityCode);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Writes only cityCode, latitude and longitude.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("cityCode", cityCode);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        return json;
    }

    public static LocationInfo fromJson(String s) {
        // Expects a JSON object string; fromJson(toJson().toString()) restores every field except
        // rawData.
        JSONObject json = JSON.parseObject(s);
        LocationInfo info = new LocationInfo();
        info.cityCode = json.getString("cityCode");
        // getDoubleValue gives 0 for a missing key, so absent coordinates read back as 0.0 instead
        // of failing.
        info.latitude = json.getDoubleValue("latitude");
        info.longitude = json.getDoubleValue("longitude");
        return info;
    }
}
