/*
 * Signs a member in. login() checks both fields and then sends them to the API service, passing
 * this activity as callback and the ResultDO<Member> type the reply is parsed into. onResponce
 * either stores the session in shared preferences and MyApplication, registers the push client id
 * and opens the main screen, or shows the server's message.
 */
package com.valrerel.fisher.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.utils.SharePerferenceUtils;

/**
 * 登录: stores the login, registers the push client id and opens the main screen.
 */
public class LoginActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.password)
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login)
    void login() {
        // Both fields must be non-empty; text made only of spaces still passes this check.
        if (TextUtils.isEmpty(userName.getText().toString()) || TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入用户名和密码");
            return;
        }
        // The TypeToken captures the generic ResultDO<Member> type, which plain Class objects
        // cannot express, so the reply can be parsed into it.
        ApiClient.getApiService().login(userName.getText().toString(), password.getText().toString(), null, null, null, 0, null, this,
                new TypeToken<ResultDO<Member>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Unchecked cast that depends on the service returning the object built from the TypeToken
        // passed in login().
        ResultDO<Member> resultDO = (ResultDO<Member>) result;
        // Code 0 is handled as success; any other code leaves the screen open and shows resultDO's
        // message.
        if (resultDO.getCode() == 0) {
            Member member = resultDO.getResult();
            SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
            SharePerferenceUtils.getIns().putLong("memberId", member.getId());
            SharePerferenceUtils.getIns().putString("USERNAME", userName.getText().toString());
            SharePerferenceUtils.getIns().putString("PASSWORD", password.getText().toString());
            // The member id is stored as a String, for example id 42 becomes "42".
            MyApplication.memberId = String.valueOf(member.getId());
            MyApplication.getInstance().setMember(member);
            // This call comes after the assignment above because it sends MyApplication.memberId,
            // which must already hold the new member's id.
            ApiClient.getApiService().saveToken(MyApplication.memberId, PushManager.getInstance().getClientid(mContext));
            openActivity(MainActivity.class);
            finish();
        } else {
            ToastUtils.showToast(mContext, resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }
}
