/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line, since NO_WRAP adds no line breaks.
 */
package com.zeus.core.base.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringEncoder {

    public static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
