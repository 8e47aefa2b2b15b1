/*
 * One shared instance holds the callback listener. showRewardAd calls that listener before it
 * returns, and skips the call when no listener is set. The other queries return fixed values:
 * native ads and included ads are always reported present, and back is never consumed.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;

/**
 * Stand-in for the ad SDK: shows no ads, logs each call with tag "AresAdSdk". A reward ad ends at once
 * with ON_REWARD for rewardAdType; no tip ad is shown on back; pay amounts are 0.
 */
public class AresAdSdk {

    private static final String TAG = "AresAdSdk";

    private static final AresAdSdk instance = new AresAdSdk();

    /**
     * What hasRewardAd answers.
     */
    public AdType rewardAdType = AdType.VIDEO;

    private IAdCallbackListener listener;

    public static AresAdSdk getInstance() {
        return instance;
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        this.listener = listener;
    }

    public void showBannerAd(Activity activity, int pos, String placement) {
        Log.d(TAG, "showBannerAd " + pos + " " + placement);
    }

    public void showInterstitialAd(Activity activity, String placement) {
        Log.d(TAG, "showInterstitialAd " + placement);
    }

    public void showInterstitialVideoAd(Activity activity, String placement) {
        Log.d(TAG, "showInterstitialVideoAd " + placement);
    }

    public void showRewardAd(Activity activity, String placement) {
        Log.d(TAG, "showRewardAd " + placement);
        if (listener != null) {
            listener.onAdCallback(rewardAdType, AdCallbackType.ON_REWARD, placement);
        }
    }

    public void showNativeAd(Activity activity, String type, int x, int y, int width, int height) {
        Log.d(TAG, "showNativeAd " + type + " " + x + "," + y + " " + width + "x" + height);
    }

    public void hideNativeAd() {
        Log.d(TAG, "hideNativeAd");
    }

    public void closeAd() {
        Log.d(TAG, "closeAd all");
    }

    public void closeAd(AdType type) {
        Log.d(TAG, "closeAd " + type);
    }

    public AdType hasRewardAd(Activity activity, String placement) {
        return rewardAdType;
    }

    public boolean hasNativeAd(Activity activity, String placement) {
        return true;
    }

    public boolean isIncludeAd() {
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean showAdTip() {
        return false;
    }

    public float getPayAmount() {
        return 0;
    }

    public float getNoAdAmount() {
        return 0;
    }

    public void gameUiShow(String uiCode) {
        Log.d(TAG, "gameUiShow " + uiCode);
    }

    public void gameUiClick(String uiCode) {
        Log.d(TAG, "gameUiClick " + uiCode);
    }

    public void dispatchTouchEvent(MotionEvent event) {
        Log.d(TAG, "touch " + event.getX() + "," + event.getY());
    }
}
