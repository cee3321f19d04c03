// Stand-in for the Baidu map icon factory.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    /**
     * Ignores resId, so the icon is empty; Baidu's loads that resource's bitmap.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
