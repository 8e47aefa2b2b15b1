package com.zeus.core.utils;

public class NumberUtils {

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
