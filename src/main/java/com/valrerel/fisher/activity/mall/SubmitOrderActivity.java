/*
 * Confirms an order before payment, either for checked-out cart items or for a single buy-now
 * product, as chosen by the isFrom extra. onCreate asks the API service for an order preview. Its
 * response, through onResponce, fills in the product list, the total and the default consignee.
 * The user may pick another address via AddressListActivity or apply the ecoin balance, and
 * submitOrder then sends the matching order request. A successful order response opens
 * PaymentActivity with the order id, description and price. The fields addressId, ecoinStr and
 * totalMoney carry state from those responses and taps into the submit request.
 */
package com.valrerel.fisher.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.valrerel.fisher.adapter.CartAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Car;
import com.valrerel.fisher.model.OrderResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.totalPrice)
    TextView totalPrice;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView address;
    /**
     * Holds the cart item ids in cart mode and the product id in buy-now mode; it is passed
     * unchanged to both the preview request and the order request.
     */
    String carIds;
    @Bind(R.id.phone_number)
    TextView phone;
    @Bind(R.id.use_ecoin)
    TextView coinView;
    /**
     * Set from the preview's consignee id or from the address picker; submitOrder stops with a
     * toast while it is empty.
     */
    private String addressId;
    /**
     * The ecoin amount sent with the order; it stays null until choosePromotion runs.
     */
    private String ecoinStr;
    private String totalMoney;
    private List<Car> dataSet = new ArrayList<>();
    private CartAdapter mAdapter;
    private int isFrom = 0;//0 購物車 ;1立即購買
    /**
     * num and params are used only in buy-now mode: they are copied from the intent and forwarded
     * to both buy-now requests.
     */
    private String num;
    private String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_order);
        ButterKnife.bind(this);
        mAdapter = new CartAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        carIds = getIntent().getStringExtra("carIds");
        isFrom = getIntent().getIntExtra("isFrom", 0);
        // Buy-now mode reads productId, params and num instead of carIds and requests the buy-now
        // preview; otherwise the cart preview is requested. Both answers are parsed into
        // ResultDO<Results> and handled by the same case in onResponce.
        if (isFrom == 1) {
            carIds = getIntent().getStringExtra("productId");
            params = getIntent().getStringExtra("params");
            num = getIntent().getStringExtra("num");
            ApiClient.getApiService().buyNow(carIds, params, num, MyApplication.memberId, SubmitOrderActivity.this, new TypeToken<ResultDO<Results>>() {
            }.getType());
        } else {
            ApiClient.getApiService().getconfirmOrder(carIds, MyApplication.memberId, SubmitOrderActivity.this, new TypeToken<ResultDO<Results>>() {
            }.getType());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 matches the request code used in chooseAddress; a cancelled picker leaves the
        // current address untouched.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            name.setText(data.getStringExtra("name"));
            address.setText(data.getStringExtra("address"));
            phone.setText(data.getStringExtra("mobile"));
            addressId = data.getStringExtra("id");
        }
    }

    @OnClick(R.id.choose_promot)
    public void choosePromotion() {
        // Needs totalMoney from the confirm response; both strings are parsed as doubles, so they
        // must be numeric. Before the total arrives the tap does nothing.
        if (TextUtils.isEmpty(totalMoney)) {
            return;
        }
        ecoinStr = MyApplication.getInstance().getEcoin();
        // When the balance exceeds the total, the amount used is capped at the total minus 0.01;
        // for example, a balance of 50 with a total of 30.00 gives 29.99. BigDecimal keeps that
        // subtraction exact. Otherwise the whole balance is shown, and ecoinStr keeps the balance
        // as read.
        if (Double.parseDouble(ecoinStr) - Double.parseDouble(totalMoney) > 0) {
            ecoinStr = new BigDecimal(totalMoney).subtract(new BigDecimal("0.01")).toString();
            coinView.setText("使用渔券" +
                    ecoinStr);
        } else {
            coinView.setText("使用渔券" +
                    MyApplication.getInstance().getEcoin());
        }

    }

    @OnClick(R.id.r1)
    public void chooseAddress(View v) {
        Intent intent = new Intent(mContext, AddressListActivity.class);
        startActivityForResult(intent, 1111);
    }

    @OnClick(R.id.submit)
    void submitOrder() {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.showToast(mContext, "请选择收获地址");
            return;
        }

        // The order endpoint follows the mode chosen in onCreate; ecoinStr is still null here if
        // choosePromotion never ran.
        if (isFrom == 0) {
            ApiClient.getApiService().cartToOrder(carIds, MyApplication.memberId, addressId, ecoinStr, SubmitOrderActivity.this, new TypeToken<ResultDO<OrderResult>>() {
            }.getType());
        } else {
            ApiClient.getApiService().buyNowOrder(carIds, params, num, MyApplication.memberId, addressId, ecoinStr, SubmitOrderActivity.this, new TypeToken<ResultDO<OrderResult>>() {
            }.getType());
        }

    }

    @Override
    public void onResponce(String key, Object result) {
        // The key names the endpoint that answered, so one callback serves both the preview and
        // the order requests; keys not listed fall through the switch with no effect.
        switch (key) {
            case "core/mobi/car/confirmOrder":
            case "core/mobi/order/buyNow": {
                ResultDO<Results> resultDO = (ResultDO<Results>) result;
                if (resultDO.getCode() == 0) {
                    dataSet.clear();
                    // Only the products of the first group in results are shown.
                    dataSet.addAll(resultDO.getResult().getResults().get(0).getProducts());
                    mAdapter.notifyDataSetChanged();
                    // Each preview field overwrites the screen only when it is present, so missing
                    // fields leave what the screen already shows.
                    if (!TextUtils.isEmpty(resultDO.getResult().getTotalPrice())) {
                        totalMoney = resultDO.getResult().getTotalPrice();
                        totalPrice.setText(String.format(mContext.getString(R.string.totalFee), resultDO.getResult().getTotalPrice(), resultDO.getResult().getPostPrice()));
                    }
                    if (!TextUtils.isEmpty(resultDO.getResult().getConsignee())) {
                        name.setText(resultDO.getResult().getConsignee());
                    }
                    if (!TextUtils.isEmpty(resultDO.getResult().getConsigneeId())) {
                        addressId = resultDO.getResult().getConsigneeId();
                    }
                    if (!TextUtils.isEmpty(resultDO.getResult().getConsigneeAddress())) {
                        address.setText(resultDO.getResult().getConsigneeAddress());
                    }
                    if (!TextUtils.isEmpty(resultDO.getResult().getConsigneePhone())) {
                        phone.setText(resultDO.getResult().getConsigneePhone());
                    }
                }
                break;
            }
            case "core/mobi/order/carToOrder":
            case "core/mobi/order/buyNowOrder": {
                ResultDO<OrderResult> resultDO = (ResultDO<OrderResult>) result;
                // Code 0 leads to payment, code 2 shows a message, and any other code does
                // nothing.
                if (resultDO.getCode() == 0) {
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("orderNo", resultDO.getResult().getId());
                    intent.putExtra("desc", resultDO.getResult().getDesc());
                    intent.putExtra("money", resultDO.getResult().getPrice());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (resultDO.getCode() == 2) {
                    ToastUtils.showToast(mContext, "生成订单失败！渔币不足");
                }
                break;
            }
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * Gson target for the preview response; prices arrive as strings, and totalPrice also feeds
     * choosePromotion through totalMoney.
     */
    class Results {
        private String consigneeId;
        private String consigneeAddress;
        private String consignee;
        private String consigneePhone;
        private List<Result> results;
        private String totalPrice;
        private String postPrice;

        public String getConsigneeId() {
            return consigneeId;
        }

        public void setConsigneeId(String consigneeId) {
            this.consigneeId = consigneeId;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPostPrice() {
            return postPrice;
        }

        public void setPostPrice(String postPrice) {
            this.postPrice = postPrice;
        }
    }

    /**
     * One product group of the preview; its products are Car items shown by CartAdapter.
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
}
