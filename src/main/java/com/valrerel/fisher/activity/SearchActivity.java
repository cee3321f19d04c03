/*
 * Runs a paged keyword search for Near items around the stored coordinates. onCreate shows the
 * "keywords" extra, sets an adapter over dataSet and loads page 1. getNearData posts form
 * parameters to "mobi/fishSpot/list" and queues the request, with this activity as both success
 * and error listener. onResponse parses the JSON with Gson, replaces the list on page 1 or appends
 * otherwise, posts the whole list on EventBus and refreshes the adapter. Refresh restarts at page
 * 1, and load-more raises the page.
 */
package com.valrerel.fisher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.adapter.NearAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Near;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String>{
    private int pageNo = 1;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    /**
     * One instance is reused to parse every reply.
     */
    private Gson gson = new Gson();
    /**
     * Clicked rows are read from this list by position, so it must match the adapter's rows.
     */
    private List<Near> dataSet = new ArrayList<>();
    private NearAdapter mAdapter;
    @Bind(R.id.key_words)
    TextView keyWordsTxt;
    private String keyWords;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        keyWords = getIntent().getStringExtra("keywords");
        keyWordsTxt.setText(keyWords);
        mAdapter = new NearAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getNearData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request; a failed load steps it back.
                pageNo++;
                getNearData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id is passed to the point detail screen.
                Near near = dataSet.get(position);
                intent = new Intent(mContext, PointDetailActivity.class);
                intent.putExtra("id",near.getId());
                startActivity(intent);
            }
        });
        getNearData();
    }
    private void getNearData() {
        HashMap<String,String> maps = new HashMap<>();
        // Coordinates go as stored strings, defaulting to empty when not saved.
        maps.put("latitude", SharePerferenceUtils.getIns().getString("LATITUDE",""));
        maps.put("longitude",SharePerferenceUtils.getIns().getString("LONGITUDE",""));
        maps.put("page",String.valueOf(pageNo));
        // Page size comes from Constants.PAGE_SIZE, and "page" is 1-based.
        maps.put("rows",String.valueOf(Constants.PAGE_SIZE));
        maps.put("searchKey",keyWords);
        StringRequest request = post("mobi/fishSpot/list",maps,this,this);
        // Nothing is sent until the request joins the application's queue.
        MyApplication.getInstance().getRequestQueue().add(request);
    }
    @Override
    public void onErrorResponse(String key,VolleyError error) {
        // An error may end either gesture, so both indicators are finished.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Rolls back the load-more increment, never going below page 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onResponse(String key,String response) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The TypeToken keeps the generic element type so items come back as Near.
        ResultDO<List<Near>> resultDO = gson.fromJson(response,new TypeToken<ResultDO<List<Near>>>(){}.getType());
        // A non-zero code leaves the list unchanged.
        if(resultDO.getCode() == 0) {
            if(pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());

            // Subscribers get the full accumulated list, not only the page just loaded.
            EventBus.getDefault().post(dataSet);
            mAdapter.notifyDataSetChanged();
        }
    }
}
