/*
 * Hosts three child screens in a tabbed pager under a city picker and a search box. The pager
 * adapter hands out the three fragments created in onActivityCreated and takes its titles from a
 * string array. Sending or pressing enter in the search box opens the search screen with the typed
 * words. The picked city is shown and geocoded with the Baidu map SDK, and the coordinates found
 * are posted on the event bus.
 */
package com.valrerel.fisher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.SearchActivity;
import com.valrerel.fisher.activity.city.SelectCityActivity;

public class FishFragment extends BaseFragment {
     @Bind(R.id.viewPager)
     ViewPager viewPager;
     @Bind(R.id.tabLayout)
     TabLayout tabLayout;
     @Bind(R.id.city)
     TextView cityItem;
     @Bind(R.id.query)
     EditText queryTxt;

     /**
      * Created in onActivityCreated before the adapter is set, and handed out by
      * FishPagerAdapter.getItem.
      */
     private NearFragment nearFragment;
     private MapFragment mapFragment;
     private ChoiceFragment choiceFragment;

     @Nullable
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_fish, null);
         ButterKnife.bind(this, rootView);
         return rootView;
     }

     @Override
     public void onActivityCreated(@Nullable Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);
         nearFragment = new NearFragment();
         choiceFragment = new ChoiceFragment();
         mapFragment = new MapFragment();
         tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
         viewPager.setAdapter(new FishPagerAdapter(getChildFragmentManager(), mContext));
         // With three pages, a limit of 3 keeps every page alive, so all tabs stay loaded while
         // switching.
         viewPager.setOffscreenPageLimit(3);
         tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(new FishPagerAdapter(getChildFragmentManager(), mContext));
        tabLayout.setupWithViewPager(viewPager);
        queryTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either the keyboard's send action or a key event with the enter key code
                // triggers a search; event can be null when the action comes from the keyboard
                // button, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) { //KeyEvent.KEYCODE_ENTER是回车
                    String keyWords = queryTxt.getText().toString();
                    // Empty text starts nothing, but the action is still reported as handled, so
                    // it is consumed either way.
                    if (!TextUtils.isEmpty(keyWords)){
                        intent = new Intent(mContext, SearchActivity.class);
                        intent.putExtra("keywords", keyWords); //传关键字
                        startActivity(intent);
                    }
                    handled = true;
                }
                return handled;
            }
        });
     }



    /**
     * getItem maps positions 0, 1 and 2 to the near, choice and map fragments, while the tab count
     * and titles come from the fish_title string array.
     */
    class FishPagerAdapter extends FragmentPagerAdapter {
        private String tabTitles[];

        public FishPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            tabTitles = context.getResources().getStringArray(R.array.fish_title);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public  Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = nearFragment;
                    break;
                case 1:
                    fragment = choiceFragment;
                    break;
                case 2:
                    fragment = mapFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


    }

    @OnClick(R.id.city)
    void selectCity(){
        intent = new Intent(mContext, SelectCityActivity.class);
        // Request code 111 is checked again in onActivityResult to pick out this picker's result.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 111){

            // The character 市 is appended to the returned name, and that string is both shown and
            // used as the geocode query.
            String cityName = data.getStringExtra("cityName").concat("市");
            cityItem.setText(cityName);

            // A new GeoCoder is made for each pick, and its listener runs when the search
            // completes.
            GeoCoder mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // When no location comes back, nothing is posted.
                    if (result.getLocation() != null){
                        double latitude = result.getLocation().latitude;
                        double longitude = result.getLocation().longitude;
                        LatLng mLatLng = new LatLng(latitude, longitude);
                        // The coordinates are shared through the app-wide event bus rather than
                        // passed to a child fragment directly.
                        EventBus.getDefault().post(mLatLng);
                    }

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                }
            });
            // City and address are both the suffixed name, so the lookup resolves the city itself.
            mSearch.geocode(new GeoCodeOption().city(cityName).address(cityName));
        }
    }
}
