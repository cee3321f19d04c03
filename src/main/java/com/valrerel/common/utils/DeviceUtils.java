/*
 * Returns the display metrics, such as screen size and density, from the resources of the given
 * context.
 */
package com.valrerel.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
