/*
 * Settings screen whose two buttons either open the password screen or end the session.
 */
package com.valrerel.fisher.activity.common;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.action.Logout;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.fisher.R;
import com.valrerel.fisher.utils.SharePerferenceUtils;

/**
 * 设置: change the password or log out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.update_pwd)
    void updatePwd() {
        openActivity(UpdatePwdActivity.class);
    }

    @OnClick(R.id.logout)
    void logout() {
        // Overwrites the same preference keys LoginActivity writes, using false, 0 and null. It
        // then posts a Logout event before the login screen opens and this screen finishes.
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", false);
        SharePerferenceUtils.getIns().putLong("memberId", 0L);
        SharePerferenceUtils.getIns().putString("USERNAME", null);
        SharePerferenceUtils.getIns().putString("PASSWORD", null);
        EventBus.getDefault().post(new Logout());
        openActivity(LoginActivity.class);
        finish();
    }
}
