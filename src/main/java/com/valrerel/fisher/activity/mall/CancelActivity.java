/*
 * Collects a cancellation reason for the order whose id arrives as the long extra orderId, and
 * sends it through doCancelOrder when the release view is clicked. An empty reason shows a toast
 * and sends nothing. A reply with code 0 closes the screen; any other code shows a failure toast.
 * onFailure does nothing.
 */
package com.valrerel.fisher.activity.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;

public class CancelActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
	@Bind(R.id.release)  TextView release;

	Long orderId;
	@Bind(R.id.etInput)
	EditText etInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_reason);

		ButterKnife.bind(this);

		// A missing extra gives 0, which is then sent as "0".
		orderId = getIntent().getLongExtra("orderId",0);


	}

	@OnClick(R.id.release)
	void cancelOrder() {

		String content = etInput.getText().toString();
		if(!TextUtils.isEmpty(content)) {
			ApiClient.getApiService().doCancelOrder(String.valueOf(orderId), content, this, new TypeToken<ResultDO>() {
			}.getType());

		} else {
			ToastUtils.showToast(mContext, "说点儿什么");
		}

	}

	@Override
	public void onResponce(String url, Object bean) {
		ResultDO resultDO = (ResultDO) bean;

		if (resultDO.getCode() == 0) {
			ToastUtils.showToast(mContext, "取消成功");
			finish();

		} else {
			ToastUtils.showToast(mContext, "取消失败    ");
		}

	}

	@Override
	public void onFailure() {

	}



}
