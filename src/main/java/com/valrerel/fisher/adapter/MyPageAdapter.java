/*
 * Pages a list of Ads as banner images in a ViewPager. instantiateItem builds an ImageView per
 * page, adds it to the container and returns the view itself as the page key. isViewFromObject and
 * destroyItem rely on that by comparing and removing that same object. Each page tags its position
 * for the shared click listener.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Ads;

import java.util.List;

public class MyPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<Ads> dataList;
    private View.OnClickListener clickListener;
    int width;
    int height;

    public MyPageAdapter(Context mContext, List<Ads> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        width = DeviceUtils.getDisplay(mContext).widthPixels;
        // Half the screen width in pixels, e.g. 540px on a 1080px wide screen.
        height = width/2;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view returned by instantiateItem, since that view is its own key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ImageView photoView = new ImageView(container.getContext());
        photoView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso fits the image within width by height, for example 1080 by 540, keeping its
        // aspect ratio, and the view's CENTER_CROP then fills the page. The first drawable shows
        // while loading and the second if the load fails.
        Picasso.with(mContext)
                .load(dataList.get(position).getImage())
                .placeholder(R.drawable.default_error)
                .error(R.drawable.fisher_detault)
                .resize(width, height)
                .centerInside()
                .into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The click listener reads this Integer tag to know which ad was tapped. Only pages
        // created after setClickListener get the listener.
        photoView.setTag(position);
        photoView.setOnClickListener(clickListener);
        return photoView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
