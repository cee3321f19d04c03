/*
 * Shows the member's shopping cart and keeps its selection, quantities and totals in step.
 * onCreate binds the views, builds the adapter over the shared dataSet list and asks the server
 * for the cart. Replies come back through onResponce, keyed by request path, which refills dataSet
 * and reruns CartCallBackListener.updateView. Row buttons reach the activity through the adapter's
 * click listener or through the CartCallback. The quantity buttons change a Car in dataSet first,
 * then redraw the labels and adapter, and then tell the server. settle collects the checked items'
 * ids and opens order submission.
 */
package com.valrerel.fisher.activity.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.ShopcartAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Car;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every request made here passes this activity as its receiver, so onResponce tells the replies
 * apart by their key string.
 */
public class CartActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.checkbox)
    CheckBox checkBox;

    @Bind(R.id.total)
    TextView total;

    @Bind(R.id.text2)
    TextView totalLabel;

    @Bind(R.id.settlement)
    Button settlement;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    TextView num;

    private int pageNo = 1;

    private ShopcartAdapter mAdapter;

    /**
     * This is the one list the adapter renders, and every handler indexes it by row position. It
     * is cleared and refilled in place and never reassigned, so the adapter always sees the
     * current contents.
     */
    private List<Car> dataSet = new ArrayList<>();

    private List<Result> results = new ArrayList<>();

    /**
     * True when every item is checked; check() recomputes it from dataSet and setCheckBox flips
     * it. An empty cart counts as all checked, because check finds no unchecked item to clear it.
     */
    private boolean allCheck = true;

    private CartCallBackListener cartCallBackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // The callback must exist before the adapter is built, because the adapter receives it in
        // its constructor.
        cartCallBackListener = new CartCallBackListener();
        mAdapter = new ShopcartAdapter(mContext, dataSet, cartCallBackListener);
        listView.setAdapter(mAdapter);

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getCartList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo++;
                getCartList();
            }
        });
        // Error type 2 is shown before the first request goes out; the myCar reply replaces it
        // with 3, 4 or 1.
        emptyLayout.setErrorType(2);
        getCartList();

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.delete: {
                        // The row position is read from the tag stored under R.id.delete, which
                        // the adapter must set on each delete button.
                        final int position = (int) v.getTag(R.id.delete);
                        // The item is captured before the dialog opens, so a confirmed delete uses
                        // this Car's id even if dataSet is refilled while the dialog is showing.
                        final Car item = dataSet.get(position);
                        new AlertDialog.Builder(CartActivity.this).setTitle("提示")
                                .setMessage("是否删除该商品?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On success, onResponce shows a toast and reloads the
                                        // whole cart; nothing is removed from dataSet locally.
                                        ApiClient.getApiService().deletecart(String.valueOf(
                                                item.getId()),
                                                MyApplication.memberId,
                                                CartActivity.this,
                                                new TypeToken<ResultDO>() {
                                                }.getType());
                                    }
                                })
                                .show();
                        break;
                    }
                    case R.id.minus:
                        int position = (int) v.getTag(R.id.minus);
                        Car item = dataSet.get(position);
                        // A quantity of 1 is the floor here, so minus does nothing at 1 and
                        // removal has to go through delete. For example, num 3 becomes 2 locally,
                        // and 2 is sent to the server.
                        if (item.getNum() != 1) {
                            int productNum = item.getNum() - 1;
                            // The quantity is changed and the totals are redrawn before the
                            // request goes out, without waiting for its reply.
                            dataSet.get(position).setNum(productNum);
                            cartCallBackListener.updateView();
                            mAdapter.notifyDataSetChanged();
                            ApiClient.getApiService().updateCartNum(String.valueOf(item.getId()),
                                    MyApplication.memberId, productNum, CartActivity.this,
                                    new TypeToken<ResultDO>() {
                                    }.getType());
                        }
                        break;
                    case R.id.plus: {
                        int positions = (int) v.getTag(R.id.plus);
                        Car items = dataSet.get(positions);
                        // No upper bound is applied. For example, num 2 becomes 3, the total grows
                        // by one unit price, and 3 is sent.
                        int productNum = items.getNum() + 1;
                        dataSet.get(positions).setNum(productNum);
                        cartCallBackListener.updateView();
                        mAdapter.notifyDataSetChanged();
                        ApiClient.getApiService().updateCartNum(String.valueOf(items.getId()),
                                MyApplication.memberId, productNum, CartActivity.this,
                                new TypeToken<ResultDO>() {
                                }.getType());
                        break;
                    }
                }

            }
        });
    }

    /**
     * ids is a set, so a repeated cart id is sent only once. num keeps one entry per checked item
     * but serves only the emptiness test; quantities are not passed on to SubmitOrderActivity.
     */
    @OnClick(R.id.settlement)
    void settle() {
        Bundle bundle = new Bundle();
        Set<String> ids = new HashSet<>();
        List<String> num = new ArrayList<>();
        for (Car item : dataSet) {
            if (item.isChecked()) {
                ids.add(String.valueOf(item.getId()));
                num.add(String.valueOf(item.getNum()));
            }
        }
        if (num.size() == 0) {
            ToastUtils.showToast(mContext, "还没有选择商品哦");
        } else {
            // listToString joins the ids from a HashSet, so their order need not match the order
            // of the rows on screen.
            bundle.putString("carIds", StringUtils.listToString(ids));
            openActivity(SubmitOrderActivity.class, bundle);

        }
    }

    @OnClick(R.id.checkbox)
    void setCheckBox() {
        // Every item is set to the opposite of the current allCheck. With a mix of checked and
        // unchecked items, allCheck is false, so a tap checks all of them.
        if (allCheck) {
            for (Car item : dataSet) {
                item.setIsChecked(false);
            }
            allCheck = false;
        } else {
            for (Car item : dataSet) {
                item.setIsChecked(true);
            }
            allCheck = true;
        }
        // toggle() is used instead of setChecked so the box follows the same flip as allCheck; the
        // total and count labels are then recomputed.
        checkBox.toggle();
        cartCallBackListener.updateView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the member's whole cart; the reply arrives in onResponce under the myCar key as a
     * list of Result groups.
     */
    void getCartList() {
        ApiClient.getApiService().cartList(MyApplication.memberId, this,
                new TypeToken<ResultDO<List<Result>>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both refresh spinners stop on every reply, whichever request it answers.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        switch (key) {
            case "core/mobi/car/myCar":
                ResultDO<List<Result>> resultDO = (ResultDO<List<Result>>) result;
                if (resultDO.getCode() == 0) {
                    // dataSet is cleared on each successful cart reply, so the new list replaces
                    // the one shown rather than adding to it.
                    dataSet.clear();
                    if (resultDO.getResult().size() == 0) {
                        emptyLayout.setErrorType(3);
                        emptyLayout.setErrorMessage("购物车空空如也");
                    } else {
                        emptyLayout.setErrorType(4);
                        // Only the first group's products are shown; any further groups in the
                        // reply are not read.
                        dataSet.addAll(resultDO.getResult().get(0).getProducts());
                    }
                    // updateView also runs for an empty cart, which resets the total to ￥0.00 and
                    // the settlement count to 0.
                    cartCallBackListener.updateView();
                    mAdapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorType(1);
                }
                break;
            case "core/mobi/car/deleteByCarId":
                ResultDO rs = (ResultDO) result;
                if (rs.getCode() == 0) {
                    ToastUtils.showToast(mContext, "删除成功");
                    // After a successful delete the cart is fetched again; its myCar reply then
                    // rebuilds dataSet.
                    ApiClient.getApiService().cartList(MyApplication.memberId, this,
                            new TypeToken<ResultDO<List<Result>>>() {
                            }.getType());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // A failed row update keeps the list shown; only an empty cart shows the error.
        if (dataSet.isEmpty()) {
            emptyLayout.setErrorType(1);
        }
    }

    /**
     * Gson fills this shape for each cart group in the myCar reply; only products is read.
     */
    class Result {
        private List<Car> products;

        public List<Car> getProducts() {
            return products;
        }

        public void setProducts(List<Car> products) {
            this.products = products;
        }
    }


    /**
     * Holds the adapter callbacks and the shared recompute logic. As an inner class it reads and
     * writes the activity's dataSet, allCheck and views directly.
     */
    private class CartCallBackListener implements ShopcartAdapter.CartCallback {

        @Override
        public void updateCheck(int position, boolean isChecked) {
            // A single row's tick changes only that Car; updateView then recomputes allCheck, so
            // the header box clears as soon as one row is unticked.
            dataSet.get(position).setIsChecked(isChecked);
            updateView();
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Stops at the first unchecked item and mirrors the result onto the header checkbox.
         */
        private void check() {
            allCheck = true;
            for (int i = 0; i < dataSet.size(); i++) {
                if (!dataSet.get(i).isChecked()) {
                    allCheck = false;
                    break;
                }
            }
            if (allCheck) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        /**
         * Sums only the checked items, and each Car's price must parse as a double or parseDouble
         * throws. Example: checked items priced "12.5" with num 2 and "3" with num 1 give count 3
         * and amount 28.0, shown as ￥28.00 and a settlement count of 3.
         */
        private void updateView() {
            check();
            double amount = 0;
            int count = 0;
            for (int i = 0; i < dataSet.size(); i++) {
                Car item = dataSet.get(i);
                if (item.isChecked()) {
                    count = count + item.getNum();
                    amount = amount + Double.parseDouble(item.getPrice()) * item.getNum();

                }
            }
            // This pattern always prints two decimals and at least one integer digit, so 0.5
            // prints as 0.50 and 7 as 7.00.
            DecimalFormat df = new DecimalFormat("#####0.00");
            total.setText("￥" + df.format(amount));
            settlement.setText("结算(" + count + ")");
        }

        @Override
        public void modifyNum(int position, String num) {
            // This method does not write num into dataSet, so updateView totals whatever num the
            // Car already holds. Integer.parseInt throws on a string that is not an integer.
            Car item = dataSet.get(position);
            ApiClient.getApiService().updateCartNum(String.valueOf(item.getId()),
                    MyApplication.memberId, Integer.parseInt(num), CartActivity.this,
                    new TypeToken<ResultDO>() {
                    }.getType());
            updateView();
        }


    }
}
