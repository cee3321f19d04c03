/*
 * Lists the member's fishing friends, opens a chat when a row is tapped, and removes a friend
 * after a confirmation dialog. The list request and the delete request both report to onResponce,
 * which tells them apart by key, the request path; a successful delete triggers a fresh list
 * request. dataSet is the list the adapter reads, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.valrerel.fisher.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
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
import com.valrerel.fisher.activity.ChatActivity;
import com.valrerel.fisher.adapter.MyFishFriendsAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Release;

import java.util.ArrayList;
import java.util.List;

public class FishingFriendActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;

    private MyFishFriendsAdapter mAdapter;

    private List<Release> dataSet = new ArrayList<>();

    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fish_friends);
        ButterKnife.bind(this);

        mAdapter = new MyFishFriendsAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is never advanced and the request sends no page, so load-more refetches
                // the same full list, and page 1 replaces the rows.
                getData();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行删除好友的操作
                int position = (Integer) v.getTag(R.id.delete);
                final Release item = dataSet.get(position);
                new AlertDialog.Builder(FishingFriendActivity.this).setTitle("提示").setMessage("是否删除该好友?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling only closes the dialog; nothing is sent.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a confirmed tap sends the delete, naming the current member and the
                        // friend's member id; the reply comes back under the delete key.
                        ApiClient.getApiService()
                                .friendDelete(MyApplication.memberId, item.getMemberId(), FishingFriendActivity.this,
                                        new TypeToken<ResultDO>() {
                                        }.getType());
                    }
                }).show();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // intent is a field inherited from BaseActivity and reused here; the chat screen
                // gets the tapped friend's member id under "memberId".
                intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("memberId", dataSet.get(position).getMemberId());
                startActivity(intent);
            }
        });

        getData();
    }

    /**
     * 网络请求
     */
    void getData() {
        // The list request sends only the member id, with no page number, and declares
        // ResultDO<List<Release>> as the type onResponce later casts to.
        ApiClient.getApiService()
                .myFriend(MyApplication.memberId, this, new TypeToken<ResultDO<List<Release>>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Keys not matched here are ignored, and a non-zero code in either case changes nothing on
        // screen.
        switch (key) {
            case "core/mobi/friendship/list":
                ResultDO<List<Release>> listResult = (ResultDO<List<Release>>) result;
                if (listResult.getCode() == 0) {
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(listResult.getResult());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "core/mobi/friendship/delete":
                ResultDO resultDO = (ResultDO) result;
                if (resultDO.getCode() == 0) {
                    ToastUtils.showToast(mContext, "删除成功");
                    // Since pageNo stays 1, this reload replaces the rows, so the removed friend
                    // drops out.
                    getData();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Only the refresh animations are stopped; a failed list or delete request leaves the rows
        // and shows no message.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
