/*
 * Shows a list of CircleItem rows that are either section headers or circle entries, all in one
 * recycled list_item_fishapppoint layout. getView decides by the item's type. Type 1 shows the
 * header container with its text and a more button. Any other type shows the entry container with
 * image, title, address and start time. A single OnMoreClickListener reads the more button's tag
 * to open MoreActiveActivity with a type extra.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.MoreActiveActivity;
import com.valrerel.fisher.model.CircleItem;

import java.util.List;

public class FishAppointAdapter extends BaseAdapter {

    private Context mContext;
    private List<CircleItem> data;
    private LayoutInflater layoutInflater;
    private int width = 0;
    private OnMoreClickListener onMoreClickListener;

    public FishAppointAdapter(Context mContext, List<CircleItem> data) {
        super();
        this.mContext = mContext;
        this.data = data;
        width = PixUtils.dip2px(mContext, 80);
        layoutInflater = LayoutInflater.from(mContext);
        onMoreClickListener = new OnMoreClickListener();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CircleItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleItem circleItem = getItem(position);
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_fishapppoint, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both containers share one layout; each branch hides the other container so a recycled
        // row never shows both.
        if (circleItem.type == 1) {
            vh.relative.setVisibility(View.VISIBLE);
            vh.relativeLayout.setVisibility(View.GONE);
            vh.platform.setText(circleItem.text);
            // text must be non-null for type-1 items, since equals is called on it. A header whose
            // text equals the fixed label gets tag 1, and any other header gets tag 2.
            if(circleItem.text.equals("平台发布的活动")){
                vh.moreButton.setTag(1);
            } else {
                vh.moreButton.setTag(2);
            }
            vh.moreButton.setOnClickListener(onMoreClickListener);
        } else {
            // The image is resized to an 80 dp square in pixels and replaced by fisher_detault if
            // loading fails.
            Picasso.with(mContext).load(circleItem.circle.getImage()).resize(width, width).error(R.drawable.fisher_detault).into(vh.image);

            vh.relative.setVisibility(View.GONE);
            vh.relativeLayout.setVisibility(View.VISIBLE);
            vh.name.setText(circleItem.circle.getTitle());
            vh.address.setText(circleItem.circle.getAddress());
            vh.time.setText(circleItem.circle.getActiveStartTime());
        }
        return convertView;
    }

    /**
     * Non-static, unlike the holders in the other adapters; ButterKnife.bind fills its fields when
     * the row is first inflated.
     */
    class ViewHolder {
        @Bind(R.id.relative)
        RelativeLayout relative;
        @Bind(R.id.reliatve2)
        RelativeLayout relativeLayout;
        @Bind(R.id.more_button)
        TextView moreButton;
        @Bind(R.id.platform)
        TextView platform;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.image)
        CircleImageView image;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One instance is created in the constructor and shared by every header row's more button.
     */
    private class OnMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
         // The tag is always 1 or 2, as set in getView. Tag 1 maps to extra type 0 and tag 2 to
         // extra type 1, so the fixed-label header opens MoreActiveActivity with type 0.
         Integer type = (Integer) v.getTag();
         Intent intent = new Intent(v.getContext(),MoreActiveActivity.class);
            if(type == 1){
                intent.putExtra("type",0);
            }else if(type == 2){
                intent.putExtra("type",1);
            }
            // The intent is built with the clicked view's context but started from the adapter's
            // mContext.
            mContext.startActivity(intent);
        }
    }
}
