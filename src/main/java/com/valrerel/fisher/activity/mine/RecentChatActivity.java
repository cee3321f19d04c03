/*
 * Lists the member's recent conversations and opens a chat with the sender of the tapped row.
 * onCreate sets the title, attaches the adapter to dataSet, puts the empty layout in state 2 and
 * requests the first page; pull-to-refresh resets pageNo to 1 and requests again. Replies come
 * back through onResponce, which fills dataSet, advances pageNo and picks the empty layout state
 * from whether any rows are present.
 */
package com.valrerel.fisher.activity.mine;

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
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.ChatActivity;
import com.valrerel.fisher.adapter.RecentChatAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RecentChatActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.list_view)
    ListView listView;
    private List<Message> dataSet;
    private RecentChatAdapter mAdapter;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Next page to request; onResponce advances it, and only a refresh sets it back to 1.
     */
    private int pageNo = 1;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.title_view)
    TextView titleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        titleView.setText("发私信");

        dataSet = new ArrayList<>();

        mAdapter = new RecentChatAdapter(mContext, dataSet);//调用适配器
        listView.setAdapter(mAdapter);

        emptyLayout.setErrorType(2);

        getData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the intent field inherited from BaseActivity; the row's sender becomes
                // the "memberId" extra handed to ChatActivity.
                intent = new Intent(mContext,ChatActivity.class);
                intent.putExtra("memberId",dataSet.get(position).getSender());
                startActivity(intent);
            }
        });

        /**
         * 刷新代码
         */
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }
        });

    }

    private void getData() {
        ApiClient.getApiService().recentChatList(MyApplication.memberId,pageNo, this, new
                TypeToken<ResultDO<List<Message>>>() {}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Only the dialog list key is handled; replies under any other key are ignored, and the
        // refresh indicator is stopped only for this key.
        switch (key) {
            case "mobi/member/dailog/list":
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<Message>> resultDO = (ResultDO<List<Message>>)result;
                if(resultDO.getCode() == 0) {
                    // Example: the first reply clears dataSet, stores its rows and moves pageNo to
                    // 2. For later pages pageNo moves on only when a full page of
                    // Constants.PAGE_SIZE rows arrived, so a short page leaves it in place and the
                    // same page is asked for again.
                    if (pageNo == 1) {
                        dataSet.clear();
                        pageNo++;
                        dataSet.addAll(resultDO.getResult());
                    } else {
                        if (resultDO.getResult().size() == Constants.PAGE_SIZE) {
                            pageNo++;
                        }
                        dataSet.addAll(resultDO.getResult());
                    }
                    // State 4 is set for a non-empty list and state 3 for an empty one; a non-zero
                    // code changes neither the rows nor the state.
                    if(dataSet.size()>0){
                        emptyLayout.setErrorType(4);
                    }else{
                        emptyLayout.setErrorType(3);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure() {

    }
}
