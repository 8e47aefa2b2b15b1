/*
 * Tests for UMeng calls that MainActivityTest does not reach, for UMengAnalyticsManager.init being
 * retried after a failed load, and for the GDT params cache before and after load.
 */
package com.zeus.analytics.umeng;

import static com.tencent.tmgp.yunbu.motorider.MainActivityTest.logs;
import static org.junit.Assert.*;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.tencent.tmgp.yunbu.motorider.MainActivity;
import com.zeus.analytics.gdt.cache.GdtParamsCache;
import com.zeus.core.plugins.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void remainingUMengCallsReachUMengAndInitRetriesAfterMissingParams() throws Exception {
        // An activity is started first so the SDK holds a context.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UMengAnalyticsManager umeng = UMengAnalyticsManager.getInstance();
        umeng.signIn("guest", "u1");
        umeng.signOff();
        umeng.trackEventObject("obj", Collections.<String, Object>singletonMap("n", 2));
        umeng.pay(6.0, 60.0, 1);
        umeng.payDetailed(6.0, "iap1", 60.0, 2, "CNY");
        umeng.payWithItem(6.0, "gem", 3, 2.0, 1);
        // Each call must log its arguments unchanged, in call order.
        umeng.killProcess();
        assertTrue(logs("UMeng").contains("onProfileSignIn guest u1\nonProfileSignOff\nonEventObject obj {n=2}\n"
                + "pay 6.0 60.0 1\npay 6.0 iap1 60.0 2 CNY\npay 6.0 gem 3 2.0 1\nonKillProcess\n"));

        // A new instance through the private constructor, since the shared one was already
        // initialised by the activity.
        Constructor<UMengAnalyticsManager> constructor = UMengAnalyticsManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        UMengAnalyticsManager fresh = constructor.newInstance();
        // An asset manager that throws makes the params load fail, so no plugin may be set.
        fresh.init(new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        });
        assertNull(fresh.plugin);
        // The second init on the same instance must succeed and take plugin 4 from PluginManager,
        // the same cached object.
        fresh.init(activity);
        assertSame(PluginManager.getInstance().getPlugin(4), fresh.plugin);
    }

    @Test
    public void gdtParamsAreNullBeforeLoadThenTheShippedOnes() {
        // Null before load; after load the values come from the app's assets.
        assertNull(GdtParamsCache.getParams());
        GdtParamsCache.load(RuntimeEnvironment.getApplication());
        assertEquals("YOUR_GDT_USER_ACTION_SET_ID", GdtParamsCache.getParams().getString("GdtUserActionSetId"));
    }
}
