/*
 * Bridges a Unity game to ad, platform, payment and analytics SDKs; Unity calls the public
 * methods, and the SDK's answers return either as return values or through UnitySendMessage to the
 * "Global" or "GlobalA" game objects. onCreate measures the screen, queues a storage permission,
 * initialises the platform SDK and then registers the ad callback listener, so ad rewards can
 * reach Unity only after that. The _customVal field is shared state: the show methods write it,
 * and the reward callback reads it to tell Unity which play was rewarded. Every lifecycle callback
 * also forwards to the platform SDK after the activity's own handling.
 */
package com.tencent.tmgp.yunbu.motorider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.umeng.api.UMengAnalytics;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Screen size in pixels, written once in onCreate; it stays 0 until then.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Shared by every GotoMarket reward; onDestroy cancels it, so tasks still pending at that
     * point never run.
     */
    Timer timer = new Timer();
    TimerTask task;
    /**
     * Last play id passed by a show call. A reward arriving before any show call reports
     * "succ_-1001", because the callback subtracts 1000 from this -1.
     */
    int _customVal = -1;


    public void ShowBanner(int pos, String placement) {
        AresAdSdk.getInstance().showBannerAd(this, pos, placement);
    }

    public boolean HasBanner() {
        return true;
    }

    public void ShowInterstitial(String placement) {
        Debug.Log("zeus--------------ShowInterstitial");
        AresAdSdk.getInstance().showInterstitialAd(this, placement);
    }

    public void ShowInterstitial(String placement, int vedioPlayId) {
        Debug.Log("zeus--------------ShowInterstitial");
        // Stores the id without the 1000 offset that ShowVideo adds, so a later reward reports the
        // id minus 1000; for example, id 7 comes back as "succ_-993".
        _customVal = vedioPlayId;
        AresAdSdk.getInstance().showInterstitialAd(this, placement);
    }
    public void ShowInterstitial(String placement, int mode, int vedioPlayId) {
        Debug.Log("zeus--------------ShowInterstitial");
        _customVal = vedioPlayId;
        if(mode == 0){
            AresAdSdk.getInstance().showInterstitialAd(this, placement);
        } else {
            AresAdSdk.getInstance().showInterstitialAd(this, placement);
        }
    }
    public void CloseAllAd() {
        AresAdSdk.getInstance().closeAd();
    }
    /**
     * Maps 1 to 5 onto SPLASH, BANNER, INTERSTITIAL, NATIVE and VIDEO; any other value, such as 0,
     * 6 or a negative number, falls back to BANNER, the same as 2.
     */
    public void CloseAd(int type) {
        AdType mAdType = AdType.BANNER;
        if (type == 1) {
            mAdType = AdType.SPLASH;
        } else if (type == 2) {
            mAdType = AdType.BANNER;
        } else if (type == 3) {
            mAdType = AdType.INTERSTITIAL;
        } else if (type == 4) {
            mAdType = AdType.NATIVE;
        } else if (type == 5) {
            mAdType = AdType.VIDEO;
        }
        AresAdSdk.getInstance().closeAd(mAdType);
    }

    public void ShowVideo(int vedioPlayId, String placement) {
        Debug.Log("zeus--------------ShowVideo");
        // The 1000 offset is removed again in the reward callback: id 7 is stored as 1007 and
        // reported to Unity as "succ_7".
        _customVal = 1000+ vedioPlayId;
        AresAdSdk.getInstance().showRewardAd(this, placement);
    }

    public boolean HasInterstitial(String placement) {
        // True only when the SDK's reward check answers INTERSTITIAL; a VIDEO or null answer gives
        // false.
        return AresAdSdk.getInstance().hasRewardAd(this, placement) == AdType.INTERSTITIAL;
    }

    public boolean HasInterstitialGift(String placement) {
        return false;
    }

    public boolean HasNative(String placement) {
        return AresAdSdk.getInstance().hasNativeAd(this, placement);
    }

    public boolean HasVideo(String placement) {
        // Counts either VIDEO or INTERSTITIAL as playable, so this can be true while
        // HasInterstitial is false, for example when the answer is VIDEO.
        AdType adT = AresAdSdk.getInstance().hasRewardAd(this, placement);
        return adT == AdType.VIDEO || adT == AdType.INTERSTITIAL;
    }

    public float PayAmount() {
        return AresAdSdk.getInstance().getPayAmount();
    }

    public float NoAmount() {
        return AresAdSdk.getInstance().getNoAdAmount();
    }
    public void ShowInterstitialVideoAd(String placement){
        AresAdSdk.getInstance().showInterstitialVideoAd(this, placement);
    }
    public String GetChannelName() {
        return ZeusPlatform.getInstance().getChannelName();
    }

    public String GetCustomParam() {
        return ZeusPlatform.getInstance().getCustomParam();
    }

    public boolean CanShowMarket() {
        return ZeusPlatform.getInstance().getSwitchState("showMarket");
    }

    public boolean CanShowSwich(String name) {
        return ZeusPlatform.getInstance().getSwitchState(name);
    }

    public void ShowExit() {
        // If the SDK takes the back action to show a tip ad, the game stays open; otherwise the
        // platform's exit flow runs.
        boolean isShowTipAd = AresAdSdk.getInstance().onBackPressed();
        if(isShowTipAd) return;
        ZeusPlatform.getInstance().exitGame();
    }

    public void GotoMarket() {
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String rewardInfo) {
                // Each reward replaces the task field with a new task. The message is sent 50 ms
                // later on the timer's background thread, not on the thread that delivered the
                // reward.
                task = new TimerTask() {
                    public void run() {
                        Debug.Log("发放奖励回调");
                        UnityPlayer.UnitySendMessage("GlobalA", "GotoMarketCallback", "6082");
                    }
                };
                // After onDestroy has cancelled the timer, a call to schedule throws
                // IllegalStateException.
                timer.schedule(task, 50);
            }
        });
    }

    public boolean SwichState(String name) {
        return ZeusPlatform.getInstance().getSwitchState(name);
    }

    public boolean ShowAdTip(Context activity) {
        return AresAdSdk.getInstance().showAdTip();
    }

    public boolean ShowAdTip() {
        return AresAdSdk.getInstance().showAdTip();
    }

    public void GameUiShow(String uiCode) {
        AresAdSdk.getInstance().gameUiShow(uiCode);
    }

    public void GameUiClick(String uiCode) {
        AresAdSdk.getInstance().gameUiClick(uiCode);
    }

    public void UseRedemptionCode(String code) {
        ZeusPlatform.getInstance().useCdKey(code, new RequestCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The failure payload joins the code and the message with an underscore; code 3
                // and message "expired" become "3_expired".
                UnityPlayer.UnitySendMessage("Global", "UseRedemptionCodeCallbackFail", errorCode + "_" + errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                UnityPlayer.UnitySendMessage("Global", "UseRedemptionCodeCallbackSucc", result);
            }
        });
    }

    public void CheckPay() {
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQuerySuccess(List<PayOrderInfo> list) {
                // Each order returned by the query produces one PayCallBack "succ_<productId>",
                // the same message a live purchase sends. An empty list or a failed query sends
                // Unity nothing.
                for (int i = 0; i < list.size(); i++) {
                    UnityPlayer.UnitySendMessage("Global", "PayCallBack", "succ_" + list.get(i).getProductId());
                }
            }

            @Override
            public void onQueryFailed(int i, String s) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to the ad SDK first; what the method returns is still decided by the
        // activity's normal dispatch.
        AresAdSdk.getInstance().dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public boolean IncludeAd() {
        return AresAdSdk.getInstance().isIncludeAd();
    }
    public void ShowPrivacyPolicyDetail(){
        ZeusPlatform.getInstance().showPrivacyPolicyDetail(this);
    }

    //显示用户协议详情
    public void ShowUserProtocolDetail(){
        ZeusPlatform.getInstance().showUserProtocolDetail(this);
    }

    //同意隐私政策
    public void AgreePrivacyPolicy(){
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
    }

    public void LeisureGameSubject() {
        ZeusPlatform.getInstance().leisureGameSubject();
    }
    public void ShowNative(String type, float x, float y, float width, float height) {
        float w = (float) this.screenWidth / 1920.0F;
        float h = (float) this.screenHeight / 1080.0F;
        Debug.Log("###" + width + ":" + height + ":" + w + ":" + h);
        // Coordinates and sizes are cut to int toward zero, so 120.9 becomes 120; they are passed
        // through unscaled.
        AresAdSdk.getInstance().showNativeAd(this, type, (int) x, (int) y, (int) width, (int) height);
    }

    public void HideNative() {
        AresAdSdk.getInstance().hideNativeAd();
    }

    public boolean HasMore(String placement) {
        return true;
    }

    public boolean IsTestEnv() {
        return ZeusPlatform.getInstance().isTestEnv();
    }

    public long GetStandardTime() {
        return ZeusPlatform.getInstance().getStandardTime();
    }

    public boolean CheckCtrl(String key) {
        return true;
    }

    public void FailLevel(String level) {
        ZeusAnalytics.getInstance().onLevelFailed(level);
    }

    public void FinishLevel(String level) {
        ZeusAnalytics.getInstance().onLevelFinish(level);
    }

    public void OnLevelGiveUp(String level) {
        ZeusAnalytics.getInstance().onLevelGiveUp(level);
    }

    public void StartLevel(String level) {
        // No extra attributes are sent with a level start; the second argument is null.
        ZeusAnalytics.getInstance().onLevelStart(level, null);
    }
    public void HighUnlockLevel(String level){
        ZeusAnalytics.getInstance().onUnlockLevel(level);
    }
    public void Bonus(double amount, int source){
        UMengAnalytics.bonus(amount, source);
    }
    public void Bonus(String contentId, int currencyAmount, double virtualCurrencyAmount, int reason) {
        UMengAnalytics.bonus(contentId,currencyAmount,virtualCurrencyAmount,reason);
    }
    public void Buy(String item, int count, double price){
        UMengAnalytics.buy(item, count, price);
    }

    public void Use(String item, int count, double amount)
    {
        UMengAnalytics.use(item,count, amount);
    }
    public void OnPlayerLevel(int level){
        UMengAnalytics.onPlayerLevel(level);
    }

    /**
     * 启动应用时执行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 17 and later, getRealMetrics gives the full display size including system bars;
        // older devices report only the app's usable area through getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context context = this.getApplicationContext();
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = metrics.heightPixels;
        } else {
            DisplayMetrics localDisplay = this.getResources().getDisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(localDisplay);
            screenWidth = localDisplay.widthPixels;
            screenHeight = localDisplay.heightPixels;
        }

        //用于Android 6.0权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // init must run before the ad listener is set and before Unity calls any of the SDK-backed
        // methods.
        ZeusPlatform.getInstance().init(this);
        SetAdCallbackListener();
    }

    //登录
    public void login() {
        // The login result is only logged; nothing is sent to Unity on success or failure.
        ZeusPlatform.getInstance().login(this, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                Log.d("Unity android", "onLoginSuccess: " + userInfo);
            }

            @Override
            public void onLoginFailed(int i, String s) {
                Log.e("Unity android", "onLoginFailed: code=" + i + ",msg=" + s);
            }
        });
    }

    //绑定
    public void bindAccount() {
        // Uses the same listener type as login and likewise only logs the outcome.
        ZeusPlatform.getInstance().bindAccount(this, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                Log.d("Unity android", "onLoginSuccess: " + userInfo);
            }

            @Override
            public void onLoginFailed(int i, String s) {
                Log.e("Unity android", "onLoginFailed: code=" + i + ",msg=" + s);
            }
        });
    }

    public void isSupportBindAccount(){
        ZeusPlatform.getInstance().isSupportBindAccount();
    }

    //支付
    public void Pay(String productId, String productName, String productDesc, int price) {
        // Price is a whole number in yuan, so 6 means 6 yuan; every product is sent with the fixed
        // category "break_ice".
        PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        payParams.setUnit(PayParams.UNIT.RMB_YUAN);
        payParams.setPrice(price);
        payParams.setProductCategory("break_ice");
        // The outcome arrives asynchronously through mPayListener, not as a return value.
        ZeusPlatform.getInstance().pay(this, payParams, mPayListener);
    }


    /**
     * 支付回调事件
     * mPayListener
     */
    private OnPayListener mPayListener = new OnPayListener() {
        @Override
        public void onPaySuccess(PayOrderInfo payOrderInfo) {
            // Unity is told first, and then the platform SDK is told that the game received the
            // purchase.
            Log.d("Unity android", "onPaySuccess: " + payOrderInfo);
            UnityPlayer.UnitySendMessage("Global", "PayCallBack", "succ_" + payOrderInfo.getProductId());
            ZeusPlatform.getInstance().gameReceivePaySuccess(payOrderInfo);
        }

        @Override
        public void onPayFailed(int code, String msg) {
            Log.e("Unity android", "onPayFailed: code=" + code + ",msg=" + msg);
            // Failure and cancel both send the same "fail_" payload, so Unity cannot tell them
            // apart.
            UnityPlayer.UnitySendMessage("Global", "PayCallBack", "fail_");
        }

        @Override
        public void onPayCancel() {
            Log.d("Unity android", "onPayCancel: ");
            UnityPlayer.UnitySendMessage("Global", "PayCallBack", "fail_");
        }

    };




    /**
     * 广告回调设置，激励视频奖励时通知 Unity
     */
    public void SetAdCallbackListener() {
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType type, AdCallbackType callbackType, String name) {
                if (callbackType == AdCallbackType.ON_REWARD) {
                    if (type == AdType.VIDEO || type == AdType.INTERSTITIAL)
                    {
                        Debug.Log("zeus---VIDEO-----------PLAY_FINISH");
                        // Only a VIDEO or INTERSTITIAL reward reaches Unity. Other ad types and
                        // other callback kinds are ignored here. The payload is always "succ_" plus
                        // the stored value minus 1000, so only values stored by ShowVideo come back
                        // as their original id.
                        UnityPlayer.UnitySendMessage("Global", "VedioPlayedCallback", "succ_" + (_customVal - 1000)) ;
                    }
                }
            }
        });
    }



    @Override
    public void onRestart() {
        super.onRestart();
        // Each lifecycle override calls super first and then forwards the same event to the
        // platform SDK.
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer before the SDK's own teardown drops any market reward task that is
        // still waiting.
        timer.cancel();
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Same tip-ad check as ShowExit, but if the back press is not used by the SDK, the default
        // activity back handling runs instead of the platform's exit.
        boolean isShowTipAd = AresAdSdk.getInstance().onBackPressed();
        if(isShowTipAd) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Completes the permission flow started by addPermission in onCreate by passing the result
        // to the platform SDK.
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    public void OnEvent(String eventId) {
        Debug.Log("zeus----------"+eventId);
        ZeusAnalytics.getInstance().customEvent(eventId);
    }


    public void OnEvent(String key, Map<String, String> args) {
        ZeusAnalytics.getInstance().customEvent(key, args);
    }

    public void OnEventValue(String key, Map<String, String> args, int val) {
       // The int value is passed to the analytics SDK together with the key and the attribute map.
       ZeusAnalytics.getInstance().customEventValue(key, args, val);
    }

    public void ShowToast(String str) {
        Debug.Log("sdktoast");
        // Toasts must be shown from a thread with a Looper, and Unity's calls may come from
        // another thread, so the work is posted to the UI thread of Unity's current activity.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, str, Toast.LENGTH_LONG).show();
            }
        });
    }
}
