/*
 * Relays activity lifecycle callbacks to the UMeng plugin held by the owning manager. Each
 * callback reads owner.plugin at call time and forwards only when it implements
 * IActivityLifecycle, so a missing plugin or one without that interface silently drops the event;
 * onCreate is the only callback that passes the Activity on.
 */
package com.zeus.analytics.umeng;

import android.app.Activity;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.api.lifecycle.IActivityLifecycle;

class ActivityLifecycleForwarder extends ActivityLifecycleAdapter {

    /**
     * Kept so the plugin is looked up on each callback rather than captured once at construction,
     * picking up whatever the manager holds at that moment.
     */
    final UMengAnalyticsManager owner;

    ActivityLifecycleForwarder(UMengAnalyticsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Activity activity) {
        if (owner.plugin != null && owner.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) owner.plugin).onCreate(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (owner.plugin != null && owner.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) owner.plugin).onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (owner.plugin != null && owner.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) owner.plugin).onPause();
        }
    }

    @Override
    public void onResume() {
        if (owner.plugin != null && owner.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) owner.plugin).onResume();
        }
    }

    @Override
    public void onStop() {
        if (owner.plugin != null && owner.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) owner.plugin).onStop();
        }
    }
}
