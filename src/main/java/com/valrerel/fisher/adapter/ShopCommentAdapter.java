/*
 * Adapts a list of CommentItem objects to list rows. Each row shows the commenter's name, time and
 * text, an avatar loaded with Picasso, and a grid of the comment's images fed by a fresh
 * CommentImageAdapter. getView reuses recycled rows through a ViewHolder stored as the row's tag,
 * whose fields ButterKnife fills when the holder is built. Counts and items are read straight from
 * the list passed to the constructor, so they follow that list.
 */
package com.valrerel.fisher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.CommentItem;

import java.util.List;

public class ShopCommentAdapter extends BaseAdapter{

    private List<CommentItem>  data;
    private LayoutInflater layoutInflater;
    /**
     * Avatar edge in pixels, converted from 30 dp by PixUtils.dip2px and used for both the width
     * and height of the Picasso resize.
     */
    private int width;
    public ShopCommentAdapter(LayoutInflater inflater, List<CommentItem> data) {
        this.data=data;
        this.layoutInflater = inflater;
        width= PixUtils.dip2px(inflater.getContext(), 30);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentItem commentItem=data.get(position);
        ViewHolder holder=null;
        // Only a fresh inflation creates a holder; recycled rows bring theirs in the tag, so the
        // tag must be set whenever a holder is built.
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.list_comment_item, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.userNick.setText(commentItem.getMemberName());
        holder.commentTime.setText(commentItem.getCreateTime());
        holder.commentText.setText(commentItem.getContent());
        // With a null or empty logo the pending load aimed at this recycled view is cancelled, so
        // an earlier row's avatar cannot arrive later and replace the default.
        if (!TextUtils.isEmpty(commentItem.getMemberLogo())) {
            Picasso.with(layoutInflater.getContext()).load(commentItem.getMemberLogo()).resize(width, width).placeholder(R.drawable.fisher_detault).error(R.drawable.fisher_detault).into(holder.avater);
        }else {
            Picasso.with(layoutInflater.getContext()).cancelRequest(holder.avater);
            holder.avater.setImageResource(R.drawable.fisher_detault);
        }
        // A new image adapter is built on every bind, recycled rows included.
        CommentImageAdapter commentImageAdapter=new CommentImageAdapter(layoutInflater.getContext(),commentItem.getImages());
        holder.noScrollGridView.setAdapter(commentImageAdapter);
        return convertView;
    }

    /**
     * Caches the row's views so getView does not look them up on each bind.
     */
    static class ViewHolder {

        @Bind(R.id.avator)
        CircleImageView avater;
        @Bind(R.id.user_nick)
        TextView userNick;
        @Bind(R.id.comment_time)
        TextView commentTime;
        @Bind(R.id.comment_text)
        TextView commentText;
        @Bind(R.id.images)
        NoScrollGridView noScrollGridView;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
