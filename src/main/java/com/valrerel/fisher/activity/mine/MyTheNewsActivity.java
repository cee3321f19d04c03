/*
 * Shows the member's incoming friend applications and lets each row be agreed or refused. A tap on
 * a row's Agree or refuse button sends friendModify with status "2" or "1" and stores the row's
 * application id in the id field. A successful modify reply sends deleteRemove for that id, and a
 * successful remove reply fetches the application list again. All three replies arrive through
 * onResponce, which tells them apart by key, and because pageNo stays 1 every list reply replaces
 * the rows.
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
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.city.MyTheNewsAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Release;

import java.util.ArrayList;
import java.util.List;

public class MyTheNewsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Never set to anything but 1 in this class, so every list reply clears dataSet before adding
     * rows.
     */
    private int pageNo = 1;
    @Bind(R.id.list_view)
    ListView listView;
    private List<Release> dataSet ;
    private MyTheNewsAdapter mAdapter;
    /**
     * Index of the row last acted on; id is its application id, removed when the modify response
     * arrives.
     */
    int clickedPosition;
    /**
     * Id of the application last agreed or refused; each tap overwrites it, and onResponce passes
     * it to deleteRemove once a modify call succeeds.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_the_news);
        ButterKnife.bind(this);
        dataSet = new ArrayList<>();
        mAdapter = new MyTheNewsAdapter(mContext, dataSet);//调用适配器
        listView.setAdapter(mAdapter);

        /**
         * 刷新代码
         */
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is reset here, but applyFriendList takes no page argument, so every
                // request returns the same list.
                pageNo = 1;
                ApiClient.getApiService().applyFriendList(MyApplication.memberId,MyTheNewsActivity.this, new
                        TypeToken<ResultDO<List<Release>>>() {}.getType());
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The list is not paged, so load-more reloads it in place.
                pageNo = 1;
                ApiClient.getApiService().applyFriendList(MyApplication.memberId,MyTheNewsActivity.this, new
                        TypeToken<ResultDO<List<Release>>>() {}.getType());
            }
        });
        // Each button's row index is read from its tag stored under the button's own id, so the
        // tag key must match the case that reads it.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.Agree:
                        int position=(Integer)v.getTag(R.id.Agree);
                        clickedPosition = position;
                        // Agree sends status "2" for the row's application id.
                        ApiClient.getApiService().friendModify(dataSet.get(position).getId(),"2",MyTheNewsActivity.this,new
                                TypeToken<ResultDO>(){}.getType());
                        // The modify response removes the application.
                        id = dataSet.get(clickedPosition).getId();
                        break;
                    case R.id.refuse:
                        // The row's id is kept so the modify response removes that application even
                        // if the list is reloaded meanwhile.
                        clickedPosition=(Integer)v.getTag(R.id.refuse);
                        // Refuse sends status "1"; clickedPosition is set first because this call
                        // reads the row through it.
                        ApiClient.getApiService().friendModify(dataSet.get(clickedPosition).getId(),"1",MyTheNewsActivity.this,new
                                TypeToken<ResultDO>(){}.getType());
                        id = dataSet.get(clickedPosition).getId();
                            break;
                }
            }
        });
        ApiClient.getApiService().applyFriendList(MyApplication.memberId,MyTheNewsActivity.this, new
                TypeToken<ResultDO<List<Release>>>() {}.getType());

    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Replies are told apart by endpoint key, and the indicators above are stopped for all
        // three keys.
        switch (key){
            case "core/mobi/friend/apply/list":
                ResultDO<List<Release>> resultDO = (ResultDO<List<Release>>)result;
                if(resultDO.getCode() == 0) {
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    mAdapter.notifyDataSetChanged();
                }
                    break;
            // Example: tapping Agree on row 3 sends friendModify with row 3's id and "2"; a code 0
            // reply triggers deleteRemove for that id, and a code 0 reply to that fetches the list
            // again, which replaces all rows.
            case "core/mobi/friend/apply/modify":
                ResultDO modifyResult = (ResultDO)result;
                // On success the stored id is passed to deleteRemove, whose reply comes back under
                // the remove key; any non-zero code only shows the error toast and keeps the row.
                if (modifyResult.getCode()==0){
                    ToastUtils.showToast(mContext,"成功");
                    ApiClient.getApiService().deleteRemove(id, this, new
                            TypeToken<ResultDO>() {}.getType());
                }
                else{
                    ToastUtils.showToast(mContext,"系统异常");
                   }
                break;
            case "core/mobi/friend/apply/remove":
                ResultDO removeResult = (ResultDO)result;
                    if (removeResult.getCode()==0){
                    // After a successful remove the whole list is fetched again and replaces the rows.
                    ApiClient.getApiService().applyFriendList(MyApplication.memberId,MyTheNewsActivity.this, new
                            TypeToken<ResultDO<List<Release>>>() {}.getType());
                    }
                break;
                }
            }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

}
