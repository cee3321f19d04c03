/*
 * Lets the user pick a point on a map and returns its coordinates and reverse-geocoded address to
 * the calling screen. onCreate binds the views, starts a location client that reports every second
 * and centres the map on the first fix, registers the map gesture listeners, and creates the
 * geocoder. A tap, long press or double tap stores the point and calls updateMapState. That method
 * redraws the single marker, starts a reverse geocode and refreshes the status text, and the
 * geocode callback keeps the address. choosePoint sends latitude, longitude and address back with
 * RESULT_OK, and onDestroy stops and releases the location client, the marker icon, the geocoder
 * and the map view.
 */
package com.valrerel.fisher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;

public class BaiduMapActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.bmapView)
    MapView mMapView;

    @Bind(R.id.state)
    TextView mStateBar;

    private BaiduMap mBaiduMap;

    LocationClient mLocClient;

    /**
     * This listener receives every location report from mLocClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Only the first fix moves the map, so later fixes every second do not pull the view away from
     * where the user has panned.
     */
    boolean isFirstLoc = true;

    /**
     * Stays null until the user taps, long-presses or double-taps the map; choosePoint and
     * updateMapState branch on this.
     */
    private LatLng currentPt;
    /**
     * Gesture label used as the prefix of the status text; it is joined into a format string, so
     * it must not contain a percent sign.
     */
    private String touchType;

    /**
     * Marker icon reused for every marker drawn; it is recycled in onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_gcoding);

    /**
     * Created in onCreate after the listeners are registered. This is safe because only a gesture
     * sets currentPt, and no gesture can arrive before onCreate returns.
     */
    GeoCoder mSearch = null;

    /**
     * Set only by a successful reverse geocode, so it may still be null, or hold the previous
     * point's address, if the lookup for the current point has not yet returned.
     */
    private String addressStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a location fix every 1000 ms for as long as the client runs, not just once.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // Location keeps running until mLocClient.stop() in onDestroy.
        mLocClient.start();

        initListener();
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @OnClick(R.id.choose_point)
    void choosePoint() {
        // With no point chosen, the screen closes without setting a result, so the caller receives
        // the default cancelled result.
        if (currentPt == null) {
            finish();
        } else {
            intent = new Intent();
            intent.putExtra("latitude", currentPt.latitude);
            intent.putExtra("longitude", currentPt.longitude);
            // The address can be null or belong to an earlier point if the reverse geocode for
            // currentPt has not arrived.
            intent.putExtra("address", addressStr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 定位监听，更新我的位置，首次定位时将地图移到当前位置
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is set to null in onDestroy, so any late location callbacks after teardown
            // are ignored here.
            if (location == null || mMapView == null)
                return;
            // Each fix updates the my-location layer with its accuracy radius and position.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Clearing the flag before animating ensures only one recentre happens, even though
            // fixes keep arriving.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void initListener() {
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng point) {
                touchType = "单击";
                currentPt = point;
                updateMapState();
            }

            // Returning false leaves POI taps unhandled, so tapping a POI does not set currentPt.
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            /**
             * 地图长按事件监听回调函数
             * @param point 长按的地理坐标
             */
            public void onMapLongClick(LatLng point) {
                touchType = "长按";
                currentPt = point;
                updateMapState();
            }
        });
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            /**
             * 地图双击事件监听回调函数
             * @param point 双击的地理坐标
             */
            public void onMapDoubleClick(LatLng point) {
                touchType = "双击";
                currentPt = point;
                updateMapState();
            }
        });
        // Each pan, zoom or rotate refreshes the status text. Once a point exists, every callback
        // (including each one during a drag) also clears and redraws the marker and issues a new
        // reverse geocode, and each reply shows a toast.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始时的回调函数
             * @param status 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus status) {
                updateMapState();
            }

            /**
             * 地图状态变化结束后的回调函数
             * @param status 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(MapStatus status) {
                updateMapState();
            }

            /**
             * 地图状态变化中的回调函数
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {
                updateMapState();
            }
        });
    }

    /**
     * 更新地图状态显示面板
     */
    private void updateMapState() {
        // mStateBar is only set by binding, so this guard skips the update if binding has not run
        // or has been undone.
        if (mStateBar != null) {
            String state = "";
            if (currentPt == null) {
                state = "点击、长按、双击地图以获取经纬度和地图状态";
            } else {
                // For example, a tap at longitude 116.4 and latitude 39.9 gives "单击,当前经度：
                // 116.400000 当前纬度：39.900000", since %f prints six decimals.
                state = String.format(touchType
                        + ",当前经度： %f 当前纬度：%f", currentPt.longitude,
                        currentPt.latitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentPt));
                // Clearing first leaves only one marker on the map, the one at currentPt.
                mBaiduMap.clear();
                OverlayOptions ooA = new MarkerOptions().position(currentPt)
                        .icon(bdA).zIndex(9).draggable(true);
                mBaiduMap.addOverlay(ooA);
            }
            state += "\n";
            // The status text always ends with the current map state, for example zoom 15 with no
            // tilt gives "zoom=15.0 rotate=0 overlook=0". The int casts drop fractions, so a
            // rotation of 45.7 shows as 45.
            MapStatus ms = mBaiduMap.getMapStatus();
            state += String.format(
                    "zoom=%.1f rotate=%d overlook=%d", ms.zoom,
                    (int) ms.rotate, (int) ms.overlook);
            mStateBar.setText(state);
        }
    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity's pause and resume calls to pause and restart its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Location is stopped before the map view is destroyed. mMapView is then nulled so that
     * MyLocationListenner drops any callback that still arrives.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bdA.recycle();
        mSearch.destroy();
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a failed lookup addressStr keeps its previous value, so the next choosePoint may send
        // an address for an earlier point.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            // Stores the address that choosePoint will return and shows it to the user.
            addressStr = result.getAddress();
            Toast.makeText(mContext, result.getAddress(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
