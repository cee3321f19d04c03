/*
 * Shows a paged list of Active items of one type for the stored city, sorted by newest or by join
 * count. onCreate binds views, reads the type, wires an adapter over dataSet and issues the first
 * request through getData. Refresh, sort changes and retry taps reset pageNo to 1, while load-more
 * raises it. Every request carries the current pageNo, sortField and area. onResponce clears the
 * list on page 1 or appends otherwise, and onFailure steps the page back so the next load-more
 * repeats it.
 */
package com.valrerel.fisher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.adapter.ActiveAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Active;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreActiveActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.list_view)
    ListView listView;
    /**
     * Taken from the "type" extra with a default of 0 and sent unchanged with every request.
     */
    private int type;
    /**
     * A value of 1 tells onResponce to replace the list rather than append to it.
     */
    private int pageNo = 1;
    /**
     * Stays null until a sort button is checked, so the first request goes out with no sort field.
     * After that it is "" for news and "joinCount" for hot.
     */
    private String sortField;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Rows are read by position from this list on click, so it must match what the adapter shows.
     */
    private List<Active> dataSet = new ArrayList<>();
    @Bind(R.id.condition)
    RadioGroup radioGroup;
    @Bind(R.id.news)
    RadioButton radioButtonNews;
    @Bind(R.id.hot)
    RadioButton radioButtonHot;
    private ActiveAdapter activeAdapter;
    /**
     * City read from preferences. A single space is sent when none is stored.
     */
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_active);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        activeAdapter = new ActiveAdapter(mContext,dataSet);
        listView.setAdapter(activeAdapter);
        // Enables the pull-up gesture so onRefreshLoadMore fires.
        materialRefreshLayout.setLoadMore(true);
        area = SharePerferenceUtils.getIns().getString("LOCALTION_CITY"," ");
        // The first load runs with pageNo 1 and a null sortField.
        getData();
        // News is highlighted at start, before any radio change sets sortField.
        radioButtonNews.setTextColor(getResources().getColor(R.color.colorPrimary));
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarting at page 1 makes the response replace the whole list.
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request; a failed load steps it back.
                pageNo++;
                getData();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.news) {
                    sortField = "";
                    radioButtonNews.setTextColor(getResources().getColor(R.color.colorPrimary));
                    radioButtonHot.setTextColor(getResources().getColor(R.color.noraml));
                }else if(checkedId == R.id.hot) {
                    sortField = "joinCount";
                    radioButtonHot.setTextColor(getResources().getColor(R.color.colorPrimary));
                    radioButtonNews.setTextColor(getResources().getColor(R.color.noraml));
                }
                // Switching sort restarts at page 1. After pages 1 to 3 load under news, choosing
                // hot sends page 1 with "joinCount", and the reply replaces all three pages.
                pageNo = 1;
                // Same error type as the retry tap sets before it reloads.
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        // Tapping the empty layout retries from the first page with the current sort.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataSet directly, and the item's id is passed to the detail
                // screen.
                Active active = dataSet.get(position);
                intent = new Intent(mContext, ActiveDetailActivity.class);
                intent.putExtra("activeId",active.getId());
                startActivity(intent);
            }
        });
    }
    private void getData() {
        // The TypeToken keeps the generic type so the reply is parsed as ResultDO<List<Active>>.
        // The answer arrives in onResponce or onFailure of this activity.
        ApiClient.getApiService().moreActiveList(type,pageNo,sortField,area,this,new TypeToken<ResultDO<List<Active>>>(){}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // A reply may answer a refresh, a load-more or neither, so both indicators are ended.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Unchecked cast that relies on the TypeToken passed in getData.
        ResultDO<List<Active>> resultDO = (ResultDO<List<Active>>)result;
        if(resultDO.getCode() == 0) {
            // Only page 1 clears. If 10 items are shown and page 2 brings 10 more, the list grows
            // to 20.
            if(pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // Checked after appending, so type 3 appears only when the whole list is empty, not
            // when a later page is empty.
            if(dataSet.size() == 0) {
                emptyLayout.setErrorType(3);
            }else {
                emptyLayout.setErrorType(4);
            }
            activeAdapter.notifyDataSetChanged();
        }else {
            // A non-zero code leaves the list as it was.
            emptyLayout.setErrorType(1);
        }

    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        emptyLayout.setErrorType(1);
        // Undoes the load-more increment but never goes below page 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
