// Stand-in for the Baidu map view: a plain FrameLayout with one BaiduMap; taps, long presses and double taps reach it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector detector;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.performClick(at(e));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.performLongClick(at(e));
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.performDoubleClick(at(e));
                return true;
            }
        });
    }

    /** The point under a touch: the status centre is the view's centre. */
    private LatLng at(MotionEvent e) {
        MapStatus s = map.getMapStatus();
        double d = map.degreesPerPixel();
        return new LatLng(s.target.latitude - (e.getY() - getHeight() / 2) * d,
                s.target.longitude + (e.getX() - getWidth() / 2) * d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        map.touch(e);
        return detector.onTouchEvent(e);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, as are onResume and onDestroy; Baidu's MapView passes these lifecycle calls to
     * its map rendering and frees it in onDestroy.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
