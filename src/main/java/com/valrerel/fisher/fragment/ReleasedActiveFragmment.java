/*
 * Shows a paged list of Release items for one member, fetched through ApiClient and shown by
 * MyActiveAdapter. onActivityCreated reads the status flag and member id from the arguments, wires
 * pull-to-refresh, load-more and the empty layout's tap, and then sends the first request; each of
 * these sets pageNo and calls getData. Answers arrive in onResponce or onFailure, which stop the
 * refresh indicators, replace the list on page 1 or append on later pages, and switch the empty
 * layout's type. pageNo and dataSet are the state shared between the triggers and the callbacks.
 */
package com.valrerel.fisher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MyActiveAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Release;

import java.util.ArrayList;
import java.util.List;

public class ReleasedActiveFragmment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Value of the "flag" argument, sent unchanged as the first parameter of every list request.
     */
    private int status;
    private String memberId;
    private int pageNo = 1;
    private MyActiveAdapter mAdapter;
    private List<Release> dataSet = new ArrayList<Release>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dynamic, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle; memberId falls back to MyApplication.memberId when the bundle holds no
        // memberId string.
        status = getArguments().getInt("flag");
        memberId = getArguments().getString("memberId", MyApplication.memberId);
        // The adapter wraps dataSet itself, so later changes to that list only need
        // notifyDataSetChanged.
        mAdapter = new MyActiveAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        emptyLayout.setErrorType(2);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo += 1;
                getData();
            }
        });
        getData();
        // Tapping the empty layout restarts from page 1 and puts it back to type 2 before
        // fetching, the same state it has before the first request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });


    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type ResultDO<List<Release>> at
     * runtime, which is the type onResponce casts the result to.
     */
    private void getData(){
        ApiClient.getApiService().myActiveList(status, memberId, pageNo, this, new TypeToken<ResultDO<List<Release>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Release>> resultDO = (ResultDO<List<Release>>) result;
        if (resultDO.getCode() == 0) {
            // Page 1 means a refresh or the first load, so old rows are dropped; e.g. after pages
            // 1 and 2 of 10 rows each dataSet holds 20, and a refresh leaves only the 10 new rows.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // The empty layout gets type 3 when no rows exist after the merge and type 4
            // otherwise; a non-zero code leaves both the list and the empty layout untouched.
            if (dataSet.size() == 0) {
                emptyLayout.setErrorType(3);
            } else {
                emptyLayout.setErrorType(4);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        emptyLayout.setErrorType(1);
    }
}
