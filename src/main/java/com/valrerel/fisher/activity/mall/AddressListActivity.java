/*
 * Shows the member's saved addresses in a pull-to-refresh list and returns a tapped address to the
 * caller through setResult, with its name, address, mobile and id. Requests go through ApiClient
 * with a TypeToken that tells how to parse the reply. Replies return to onResponce keyed by
 * request path and failures go to onFailure, and both stop the refresh indicators. A button in
 * each row asks for that address to become the default.
 */
package com.valrerel.fisher.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MyAddressAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.MyAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    private MyAddressAdapter mAdapter;
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Passed to the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<MyAddress> dataSet = new ArrayList<>();

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        ButterKnife.bind(this);

        mAdapter = new MyAddressAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        // Turns on the load-more gesture as well as pull-to-refresh; both end in loadAddresses.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                loadAddresses();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = pageNo + 1;
                loadAddresses();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataSet directly. The id is sent as a String extra, so 42
                // becomes "42".
                MyAddress myAddress = dataSet.get(position);
                Intent intent = new Intent();
                intent.putExtra("name", myAddress.getName());
                intent.putExtra("address", myAddress.getAddress());
                intent.putExtra("mobile", myAddress.getMobile());
                intent.putExtra("id", String.valueOf(myAddress.getId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must have stored the row position as an Integer under R.id.choice;
                // the cast unboxes it.
                int position = (int) v.getTag(R.id.choice);
                ApiClient.getApiService().setDefaultAddress(String.valueOf(dataSet.get(position).getId()), MyApplication.memberId, AddressListActivity.this, new TypeToken<ResultDO>() {
                }.getType());


            }
        });

        // The first load runs when the screen opens, without any refresh gesture.
        loadAddresses();
    }

    @OnClick(R.id.add)
    void addAddress() {
        Intent intent = new Intent(mContext, AddAddressActivity.class);

        startActivity(intent);
    }

    void loadAddresses() {
        ApiClient.getApiService().addresslist(MyApplication.memberId, this, new TypeToken<ResultDO<List<MyAddress>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String url, Object bean) {
        // Both indicators stop before the path is checked, so they also stop for a
        // setDefaultAddress reply.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<MyAddress>> listResult;
        switch (url) {
            case "core/mobi/address/list":
                // The cast relies on loadAddresses having passed the matching
                // ResultDO<List<MyAddress>> TypeToken.
                listResult = (ResultDO<List<MyAddress>>) bean;
                // The list is replaced only on success; a failing code keeps the rows shown.
                if (listResult.getCode() == 0) {
                    dataSet.clear();
                    dataSet.addAll(listResult.getResult());
                }
                // Notified in every case, so a failed reload still redraws the same rows.
                mAdapter.notifyDataSetChanged();
                break;
            case "core/mobi/address/setDefaultAddress":
                ResultDO setResult = (ResultDO) bean;
                // Only a success toast is shown; the list is not reloaded here.
                if (setResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "操作成功");
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // A failure only stops the indicators; no message is shown.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
