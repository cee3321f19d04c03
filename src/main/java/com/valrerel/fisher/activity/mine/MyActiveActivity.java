package com.valrerel.fisher.activity.mine;

import android.os.Bundle;

import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;
import com.valrerel.fisher.fragment.ReleasedActiveFragmment;

/**
 * 我的活动: the member's activities.
 */
public class MyActiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        ReleasedActiveFragmment fragment = new ReleasedActiveFragmment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        // memberId is put only when the intent has "id", so the fragment can tell when it is
        // absent. The long is passed as a String, for example 7 becomes "7".
        if (getIntent().hasExtra("id")) {
            bundle.putString("memberId", String.valueOf(getIntent().getLongExtra("id", 0)));
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
