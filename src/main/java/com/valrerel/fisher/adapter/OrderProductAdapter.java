/*
 * Lists the products of one order inside an order row. getView recycles rows through a view-tag
 * holder and writes name, price, quantity and the getNormals text. It then loads the product image
 * with Picasso into a square of fixed size. OrderAdapter builds one instance for each order row it
 * draws and passes its own inflater.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Product;

import java.util.List;

/**
 * 订单商品adapter
 *
 */
public class OrderProductAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<Product> dataSet;
    private int totalNum;
    private String totalPrice;
    /**
     * Set once in the constructor from PixUtils.dip2px for 61 and used as both the width and the
     * height of every thumbnail request.
     */
    private int mItemSize;

    /**
     * Uses the inflater supplied by the caller; OrderAdapter passes LayoutInflater.from on the
     * same context.
     */
    public OrderProductAdapter(Context context, List<Product> data, LayoutInflater inflater) {
        this.mContext = context;
        this.dataSet = data;
        this.layoutInflater = inflater;
        this.mItemSize = PixUtils.dip2px(context, 61);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Product product = dataSet.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_order_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.productName.setText(product.getProductName());
        // Price and quantity are shown as plain string concatenation, so a quantity of 3 reads
        // "X3".
        viewHolder.productPrice.setText("￥" + product.getPrice());
        viewHolder.productNumber.setText("X" + product.getNum());
        viewHolder.productParams.setText(product.getNormals());

        // Loading into the same recycled ImageView replaces its earlier Picasso request. The
        // placeholder shows until the image arrives, and centerInside fits the picture within the
        // mItemSize square while keeping its aspect ratio.
        Picasso.with(mContext)
                .load(product.getProductImage())
                .placeholder(R.drawable.fisher_detault)
                .resize(mItemSize, mItemSize)
                .centerInside()
                .into(viewHolder.imgCommodity);

        return convertView;
    }


    /**
     * Static holder, so it keeps no reference to the adapter; its fields are filled by the
     * generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.imgCommodity)
        ImageView imgCommodity;
        @Bind(R.id.txtProductName)
        TextView productName;
        @Bind(R.id.txtProductPrice)
        TextView productPrice;
        @Bind(R.id.txtProductNum)
        TextView productNumber;
        @Bind(R.id.txtProductParams)
        TextView productParams;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
