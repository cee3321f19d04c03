// Stand-in for a Baidu map icon: keeps the view it was made from, if any.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public void recycle() {
        view = null;
    }
}
