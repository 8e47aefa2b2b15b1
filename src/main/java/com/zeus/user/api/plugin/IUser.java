/*
 * Contract of the user plugin under id 1: log in, bind an account, and say whether binding is
 * supported.
 */
package com.zeus.user.api.plugin;

import android.app.Activity;

import com.zeus.user.api.OnLoginListener;

/**
 * User plugin (id 1).
 */
public interface IUser {

    void login(Activity activity, OnLoginListener listener);

    void bindAccount(Activity activity, OnLoginListener listener);

    boolean isSupportBindAccount();
}
