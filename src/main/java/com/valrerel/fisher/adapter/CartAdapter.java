/*
 * Shows the Car records of an order confirmation screen, reusing OrderProductAdapter's row layout
 * and holder. Each row gets the name, the price prefixed with a yuan sign, the count prefixed with
 * X, and a Picasso image fitted inside a fixed square. The params line is hidden when a row is
 * first inflated, and this adapter never writes to it.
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
import com.valrerel.fisher.model.Car;

import java.util.List;

/**
 * 确认订单的商品
 */
public class CartAdapter extends BaseAdapter {
    private Context mContext;
    private List<Car> dataSet;
    private LayoutInflater layoutInflater;
    private int width;

    public CartAdapter(Context context, List<Car> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // 61 passed through PixUtils.dip2px once and used as both resize width and height.
        width = PixUtils.dip2px(mContext, 61);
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
        OrderProductAdapter.ViewHolder viewHolder;
        Car item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_order_product, null);
            viewHolder = new OrderProductAdapter.ViewHolder(convertView);
            // Set only on fresh rows; nothing here shows it again, so recycled rows keep it
            // hidden.
            viewHolder.productParams.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderProductAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.productName.setText(item.getName());
        // Plain string concatenation: a price of 12.5 renders as ￥12.5 and a count of 3 as X3.
        viewHolder.productPrice.setText("￥" + item.getPrice());
        viewHolder.productNumber.setText("X" + item.getNum());
        if (!TextUtils.isEmpty(item.getImage())) {
            // centerInside after resize scales the picture to fit within the square without
            // cropping; fisher_detault shows while it loads.
            Picasso.with(mContext).load(item.getImage()).placeholder(R.drawable.fisher_detault).resize(width, width)
                    .centerInside().into(viewHolder.imgCommodity);
        }
        return convertView;
    }
}
