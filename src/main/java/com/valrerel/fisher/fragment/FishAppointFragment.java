/*
 * Shows activities in one list split into two sections. getActiveList sends a request with this
 * fragment as the callback, and onResponce rebuilds dataSet as a header row and the admin
 * activities, then a header and the member activities, before notifying the adapter.
 * Pull-to-refresh repeats the same request, and tapping a non-header row opens the detail screen
 * for that activity's id. The list, the adapter and the click handler all share dataSet, so it is
 * only changed in place.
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
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.adapter.FishAppointAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Active;
import com.valrerel.fisher.model.CircleItem;

import java.util.ArrayList;
import java.util.List;

public class FishAppointFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface{
    @Bind(R.id.pull_to_refresh)
    MaterialRefreshLayout pullToRefreshView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Shared with mAdapter by reference; rows are CircleItem with type 1 for a header label and
     * type 0 for an Active.
     */
    private List<CircleItem> dataSet = new ArrayList<>();
    private FishAppointAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fish_appoint, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set up before the first request so that onResponce finds mAdapter when it
        // notifies it.
        mAdapter = new FishAppointAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        getActiveList();
        pullToRefreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getActiveList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CircleItem item = dataSet.get(position);
                // type 1 is a section header, not an activity
                if(item.type != 1){
                    intent = new Intent(mContext, ActiveDetailActivity.class);
                    // item.circle is read only for non-header rows, which are the rows built from
                    // an Active in onResponce.
                    intent.putExtra("activeId", item.circle.getId());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 获取活动
     */
    private void getActiveList(){
        // The TypeToken carries the generic type ResultDO<FishApoint> so the body can be parsed
        // into the nested lists; onResponce casts result back to that type.
        ApiClient.getApiService().activitylist(this, new TypeToken<ResultDO<FishApoint>>(){}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The refresh indicators are stopped first, before the result is inspected, so they stop
        // whether or not the call succeeded.
        pullToRefreshView.finishRefresh();
        pullToRefreshView.finishRefreshLoadMore();
        // key is not checked, since this fragment sends only the activity list request.
        ResultDO<FishApoint> resultDO = (ResultDO<FishApoint>)result;
        // When isOk is false, dataSet and the adapter are left as they were, so the old rows stay
        // on screen.
        if(resultDO.isOk()){
            dataSet.clear();
            // A header is added only when its list has items. Example: 2 admin and 0 member
            // activities give 3 rows, one header and two activities.
            if(resultDO.getResult().getAdminActive().size() != 0){
                CircleItem circleItem = new CircleItem(1, "平台发布的活动");
                dataSet.add(circleItem);
            }
            for(Active item : resultDO.getResult().getAdminActive()){
                CircleItem circleItem = new CircleItem(0, item);
                dataSet.add(circleItem);
            }
            if(resultDO.getResult().getMemberActive().size() != 0) {
                CircleItem circleItem = new CircleItem(1, "会员发布的活动");
                dataSet.add(circleItem);
            }
            for(Active item : resultDO.getResult().getMemberActive()){
                CircleItem circleItem = new CircleItem(0, item);
                dataSet.add(circleItem);
            }
            // dataSet is empty only when both lists were empty, because a header is never added
            // without its items.
            if(dataSet.size() == 0){
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("暂时没有活动");
                mAdapter.notifyDataSetChanged();
            }else{
                emptyLayout.setErrorType(4);
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onFailure() {
        pullToRefreshView.finishRefresh();
        pullToRefreshView.finishRefreshing();
    }

    /**
     * Holds the response body: two lists of Active read by onResponce through the getters, and
     * named by the request's TypeToken.
     */
    class FishApoint{
        public List<Active> adminActive;
        public List<Active> memberActive;

        public List<Active> getMemberActive() {
            return memberActive;
        }

        public void setMemberActive(List<Active> memberActive) {
            this.memberActive = memberActive;
        }

        public List<Active> getAdminActive() {
            return adminActive;
        }

        public void setAdminActive(List<Active> adminActive) {
            this.adminActive = adminActive;
        }
    }
}
