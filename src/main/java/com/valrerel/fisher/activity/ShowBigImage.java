/*
 * Pages through full-screen images. onCreate takes the path list from the intent, then an inline
 * PagerAdapter builds one ImageView per page, has Picasso load that page's path into it, and
 * removes the view when the pager discards the page. The adapter reads the images field, so that
 * field is filled before the adapter is attached.
 */
package com.valrerel.fisher.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.fisher.R;

import java.util.Arrays;
import java.util.List;

/**
 * Full-screen images: one "imgPath", or the list "data" opened at "index".
 */
public class ShowBigImage extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        ButterKnife.bind(this);
        // When "data" is present it is used even if "imgPath" is also given; otherwise the single
        // path becomes a fixed-size list of one element.
        images = getIntent().hasExtra("data") ? getIntent().getStringArrayListExtra("data")
                : Arrays.asList(getIntent().getStringExtra("imgPath"));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                Picasso.with(mContext).load(images.get(position)).into(imageView);
                // The view must be added to the container here, because the pager only shows views
                // that instantiateItem has attached.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Pager positions start at 0, so a missing "index" extra opens the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
