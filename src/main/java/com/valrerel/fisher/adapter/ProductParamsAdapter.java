/*
 * Backs a list of product spec options, each drawn as a text row from item_spinner. One chosen row
 * gets the reds background colour and every other row gets white. The owning screen calls
 * setSelectedPosition, then must refresh the list, because the adapter reads the index only when
 * rows are drawn.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.fisher.R;
import com.valrerel.fisher.model.ProductParams;

import java.util.List;

/**
 * 商品规格, 选中的那个高亮
 */
public class ProductParamsAdapter extends BaseAdapter {
    private Context context;
    private List<ProductParams> dataSet;
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so until a choice is made every row is white.
     */
    private int selectedPosition = -1;

    public ProductParamsAdapter(Context context, List<ProductParams> dataSet) {
        this.context = context;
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
        // A recycled row is reused as it is, and the name view is looked up again on each call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_spinner, null);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        // The background is set on every call, not just for the chosen row, so a recycled view
        // that was red turns back to white.
        name.setBackgroundColor(context.getResources().getColor(position == selectedPosition ? R.color.reds : R.color.white));
        name.setText(dataSet.get(position).getText());
        return view;
    }

    /**
     * Does not refresh the list itself; rows already on screen keep their old colour until they
     * are redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
