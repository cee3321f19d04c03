/*
 * Shows a review's image strings through GridImageAdapter unchanged, forwarding only the context
 * and list.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;

import java.util.List;

/**
 * 评价的图片
 */
public class CommentImageAdapter extends GridImageAdapter {

    public CommentImageAdapter(Context context, List<String> dataSet) {
        super(context, dataSet);
    }
}
