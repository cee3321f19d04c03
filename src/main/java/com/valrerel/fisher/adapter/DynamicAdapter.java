/*
 * Renders a feed of Dynamic posts, each in a recycled list_item_dynamic row. getView loads the
 * author's logo through Picasso and shows or hides an image grid backed by a fresh
 * GridImageAdapter. It also formats the likers, rebuilds the comment rows inside commentLayout and
 * shows delete only for the signed-in member's posts. One click listener and one favourite-change
 * listener, installed through the setters, are attached to the row's controls. Positions or post
 * ids are stored in view tags so those listeners can tell which post was hit.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Comment;
import com.valrerel.fisher.model.Dynamic;

import java.util.List;

public class DynamicAdapter extends BaseAdapter {

    private Context mContext;
    private List<Dynamic> dataSet;
    private LayoutInflater layoutInflater;
    private int width;
    /**
     * Replaced on every row bind, so it refers only to the grid adapter of the most recently bound
     * row.
     */
    private GridImageAdapter imageAdapter;
    /**
     * Read during getView, so the setters must run before rows are drawn; rows already on screen
     * keep whatever listener they were bound with.
     */
    private View.OnClickListener onClickListener;
    MaterialFavoriteButton.OnFavoriteChangeListener onFavoriteChangeListener;
    public DynamicAdapter(Context mContext, List<Dynamic> dataSet) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Dynamic item = dataSet.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_dynamic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Comment rows are appended on each bind, so a recycled row's old comments must be
            // removed first or they would pile up under the new post.
            viewHolder.commentLayout.removeAllViews();
        }


        // An empty logo cancels the recycled avatar's pending load and clears its image.
        if(!TextUtils.isEmpty(item.getMemberLogo())){
            // The logo is resized to width square, which is 80 dp converted to pixels in the
            // constructor.
            Picasso.with(mContext).load(item.getMemberLogo()).resize(width, width).centerInside().into(viewHolder.avater);
        }else {
            Picasso.with(mContext).cancelRequest(viewHolder.avater);
            viewHolder.avater.setImageDrawable(null);
        }
        viewHolder.name.setText(item.getMemberName());
        viewHolder.content.setText(item.getContent());
        viewHolder.time.setText(item.getTime());

        if(item.getImages() != null && item.getImages().size() > 0 ) {
            viewHolder.noScrollGridView.setVisibility(View.VISIBLE);

            // A new adapter per bind means the grid always reflects this post's images and
            // forwards taps to the shared click listener.
            imageAdapter = new GridImageAdapter(mContext, item.getImages());
            imageAdapter.setOnClickListener(onClickListener);
            viewHolder.noScrollGridView.setAdapter(imageAdapter);
        }else {
            viewHolder.noScrollGridView.setVisibility(View.GONE);
        }

        // Assumes getGoods() is non-null; with no likes the praise text is cleared.
        if(item.getGoods().size() > 0) {
            String nicks = StringUtils.listToString(item.getGoods());
            // The format receives the joined likers' names and the like count; for example, three
            // likers fill the string with their names and 3.
            viewHolder.praise.setText(String.format(mContext.getString(R.string.dynamic_list), nicks, item.getGoods().size()));
        }else {
            viewHolder.praise.setText("");
        }
        // Like getGoods, getComments must be non-null. Each comment gets its own inflated row
        // showing the member name with a trailing colon, followed by the content.
        if(item.getComments().size() > 0){
            for(Comment items : item.getComments()){
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_item_comments, null);
                TextView nick = ButterKnife.findById(linearLayout, R.id.nick);
                TextView comment = ButterKnife.findById(linearLayout, R.id.comment_content);
                nick.setText(items.getMemberName()+":");
                comment.setText(items.getContent());
                viewHolder.commentLayout.addView(linearLayout);
            }
        }

        //删除功能
        if(String.valueOf(item.getMemberId()).equals(MyApplication.memberId)){
            viewHolder.delete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.delete.setVisibility(View.GONE);
        }
        // phraise gets the post id as its plain tag; the other controls use keyed tags.
        viewHolder.phraise.setTag(item.getId());
        // Only 0 means not liked; any other value marks the button as favourite.
        if(item.getIsGood() == 0){
            viewHolder.phraise.setFavorite(false);
        }else {
            viewHolder.phraise.setFavorite(true);
        }
        viewHolder.phraise.setOnFavoriteChangeListener(onFavoriteChangeListener);
        // Under the key R.id.delete, the comment button stores the post id while the delete button
        // stores the list position. avater and name store the position under R.id.avater. The
        // shared click listener must read the key that matches the clicked view.
        viewHolder.comment.setTag(R.id.delete, item.getId());
        viewHolder.comment.setOnClickListener(onClickListener);
        viewHolder.delete.setOnClickListener(onClickListener);
        viewHolder.delete.setTag(R.id.delete, position);
        viewHolder.avater.setTag(R.id.avater, position);
        viewHolder.avater.setOnClickListener(onClickListener);
        viewHolder.name.setTag(R.id.avater, position);
        viewHolder.name.setOnClickListener(onClickListener);

        viewHolder.memberLevel.setText(item.getMemberLevelName());
        return convertView;
    }

    /**
     * Also handed to every GridImageAdapter this adapter creates, so image taps reach the same
     * listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public void setOnFavoriteChangeListener(MaterialFavoriteButton.OnFavoriteChangeListener onFavoriteChangeListener) {
        this.onFavoriteChangeListener = onFavoriteChangeListener;
    }

    /**
     * Holds the row's eleven views; ButterKnife.bind fills them once, when the row is first
     * inflated.
     */
    static class ViewHolder{
        @Bind(R.id.avater)
        CircleImageView avater;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time) TextView time;
        @Bind(R.id.content) TextView content;
        @Bind(R.id.image_list)
        NoScrollGridView noScrollGridView;
        @Bind(R.id.comment)
        ImageView comment;
        @Bind(R.id.phraise)
        MaterialFavoriteButton phraise;
        @Bind(R.id.praise)
        TextView praise;
        @Bind(R.id.comment_layout)
        LinearLayout commentLayout;
        //删除功能
        @Bind(R.id.delete)
        ImageView delete;
        @Bind(R.id.memberLevel)
        TextView memberLevel;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
