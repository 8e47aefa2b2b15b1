/*
 * Robolectric tests that build MainActivity through setup() and drive the public methods the game
 * engine calls on it. Results are checked through log lines captured per tag, started intents,
 * toasts and cached values. The logs helper joins every message for a tag with newlines so a test
 * can match an ordered run with contains. Some state is static and shared, such as
 * StorePay.paidOrders and AresAdSdk's rewardAdType, so tests that change it reset it or assert it
 * is empty before returning.
 */
package com.tencent.tmgp.yunbu.motorider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.MotionEvent;

import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.lifecycle.IActivityLifecycle;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.oaid.OaidManager;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.plugin.StorePay;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.*;

/**
 * Starts MainActivity as the launcher would, then runs each job that the engine calls on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * Returns every message logged under the tag, each followed by a newline; a tag with no
     * entries gives "".
     */
    public static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Before
    public void start() {
        // Also echoes log lines to standard output so a failed match can be read in the test
        // output.
        ShadowLog.stream = System.out;
        // setup() runs create, start, postCreate, resume and visible, so all start-up work in
        // onCreate has run before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startUpReadsScreenAsksPermissionAndInitsPlatformAndAnalytics() {
        assertTrue(activity.screenWidth > 0 && activity.screenHeight > 0);
        // The first permission in the most recent request must be external storage write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(activity, ZeusSDK.getInstance().getActivity());
        // Start-up must send the amap IP lookup, seen in HttpClient's request log.
        assertTrue(logs("com.zeus.core.base.http.HttpClient").contains("restapi.amap.com/v3/ip"));
        // AppLog must show logging turned off first, then init with the shipped app id and
        // channel, in that order.
        assertTrue(logs("AppLog").contains("setEnableLog false\ninit appId=YOUR_CSJ_APP_ID channel=official\n"));
    }

    @Test
    public void rewardedVideoReportsItsIdToUnity() {
        // The video id passed in must come back in the success callback, so 7 gives succ_7.
        activity.ShowVideo(7, "p");
        assertTrue(logs("Unity").contains("Global.VedioPlayedCallback(succ_7)"));
    }

    @Test
    public void otherAdsReachTheAdSdkWithComputedValues() {
        // Codes 0 to 5 map to ad types in the order the expected log shows; 0 and 2 both close the
        // banner.
        for (int code = 0; code <= 5; code++) {
            activity.CloseAd(code);
        }
        // Position and size are truncated, not rounded: 12.9 becomes 12, 30.2 becomes 30, 300.7
        // becomes 300 and 200.5 becomes 200.
        activity.ShowNative("feed", 12.9f, 30.2f, 300.7f, 200.5f);
        // A touch on the activity is forwarded to the ad SDK with its raw coordinates.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        assertTrue(logs("AresAdSdk").contains("closeAd BANNER\ncloseAd SPLASH\ncloseAd BANNER\ncloseAd INTERSTITIAL\n"
                + "closeAd NATIVE\ncloseAd VIDEO\nshowNativeAd feed 12,30 300x200\ntouch 5.0,6.0\n"));
        // By default video and native are available and interstitial is not.
        assertTrue(activity.HasVideo("p") && !activity.HasInterstitial("p") && activity.HasNative("n"));
        // With the rewarded slot switched to interstitial, ShowVideo must still report success,
        // and afterwards both video and interstitial count as available.
        AresAdSdk.getInstance().rewardAdType = AdType.INTERSTITIAL;
        activity.ShowVideo(8, "p");
        assertTrue(activity.HasVideo("p") && activity.HasInterstitial("p") && logs("Unity").contains("succ_8"));
        // Restored because the ad SDK instance is shared with later tests.
        AresAdSdk.getInstance().rewardAdType = AdType.VIDEO;
    }

    @Test
    public void backFinishesAndShowExitEndsTheGame() {
        // Back finishes the activity without a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A second activity is used because the first is already finishing.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ShowExit must finish and also tell UMeng the process is ending.
        other.ShowExit();
        assertTrue(other.isFinishing() && logs("UMeng").contains("onKillProcess"));
    }

    @Test
    public void configAndSwitchesComeFromShippedAssets() {
        // These values come from the assets packaged with the app.
        assertEquals("official", activity.GetChannelName());
        assertEquals("YOUR_CUSTOM_PARAM", activity.GetCustomParam());
        assertTrue(activity.CanShowMarket());
        // A switch that does not exist reads as false.
        assertFalse(activity.CanShowSwich("showMoreGames") || activity.SwichState("noSuchSwitch") || activity.IsTestEnv());
    }

    @Test
    public void gotoMarketOpensStoreThenRewardsGlobalA() throws Exception {
        activity.GotoMarket();
        // The store link is built from the package name.
        assertEquals("market://details?id=com.tencent.tmgp.yunbu.motorider",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The reward callback arrives from another thread, so this polls up to 500 times every 10
        // ms, about five seconds.
        for (int i = 0; i < 500 && !logs("Unity").contains("GlobalA.GotoMarketCallback(6082)"); i++) {
            Thread.sleep(10);
        }
        // Checked again after the loop so a timeout fails as an assertion.
        assertTrue(logs("Unity").contains("GlobalA.GotoMarketCallback(6082)"));
    }

    @Test
    public void redemptionCodeSucceedsOnceAndEachFailureHasItsCode() {
        // The same code twice shows it succeeds only once; an empty code fails like an unknown
        // one.
        for (String code : new String[]{"VIPGIFT", "VIPGIFT", "NOSUCHCODE", "SPRING2020", ""}) {
            activity.UseRedemptionCode(code);
        }
        // With the callback name removed, one Succ or Fail line is left per call in call order,
        // the error code before the underscore: 2 used, 1 invalid, 3 expired.
        assertEquals("Succ(diamond_50)\nFail(2_code already used)\nFail(1_invalid code)\nFail(3_code expired)\n"
                + "Fail(1_invalid code)\n", logs("Unity").replace("Global.UseRedemptionCodeCallback", ""));
    }

    @Test
    public void payFailsUnpaidAndSucceedsForAPaidOrder() {
        // With no paid order the first attempt fails with an empty suffix; adding p1 to the paid
        // set lets the second succeed with succ_p1.
        activity.Pay("p1", "Gems", "100 gems", 6);
        StorePay.paidOrders.add(new PayOrderInfo("p1"));
        activity.Pay("p1", "Gems", "100 gems", 6);
        assertTrue(logs("Unity").contains("Global.PayCallBack(fail_)\nGlobal.PayCallBack(succ_p1)\n"));
        // The delivered order must be gone so it cannot reach other tests.
        assertTrue(StorePay.paidOrders.isEmpty());
        // The purchase event carries a content type, the product name and the unit's enum name as
        // currency.
        assertTrue(logs("AppLog").contains("purchase {\"content_type\":\"break_ice\",\"content_name\":\"Gems\"")
                && logs("AppLog").contains("\"currency\":\"RMB_YUAN\""));
    }

    @Test
    public void checkPayRestoresUndeliveredOrders() {
        // The first check finds nothing; the second restores p2, giving exactly one success line
        // in the whole log.
        activity.CheckPay();
        StorePay.paidOrders.add(new PayOrderInfo("p2"));
        activity.CheckPay();
        // Cleared so p2 cannot reach later tests.
        StorePay.paidOrders.clear();
        assertEquals("Global.PayCallBack(succ_p2)\n", logs("Unity"));
    }

    @Test
    public void loginSucceedsAsGuestAndBindFailsBothReported() {
        // Guest login must succeed with a guest_ user id; binding is unsupported and must fail
        // with code 1.
        activity.login();
        activity.bindAccount();
        assertTrue(logs("Unity android").contains("onLoginSuccess: UserInfo{userId=guest_"));
        assertTrue(logs("Unity android").contains("onLoginFailed: code=1,msg=bind account not supported"));
        assertFalse(ZeusPlatform.getInstance().isSupportBindAccount());
        // AppLog gets one event for each call: log_in succeeded, register failed.
        assertTrue(logs("AppLog").contains("log_in {\"method\":\"zeus\",\"is_success\":true}\n"
                + "register {\"method\":\"zeus\",\"is_success\":false}"));
    }

    @Test
    public void privacyPagesOpenAndAgreementIsKept() {
        // Three pages are opened in this order, then agreement is recorded.
        activity.ShowPrivacyPolicyDetail();
        activity.ShowUserProtocolDetail();
        activity.LeisureGameSubject();
        activity.AgreePrivacyPolicy();
        // getNextStartedActivity hands back the newest intent first, so the pages come in reverse
        // order of the calls.
        for (String page : new String[]{"leisure_games", "user_protocol", "privacy_policy"}) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://YOUR_SITE/" + page + ".html", intent.getDataString());
        }
        // Agreement is kept as the string "true" in ZeusCache.
        assertEquals("true", ZeusCache.getInstance().getString("agree_privacy_policy"));
    }

    @Test
    public void standardTimeIsThisMachinesClock() {
        // Must match the local clock to within 1000 ms.
        assertEquals(System.currentTimeMillis(), activity.GetStandardTime(), 1000);
    }

    @Test
    public void levelEventsReachUMeng() {
        // Each call passes the level as a string; give-up and unlock reach UMeng as custom events
        // with a level attribute.
        activity.StartLevel("3");
        activity.FinishLevel("3");
        activity.FailLevel("3");
        activity.OnLevelGiveUp("3");
        activity.HighUnlockLevel("3");
        assertTrue(logs("UMeng").contains("startLevel 3\nfinishLevel 3\nfailLevel 3\n"
                + "onEvent level_give_up {level=3}\nonEvent level_unlock {level=3}\n"));
    }

    @Test
    public void bonusBuyUseAndPlayerLevelReachUMeng() {
        // Both Bonus overloads, with and without an item, must log their arguments unchanged.
        activity.Bonus(10.5, 2);
        activity.Bonus("gem", 3, 1.5, 4);
        activity.Buy("sword", 1, 99.0);
        activity.Use("potion", 2, 5.0);
        activity.OnPlayerLevel(8);
        assertTrue(logs("UMeng").contains("bonus 10.5 2\nbonus gem 3 1.5 4\nbuy sword 1 99.0\nuse potion 2 5.0\n"
                + "setPlayerLevel 8\n"));
    }

    @Test
    public void customEventsReachUMengAndAppLogWithoutEmptyEntries() {
        // An empty key and a null value are included to check that AppLog drops them.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("a", "1");
        attrs.put("", "x");
        attrs.put("b", null);
        activity.OnEvent("e1");
        activity.OnEvent("e2", attrs);
        activity.OnEventValue("e3", Collections.singletonMap("k", "v"), 9);
        // The order of e2's map in the UMeng line is not checked, only the event name.
        assertTrue(logs("UMeng").contains("onEvent e1\nonEvent e2 {") && logs("UMeng").contains("onEventValue e3 {k=v} 9\n"));
        // AppLog keeps only a=1 for e2, and the value event e3 adds nothing after it.
        assertTrue(logs("AppLog").endsWith("e1 {}\ne2 {\"a\":\"1\"}\n"));
    }

    @Test
    public void lifecycleReachesListenersAndTheUMengPlugin() {
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy records each callback's name and has no behaviour of its own.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener((IActivityLifecycle) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IActivityLifecycle.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        // A fresh activity, so the listener sees its whole lifecycle from onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Restart must give onRestart, then onStart, then onResume, as the expected list shows.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onConfigurationChanged(new Configuration());
        controller.get().onActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // Calls must arrive in exactly this order with no extras, such as a second onStart.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult",
                "onPause", "onStop", "onDestroy"), calls);
        // UMeng must see a resume followed by a pause.
        assertTrue(logs("UMeng").contains("onResume\nonPause\n"));
    }

    @Test
    public void showToastShowsTheText() {
        activity.ShowToast("hi");
        // The toast text must be the string passed in.
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oaidIsTheDeviceIdAndKeptWhenTheDeviceHasNone() {
        // The first start sees ANDROID_ID a1b2; the second sees none.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Robolectric.buildActivity(MainActivity.class).setup();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // Log is cleared so only the second start's entries are checked.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The OAID from the first start must stay a1b2, and the second start must log that the
        // OAID SDK reported failure.
        assertEquals("a1b2", OaidManager.getOaid());
        assertTrue(logs(OaidManager.class.getName()).contains("[MdidSdk OnSupport failed]"));
    }
}
