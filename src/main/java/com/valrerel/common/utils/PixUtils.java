/*
 * Converts dp to pixels by density and rounds to the nearest value: 3dp at density 1.5 gives 5.
 */
package com.valrerel.common.utils;

import android.content.Context;

public class PixUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
