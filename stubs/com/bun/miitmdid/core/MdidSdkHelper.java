package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Stand-in for the OAID SDK: the device's answer is its Settings.Secure.ANDROID_ID (null when unset).
 */
public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(id != null, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        });
    }
}
