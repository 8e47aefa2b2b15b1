/*
 * Tests the IP city lookup end to end against a local server that acts as the HTTP proxy. Replies
 * arrive on HttpClient's threads, so the tests poll ZeusCache for the saved location instead of
 * checking at once. They also cover the city code override and the fallback from amap to Tencent.
 */
package com.zeus.core.location;

import static com.tencent.tmgp.yunbu.motorider.MainActivityTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.base.http.HttpClient;
import com.zeus.core.cache.ZeusCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import iplocation.IpLocationServer;

@RunWith(RobolectricTestRunner.class)
public class CityLocatorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Routing plain HTTP through the local server lets the real amap and Tencent URLs be
        // answered without a network.
        System.setProperty("http.proxyPort", String.valueOf(IpLocationServer.start()));
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
    }

    @Before
    public void initSdk() {
        // ZeusCache reads its preferences through the context given here, so each test needs it.
        ZeusSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Polls up to 500 times every 10 ms for a saved location with the given longitude, within
     * 1e-6; on timeout the assertion message is whatever is saved.
     */
    private static JSONObject awaitSaved(double longitude) throws InterruptedException {
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            String s = ZeusCache.getInstance().getString("core_location_info");
            // The longitude tells which answer was saved: 116.4 from the first lookup, 116.4074
            // from the Tencent one.
            if (s != null && Math.abs(LocationInfo.fromJson(s).toJson().getDoubleValue("longitude") - longitude) < 1e-6) {
                return LocationInfo.fromJson(s).toJson();
            }
        }
        throw new AssertionError(ZeusCache.getInstance().getString("core_location_info"));
    }

    @Test
    public void refreshLocatesSavesAndTakesOnlyFourDigitOverrides() throws Exception {
        CityLocator.refresh();
        JSONObject saved = awaitSaved(116.4);
        assertEquals("110000", saved.getString("cityCode"));
        assertEquals(39.9, saved.getDoubleValue("latitude"), 1e-6);
        try {
            // Codes that are not four digits, such as "110" and "ab12", are ignored and the
            // located code stays.
            for (String ignored : new String[]{"110", "ab12"}) {
                CityLocator.setCityCode(ignored);
                assertEquals("110000", CityLocator.getCurrentLocation().getCityCode());
            }
            CityLocator.setCityCode("1100");
            assertEquals("1100", CityLocator.getCurrentLocation().getCityCode());
        } finally {
            // Passed null in finally so the override cannot leak into other tests.
            CityLocator.setCityCode(null);
        }
    }

    @Test
    public void amapFailureOrMissingAdcodeFallsBackToQq() throws Exception {
        // A failed request and an [] adcode must each start a Tencent lookup.
        new AmapLocationCallback().onFailed(500, "down");
        new AmapLocationCallback().onSuccess("{\"status\":\"1\",\"info\":\"OK\",\"adcode\":[]}");
        // Splitting on the Tencent host gives three parts when it appears exactly twice, once per
        // fallback.
        assertEquals(3, logs(HttpClient.class.getName()).split("apis.map.qq.com").length);
        assertEquals(39.9042, awaitSaved(116.4074).getDoubleValue("latitude"), 1e-6);
    }

    @Test
    public void noNetworkSendsNoRequest() {
        Context context = ZeusSDK.getInstance().getContext();
        // Removing the active network makes NetworkUtils report offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CityLocator.refresh();
        // No request means HttpClient logged nothing at all.
        assertEquals("", logs(HttpClient.class.getName()));
    }
}
