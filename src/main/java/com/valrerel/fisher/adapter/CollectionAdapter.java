/*
 * Shows saved Release spots using MyReleaseAdapter's rows unchanged, only forwarding the context
 * and list.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;

import com.valrerel.fisher.model.Release;

import java.util.List;

/**
 * 我收藏的钓点
 */
public class CollectionAdapter extends MyReleaseAdapter {

    public CollectionAdapter(Context context, List<Release> dataSet) {
        super(context, dataSet);
    }
}
