/*
 * Lists SpecialChoice items as rows with a picture area sized to the screen width. The constructor
 * computes one 16:9 layout-params object from the display width, and each newly inflated row's
 * frame layout gets that object. getView then sets the image, title and creation time for the item
 * at the position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.SpecialChoice;

import java.util.List;

public class SelectionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<SpecialChoice> dataSet;
    private int width;
    /**
     * A single params object, built in the constructor, is shared by every row's frame layout.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public SelectionAdapter(Context context, List<SpecialChoice> data) {
        this.mContext = context;
        this.dataSet = data;
        this.layoutInflater = LayoutInflater.from(mContext);

        // The width is the display width in pixels; for 1080 the height is 1080 * 9 / 16 = 607,
        // because integer division drops the .5.
        this.width = DeviceUtils.getDisplay(mContext).widthPixels;
        // 16:9 比例的图片区域
        this.layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                width * 9 / 16
        );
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SpecialChoice info = dataSet.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_selection, null);
            viewHolder = new ViewHolder(convertView);
            // The params are applied only when the row is first inflated; a recycled row already
            // carries them.
            viewHolder.framelayout.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no image URL, the recycled row's pending load is cancelled and its picture cleared.
        if (!TextUtils.isEmpty(info.getImage())) {
            // The request is bounded to a width-by-width square, and centerInside fits the picture
            // inside it without cropping.
            Picasso.with(mContext)
                    .load(info.getImage())
                    .resize(width, width)
                    .centerInside()
                    .into(viewHolder.image);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }
        // Title and date are written on every pass so a recycled row shows the current item;
        // choiceType is bound but not set here.
        viewHolder.choiceTitle.setText(info.getTitle());
        viewHolder.choiceDate.setText(info.getCreateTime());

        return convertView;
    }

    /**
     * Static holder filled by the generated binder when it is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.frame_layout)
        FrameLayout framelayout;
        @Bind(R.id.choice_image)
        ImageView image;
        @Bind(R.id.choice_name)
        TextView choiceTitle;
        @Bind(R.id.choice_type)
        TextView choiceType;
        @Bind(R.id.choice_time)
        TextView choiceDate;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
