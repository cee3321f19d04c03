/*
 * Shows a paged list posted to "mobi/fishSpot/list" with the stored latitude and longitude and
 * isSelection set to 1. Pull-to-refresh and load-more both go through getNearData, and pageNo is
 * the shared state: the response handler replaces the list when it is 1 and appends otherwise,
 * while the error handler steps it back. Tapping a row opens SelectionDetailActivity with that
 * item's id and distance, and the list view is exposed to ScrollableHelper.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.mine.SelectionDetailActivity;
import com.valrerel.fisher.adapter.ChoiceAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Choice;
import com.valrerel.fisher.utils.SharePerferenceUtils;
import com.valrerel.fisher.widgets.ScrollableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<String>, ScrollableHelper.ScrollableContainer {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    private ChoiceAdapter choiceAdapter;
    /**
     * One-based page index sent as "page"; refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * The adapter is built on this same list, so clearing or filling it and then calling
     * notifyDataSetChanged is how the rows change.
     */
    private List<Choice> dataSet = new ArrayList<>();
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choicelist, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        choiceAdapter = new ChoiceAdapter(mContext, dataSet);
        listView.setAdapter(choiceAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getNearData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is raised before the request and lowered again if it fails, so the next
                // load-more asks for this page again.
                pageNo++;
                getNearData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes dataSet directly, the adapter's backing list.
                Choice item = dataSet.get(position);
                intent = new Intent(mContext, SelectionDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("distance", item.getDistance());
                startActivity(intent);
            }
        });
        getNearData();

    }

    private void getNearData() {
        HashMap<String, String> maps = new HashMap<>();
        // Both coordinates come from shared preferences and are sent as empty strings when none
        // were saved.
        maps.put("latitude", SharePerferenceUtils.getIns().getString("LATITUDE", ""));
        maps.put("longitude", SharePerferenceUtils.getIns().getString("LONGITUDE", ""));
        maps.put("isSelection", "1");
        maps.put("page", String.valueOf(pageNo));
        maps.put("rows", String.valueOf(Constants.PAGE_SIZE));
        // This fragment is both the success and the error listener, so each request ends in
        // onResponse or onErrorResponse.
        StringRequest request = post("mobi/fishSpot/list", maps, this, this);
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onErrorResponse(String key, VolleyError error) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Undoes a failed load-more. With pageNo raised from 2 to 3 and the request failing, it
        // returns to 2, while a failed refresh leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onResponse(String key, String response) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The anonymous TypeToken keeps the generic type, so Gson builds a ResultDO holding a List
        // of Choice.
        ResultDO<List<Choice>> resultDO = gson.fromJson(response, new TypeToken<ResultDO<List<Choice>>>() {
        }.getType());
        // Only code 0 changes the list; any other code leaves the rows as they were.
        if (resultDO.getCode() == 0) {
            // Page 1 replaces the rows, as after a refresh, and later pages are appended after the
            // rows already shown.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            choiceAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public View getScrollableView() {
        return listView;
    }
}
