/*
 * Shows a member's ticket total and a paged list of ticket records. The total comes straight from
 * the launching intent, while records are fetched page by page through ApiClient and arrive in
 * onResponce or onFailure, both of which stop the refresh animations. pageNo is shared between the
 * refresh listener and those callbacks: pull-to-refresh resets it to 1 so the next good reply
 * clears the list, while load-more appends.
 */
package com.valrerel.fisher.activity.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.VirtualRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FishTicketActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.price)
    TextView ticketTotal;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;

    private SimpleAdapter simpleAdapter;

    private int pageNo = 1;
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_ticket);
        ButterKnife.bind(this);

        // The total is whatever string the caller put under "data", shown without reformatting.
        String ecoin = getIntent().getStringExtra("data");
        ticketTotal.setText(ecoin);

        // Each row is a map whose keys "number", "orderNo" and "time" feed the three row views in
        // that order; data is the adapter's own list, so rows change by editing data and then
        // calling notifyDataSetChanged.
        simpleAdapter = new SimpleAdapter(mContext, data, R.layout.list_virtual_record_item, new String[]{"number",
                "orderNo", "time"}, new int[]{R.id.number, R.id.order_no, R.id.order_date});
        listView.setAdapter(simpleAdapter);

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request; a failed load-more steps it back.
                pageNo++;
                getData();
            }
        });

        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResultDO<List<VirtualRecord>> at runtime, which is what lets onResponce cast result to
        // that type.
        ApiClient.getApiService().fishTicketRecord(MyApplication.memberId, pageNo, this, new TypeToken<ResultDO<List<VirtualRecord>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<VirtualRecord>> resultDO = (ResultDO<List<VirtualRecord>>) result;
        // A non-zero code leaves the list untouched.
        if (resultDO.getCode() == 0) {
            // Page 1 replaces the rows and later pages append, e.g. a refresh followed by two
            // successful load-mores shows pages 1, 2 and 3 in order.
            if (pageNo == 1) {
                data.clear();
            }
            for (VirtualRecord item : resultDO.getResult()) {
                HashMap<String, String> map = new HashMap();
                map.put("number", String.valueOf(item.getEcoin()));
                map.put("orderNo", String.valueOf(item.getOrderId()));
                map.put("time", item.getCreateTime());
                data.add(map);
            }
            simpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The floor keeps pageNo at 1 when a first-page request fails, so it never reaches 0.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
