/*
 * Shows the products of one order from OrderDetail records, in OrderProductAdapter's row layout
 * and holder. Unlike CartAdapter, it leaves the params line visible and fills it from getNormals.
 * Each row shows the product name, the price with a yuan sign, the count with X, and a Picasso
 * image fitted inside a fixed square with fisher_detault as placeholder.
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
import com.valrerel.fisher.model.OrderDetail;

import java.util.List;

/**
 * 订单详情的商品
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetail> dataSet;
    private LayoutInflater layoutInflater;
    private int width;

    public OrderDetailAdapter(Context context, List<OrderDetail> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        // Image square side from 61 through PixUtils.dip2px, matching CartAdapter's size.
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
        OrderDetail item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_order_product, null);
            viewHolder = new OrderProductAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter inflates stores an
            // OrderProductAdapter.ViewHolder as its tag.
            viewHolder = (OrderProductAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.productName.setText(item.getProductName());
        // Concatenated text: a price of 58 shows as ￥58, and a count of 2 on the next line as X2.
        viewHolder.productPrice.setText("￥" + item.getPrice());
        viewHolder.productNumber.setText("X" + item.getNum());
        // Set on every call, so a recycled row never shows another product's spec text.
        viewHolder.productParams.setText(item.getNormals());
        if (!TextUtils.isEmpty(item.getProductImage())) {
            // A null or empty product image makes no request; centerInside keeps the whole picture
            // within the square.
            Picasso.with(mContext).load(item.getProductImage()).placeholder(R.drawable.fisher_detault).resize(width, width)
                    .centerInside().into(viewHolder.imgCommodity);
        }
        return convertView;
    }
}
