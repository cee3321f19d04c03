/*
 * Centres a map on a saved location when one is stored, and draws a marker for each nearby point
 * it receives over the event bus. The fragment registers for events in onActivityCreated and
 * unregisters in onDestroyView, so its three onEvent handlers receive events only between those
 * calls. A location event re-reads the saved coordinates, a LatLng event recentres on that point,
 * and a list of points adds markers whose extra info carries each point's id and name. Tapping a
 * marker pops up an info window with the name, and tapping that window opens the point's detail
 * screen.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.event.LocationSuccess;
import com.valrerel.fisher.model.Near;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.List;

/**
 * 地图
 *
 */
public class MapFragment extends BaseFragment {

    /**
     * Filled by MapFragment$$ViewBinder during ButterKnife.bind in onCreateView.
     */
    @Bind(R.id.bmapView)
    MapView mapView;

    /**
     * Map controller taken from mapView; every assignment reads it from that same view, including
     * each recentre.
     */
    private BaiduMap baiduMap;
    /**
     * These three fields hold the options, marker and info window from the latest draw or click;
     * each new call replaces them.
     */
    private MarkerOptions markerOptions;
    private InfoWindow mInfoWindow;
    private Marker marker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Must be set before the listener below is attached, because the listener and its info
        // window use it.
        baiduMap = mapView.getMap();
        updateMapStatus();


        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker clickedMarker) {
                View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_layout, null);
                TextView textView = markerView.findViewById(R.id.name);

                // Reads back the keys drawBitmap writes into the marker's Bundle, so the key names
                // in both places must match.
                final Long id = (Long) clickedMarker.getExtraInfo().get("pointId");
                String name = (String) clickedMarker.getExtraInfo().get("name");
                textView.setText(name);

                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        // shifts the clicked marker
                        LatLng ll = clickedMarker.getPosition();
                        // Example: a marker at (30.0, 120.0) moves to (30.005, 120.005), and each
                        // further tap on its window moves it again by the same step.
                        LatLng llNew = new LatLng(ll.latitude + 0.005, ll.longitude + 0.005);
                        clickedMarker.setPosition(llNew);
                        baiduMap.hideInfoWindow();
                        intent = new Intent(mContext, PointDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                };
                LatLng ll = clickedMarker.getPosition();
                // Closes any window left open by an earlier marker tap before this one is shown.
                baiduMap.hideInfoWindow();
                // The marker view is rendered into a bitmap; -50 is the window's vertical offset
                // from the marker position.
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(markerView), ll, -50, listener);
                baiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LocationSuccess event) {
        updateMapStatus();
    }

    private void updateMapStatus() {
        // Coordinates are stored as strings; the empty default means none are saved yet, and then
        // the map is left as it is.
        String latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "");
        String longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            LatLng cenpt = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            // Zoom 15 is also used by onEvent(LatLng), so both recentring paths show the same
            // scale.
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(15).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap = mapView.getMap();
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
    }

    public void onEvent(List<Near> data) {
        // An empty list draws nothing; markers from earlier lists stay, since none are removed
        // here.
        for (Near point : data) {
            // Only points with both coordinates strictly above zero get a marker; a point at
            // latitude 0 or with a negative longitude is skipped.
            if (point.getLatitude() > 0 && point.getLongitude() > 0) {
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                drawBitmap(latLng, point.getId(), point.getName());
            }
        }
    }

    public void onEvent(LatLng latLng) {
        MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    public void drawBitmap(final LatLng latLng, Long pointId, String name) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        markerOptions = new MarkerOptions().icon(bitmap).position(latLng);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
        // The click listener reads the pointId and name keys set here; putLong takes a primitive
        // long, so pointId must not be null.
        Bundle bundle = new Bundle();
        bundle.putLong("pointId", pointId);
        bundle.putString("name", name);
        marker.setExtraInfo(bundle);
    }
}
