/*
 * Hosts four tabs in a ViewPager linked to a TabLayout. The layout is inflated and bound in
 * onCreateView, and the pager is set up later in onActivityCreated, once the views exist. The
 * inner adapter builds a new child fragment for a position, and the first two pages get a flag
 * argument of 0.
 */
package com.valrerel.fisher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.common.base.BaseFragment;
import com.valrerel.fisher.R;

/**
 * 圈子: the dynamics and catches feeds, activities and articles as tabs.
 */
public class CircleFragment extends BaseFragment {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is not declared in this class, so it comes from BaseFragment. Binding fills in
        // viewPager and tabLayout, which onActivityCreated depends on.
        rootView = inflater.inflate(R.layout.fragment_circle, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new CirclePagerAdapter(getChildFragmentManager()));
        // A limit of 4 keeps all four pages alive once created, since no page is ever more than
        // three away from another.
        viewPager.setOffscreenPageLimit(4);
        // This runs after setAdapter, so the tabs are built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    class CirclePagerAdapter extends FragmentPagerAdapter {
        /**
         * The order must match the cases in getItem, and the array length gives the page count.
         */
        private String tabTitles[] = {"动态", "渔获", "活动", "精选"};

        public CirclePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page that has no fragment yet. Any
            // position above 2 gets SelectionFragment.
            switch (position) {
                case 0:
                    return withFlag(new DynamicFragment());
                case 1:
                    return withFlag(new FishResultFragment());
                case 2:
                    return new FishAppointFragment();
                default:
                    return new SelectionFragment();
            }
        }

        /**
         * flag 0: the featured (精选) feed.
         */
        private Fragment withFlag(Fragment fragment) {
            Bundle bundle = new Bundle();
            // Every fragment passed here gets the same value, 0, under the key flag.
            bundle.putInt("flag", 0);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
