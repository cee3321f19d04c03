// Stand-in for the Baidu map: keeps status, overlays, the info window and listeners; MapView taps reach them.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12, 0, 0);
    private MyLocationData locationData;
    private InfoWindow infoWindow;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Empty in this stub: the SDK turns its my-location layer on or off, while here location data
     * is only stored.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /**
     * Applies the update at once with no animation, unlike the SDK.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void clear() {
        hideInfoWindow();
        overlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void showInfoWindow(final InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        View view = window.descriptor.view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.listener.onInfoWindowClick();
            }
        });
        // The view is centred in the MapView here, while the SDK places an info window at its map
        // position.
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) mapView.removeView(infoWindow.descriptor.view);
        infoWindow = null;
    }

    double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, status.zoom));
    }

    void touch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    /** A tap: on a marker (within 20 px) goes to the marker listener, else to the map click listener. */
    public void performClick(LatLng point) {
        double near = 20 * degreesPerPixel();
        for (int i = overlays.size() - 1; i >= 0 && markerListener != null; i--) {
            if (!(overlays.get(i) instanceof Marker)) continue;
            LatLng p = ((Marker) overlays.get(i)).getPosition();
            if (Math.abs(p.latitude - point.latitude) <= near && Math.abs(p.longitude - point.longitude) <= near) {
                markerListener.onMarkerClick((Marker) overlays.get(i));
                return;
            }
        }
        if (clickListener != null) clickListener.onMapClick(point);
    }

    public void performLongClick(LatLng point) {
        if (longClickListener != null) longClickListener.onMapLongClick(point);
    }

    public void performDoubleClick(LatLng point) {
        if (doubleClickListener != null) doubleClickListener.onMapDoubleClick(point);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
