/*
 * Lists shop categories as plain text rows from the item_spinner layout, each showing a Category's
 * name, with the row position used as the item id. It keeps no holder, so every call looks up the
 * name view again. It reads the list it was given directly, so changes to that list appear once
 * the list is refreshed.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Category;

import java.util.List;

/**
 * 商城首页的分类
 */
public class ShopCategoryAdapter extends BaseAdapter {
    private List<Category> dataSet;
    private LayoutInflater inflater;

    public ShopCategoryAdapter(Context context, List<Category> dataSet) {
        this.dataSet = dataSet;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is, and only its text changes.
        if (view == null) {
            view = inflater.inflate(R.layout.item_spinner, null);
        }
        ((TextView) view.findViewById(R.id.name)).setText(dataSet.get(position).getName());
        return view;
    }
}
