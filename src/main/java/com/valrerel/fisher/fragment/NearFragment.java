/*
 * Shows a paged list of nearby points, with a header that holds an ad pager and the current
 * weather. onActivityCreated builds the header and list and wires the listeners. It then starts
 * three independent loads: ads, weather and the first page of points. Ad and point results come
 * back through onResponce, chosen by request path, or through onFailure. Weather arrives as a raw
 * string in handleWeatherData. pageNo and dataSet are the shared state: refresh, load-more, the
 * empty-layout tap and LatLng events all change them, and the adapter and the item click read the
 * same list.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.activity.mall.ProductDetailActivity;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.adapter.NearAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.model.Near;
import com.valrerel.fisher.model.ShopAds;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    TextView wind;
    TextView weather;
    TextView temperatureRange;
    TextView temperature;
    ImageView weatherImage;
    ViewPager adsViewPager;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private NearAdapter mAdapter;
    /**
     * 1-based page of the point list. It is reset to 1 by refresh and by location events, raised
     * by load-more, and lowered again by onFailure.
     */
    private int pageNo = 1;
    private MyPageAdapter adsAdapter;
    private List<Ads> adsData;
    /**
     * The same list instance is given to NearAdapter, so it is mutated in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<Near> dataSet = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_near, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is not part of rootView, so it is inflated here and its views are looked up
        // in bindHeader.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.near_header, null);
        bindHeader(headerView);
        // Registers for onEvent(LatLng) until the view is destroyed.
        EventBus.getDefault().register(this);
        mAdapter = new NearAdapter(mContext, dataSet);
        // The header is added before setAdapter, because older platform versions of ListView
        // accept header views only before an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(mAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh starts over, and the page 1 response clears dataSet before
                // adding results.
                pageNo = 1;
                getNearData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is raised before the request. If the request fails, onFailure lowers it
                // again.
                pageNo++;
                getNearData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // The header shifts list positions by one, so tapping position 3 opens dataSet
                // index 2.
                Near item = dataSet.get(position - 1);
                intent = new Intent(mContext, PointDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        //获取广告
        ApiClient.getApiService().shopIndexAds(2, this, new TypeToken<ResultDO<List<ShopAds>>>() {
        }.getType());

        // Weather and points are requested in parallel, and whichever handler runs stops the
        // refresh indicators.
        getWeatherData();
        getNearData();

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reloads whatever page pageNo currently holds and does not reset it to 1.
                emptyLayout.setErrorType(2);
                getNearData();
            }
        });
    }

    private void bindHeader(View headerView) {
        adsViewPager = ButterKnife.findById(headerView, R.id.ads_view_pager);
        // Uses the screen width as the base, so the pager is half as tall as the screen is wide.
        // For example, a 1080 px wide display gives a 540 px pager.
        int screenWidth = DeviceUtils.getDisplay(mContext).widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 2);
        adsViewPager.setLayoutParams(params);
        // The ids are used exactly as they are spelled in the layout.
        weatherImage = ButterKnife.findById(headerView, R.id.weather_image);
        temperature = ButterKnife.findById(headerView, R.id.temprature);
        weather = ButterKnife.findById(headerView, R.id.weather);
        temperatureRange = ButterKnife.findById(headerView, R.id.tempratureRange);
        wind = ButterKnife.findById(headerView, R.id.wind);
    }

    private void getWeatherData() {
        HashMap<String, String> params = new HashMap<>();
        // Falls back to fixed coordinates when none are stored.
        String latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "30.28");
        // The location value is longitude first, then latitude. With nothing stored it becomes
        // "120.13,30.28".
        params.put("location", SharePerferenceUtils.getIns().getString("LONGITUDE", "120.13").concat(",").concat(latitude));
        params.put("output", "json");
        params.put("mcode", "1");
        params.put("ak", "YOUR_BAIDU_AK");

        // Pairs are appended in HashMap iteration order, which is not specified. Every pair ends
        // with '&', so the query ends with one, as in "output=json&mcode=1&...&".
        StringBuffer encodedParams = new StringBuffer();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            encodedParams.append(entry.getKey());
            encodedParams.append('=');
            encodedParams.append(entry.getValue());
            encodedParams.append('&');
        }
        String url = "http://api.map.baidu.com/telematics/v3/weather".concat("?").concat(encodedParams.toString());
        // The response string is passed straight to handleWeatherData, and the request goes on the
        // application-wide queue.
        StringRequest request = post(url, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String key, String response) {
                handleWeatherData(response);
            }
        });
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    private void handleWeatherData(String response) {
        // The indicators are stopped before parsing, so they stop even when the JSON cannot be
        // read.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        try {
            JSONObject jo = new JSONObject(response);
            // Only error 0 is handled, and then only the first result and its first weather_data
            // entry are read.
            int error = jo.getInt("error");
            if (error == 0){
                JSONArray ja = jo.getJSONArray("results");
                if (ja.length()>0){
                    JSONArray weatherArr = ja.getJSONObject(0).getJSONArray("weather_data");
                    if (weatherArr.length()>0){
                        JSONObject weather = weatherArr.getJSONObject(0);
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        String pic;
                        // The day picture covers hours 6 through 18 inclusive. For example, 18:30
                        // gives day and 19:00 gives night.
                        if (hour<=18 && hour>=6)
                            pic = weather.getString("dayPictureUrl");
                        else
                            pic = weather.getString("nightPictureUrl");
                        // 40 dp is converted to pixels, and the icon is scaled to fit a square of
                        // that size.
                        int width = PixUtils.dip2px(mContext,40f);
                        Picasso.with(mContext).load(pic).resize(width,width).centerInside().into(weatherImage);
                        temperature.setText(weather.getString("temperature"));
                        wind.setText(weather.getString("wind"));
                        // The date and the weather text are joined without a separator.
                        temperatureRange.setText(weather.getString("date").concat(weather.getString("weather")));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNearData() {
        // Unlike getWeatherData, these reads have no fixed fallback coordinates.
        String latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "");
        String longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "");
        ApiClient.getApiService().pointList(latitude, longitude, pageNo, this, new TypeToken<ResultDO<List<Near>>>() {
        }.getType());
    }

    /**
     * This uses the event's coordinates instead of the stored ones. A later refresh or load-more
     * goes back to the stored preferences.
     */
    public void onEvent(LatLng event) {
        pageNo = 1;
        ApiClient.getApiService().pointList(String.valueOf(event.latitude), String.valueOf(event.longitude), pageNo, this, new TypeToken<ResultDO<List<Near>>>() {
        }.getType());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so no events reach the fragment after
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failure stops the refresh indicators, gives back a page that load-more raised, and turns a
     * shown empty layout to the error state for another tap.
     */
    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // For example, if a load-more raised the page from 2 to 3 and failed, it drops back to 2,
        // and the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // The request path decides which ResultDO type the result holds.
        switch (key) {
            case "mobi/adver/shopIndex":
                ResultDO<List<ShopAds>> adsResult = (ResultDO<List<ShopAds>>) result;
                if (adsResult.getCode() == 0) {
                    // Each ads response builds a new list and adapter. The adapter is attached
                    // while the list is still empty and notified after it is filled.
                    adsData = new ArrayList<>();
                    adsAdapter = new MyPageAdapter(mContext, adsData);
                    adsViewPager.setAdapter(adsAdapter);
                    for (ShopAds item : adsResult.getResult()) {
                        Ads ads = new Ads();
                        ads.setImage(item.getFilePath());
                        ads.setType(item.getReltiveType());
                        // The relative id is kept as a string and parsed back with Long.parseLong
                        // when the ad is tapped.
                        ads.setUrl(String.valueOf(item.getReltiveId()));
                        adsData.add(ads);
                    }
                    adsAdapter.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view's tag is read as its index into adsData.
                            Ads item = adsData.get((Integer) v.getTag());
                            // The ad type decides the target screen. 1 is a product, 2 an
                            // activity, 3 a spot and 4 a web page, and the relative id is stored
                            // in url for all of them. Any other type opens nothing.
                            switch (item.getType()) {
                                case 1:
                                    intent = new Intent(mContext, ProductDetailActivity.class);
                                    intent.putExtra("id", Long.parseLong(item.getUrl()));
                                    break;
                                case 2:
                                    intent = new Intent(mContext, ActiveDetailActivity.class);
                                    intent.putExtra("activeId", Long.parseLong(item.getUrl()));
                                    break;
                                case 3:
                                    intent = new Intent(mContext, PointDetailActivity.class);
                                    intent.putExtra("id", Long.parseLong(item.getUrl()));
                                    break;
                                case 4:
                                    intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", Volley.HOST + "mobi/refine/h5Info?id=" + item.getUrl());
                                    break;
                                default:
                                    return;
                            }
                            startActivity(intent);
                        }
                    });
                    adsAdapter.notifyDataSetChanged();
                }
                break;

            case "mobi/fishSpot/list":
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<Near>> resultDO = (ResultDO<List<Near>>) result;
                if (resultDO.getCode() == 0) {
                    // Page 1 replaces the list and later pages append. A refresh followed by two
                    // load-mores therefore shows pages 1, 2 and 3 in order.
                    if (pageNo == 1)
                        dataSet.clear();
                    dataSet.addAll(resultDO.getResult());
                    if (dataSet.size()==0){
                        emptyLayout.setErrorType(3);
                    }else {
                        emptyLayout.setErrorType(4);
                        // The whole accumulated list is posted on the event bus after each
                        // non-empty success, not just the new page.
                        EventBus.getDefault().post(dataSet);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code leaves dataSet and pageNo as they were and only switches the
                    // empty layout to the error state.
                    emptyLayout.setErrorType(1);
                }
                break;

        }
    }
}
