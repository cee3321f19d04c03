/*
 * Shows an order's description and amount taken from the intent. The pay button calls
 * PayService.pay with the app id, order number and amount, and the result decides between a
 * success toast with an event and a toast that keeps the screen open.
 */
package com.valrerel.fisher.activity.mall;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.payment.PayService;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.common.Const;
import com.valrerel.fisher.event.PaySuccess;

/**
 * 支付: pays the order "orderNo" of "money"; a paid order posts PaySuccess and closes the screen.
 */
public class PaymentActivity extends BaseActivity {
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.money)
    TextView money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        desc.setText(getIntent().getStringExtra("desc"));
        // The amount stays the intent's String, so "12.50" is shown as ￥12.50 with no formatting.
        money.setText("￥" + getIntent().getStringExtra("money"));
    }

    @OnClick(R.id.pay)
    void pay() {
        // pay returns whether payment completed; only then is PaySuccess posted and the screen
        // closed, otherwise the user can press pay again.
        if (PayService.pay(Const.APP_ID, getIntent().getStringExtra("orderNo"), getIntent().getStringExtra("money"))) {
            ToastUtils.showToast(mContext, "支付成功");
            EventBus.getDefault().post(new PaySuccess());
            finish();
        } else {
            ToastUtils.showToast(mContext, "支付未完成");
        }
    }
}
