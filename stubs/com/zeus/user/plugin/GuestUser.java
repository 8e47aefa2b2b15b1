package com.zeus.user.plugin;

import android.app.Activity;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.plugin.IUser;

import java.util.UUID;

/**
 * Stand-in for the sign-in service (plugin 1): login succeeds as a guest whose id is kept for the run;
 * binding an account is not supported.
 */
public class GuestUser implements IUser {

    private static final String GUEST_ID = "guest_" + UUID.randomUUID();

    @Override
    public void login(Activity activity, OnLoginListener listener) {
        listener.onLoginSuccess(new UserInfo(GUEST_ID));
    }

    @Override
    public void bindAccount(Activity activity, OnLoginListener listener) {
        listener.onLoginFailed(1, "bind account not supported");
    }

    @Override
    public boolean isSupportBindAccount() {
        return false;
    }
}
