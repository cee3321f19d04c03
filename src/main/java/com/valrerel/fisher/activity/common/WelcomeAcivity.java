/*
 * Shows a splash layout, starts the push SDK, then after a 300 ms delay opens MainActivity if the
 * stored IS_LOGIN flag is true, or LoginActivity otherwise, and closes itself in both cases.
 * Before going to MainActivity, it copies the stored memberId into MyApplication.memberId, which
 * requests such as the password change send as the member id.
 */
package com.valrerel.fisher.activity.common;

import android.os.Bundle;
import android.os.Handler;

import com.igexin.sdk.PushManager;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.utils.SharePerferenceUtils;

public class WelcomeAcivity extends BaseActivity {

	private final int SPLASH_DELAY = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		PushManager.getInstance().initialize(this.getApplicationContext());

		// The flag is read once, before the delay, so the branch taken uses its value at creation
		// time.
		final boolean isLogin = SharePerferenceUtils.getIns().getBoolean(
                "IS_LOGIN", false);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				if (isLogin) {
                    // A missing memberId falls back to 0L, which becomes the string "0".
                    MyApplication.memberId = String.valueOf(SharePerferenceUtils.getIns().getLong("memberId",0L));
					openActivity(MainActivity.class);
					finish();
				} else {
					openActivity(LoginActivity.class);
					finish();
				}

			}
		}, SPLASH_DELAY);
	}

}
