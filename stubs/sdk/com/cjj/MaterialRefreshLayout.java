// Stand-in for MaterialRefreshLayout: pull the first child down at its top to refresh, up at its end to load more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * This only shifts the first child by half the drag; the library's layout draws an animated header
 * and footer with a progress circle instead.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean busy;
    private float startY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** How far the first child follows a drag of dy: half of it, or 0 where it can still scroll that way. */
    private float pull(float dy) {
        View target = getChildAt(0);
        boolean free = dy > 0 ? !target.canScrollVertically(-1) : loadMore && !target.canScrollVertically(1);
        return free && !busy ? dy / 2 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) startY = e.getY();
        float dy = e.getY() - startY;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && pull(dy) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (busy) return true;
        float p = pull(e.getY() - startY);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(p);
                break;
            case MotionEvent.ACTION_UP:
                busy = Math.abs(p) > trigger;
                getChildAt(0).setTranslationY(busy ? Math.signum(p) * trigger / 2 : 0);
                if (p > trigger) listener.onRefresh(this);
                else if (busy) listener.onRefreshLoadMore(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                break;
        }
        return true;
    }

    private void done() {
        busy = false;
        getChildAt(0).setTranslationY(0);
    }

    public void finishRefresh() {
        done();
    }

    public void finishRefreshLoadMore() {
        done();
    }

    public void finishRefreshing() {
        done();
    }
}
