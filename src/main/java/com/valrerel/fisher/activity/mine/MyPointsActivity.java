/*
 * Shows a paged list of Release records for one member and keeps it in step with pull-to-refresh
 * and load-more. onCreate picks the member id, attaches the adapter to dataSet and requests page
 * 1. The refresh listener sets pageNo and calls myReleaseRecord, and each reply comes back through
 * onResponce, which clears dataSet only for page 1 and otherwise appends.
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
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MyReleaseAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Release;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的释护点列表
 */

public class MyPointsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Page the next request asks for: 1 after a refresh, raised by one on each load-more.
     */
    private int pageNo = 1;
    @Bind(R.id.list_view)
    ListView listView;
    private List<Release> dataSet ;
    private MyReleaseAdapter mAdapter;
    Long id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);//调用布局
        ButterKnife.bind(this);
        dataSet = new ArrayList<>();
        // A missing "id" extra yields 0, which falls back to MyApplication.memberId;
        // Long.parseLong throws if that is not a decimal number.
        id = getIntent().getLongExtra("id",0);
        if (id==0)
            id=Long.parseLong(MyApplication.memberId);
        mAdapter = new MyReleaseAdapter(mContext, dataSet);//调用适配器
        listView.setAdapter(mAdapter);

        /**
         * 刷新代码
         */
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                myReleaseRecord();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo++;
                myReleaseRecord();
            }
        });
        myReleaseRecord();//列表内容显示
    }
    //调用接口显示列表
    public void myReleaseRecord() {
        ApiClient.getApiService().myRelease(String.valueOf(id),pageNo,this, new
                TypeToken<ResultDO<List<Release>>>() {}.getType());
    }
    @Override
    public void onResponce(String key, Object result) {
        // Both indicators are stopped on every reply, since this one handler serves refresh and
        // load-more alike.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Release>> resultDO = (ResultDO<List<Release>>)result;
        // Non-zero codes leave the list as it was. Example: load-more moves pageNo from 1 to 2, so
        // page 2's rows are appended after page 1's; a refresh sets it back to 1, so the next
        // reply replaces every row.
        if(resultDO.getCode() == 0) {
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
