/*
 * Grid of images picked for a new review. String items are local file paths, loaded through
 * Picasso as cropped squares with a delete mark shown. Integer items are drawable resources set
 * directly, with the delete mark hidden. Each row tags its image and delete views with the
 * position, and the delete view also carries the image view under R.id.action0. That lets one
 * listener from setOnClickListener tell rows and actions apart. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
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

import java.io.File;
import java.util.List;

/**
 * 发表评价时选的图片, 本地路径(String), 最后一个是添加按钮(Integer 图片资源)
 */
public class MakeCommentImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each element must be an Integer or a String, because getView casts every non-Integer item to
     * String.
     */
    private List<Object> dataSet;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    private int width;

    public MakeCommentImageAdapter(Context context, List<Object> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Thumbnail side from 80 through PixUtils.dip2px, used for both resize dimensions.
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
        Object item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_make_comment_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An Integer is treated as a drawable resource id.
        if (item instanceof Integer) {
            // Cancels any file load still pending on this recycled ImageView, so a late result
            // cannot overwrite the resource image set next.
            Picasso.with(mContext).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource((Integer) item);
            viewHolder.deleteImage.setVisibility(View.GONE);
        } else {
            // centerCrop fills the whole square and trims the overflow; Picasso needs the resize
            // before it.
            Picasso.with(mContext).load(new File((String) item)).resize(width, width).centerCrop().into(viewHolder.image);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
        }
        // Tags are rewritten on every call, because a recycled row may previously have stood for
        // another position.
        viewHolder.image.setTag(position);
        viewHolder.image.setOnClickListener(onClickListener);
        viewHolder.deleteImage.setTag(position);
        // Keyed tag so the listener, given only the delete view, can also reach the matching image
        // view.
        viewHolder.deleteImage.setTag(R.id.action0, viewHolder.image);
        viewHolder.deleteImage.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Read at each getView call, so rows drawn before this call keep the previous listener, which
     * is null at first, until they are redrawn.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.delete_image)
        TextView deleteImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
