/*
 * Shows one order's items, address and status, and offers the actions that status allows. onCreate
 * reads orderId and status from the Intent, sets the status label and button visibility, then
 * requests the order detail. onResponce fills the address, total and item list from that reply. It
 * also handles the cancel and receive-confirm replies. The buy button either starts
 * PaymentActivity or asks to confirm receipt, the delete button asks to cancel, and each
 * successful reply updates status or the buttons in place.
 */
package com.valrerel.fisher.activity.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.OrderDetailAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.MyAddress;
import com.valrerel.fisher.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.phone_number)
    TextView phone;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.delete)
    Button cancelOrder;

    @Bind(R.id.buy)
    Button buyNow;

    @Bind(R.id.status)
    TextView orderStatus;

    @Bind(R.id.listProduct)
    ListView listProduct;

    private OrderDetailAdapter mAdapter;

    /**
     * Shared with the adapter, which renders it; it is cleared and refilled in place on each
     * detail reply.
     */
    private List<OrderDetail> dataSet = new ArrayList<>();

    /**
     * The order status from the Intent. payNow acts only on 0 and 2, and a successful cancel sets
     * it to 6.
     */
    private int status;

    /**
     * Defaults to 0 when the Intent carries no orderId extra, and that 0 is still sent in the
     * detail request.
     */
    Long orderId;

    /**
     * Stays null until the detail reply arrives.
     */
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        mAdapter = new OrderDetailAdapter(mContext, dataSet);
        listProduct.setAdapter(mAdapter);
        orderId = getIntent().getLongExtra("orderId", 0);
        status = getIntent().getIntExtra("status", 0);
        // Statuses 3, 4 and 6 only change the label and leave both buttons as the layout declares
        // them, and any other value leaves the label unchanged as well. Status 2 makes buyNow
        // visible, and payNow then treats it as receive-confirm.
        switch (status) {
            case 0:
                orderStatus.setText("待付款");
                cancelOrder.setVisibility(View.VISIBLE);
                buyNow.setVisibility(View.VISIBLE);
                break;
            case 1:
                cancelOrder.setVisibility(View.GONE);
                buyNow.setVisibility(View.GONE);
                orderStatus.setText("已付款");
                break;
            case 2:
                buyNow.setVisibility(View.VISIBLE);
                orderStatus.setText("已发货");
                break;
            case 3:
                orderStatus.setText("待评论");
                break;
            case 4:
                orderStatus.setText("已评价");
                break;
            case 6:
                orderStatus.setText("已取消");
                break;
        }
        // The reply comes back to onResponce under the orderDetail key, parsed into Result by the
        // TypeToken given here.
        ApiClient.getApiService().orderDetail(String.valueOf(orderId),
                this, new TypeToken<ResultDO<Result>>() {
                }.getType());
    }

    /**
     * The parameter shadows the orderId field; the cancel reply is handled in onResponce.
     */
    private void showCancelDialog(final String orderId) {
        new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("确认取消该订单")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ApiClient.getApiService().doCancelOrder(orderId,
                                "取消订单", OrderDetailActivity.this, new TypeToken<ResultDO>() {
                                }.getType());
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Only the positive button sends receiveConfirm. On success, its confirmGet reply hides
     * buyNow.
     */
    private void showReceiveDialog(final String orderId) {
        new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("请确定收到活物以后,在进行确认!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ApiClient.getApiService().receiveConfirm(orderId, MyApplication.memberId, OrderDetailActivity.this, new TypeToken<ResultDO>() {
                        }.getType());
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "core/mobi/order/orderDetail":
                // The cast relies on the TypeToken passed with the orderDetail request in
                // onCreate.
                ResultDO<Result> resultDO = (ResultDO<Result>) result;
                if (resultDO.getCode() == 0) {
                    dataSet.clear();
                    Result result1 = resultDO.getResult();

                    // A missing address object, empty address or name keeps the layout's existing
                    // text.
                    if (result1.address != null && !TextUtils.isEmpty(result1.address.getAddress())) {
                        address.setText(result1.address.getAddress());
                    }
                    if (result1.address != null && !TextUtils.isEmpty(result1.address.getName())) {
                        name.setText(result1.address.getName());
                    }
                    // Kept for payNow, which passes it as the payment amount and pays nothing until
                    // this reply arrives.
                    totalPrice = result1.totalPrice;
                    // The reply's items list is added whole; a null list would make addAll throw.
                    dataSet.addAll(resultDO.getResult().items);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "core/mobi/order/confirmGet":
                ResultDO rs = (ResultDO) result;
                if (rs.getCode() == 0) {
                    ToastUtils.showToast(mContext, "确认收货成功");
                    // Hiding buyNow stops a second confirm from this screen, although status stays
                    // 2.
                    buyNow.setVisibility(View.GONE);
                }
                break;
            case "core/mobi/order/doCancelOrder":
                ResultDO cancel = (ResultDO) result;
                if (cancel.getCode() == 0) {
                    ToastUtils.showToast(mContext, "取消成功");
                    // Setting status to 6 also blocks payNow's payment branch, which pays only at
                    // status 0.
                    status = 6;
                    orderStatus.setText("已取消");
                    cancelOrder.setVisibility(View.GONE);
                    buyNow.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A failed request leaves the screen as it is.
     */
    @Override
    public void onFailure() {

    }

    @OnClick(R.id.delete)
    void cancelOrder() {
        showCancelDialog(String.valueOf(orderId));
    }

    @OnClick(R.id.buy)
    void payNow() {
        // Status 0 pays once the amount is known, status 2 confirms receipt; other statuses do
        // nothing.
        if (status == 0 && totalPrice != null) {
            intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra("orderNo", String.valueOf(orderId));
            intent.putExtra("desc", "娱可渔购物o2o");
            intent.putExtra("money", totalPrice);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (status == 2) {
            showReceiveDialog(String.valueOf(orderId));
        }
    }


    /**
     * Gson fills these private fields from the detail reply; totalPrice, address and items are
     * read, and id is not.
     */
    class Result {
        private String id;

        private String totalPrice;

        private MyAddress address;

        private List<OrderDetail> items;
    }
}
