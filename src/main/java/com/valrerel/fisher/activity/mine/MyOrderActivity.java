/*
 * Lists the member's orders page by page and lets each row be cancelled, paid, commented on or
 * opened. Every fetch goes through getData(), which sends the current status and pageNo, so each
 * caller sets those two fields first. onResponce replaces or extends dataSet depending on pageNo
 * and sets the empty layout's state. The activity is also the adapter's callback, and a successful
 * comment reloads the list from page 1.
 */
package com.valrerel.fisher.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.mall.CancelActivity;
import com.valrerel.fisher.activity.mall.OrderDetailActivity;
import com.valrerel.fisher.activity.mall.PaymentActivity;
import com.valrerel.fisher.adapter.OrderAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: paged by status ("-1" = all, from the checked button's tag); reloads on every return.
 */
public class MyOrderActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface, OrderAdapter.CartCallback {
    @Bind(R.id.status_group)
    RadioGroup statusGroup;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private OrderAdapter mAdapter;
    private List<Order> dataSet = new ArrayList<>();
    /**
     * Status filter sent with every request; "-1" until a radio button is checked, then that
     * button's tag.
     */
    private String status = "-1";
    /**
     * Page to fetch next; 1 makes the reply replace the list, and higher values append to it.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        mAdapter = new OrderAdapter(mContext, dataSet, this);
        listView.setAdapter(mAdapter);
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag must be a String, or this cast throws
                // ClassCastException.
                status = (String) group.findViewById(checkedId).getTag();
                // A new filter starts again at page 1, so orders of the previous status are
                // dropped from the list.
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        // Turns on pull-up loading, which is what calls onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // After pages 1 and 2 have loaded, a pull-up asks for page 3 and its orders are
                // appended.
                pageNo++;
                getData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        // Only the state is set here; the first fetch happens in onResume, which always follows
        // onCreate.
        emptyLayout.setErrorType(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling, paying and the detail screen change orders, so the list is fetched again.
        pageNo = 1;
        getData();
    }

    private void getData() {
        ApiClient.getApiService().myOrder(MyApplication.memberId, status, pageNo, this, new TypeToken<ResultDO<List<Order>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both spinners are stopped for every reply, whichever gesture started the request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // key names the request that answered, so this one callback serves both order loading and
        // commenting.
        switch (key) {
            case "core/mobi/order/myOrder":
                ResultDO<List<Order>> resultDO = (ResultDO<List<Order>>) result;
                if (resultDO.getCode() == 0) {
                    // Page 1 replaces the list; later pages are appended to it.
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    // The check runs on the whole list, so an empty later page keeps type 4; type
                    // 3 is set only when nothing is loaded at all.
                    emptyLayout.setErrorType(dataSet.size() == 0 ? 3 : 4);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code sets type 1 and leaves dataSet as it was.
                    emptyLayout.setErrorType(1);
                }
                break;
            case "core/mobi/productComment/doComment":
                ResultDO commentResult = (ResultDO) result;
                if (commentResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "评价成功");
                    // A successful comment reloads from page 1 so the commented order is shown as
                    // the server now has it.
                    pageNo = 1;
                    getData();
                } else {
                    ToastUtils.showToast(mContext, "评价失败");
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Sets type 1 whichever request failed, including a failed comment.
        emptyLayout.setErrorType(1);
    }

    @Override
    public void openDetail(int position) {

    }

    @Override
    public void cancelOrder(int position) {
        intent = new Intent(mContext, CancelActivity.class);
        intent.putExtra("orderId", dataSet.get(position).getId());
        // When the cancel screen closes, onResume fetches page 1 again, so the order's new state
        // shows.
        startActivity(intent);
    }

    @Override
    public void payOrder(int position) {
        Order order = dataSet.get(position);
        intent = new Intent(mContext, PaymentActivity.class);
        // The order id is sent as the order number, converted to a String, for example 1005
        // becomes "1005".
        intent.putExtra("orderNo", String.valueOf(order.getId()));
        intent.putExtra("desc", "娱可渔购物o2o");
        // PaymentActivity reads "money" and "orderNo" with getStringExtra, so both must reach it
        // as Strings.
        intent.putExtra("money", order.getTotalPrice());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void comment(final int position) {
        // position is final so the button listener, which runs later, still refers to the row the
        // dialog was opened for.
        final EditText editText = new EditText(mContext);
        new AlertDialog.Builder(mContext).setTitle("评价").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, even when empty, and the reply comes back to
                        // onResponce under the doComment key.
                        ApiClient.getApiService().doComment(String.valueOf(dataSet.get(position).getId()), MyApplication.memberId,
                                editText.getText().toString(), MyOrderActivity.this, new TypeToken<ResultDO>() {
                                }.getType());
                    }
                }).setNegativeButton("返回", null).show();
    }

    /**
     * Opens the order's detail, where a shipped order (status 2) is confirmed as received.
     */
    @Override
    public void takeOver(int position) {
        // Both the id and the status are read from dataSet at position, so the list must not have
        // changed since the row was shown.
        intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("orderId", dataSet.get(position).getId());
        intent.putExtra("status", dataSet.get(position).getStatus());
        startActivity(intent);
    }
}
