/*
 * Hosts a ProductListFragment for one category or tag, passing the intent's ids to it as fragment
 * arguments.
 */
package com.valrerel.fisher.activity.mall;

import android.os.Bundle;

import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;
import com.valrerel.fisher.fragment.ProductListFragment;

/**
 * Products of one category ("id") or tag ("tagId").
 */
public class ProductRankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_rank);
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        // A missing "id" or "tagId" extra becomes 0 in the arguments, and "type" is always 0 from
        // this screen.
        bundle.putLong("categoryId", getIntent().getLongExtra("id", 0));
        bundle.putLong("tagId", getIntent().getLongExtra("tagId", 0));
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
