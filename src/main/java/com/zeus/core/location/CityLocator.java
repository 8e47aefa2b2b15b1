/*
 * Maintains the current city location. refresh asks the Amap IP endpoint when the network is
 * available, and applyLocation accepts a valid LocationInfo as the in-memory current location,
 * persists it as JSON in ZeusCache and tracks an MD5 of its raw data. getCurrentLocation falls
 * back to the persisted JSON when nothing is in memory and lets an externally set numeric city
 * code override the stored one; requestQqLocation issues a backup request to the Tencent endpoint.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.base.codec.StringEncoder;
import com.zeus.core.base.digest.DigestUtils;
import com.zeus.core.base.http.HttpClient;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.utils.NumberUtils;

/**
 * 城市定位
 */
public class CityLocator {

    static final String TAG = "com.zeus.core.a.c.c";

    /**
     * 当前位置缓存
     */
    private static LocationInfo currentLocation;

    /**
     * 外部指定的 cityCode
     */
    private static String cityCode;

    /**
     * Invalid info is only logged and changes nothing. The stored location is replaced on every
     * valid call, while the MD5 entry and hashLocation are updated only when no digest is stored
     * or the raw data's digest differs from it.
     */
    static void applyLocation(LocationInfo locationInfo) {
        if (locationInfo.isValid()) {
            currentLocation = locationInfo;
            LogUtils.d(TAG, "[current city code] " + currentLocation.getCityCode());
            saveLocation(locationInfo);
            String localLocationInfoMd5 = DigestUtils.md5(locationInfo.getRawData());
            String locationInfoMd5 = ZeusCache.getInstance().getString("core_location_info_md5");
            if (TextUtils.isEmpty(locationInfoMd5) || !locationInfoMd5.equals(localLocationInfoMd5)) {
                ZeusCache.getInstance().saveString("core_location_info_md5", localLocationInfoMd5);
                hashLocation(locationInfo);
            }
        } else {
            LogUtils.w(TAG, "[invalid location info.]");
        }
    }

    /**
     * Not validated here; getCurrentLocation applies it only when it has at least four characters
     * and NumberUtils accepts it as a number.
     */
    public static void setCityCode(String cityCode) {
        LogUtils.d(TAG, "[current city code] " + cityCode);
        CityLocator.cityCode = cityCode;
    }

    /**
     * 获取定位信息
     */
    public static LocationInfo getCurrentLocation() {
        if (currentLocation == null) {
            String locationInfoStr = ZeusCache.getInstance().getString("core_location_info");
            if (!TextUtils.isEmpty(locationInfoStr)) {
                currentLocation = LocationInfo.fromJson(locationInfoStr);
            }
        }
        if (currentLocation != null) {
            // The override changes only the in-memory object; the persisted JSON keeps its own
            // code until applyLocation saves again.
            if (!TextUtils.isEmpty(cityCode) && cityCode.length() >= 4 && NumberUtils.isNumber(cityCode)) {
                currentLocation.setCityCode(cityCode);
            }
            LogUtils.d(TAG, "[current city code] " + currentLocation.getCityCode());
        }
        return currentLocation;
    }

    /**
     * 保存位置信息
     */
    private static void saveLocation(LocationInfo locationInfo) {
        ZeusCache.getInstance().saveString("core_location_info", locationInfo.toJson().toJSONString());
    }

    /**
     * Returns the midpoint of two "x,y" points separated by ';', or null if the string cannot be parsed.
     */
    static double[] parseCoordinates(String coordinatePairs) {
        if (TextUtils.isEmpty(coordinatePairs)) {
            return null;
        }

        // Example: "10,20;30,40" splits into "10,20" and "30,40", giving {20.0, 30.0}; a single
        // group, a missing comma or a non-numeric part throws and is returned as null.
        try {
            String[] groups = coordinatePairs.split(";");
            // first
            String[] p1 = groups[0].split(",");
            // second
            String[] p2 = groups[1].split(",");
            return new double[]{(Double.parseDouble(p1[0]) + Double.parseDouble(p2[0])) / 2,
                    (Double.parseDouble(p2[1]) + Double.parseDouble(p1[1])) / 2};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 更新位置信息
     */
    public static void refresh() {
        // 无网络时不请求
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            return;
        }
        // 请求高德地图的 IP 定位
        requestAmapLocation();
    }

    private static void hashLocation(LocationInfo locationInfo) {
        String hashKey = StringEncoder.encode(locationInfo.toJson().toJSONString());
        TextUtils.isEmpty(hashKey);
    }

    private static void requestAmapLocation() {
        HttpClient.request("http://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY", new AmapLocationCallback());
    }

    /**
     * request location from Tencent Position
     */
    static void requestQqLocation() {
        HttpClient.requestBackup("http://apis.map.qq.com/ws/location/v1/ip?key=YOUR_QQ_MAP_KEY", new QqLocationCallback());
    }
}
