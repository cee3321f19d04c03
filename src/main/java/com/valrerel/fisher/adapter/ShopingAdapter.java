/*
 * Adds nothing to CommentAdapter: the constructor passes the context and the comment items
 * straight through.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;

import com.valrerel.fisher.model.CommentItem;

import java.util.List;

/**
 * 商品详情的评价
 */
public class ShopingAdapter extends CommentAdapter {

    public ShopingAdapter(Context context, List<CommentItem> data) {
        super(context, data);
    }
}
