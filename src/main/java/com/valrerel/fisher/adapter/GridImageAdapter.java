/*
 * Supplies one image view per URL for an image grid. Each view loads its URL through Picasso
 * resized to 80dp per side. It also carries, in two keyed tags, the whole URL list and its own
 * index, so the shared click listener can tell which image in which list was tapped.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;

import java.util.List;

/**
 * @description: 九宫图
 */
public class GridImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> dataSet;
    private View.OnClickListener onClickListener;
    private int width;

    public GridImageAdapter(Context context, List<String> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        width = PixUtils.dip2px(mContext, 80f);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = dataSet.get(position);
        // A fresh ImageView is built on every call, and convertView is not reused.
        ImageView imageView = new ImageView(mContext);
        Picasso.with(mContext).load(url).resize(width, width).into(imageView);
        // The listener is read when a view is built, so setOnClickListener reaches only views
        // created after it is called.
        imageView.setOnClickListener(onClickListener);
        imageView.setTag(R.id.tag_first, dataSet);
        imageView.setTag(R.id.tag_second, position);
        return imageView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
