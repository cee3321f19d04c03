/*
 * Lists the members signed up for an activity, reusing the comment row layout and
 * ShopCommentAdapter's holder to show only a nickname and an avatar. When a row is first inflated,
 * its comment time and text views are hidden and the holder is stored in the tag. Recycled rows
 * therefore keep that state, and only the name and avatar are rewritten per position. Avatars load
 * through Picasso as small squares with default_avator as both placeholder and error image.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Member;

import java.util.List;

/**
 * 活动报名的人
 */
public class ActiveSignAdapter extends BaseAdapter {
    private Context mContext;
    private List<Member> dataSet;
    private LayoutInflater layoutInflater;
    private int width;

    public ActiveSignAdapter(Context context, List<Member> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Avatar side, from 30 through PixUtils.dip2px, used for both resize dimensions.
        width = PixUtils.dip2px(mContext, 30);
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
        ShopCommentAdapter.ViewHolder holder;
        Member member = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_comment_item, null);
            holder = new ShopCommentAdapter.ViewHolder(convertView);
            // Hidden only at inflation; nothing here makes these views visible again, so recycled
            // rows stay hidden too.
            holder.commentTime.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ShopCommentAdapter.ViewHolder) convertView.getTag();
        }
        holder.userNick.setText(member.getNickname());
        // A null or empty logo makes no request at all.
        if (!TextUtils.isEmpty(member.getLogo())) {
            Picasso.with(mContext).load(member.getLogo()).resize(width, width).placeholder(R.drawable.default_avator).error(R.drawable.default_avator).into(holder.avater);
        }
        return convertView;
    }
}
