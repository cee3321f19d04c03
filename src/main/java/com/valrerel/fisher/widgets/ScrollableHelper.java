package com.valrerel.fisher.widgets;

import android.view.View;

/**
 * Holds only the ScrollableContainer contract; no scrolling logic lives here.
 */
public class ScrollableHelper {

    /**
     * A page that hands out the view it scrolls.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
