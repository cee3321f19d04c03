/*
 * Feeds a list of Active records into a list view, one row per record, using the
 * list_item_fishapppoint layout. getView inflates a row only when no recycled view is passed in.
 * It stores a ViewHolder as the row's tag so later calls reuse the bound views, then writes the
 * title, address and start time. When there is an image URL, it loads the picture through Picasso
 * at a fixed square size. The list reference is kept as given, so the adapter always reads the
 * caller's current contents.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Active;

import java.util.List;

/**
 * 更多活动
 */
public class ActiveAdapter extends BaseAdapter {
    private Context mContext;
    private List<Active> dataSet;
    private LayoutInflater layoutInflater;
    /**
     * Square side passed to Picasso's resize, computed once from 80 through PixUtils.dip2px rather
     * than on every row.
     */
    private int width;

    public ActiveAdapter(Context context, List<Active> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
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
        // The id is simply the position, so it does not follow a record when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read before the recycling check; an out-of-range position fails here before any view
        // work.
        Active active = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_fishapppoint, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter inflates gets a ViewHolder as its tag
            // in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL skips the Picasso request; a failed load shows fisher_detault.
        if (!TextUtils.isEmpty(active.getImage())) {
            Picasso.with(mContext).load(active.getImage()).resize(width, width).error(R.drawable.fisher_detault).into(viewHolder.image);
        }
        viewHolder.name.setText(active.getTitle());
        viewHolder.address.setText(active.getAddress());
        viewHolder.time.setText(active.getActiveStartTime());
        return convertView;
    }

    /**
     * Row holder that MyActiveAdapter also uses, so the relative view is hidden for both adapters.
     */
    static class ViewHolder {
        @Bind(R.id.relative)
        RelativeLayout relative;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            // Must run before the next line, since relative stays null until ButterKnife assigns
            // it.
            ButterKnife.bind(this, view);
            // 只用活动行, 不要分组标题
            relative.setVisibility(View.GONE);
        }
    }
}
