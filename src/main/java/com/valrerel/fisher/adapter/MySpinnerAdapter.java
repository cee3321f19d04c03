/*
 * Shows provinces as single-line rows in a list, highlighting flagged entries. Row views are
 * reused through a small holder kept in the tag. On each bind, the flag map at the same index in
 * boo picks a red or white background, and the province's value becomes the text.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Province;

import java.util.List;
import java.util.Map;

public class MySpinnerAdapter extends BaseAdapter {
    private List<Province> provinces;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Parallel to provinces: index i holds the flag for province i under the key "boo".
     */
    private List<Map<String, Boolean>> boo;

    public MySpinnerAdapter(Context context, List<Province> provinces, List<Map<String, Boolean>> boo) {
        this.provinces = provinces;
        this.context = context;
        this.boo = boo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Spinner spinner;
        if (view == null) {
            view = inflater.inflate(R.layout.item_spinner, null);
            spinner = new Spinner();
            spinner.name = (TextView) view.findViewById(R.id.name);
            view.setTag(spinner);
        } else {
            spinner = (Spinner) view.getTag();
        }
        // Unboxing needs a non-null Boolean under "boo" at every position, and boo must be at
        // least as long as provinces, or this throws.
        if (boo.get(position).get("boo")) {
            spinner.name.setBackgroundColor(context.getResources().getColor(R.color.reds));
        } else {
            spinner.name.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        spinner.name.setText(provinces.get(position).getValue());
        return view;
    }

    /**
     * Holds the row's single TextView so recycled rows skip findViewById.
     */
    class Spinner {
        TextView name;
    }
}
