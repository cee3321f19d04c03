/*
 * Builds the progress bar from XML attributes, using the platform's horizontal progress bar style
 * attribute as its default style.
 */
package com.valrerel.common.widgets.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal determinate progress bar.
 */
public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
