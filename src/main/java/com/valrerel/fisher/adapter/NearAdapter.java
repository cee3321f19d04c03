/*
 * Fills list_item_near rows from a list of Near places. getView reuses rows through a ViewHolder
 * kept in the row's tag. On every call it sets the thumbnail, three badges, name, address and
 * distance, so nothing from a recycled row's earlier item remains. Each badge is driven by an int
 * flag.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Near;

import java.util.List;

public class NearAdapter extends BaseAdapter {
    private Context mContext;
    private List<Near> dataSet;
    private LayoutInflater layoutInflater;
    private int width;
    MyApplication.MyLocationListener myLocationListener;

    public NearAdapter(Context context, List<Near> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Thumbnail decode size: 80dp in pixels.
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
        ViewHolder viewHolder;
        Near near = dataSet.get(position);
        // A new row gets its holder bound once, while a recycled row takes it from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_near, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no image URL, the row's pending load is cancelled and the placeholder shown.
        if (!TextUtils.isEmpty(near.getImage())) {
            // Loads at 80dp square, fitted inside with the aspect ratio kept. The default drawable
            // shows while loading and again if the load fails.
            Picasso.with(mContext).load(near.getImage()).placeholder(R.drawable.fisher_detault).resize(width,width)
                    .error(R.drawable.fisher_detault)
                    .centerInside().into(viewHolder.nearImage);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.nearImage);
            viewHolder.nearImage.setImageResource(R.drawable.fisher_detault);
        }
        // Only exactly 1 shows the badge; 0 or any other value sets it GONE, so the row closes up
        // around it. The same rule holds for the two badges below.
        if (near.getIsFree()==1) {
            viewHolder.whetherFree.setVisibility(View.VISIBLE);
        }else {
            viewHolder.whetherFree.setVisibility(View.GONE);
        }
        if (near.getIsLess() == 1){
            viewHolder.fewer.setVisibility(View.VISIBLE);
        }else {
            viewHolder.fewer.setVisibility(View.GONE);
        }
        if (near.getIsAuthentication()==1){
            viewHolder.isaudit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.isaudit.setVisibility(View.GONE);
        }
        viewHolder.nearName.setText(near.getName());
        viewHolder.nearDesc.setText(near.getAddress());
        // A null or empty distance shows the fallback text. Otherwise the unit suffix is appended,
        // so "3.2" becomes "3.2公里".
        if (!TextUtils.isEmpty(near.getDistance())) {
            viewHolder.nearDistance.setText(near.getDistance().concat("公里"));
        }else {
            viewHolder.nearDistance.setText("距离未知");
        }
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through NearAdapter$ViewHolder$$ViewBinder, which
     * assigns them directly, so they stay package-visible.
     */
    static class ViewHolder {
        @Bind(R.id.near_image)
        ImageView nearImage;
        @Bind(R.id.near_name)
        TextView nearName;
        @Bind(R.id.near_desc)
        TextView nearDesc;
        @Bind(R.id.near_distance)
        TextView nearDistance;
        @Bind(R.id.whether_free)
        TextView whetherFree;
        @Bind(R.id.fewer)
        TextView fewer;
        @Bind(R.id.isaudit)
        TextView isaudit;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
