/*
 * Passes each activity lifecycle call to the registered listeners in the order they were
 * registered. ZeusPlatform.init delivers onCreate, and ZeusPlatform.Lifecycle delivers the other
 * callbacks. Listeners are only ever added, so a listener added twice runs twice per event. A
 * listener that throws stops that callback from reaching the listeners after it.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.lifecycle.IActivityLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each activity lifecycle call to every listener added, in the order they were added.
 */
public class ActivityLifecycleManager implements IActivityLifecycle {

    /**
     * Eager singleton, so getInstance needs no lock.
     */
    private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();

    /**
     * Copy-on-write, so listeners can be added from another thread or from inside a callback
     * without a ConcurrentModificationException. A loop already running keeps its snapshot, so a
     * new listener first hears the next event.
     */
    private final List<IActivityLifecycle> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    public void addActivityLifecycleListener(IActivityLifecycle listener) {
        listeners.add(listener);
    }

    @Override
    public void onCreate(Activity activity) {
        // Reaches only the listeners added before ZeusPlatform.init makes this call.
        for (IActivityLifecycle l : listeners) l.onCreate(activity);
    }

    @Override
    public void onStart() {
        for (IActivityLifecycle l : listeners) l.onStart();
    }

    @Override
    public void onRestart() {
        for (IActivityLifecycle l : listeners) l.onRestart();
    }

    @Override
    public void onResume() {
        for (IActivityLifecycle l : listeners) l.onResume();
    }

    @Override
    public void onPause() {
        for (IActivityLifecycle l : listeners) l.onPause();
    }

    @Override
    public void onStop() {
        for (IActivityLifecycle l : listeners) l.onStop();
    }

    @Override
    public void onDestroy() {
        for (IActivityLifecycle l : listeners) l.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IActivityLifecycle l : listeners) l.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityLifecycle l : listeners) l.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityLifecycle l : listeners) l.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityLifecycle l : listeners) l.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
