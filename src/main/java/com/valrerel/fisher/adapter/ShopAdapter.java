/*
 * Lists products as shop rows with name, description, thumbnail, price and a struck-through market
 * price. getView recycles rows through a view-tag holder. It loads each image with Picasso into a
 * square bounded by a fixed size set in the constructor.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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

public class ShopAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<Product> dataSet;
    private int width;

    public ShopAdapter(Context context, List<Product> data) {
        this.mContext = context;
        this.dataSet = data;
        this.layoutInflater = LayoutInflater.from(mContext);
        // PixUtils.dip2px for 80 gives the side of the square that each thumbnail request is
        // resized into.
        width = PixUtils.dip2px(mContext, 80);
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
        final Product info = dataSet.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_shop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Name and description are set on every pass so a recycled row never shows the previous
        // product's text.
        viewHolder.name.setText(info.getName());
        viewHolder.desc.setText(info.getDesc());
        // An empty image URL cancels the recycled row's pending load and clears the thumbnail.
        if (!TextUtils.isEmpty(info.getImage())) {
            Picasso.with(mContext)
                    .load(info.getImage())
                    .resize(width, width)
                    .centerInside()
                    .into(viewHolder.image);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        // toString is called on both prices, so a product whose getPrice or getMarketPrice returns
        // null throws NullPointerException while its row is drawn.
        viewHolder.price.setText("￥" + info.getPrice().toString());
        viewHolder.marketPrice.setText("￥" + info.getMarketPrice().toString());
        // Strike-through is added to the paint's flags, keeping flags such as anti-alias. The
        // flag stays on the paint when the row is recycled.
        viewHolder.marketPrice.getPaint().setFlags(viewHolder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    /**
     * Static holder filled by the generated binder; the image field maps to the phone id.
     */
    static class ViewHolder {
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.marketprice)
        TextView marketPrice;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.phone)
        ImageView image;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
