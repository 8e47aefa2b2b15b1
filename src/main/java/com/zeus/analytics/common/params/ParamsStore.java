/*
 * Loads a JSON asset as a string map by reading the whole file as one token, parsing it with
 * fastjson and turning each value into a string.
 */
package com.zeus.analytics.common.params;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Reads asset name.json, a flat JSON object, as a string map.
 */
public class ParamsStore {

    private static final String TAG = ParamsStore.class.getName();

    /**
     * Null when the asset is absent or unreadable.
     */
    public static Map<String, String> read(Context context, String name) {
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file; an empty asset makes next() throw, which ends in null.
            Scanner scanner = new Scanner(context.getAssets().open(name + ".json"), "UTF-8").useDelimiter("\\A");
            JSONObject json = JSON.parseObject(scanner.next());
            scanner.close();
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                // Values that are not strings are turned into text: a JSON 3 becomes "3" and true
                // becomes "true".
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return map;
        } catch (Exception e) {
            LogUtils.w(TAG, "[params read failed] " + name + " " + e);
            return null;
        }
    }
}
