/*
 * A plain subclass of the support ViewPager that adds only the constructor used when inflating
 * from XML.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
