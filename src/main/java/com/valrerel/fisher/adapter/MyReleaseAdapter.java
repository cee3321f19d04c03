/*
 * Lists the user's fishing spots from Release records, using NearAdapter's row layout and holder;
 * the distance view is hidden when a row is first inflated. Each row shows the spot name, the
 * address as its description, and a Picasso image fitted into a fixed square. Three badges,
 * whetherFree, fewer and isaudit, are each visible only when their flag equals 1.
 * CollectionAdapter reuses this class unchanged.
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
 * 我的钓点
 */
public class MyReleaseAdapter extends BaseAdapter {
    private Context mContext;
    private List<Release> dataSet;
    private LayoutInflater layoutInflater;
    private int width;

    public MyReleaseAdapter(Context context, List<Release> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Image square side from 80 through PixUtils.dip2px.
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
        NearAdapter.ViewHolder viewHolder;
        Release item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_near, null);
            viewHolder = new NearAdapter.ViewHolder(convertView);
            // Hidden only on fresh rows; nothing here shows it again, so recycled rows keep it
            // hidden.
            viewHolder.nearDistance.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NearAdapter.ViewHolder) convertView.getTag();
        }
        // The placeholder shows while loading and the same drawable on error; centerInside fits
        // the picture within the square without cropping.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(mContext).load(item.getImage()).placeholder(R.drawable.fisher_detault).resize(width, width)
                    .error(R.drawable.fisher_detault).centerInside().into(viewHolder.nearImage);
        }
        // Only a flag of exactly 1 shows a badge; 0 or any other value hides it. Because
        // visibility is set both ways on every call, a recycled row never keeps a badge from
        // another spot.
        viewHolder.whetherFree.setVisibility(item.getIsFree() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.fewer.setVisibility(item.getIsLess() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.isaudit.setVisibility(item.getIsAuthentication() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.nearName.setText(item.getName());
        // The address fills the description line of the shared layout.
        viewHolder.nearDesc.setText(item.getAddress());
        return convertView;
    }
}
