/*
 * Feeds a list of Dynamic posts into an AdapterView, one list_item_dynamic row per post. getView
 * reuses rows through a ViewHolder kept in the row's tag, then fills the avatar, name, text, time,
 * like button, like summary and an optional image grid from the item at that position. The single
 * listener given to setOnFavoriteChangeListener goes on every row's like button. Each button also
 * carries its row position in a keyed tag, so the listener can tell rows apart.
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
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Dynamic;

import java.util.List;

public class FishingAdapter extends BaseAdapter {
    private Context mContext;
    private List<Dynamic> dataSet;
    private LayoutInflater layoutInflater;
    private int width;
    private MaterialFavoriteButton.OnFavoriteChangeListener onFavoriteChangeListener;

    public FishingAdapter(Context context, List<Dynamic> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        this.layoutInflater = LayoutInflater.from(mContext);
        // The avatar decode size is 80dp converted to pixels once and used for both sides.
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
        Dynamic dynamic = dataSet.get(position);
        // A new row gets its holder bound once, while a recycled row reuses the holder from its
        // tag. Every field below must therefore be set on each call to overwrite the previous
        // item's values.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_dynamic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no logo the recycled avatar's pending load is cancelled and its image cleared.
        if (!TextUtils.isEmpty(dynamic.getMemberLogo())) {
            Picasso.with(mContext).load(dynamic.getMemberLogo()).resize(width, width).centerInside().into(viewHolder.avater);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.avater);
            viewHolder.avater.setImageDrawable(null);
        }
        viewHolder.name.setText(dynamic.getMemberName());
        viewHolder.content.setText(dynamic.getContent());
        viewHolder.time.setText(dynamic.getTime());
        // Zero means not liked; any other value marks the button as liked.
        if (dynamic.getIsGood() == 0) {
            viewHolder.phraise.setFavorite(false);
        } else {
            viewHolder.phraise.setFavorite(true);
        }
        // Joins the goods collection's toString with its size; for example, with two entries the
        // count part reads 等2人觉得很赞.
        viewHolder.praise.setText(dynamic.getGoods().toString() + "等" + dynamic.getGoods().size() + "人觉得很赞");
        // A null or empty image list hides the grid with GONE so it takes no space. Otherwise a
        // new GridImageAdapter is built for this item each time the row is bound.
        if (dynamic.getImages() != null && dynamic.getImages().size() > 0) {
            viewHolder.noScrollGridView.setVisibility(View.VISIBLE);
            GridImageAdapter imageAdapter = new GridImageAdapter(mContext, dynamic.getImages());
            viewHolder.noScrollGridView.setAdapter(imageAdapter);
        } else {
            viewHolder.noScrollGridView.setVisibility(View.GONE);
        }
        // The listener and the position tag are set on every bind, because a recycled button still
        // carries the tag of the row it showed before.
        viewHolder.phraise.setOnFavoriteChangeListener(onFavoriteChangeListener);
        viewHolder.phraise.setTag(R.id.phraise, position);
        return convertView;
    }
    public void setOnFavoriteChangeListener(MaterialFavoriteButton.OnFavoriteChangeListener onFavoriteChangeListener) {
        this.onFavoriteChangeListener = onFavoriteChangeListener;
    }

    /**
     * The fields are filled by ButterKnife.bind through FishingAdapter$ViewHolder$$ViewBinder,
     * which assigns them directly, so they stay package-visible.
     */
    static class ViewHolder {
        @Bind(R.id.avater)
        CircleImageView avater;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.image_list)
        NoScrollGridView noScrollGridView;
        @Bind(R.id.comment)
        ImageView comment;
        @Bind(R.id.phraise)
        MaterialFavoriteButton phraise;
        @Bind(R.id.phrase_list)
        TextView phraiseList;
        @Bind(R.id.praise)
        TextView praise;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
