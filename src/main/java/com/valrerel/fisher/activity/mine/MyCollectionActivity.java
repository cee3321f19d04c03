/*
 * Shows the member's saved items as a paged list. Pages of Constants.PAGE_SIZE items are requested
 * through ApiClient and answered in onResponce or onFailure, both of which stop the refresh
 * animations. pageNo is shared by the listener and those callbacks: refresh resets it to 1 so the
 * next good reply replaces the rows, and load-more advances it so the reply is appended.
 */
package com.valrerel.fisher.activity.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.CollectionAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Release;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;

    private CollectionAdapter mAdapter;

    private int pageNo = 1;

    /**
     * The adapter reads this list directly, so each change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<Release> dataSet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        mAdapter = new CollectionAdapter(mContext,dataSet);
        listView.setAdapter(mAdapter);

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getCollection();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advanced before the request; a failed load-more rolls it back.
                pageNo = pageNo + 1;
                getCollection();
            }
        });
        getCollection();
    }

    private void getCollection() {
        // The reply is parsed as ResultDO<List<Release>>, the type onResponce casts result to.
        ApiClient.getApiService().collection(MyApplication.memberId, pageNo, Constants.PAGE_SIZE, this,
                new TypeToken<ResultDO<List<Release>>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Release>> resultDO = (ResultDO<List<Release>>) result;
         if (resultDO.getCode() == 0) {
           if (pageNo == 1) {
             dataSet.clear();
           }
           dataSet.addAll(resultDO.getResult());
           mAdapter.notifyDataSetChanged();
         } else if (pageNo > 1) {
           pageNo--;
         }

    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The same floor applies on failure: a first page that fails leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
