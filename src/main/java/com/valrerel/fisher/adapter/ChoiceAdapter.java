/*
 * Lists Choice entries in a ListView, one recycled fragment_choice row per entry. getView reuses
 * the ViewHolder kept in the row's tag and loads the image through Picasso at full screen width.
 * It toggles the free and fewer badges from integer flags and fills the name, address and distance
 * text. Every per-row setting is written on both branches of its condition, so a recycled row
 * never keeps a previous entry's state.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Choice;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Held by reference; getCount and getView read it directly, so changes to the list show only
     * after notifyDataSetChanged.
     */
    private List<Choice> dataSet;
    private LayoutInflater layoutInflater;
    private int width;
    MyApplication.MyLocationListener myLocationListener;

    public ChoiceAdapter(Context mContext, List<Choice> dataSet) {
        super();
        this.mContext = mContext;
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
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Choice item = dataSet.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and bound once; a recycled row carries its ViewHolder in the tag,
        // which skips the id lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_choice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no image the recycled ImageView's pending load is cancelled and the placeholder
        // shown.
        if(!TextUtils.isEmpty(item.getImage())) {
            int width = DeviceUtils.getDisplay(mContext).widthPixels;
            // The height keeps a 16:13 ratio to the screen width. For example, 1080 px wide gives
            // 1080 * 13 / 16 = 877 px after integer division. The same size is passed to Picasso's
            // resize so the bitmap matches the view.
            int height = width * 13 / 16;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            viewHolder.choiceImage.setLayoutParams(layoutParams);
            Picasso.with(mContext).load(item.getImage()).placeholder(R.drawable.default_error).resize(width , height).into(viewHolder.choiceImage);
        }else {
            Picasso.with(mContext).cancelRequest(viewHolder.choiceImage);
            viewHolder.choiceImage.setImageResource(R.drawable.default_error);
        }
        // Only the value 1 shows a badge; any other value hides it, which also resets a recycled
        // row.
        if(item.getIsFree() == 1){
            viewHolder.whetherFree.setVisibility(View.VISIBLE);
        }else {
            viewHolder.whetherFree.setVisibility(View.GONE);
        }
        if(item.getIsLess() == 1){
            viewHolder.fewer.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.fewer.setVisibility(View.GONE);
        }
        viewHolder.choiceName.setText(item.getName());
        viewHolder.choiceAddress.setText(item.getAddress());
        // An empty distance shows an unknown-distance label; otherwise the value is shown with
        // the kilometre unit appended.
        if(!TextUtils.isEmpty(item.getDistance())) {
            viewHolder.choiceDistance.setText(item.getDistance().concat("公里"));
        }else {
            viewHolder.choiceDistance.setText("距离未知");
        }
        return convertView;
    }

    /**
     * Holds the row's seven views; the constructor passes itself to ButterKnife.bind, which fills
     * the fields through the matching ViewBinder.
     */
    static class ViewHolder{
        @Bind(R.id.choice_address) TextView choiceAddress;
        @Bind(R.id.choice_distance) TextView choiceDistance;
        @Bind(R.id.choice_name) TextView choiceName;
        @Bind(R.id.choice_image) ImageView choiceImage;
        @Bind(R.id.whether_free) TextView whetherFree;
        @Bind(R.id.fewer) TextView fewer;
        @Bind(R.id.authentication) TextView authentication;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
