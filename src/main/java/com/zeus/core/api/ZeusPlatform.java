/*
 * Gives the game a single entry to the SDK. init sets up ZeusSDK, requests queued permissions,
 * starts analytics and then delivers onCreate to lifecycle listeners. The other methods read
 * config, open links and wrap the user and pay plugins. Login, bind and payment results are
 * reported to analytics before the game's listener hears them. The game's activity is expected to
 * call the static Lifecycle hooks so that registered listeners follow the activity.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.common.params.ParamsStore;
import com.zeus.analytics.umeng.UMengAnalyticsManager;
import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.location.CityLocator;
import com.zeus.core.oaid.OaidManager;
import com.zeus.core.plugins.PluginManager;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.api.plugin.IPay;
import com.zeus.server.GameServer;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.plugin.IUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game's entry to the SDK.
 */
public class ZeusPlatform {

    /**
     * Request code passed to requestPermissions; the activity's permission-result callback
     * receives it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * The login, register and payment method reported to analytics.
     */
    private static final String SDK_METHOD = "zeus";

    private static final ZeusPlatform instance = new ZeusPlatform();

    /**
     * Filled by addPermission before init and cleared once the request is made.
     */
    private final List<String> permissions = new ArrayList<>();

    /**
     * Loaded lazily from the zeus_switch asset on the first lookup.
     */
    private Map<String, String> switches;

    public static ZeusPlatform getInstance() {
        return instance;
    }

    /**
     * Queues a permission that init requests.
     */
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * ZeusSDK.init must come first, because the UMeng plugin reads its channel tag during
     * analytics init. onCreate is delivered last, so listeners registered during analytics init,
     * such as the UMeng manager's forwarder, receive it.
     */
    public void init(Activity activity) {
        ZeusSDK.getInstance().init(activity);
        // Runtime permissions exist from API 23. Below that level the queue is kept and never
        // requested. Clearing the queue after the request stops a second init from asking again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissions.isEmpty()) {
            activity.requestPermissions(permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            permissions.clear();
        }
        OaidManager.init(activity);
        ZeusAnalytics.getInstance().init(activity);
        CityLocator.refresh();
        ActivityLifecycleManager.getInstance().onCreate(activity);
    }

    public String getChannelName() {
        return ZeusSDK.getInstance().getConfig("channelName");
    }

    public String getCustomParam() {
        return ZeusSDK.getInstance().getConfig("customParam");
    }

    public boolean isTestEnv() {
        return "true".equals(ZeusSDK.getInstance().getConfig("testEnv"));
    }

    /**
     * False for a switch that zeus_switch does not name.
     */
    public boolean getSwitchState(String name) {
        if (switches == null) {
            // When the asset is missing, read returns null and switches stays null, so the read is
            // tried again on the next call.
            switches = ParamsStore.read(ZeusSDK.getInstance().getContext(), "zeus_switch");
        }
        return switches != null && "true".equals(switches.get(name));
    }

    public void exitGame() {
        // UMeng is told the process is ending before the activity finishes.
        UMengAnalyticsManager.getInstance().killProcess();
        ZeusSDK.getInstance().getActivity().finish();
    }

    public void gotoMarket(OnRewardCallback callback) {
        Activity activity = ZeusSDK.getInstance().getActivity();
        openUrl(activity, "market://details?id=" + activity.getPackageName());
        // The callback fires right after the store intent is started, not on any result from the
        // store, and always with "market".
        callback.onReward("market");
    }

    public void useCdKey(String code, RequestCallback callback) {
        GameServer.useCdKey(code, callback);
    }

    public long getStandardTime() {
        return GameServer.getStandardTime();
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getConfig("privacyPolicyUrl"));
    }

    public void showUserProtocolDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getConfig("userProtocolUrl"));
    }

    public void leisureGameSubject() {
        openUrl(ZeusSDK.getInstance().getActivity(), ZeusSDK.getInstance().getConfig("leisureGameUrl"));
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        // Stored as the text "true" or "false".
        ZeusCache.getInstance().saveString("agree_privacy_policy", String.valueOf(agree));
    }

    private void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Plugin 1 is looked up on every call rather than cached, and is cast to IUser.
     */
    private IUser user() {
        return (IUser) PluginManager.getInstance().getPlugin(1);
    }

    private IPay pay() {
        return (IPay) PluginManager.getInstance().getPlugin(2);
    }

    public void login(Activity activity, OnLoginListener listener) {
        user().login(activity, reported(false, listener));
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        user().bindAccount(activity, reported(true, listener));
    }

    /**
     * Reports the result to analytics, as a register for a bound account, then hands it on.
     */
    private OnLoginListener reported(final boolean register, final OnLoginListener listener) {
        return new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // The report is made before the game's listener runs, so a listener that throws
                // does not stop it.
                report(register, true);
                listener.onLoginSuccess(userInfo);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                report(register, false);
                listener.onLoginFailed(code, msg);
            }
        };
    }

    /**
     * register chooses onRegister over onLogin; both carry SDK_METHOD.
     */
    private static void report(boolean register, boolean ok) {
        if (register) {
            ZeusAnalytics.getInstance().onRegister(SDK_METHOD, ok);
        } else {
            ZeusAnalytics.getInstance().onLogin(SDK_METHOD, ok);
        }
    }

    public boolean isSupportBindAccount() {
        return user().isSupportBindAccount();
    }

    public void pay(Activity activity, final PayParams params, final OnPayListener listener) {
        pay().pay(activity, params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                // Only success is reported. The amount is fixed at 1, the currency type is the
                // unit as text, and payAmount is the price. Failure and cancel pass straight
                // through without a report.
                ZeusAnalytics.getInstance().onPurchase(params.getProductCategory(), params.getProductName(),
                        params.getProductId(), 1, SDK_METHOD, String.valueOf(params.getUnit()), true, params.getPrice());
                listener.onPaySuccess(payOrderInfo);
            }

            @Override
            public void onPayFailed(int code, String msg) {
                listener.onPayFailed(code, msg);
            }

            @Override
            public void onPayCancel() {
                listener.onPayCancel();
            }
        });
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        pay().queryPayOrderInfo(listener);
    }

    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        pay().gameReceivePaySuccess(payOrderInfo);
    }

    /**
     * The activity lifecycle, handed to ActivityLifecycleManager's listeners.
     */
    public static class Lifecycle {

        /**
         * There is no onCreate hook here, because init delivers onCreate itself.
         */
        public static void onStart() {
            ActivityLifecycleManager.getInstance().onStart();
        }

        public static void onRestart() {
            ActivityLifecycleManager.getInstance().onRestart();
        }

        public static void onResume() {
            ActivityLifecycleManager.getInstance().onResume();
        }

        public static void onPause() {
            ActivityLifecycleManager.getInstance().onPause();
        }

        public static void onStop() {
            ActivityLifecycleManager.getInstance().onStop();
        }

        public static void onDestroy() {
            ActivityLifecycleManager.getInstance().onDestroy();
        }

        public static void onNewIntent(Intent intent) {
            ActivityLifecycleManager.getInstance().onNewIntent(intent);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            ActivityLifecycleManager.getInstance().onConfigurationChanged(newConfig);
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Permission results, including those for init's request, reach listeners only if the
         * activity calls this.
         */
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
