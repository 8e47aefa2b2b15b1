package com.zeus.core.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zeus.core.ZeusSDK;

/**
 * Starts the OAID SDK; OaidListener stores the device's OAID here.
 */
public class OaidManager {

    static final String TAG = OaidManager.class.getName();

    static String oaid;

    public static void init(Context context) {
        MdidSdkHelper.InitSdk(context, ZeusSDK.getInstance().isDebugMode(), new OaidListener());
    }

    public static String getOaid() {
        return oaid;
    }
}
