/*
 * Shows a map centred on a spot with a marker there. When coordinates are stored in preferences,
 * it also shows them on the location layer. The activity forwards its pause, resume and destroy
 * calls to the MapView.
 */
package com.valrerel.fisher.activity.detail;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;
import com.valrerel.fisher.utils.SharePerferenceUtils;

/**
 * The way to a spot: the spot ("latitude"/"longitude" as Strings) as a marker, the stored own
 * position as the location layer.
 */
public class MapGuideActivity extends BaseActivity {
    @Bind(R.id.bmapView)
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_guide);
        ButterKnife.bind(this);
        BaiduMap baiduMap = mapView.getMap();
        // Both extras are required: Double.parseDouble throws NullPointerException when one is
        // missing and NumberFormatException when it is not numeric text.
        LatLng spot = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));
        baiduMap.addOverlay(new MarkerOptions().position(spot).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
        String latitude = SharePerferenceUtils.getIns().getString("LATITUDE", null);
        String longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", null);
        // The own position is drawn only when both stored coordinates are non-empty; otherwise the
        // location layer stays disabled.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(Double.parseDouble(latitude))
                    .longitude(Double.parseDouble(longitude)).build());
        }
        // The camera centres on the spot, not on the user, at zoom level 15.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(spot).zoom(15).build()));
    }

    @Override
    protected void onPause() {
        // The MapView's lifecycle follows the activity's: each callback is passed to it before the
        // superclass call.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
