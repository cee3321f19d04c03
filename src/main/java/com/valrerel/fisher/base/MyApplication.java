/*
 * Application object that, on creation, stores itself as the shared instance and initializes the
 * Baidu map SDK and the logger. It then installs itself as the default uncaught exception handler
 * and starts Baidu location updates. MyLocationListener saves each present part of a fix through
 * SharePerferenceUtils; once either coordinate is non-zero it stops the client and posts
 * LocationSuccess on the EventBus. The class also holds the current Member, an ecoin string and
 * static login fields. autoLogin sends stored credentials to the login endpoint through the base
 * class request queue and announces LoginSuccess or LoginFail.
 */
package com.valrerel.fisher.base;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.action.LoginFail;
import com.valrerel.common.action.LoginSuccess;
import com.valrerel.common.base.BaseApplication;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.logger.Logger;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.event.LocationSuccess;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends BaseApplication implements Thread.UncaughtExceptionHandler{

    /**
     * Set in onCreate; still null until the Application has been created.
     */
    private static MyApplication instance;
    public static String memberId;
    /**
     * Set to true by autoLogin when the server answers with code 0.
     */
    public static boolean isLogin;
    private String ecoin;

    // 定位相关
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;

    /**
     * Returns the object saved by onCreate, or null if called before onCreate runs.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }
    private Member member;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 在使用 SDK 各组件之前初始化 context 信息， 传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());

        Logger.init("Sunday").hideThreadInfo().setMethodCount(3).setMethodOffset(2);
        // From here on an uncaught exception on any thread reaches uncaughtException below, which
        // prints it and exits.
        Thread.setDefaultUncaughtExceptionHandler(this);

        SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
        // The client must exist and be configured before getLocation, which reads mLocationClient,
        // is called at the end of onCreate.
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");   //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);   //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        // Asks for address details so the listener can read getAddrStr, getProvince, getCity and
        // getDistrict.
        option.setAddrType("all");
        mLocationClient.setLocOption(option); // 配置好之后传递给LocationClient对象
        getLocation();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Each value is stored only when present, so a zero coordinate or an empty address
            // part leaves the previously saved value in place.
            if (location.getLatitude() != 0) {
                SharePerferenceUtils.getIns().putString("LATITUDE", String.valueOf(location.getLatitude()));
            }
            if (location.getLongitude() != 0) {
                SharePerferenceUtils.getIns().putString("LONGITUDE", String.valueOf(location.getLongitude()));
            }
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                SharePerferenceUtils.getIns().putString("LOCATION_ADDRESS", location.getAddrStr());
            }
            if (!TextUtils.isEmpty(location.getProvince())) {
                SharePerferenceUtils.getIns().putString("LOCATION_PROVINCE", location.getProvince());
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                // Readers of the city and district must use these keys exactly as spelled here.
                SharePerferenceUtils.getIns().putString("LOCALTION_CITY", location.getCity());
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                SharePerferenceUtils.getIns().putString("LOCALTION_DISTRCT", location.getDistrict());
            }
            //定位成功,停止定位
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                mLocationClient.stop();
                EventBus.getDefault().post(new LocationSuccess());
            }
        }
    }

    /**
     * Starts the client only when it is not running. A call after a fix has stopped it restarts
     * updates; a call while it is running does nothing.
     */
    public void getLocation(){
        if(!mLocationClient.isStarted()){
            mLocationClient.start();
        }
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // USERNAME and PASSWORD are read once, when the request is built; either may be null if it
        // was never saved.
        final HashMap<String, String> maps = new HashMap<>();
        maps.put("userName", SharePerferenceUtils.getIns().getString("USERNAME", null));
        maps.put("password", SharePerferenceUtils.getIns().getString("PASSWORD", null));
        StringRequest req = new StringRequest(1, "core/mobi/member/login", new Response.Listener<String>() {

            @Override
            public void onResponse(String key, String response) {
                Gson gson = new Gson();
                ResultDO<Member> resultDO = gson.fromJson(response, new TypeToken<ResultDO<Member>>() {
                }.getType());
                // Code 0 means success and -1 a failed login. Any other code posts no event, so
                // subscribers hear nothing from this attempt.
                if (resultDO.getCode()==0) {
                    isLogin=true;
                    // 登录成功将登录成功信息发送到各注册类
                    EventBus.getDefault().post(new LoginSuccess());
                } else if (resultDO.getCode()==-1) {
                    // 未登录,将登录失败信息发送到各注册类
                    EventBus.getDefault().post(new LoginFail());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(String key, VolleyError error) {
                EventBus.getDefault().post(new LoginFail());
            }
        }) {
            // The request's form parameters are the map built above.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return maps;
            }
        };
        // getRequestQueue comes from BaseApplication; the listeners above run when the response or
        // the error arrives.
        getRequestQueue().add(req);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
            // Prints the trace and ends the process with status 1, so no later handler or code
            // runs.
            ex.printStackTrace();
            System.exit(1);
    }
}
