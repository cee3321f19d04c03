/*
 * Hosts the app's five main pages in a ViewPager, with a row of tab buttons whose highlight
 * follows the page shown. Tab clicks switch pages by index 0 to 4. The Dynamic, PointSuccess and
 * ActiveSuccess events move to the last page and open a screen over it, and Logout closes the
 * activity. It registers on EventBus in onCreate and unregisters in onDestroy. Exiting takes two
 * back presses within two seconds.
 */
package com.valrerel.fisher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.action.Logout;
import com.valrerel.common.adapter.MainFragmentPagerAdapter;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.RequestQueue;
import com.valrerel.common.widgets.ViewPager;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.mine.MyActiveActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.activity.mine.MyReleaseActinity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.event.ActiveSuccess;
import com.valrerel.fisher.event.PointSuccess;
import com.valrerel.fisher.fragment.CenterFragment;
import com.valrerel.fisher.fragment.CircleFragment;
import com.valrerel.fisher.fragment.FishFragment;
import com.valrerel.fisher.fragment.MineFragment;
import com.valrerel.fisher.fragment.ShopFragement;
import com.valrerel.fisher.model.Dynamic;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @Bind(R.id.content)
    ViewPager viewPager;
    @Bind({R.id.main, R.id.product, R.id.center, R.id.category, R.id.manage})
    List<ImageButton> tabViews;
    private ArrayList<Fragment> fragments;
    private FishFragment fragmentFish;
    private CircleFragment fragmentCircle;
    private CenterFragment fragmentCenter;
    private ShopFragement fragmentShop;
    private MineFragment fragmentMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        UmengUpdateAgent.update(mContext);
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>(5);
        fragmentFish = new FishFragment();
        fragmentCircle = new CircleFragment();
        fragmentCenter = new CenterFragment();
        fragmentShop = new ShopFragement();
        fragmentMine = new MineFragment();
        fragments = new ArrayList<>();
        // The order of insertion sets the pager positions: 0 FishFragment, 1 CircleFragment, 2
        // CenterFragment, 3 ShopFragement, 4 MineFragment. This matches the tab order in tabViews.
        fragments.add(fragmentFish);
        fragments.add(fragmentCircle);
        fragments.add(fragmentCenter);
        fragments.add(fragmentShop);
        fragments.add(fragmentMine);
        // The page-change listener is not yet set when the adapter shows page 0, so the first tab
        // is highlighted here by hand.
        tabViews.get(0).setSelected(true);
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is cleared first and then the one at position is selected, so only one
                // stays highlighted. position indexes tabViews directly, which works because both
                // lists hold five entries in the same order.
                for (int j = 0; j < tabViews.size(); j++) {
                    tabViews.get(j).setSelected(false);
                }
                tabViews.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onEvent(Logout event) {
        finish();
    }

    public void onEvent(Dynamic event) {
        // Page 4 holds MineFragment. Switching to it without animation leaves it showing once the
        // opened screen is closed.
        viewPager.setCurrentItem(4, false);
        openActivity(MyReleaseActinity.class);
    }

    public void onEvent(PointSuccess event) {
        viewPager.setCurrentItem(4, false);
        openActivity(MyPointsActivity.class);
    }

    public void onEvent(ActiveSuccess event) {
        viewPager.setCurrentItem(4, false);
        openActivity(MyActiveActivity.class);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.main)
    void mainPage() {
        // Each tab handler jumps straight to its page index without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    @OnClick(R.id.product)
    void product() {
        viewPager.setCurrentItem(1, false);
    }

    @OnClick(R.id.center)
    void center() {
        viewPager.setCurrentItem(2, false);
    }

    @OnClick(R.id.category)
    void category() {
        viewPager.setCurrentItem(3, false);
    }

    @OnClick(R.id.manage)
    void manage() {
        viewPager.setCurrentItem(4, false);
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at time t shows the toast and records t. A second press at t + 1500
            // is within 2000 ms and exits, while one at t + 2500 shows the toast again and records
            // the new time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return false;
                    }
                });
                finish();
                // finish alone would leave the process running; System.exit(1) ends it at once.
                System.exit(1);
            }
            // A back key-down is consumed in both branches, so the default back handling never
            // runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
