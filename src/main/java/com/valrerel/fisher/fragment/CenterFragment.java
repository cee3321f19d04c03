/*
 * Personal-center screen whose buttons each start another activity. ButterKnife binds the clicks
 * once the view is inflated, and two of the buttons open DynamicActivity, told apart only by the
 * "type" extra they pass.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.base.BaseFragment;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.center.ActiveActivity;
import com.valrerel.fisher.activity.center.DynamicActivity;
import com.valrerel.fisher.activity.center.PointActivity;

/**
 * 个人中心
 */
public class CenterFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_center, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.center_point)
    void centerPoint(){
        // The intent field inherited from BaseFragment is overwritten on each click.
        intent = new Intent(mContext, PointActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.center_dynamic)
    void centerDynamic(){
        intent = new Intent(mContext, DynamicActivity.class);
        // Type 0 here and type 1 in centerFish are the two values DynamicActivity is opened with
        // from this screen.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.center_active)
    void centerActive(){
        intent = new Intent(mContext, ActiveActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.center_fish)
    void centerFish(){
        intent = new Intent(mContext, DynamicActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
