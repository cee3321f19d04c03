package com.valrerel.common.utils;

import android.text.TextUtils;

import java.util.Collection;

public class StringUtils {
    /** The items joined with commas; an empty collection gives "". */
    public static String listToString(Collection<?> list) {
        // Items are written with toString; commas inside items are not escaped.
        return TextUtils.join(",", list);
    }
}
