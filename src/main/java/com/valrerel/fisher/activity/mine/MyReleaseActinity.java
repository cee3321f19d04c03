/*
 * Loads the member's dynamics in a single request with no paging and shows them through
 * FishingAdapter. Pull-to-refresh and a tap on the empty layout repeat the same request, and each
 * successful reply replaces the whole list. Toggling a row's favorite button sends a praise
 * request for that row without a callback.
 */
package com.valrerel.fisher.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.FishingAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态: the member's own dynamics and catches.
 */
public class MyReleaseActinity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private FishingAdapter mAdapter;
    /**
     * The same list object is handed to FishingAdapter, so it is only changed in place and the
     * adapter is notified afterwards.
     */
    private List<Dynamic> dataSet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic);
        ButterKnife.bind(this);
        mAdapter = new FishingAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        mAdapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // The row position is read from the button's tag under R.id.phraise; that tag must
                // be an Integer set for the row, or the cast fails.
                int position = (int) buttonView.getTag(R.id.phraise);
                // The reply is not needed, so no callback is passed.
                ApiClient.getApiService().doPraise(String.valueOf(dataSet.get(position).getId()), MyApplication.memberId, null, null);
            }
        });
        // Only onRefresh is overridden and setLoadMore is never called, so there is no pull-up
        // paging here.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        emptyLayout.setErrorType(2);
        // Unlike MyOrderActivity, the first load starts in onCreate, so returning to this screen
        // does not reload the list.
        getData();
    }

    private void getData() {
        ApiClient.getApiService().mydynamic(MyApplication.memberId, this, new TypeToken<ResultDO<List<Dynamic>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Stops the pull spinner for every reply, whichever action started the request.
        materialRefreshLayout.finishRefresh();
        ResultDO<List<Dynamic>> resultDO = (ResultDO<List<Dynamic>>) result;
        if (resultDO.getCode() == 0) {
            // Each successful reply replaces the list: 5 items followed by a reply of 3 leaves 3.
            dataSet.clear();
            dataSet.addAll(resultDO.getResult());
            // Type 3 for an empty list and 4 otherwise; a non-zero code or a failed request sets
            // type 1.
            emptyLayout.setErrorType(dataSet.size() == 0 ? 3 : 4);
            mAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        emptyLayout.setErrorType(1);
    }
}
