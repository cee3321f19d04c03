/*
 * Shows product reviews with ShopCommentAdapter's rows unchanged, building the LayoutInflater that
 * its constructor takes from the given context.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.valrerel.fisher.model.CommentItem;

import java.util.List;

/**
 * 商品评价
 */
public class CommentAdapter extends ShopCommentAdapter {

    public CommentAdapter(Context context, List<CommentItem> data) {
        super(LayoutInflater.from(context), data);
    }
}
