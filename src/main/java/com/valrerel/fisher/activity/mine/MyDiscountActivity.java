/*
 * Shows a fixed discount layout; nothing is bound, fetched or handled beyond what BaseActivity
 * does.
 */
package com.valrerel.fisher.activity.mine;

import android.os.Bundle;

import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;

public class MyDiscountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);
    }
}
