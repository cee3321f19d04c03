/*
 * Shows a member's total score, passed in by the caller, above a paged history of score entries.
 * getData requests the current pageNo with a page size of 20; pull-to-refresh resets pageNo to 1
 * and load-more raises it. onResponce turns each Score into a map for the SimpleAdapter, clearing
 * the list first on page 1, and onFailure stops the indicators and steps pageNo back.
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
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分页面
 */
public class ScoreActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.price)
    TextView scoreTotal; //总积分
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.total)
    TextView total;

    private int pageNo = 1;
    private List<HashMap<String, String >> data = new ArrayList<>();
    private SimpleAdapter simpleAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);

        titleView.setText("积分");
        total.setText("总积分");

        // The total arrives as a string extra named "data" and is shown unchanged.
        String score = getIntent().getStringExtra("data");

        scoreTotal.setText(score);

        // The SimpleAdapter copies each map's "number", "orderNo" and "time" values into
        // R.id.number, R.id.order_no and R.id.order_date of list_score_item.
        simpleAdapter = new SimpleAdapter(mContext, data, R.layout.list_score_item
                , new String[] { "number", "orderNo", "time" }, new int[] {
                R.id.number, R.id.order_no, R.id.order_date });

        listView.setAdapter(simpleAdapter);

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {// 刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more advances the page first; on failure it is rolled back.
                pageNo++;
                getData();
            }

        });
        getData();
    }

    private void getData() {

        // Page number and size are both sent as strings; the size is fixed at 20 here.
        ApiClient.getApiService().scoreList(String.valueOf(pageNo),"20", this, new
                TypeToken<ResultDO<List<Score>>>() {}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Score>> resultDO = (ResultDO<List<Score>>)result;
        if(resultDO.getCode() == 0){
                if (pageNo == 1) {
                    data.clear();
                }
                for (Score item : resultDO.getResult()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("number", String.valueOf(item.getScore()));
                    map.put("orderNo", String.valueOf(item.getComeFrom()));
                    map.put("time", item.getGetTime());
                    // Only a comeFrom equal to the string "1" swaps the source for the "发布钓点"
                    // label; any other value stays as String.valueOf renders it. Example: an entry
                    // of score 5 from "1" shows "5" with that label.
                    if (String.valueOf(1).equals(item.getComeFrom())) {
                        map.put("orderNo", "发布钓点");

                    }
                    data.add(map);
                }
            simpleAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Example: a failed request for page 3 sets pageNo back to 2, so the next load-more asks
        // for page 3 again; page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }

}
