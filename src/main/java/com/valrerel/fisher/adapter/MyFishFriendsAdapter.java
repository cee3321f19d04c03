/*
 * Lists the user's fishing friends from Release records, each row showing an avatar, a nickname
 * and a delete control. Every row's delete view shares one listener from setOnClickListener and
 * carries its row position under the key R.id.delete, so the listener can tell which friend was
 * chosen. Avatars load through Picasso as small squares with default_avator as both placeholder
 * and error image. Rows are recycled through a ViewHolder kept in the tag.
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
import com.valrerel.fisher.model.Release;

import java.util.List;

/**
 * 我的鱼友
 */
public class MyFishFriendsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Release> dataSet;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    private int width;

    public MyFishFriendsAdapter(Context context, List<Release> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Avatar side from 40 through PixUtils.dip2px, computed once.
        width = PixUtils.dip2px(mContext, 40);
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
        Release item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_fish_friend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty logo makes no Picasso request.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Picasso.with(mContext).load(item.getLogo()).resize(width, width).placeholder(R.drawable.default_avator).error(R.drawable.default_avator).into(viewHolder.avator);
        }
        viewHolder.name.setText(item.getNickname());
        // Rewritten on every call, so a row recycled from position 2 to position 7 now reports 7
        // under the R.id.delete key.
        viewHolder.delete.setTag(R.id.delete, position);
        viewHolder.delete.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Read during getView, so rows already on screen keep their old listener until redrawn.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.avator)
        ImageView avator;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.delete)
        TextView delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
