/*
 * Collects a name and a contact number, then submits a sign-up for the event whose id arrives in
 * the launching intent. activeSign checks the name first, then the mobile field, and sends the
 * request only when both are non-empty, passing this activity as the response callback. onResponce
 * closes the screen when the returned code is 0; otherwise it shows the server message.
 */
package com.valrerel.fisher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;

public class ActiveSignActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.name)
    EditText name;

    @Bind(R.id.mobile)
    EditText mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_sign);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.active_sign)
    void activeSign() {
        // The launching intent must carry extras holding "activeId"; otherwise getExtras returns
        // null and this line throws.
        String id = getIntent().getExtras().getString("activeId");
        String nameStr = name.getText().toString();
        // Fields are checked in order, so an empty name is reported even when the mobile field is
        // also empty.
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.showToast(mContext, "姓名不能为空");
        } else {
            String mobileStr = mobile.getText().toString();
            if (TextUtils.isEmpty(mobileStr)) {
                ToastUtils.showToast(mContext, "联系方式不能为空");
            } else {
                ApiClient.getApiService().activeSign(id, MyApplication.memberId,nameStr,
                        mobileStr, "0", this, new TypeToken<ResultDO>() {
                        }.getType());
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // The TypeToken passed with the request tells the client to parse the reply as ResultDO,
        // which makes this cast hold.
        ResultDO resultDO = (ResultDO) result;
        if (resultDO.getCode() == 0) {
            ToastUtils.showToast(mContext, "报名成功");
            finish();
        } else {
            ToastUtils.showToast(mContext, resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }
}
