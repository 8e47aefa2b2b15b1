/*
 * Bridges the adapter's analytics calls to the ByteDance AppLog SDK. init builds an InitConfig
 * from the "CsjAppId" parameter and the SDK's channel tag, turns AppLog logging on or off from
 * debug mode and starts AppLog, the only place it is started. Register, login and purchase reports
 * pass straight to GameReportHelper, while custom events are first converted to a JSONObject and
 * sent through the V3 event call.
 */
package com.zeus.analytics.plugin.csjaction;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.csj.api.plugin.CsjActionAnalyticsAdapter;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CsjActionAnalytics extends CsjActionAnalyticsAdapter {

    private static final String TAG = CsjActionAnalytics.class.getName();

    private static final String CSJ_APP_ID = "CsjAppId";

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.CSJACTION;
    }

    @Override
    public void init(Context context, AnalyticsParams params) {
        String csjAppId = params.getString(CSJ_APP_ID);
        LogUtils.d(TAG, "[csj action analytics sdk init] appId=" + csjAppId);
        // 自定义渠道标签
        InitConfig config = new InitConfig(csjAppId, ZeusSDK.getInstance().getChannelNameTag());
        // 设置数据上报的域名
        config.setUriConfig(0);
        // 设置是否开启 Debug 开关
        AppLog.setEnableLog(ZeusSDK.getInstance().isDebugMode());
        // 开启自动 playSession
        config.setEnablePlay(true);
        // 初始化 SDK
        AppLog.init(context, config);
    }


    /**
     * @param method     注册方式
     * @param registerOk 注册是否成功
     */
    @Override
    public void onRegister(String method, boolean registerOk) {
        GameReportHelper.onEventRegister(method, registerOk);
    }

    /**
     * 登录
     *
     * @param method   登录方式。登录的时候，选取合适的值进行上报，如果没有合适字段，可以自定义。
     * @param loginOk  登录是否成功
     */
    @Override
    public void onLogin(String method, boolean loginOk) {
        GameReportHelper.onEventLogin(method, loginOk);
    }

    /**
     * 支付
     *
     * @param productCategory 产品类别
     * @param productName     产品名称
     * @param productId       产品 Id
     * @param amount          产品数量
     * @param payment         支付方式
     * @param currencyType    货币
     * @param bIsSuccess      是否支付成功
     * @param payAmount       支付金额
     */
    @Override
    public void onPurchase(String productCategory, String productName, String productId, int amount, String payment,
                           String currencyType, boolean bIsSuccess, int payAmount) {
        // Arguments pass through unchanged and in the same order; amount and payAmount are ints,
        // so fractional prices have to be converted by the caller.
        GameReportHelper.onEventPurchase(productCategory, productName, productId, amount, payment,
                currencyType, bIsSuccess, payAmount);
    }

    /**
     * @param eventTag 事件名称，注意命名规范
     * @param parameter 事件参数
     */
    @Override
    public void onEvent(String eventTag, Map<String, Object> parameter) {
        // Entries with an empty or null key, or a null value, are skipped; a null or empty map
        // leaves param as an empty object, so the event is still reported with no attributes.
        JSONObject param = new JSONObject();
        try {
            if (parameter != null && parameter.size() > 0) {
                for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && value != null) {
                        param.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 使用 V3 接口上报自定义事件
        AppLog.onEventV3(eventTag, param);
    }
}
