/*
 * Lists the user's own activities from Release records, in the same row layout and
 * ActiveAdapter.ViewHolder as ActiveAdapter, so the grouping view stays hidden. Each row shows
 * title, address and start time. When there is an image URL, a Picasso picture is resized to a
 * fixed square, with fisher_detault shown on error. Rows are reused through the holder kept in the
 * view's tag.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Release;

import java.util.List;

/**
 * 我的活动
 */
public class MyActiveAdapter extends BaseAdapter {
    private Context mContext;
    private List<Release> dataSet;
    private LayoutInflater layoutInflater;
    private int width;

    public MyActiveAdapter(Context context, List<Release> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Square side from 80 through PixUtils.dip2px, computed once for all rows.
        width = PixUtils.dip2px(mContext, 80);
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
        ActiveAdapter.ViewHolder viewHolder;
        Release item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_fishapppoint, null);
            viewHolder = new ActiveAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row made here stores an ActiveAdapter.ViewHolder as its
            // tag.
            viewHolder = (ActiveAdapter.ViewHolder) convertView.getTag();
        }
        // A null or empty image URL skips the request; a failed load falls back to fisher_detault.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(mContext).load(item.getImage()).resize(width, width).error(R.drawable.fisher_detault).into(viewHolder.image);
        }
        viewHolder.name.setText(item.getTitle());
        viewHolder.address.setText(item.getAddress());
        viewHolder.time.setText(item.getActiveStartTime());
        return convertView;
    }
}
