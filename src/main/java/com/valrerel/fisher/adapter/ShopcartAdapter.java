/*
 * Adapts a list of Car entries to shopping-cart rows showing name, image, quantity, price and a
 * check box. getView reuses rows through a tagged ViewHolder and rebinds every view on each call.
 * It also records the row position on the delete, minus, plus and num views, so the one click
 * listener shared by all rows can tell which row was tapped. Check box changes go to
 * CartCallback.updateCheck with that position. setOnClickListener must be called before rows are
 * bound, since getView attaches whatever listener is held at that moment, possibly null.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Car;

import java.util.List;

public class ShopcartAdapter extends BaseAdapter {

    private List<Car> dataSet;
    private Context mContext;
    private int width;
    private LayoutInflater layoutInflater;
    private CartCallback cartCallback;
    /**
     * One listener shared by the delete, minus and plus views of all rows; it is set through
     * setOnClickListener.
     */
    private View.OnClickListener onClickListener;

    public ShopcartAdapter(Context context, List<Car> data,CartCallback cartCallback) {
        dataSet = data;
        this.mContext = context;
        // Image edge in pixels, converted from 48 dp, used as both dimensions of the Picasso
        // resize.
        width = PixUtils.dip2px(mContext, 48);
        this.layoutInflater = LayoutInflater.from(context);
        this.cartCallback=cartCallback;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_shopcart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Car item = dataSet.get(position);
        viewHolder.name.setText(item.getName());

        // Without an image URL the pending Picasso request for this recycled view is cancelled, so
        // a late load for a former row cannot replace the fallback image.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(mContext).load(item.getImage()).placeholder(R.drawable.default_error).resize(width, width).into(viewHolder.image);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.default_error);
        }
        // detach the recycled row's listener so it doesn't fire for its previous position
        viewHolder.choice.setOnCheckedChangeListener(null);
        viewHolder.choice.setChecked(item.isChecked());
        // The listener captures this bind's position. The if/else passes on the box's new checked
        // state, so updateCheck receives the same value as isChecked.
        viewHolder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    cartCallback.updateCheck(position,true);
                }else{
                    cartCallback.updateCheck(position,false);
                }
            }
        });
        // number shows the quantity with an x prefix, for example x3, while num below shows the
        // bare 3. getNum() must be non-null for either call.
        viewHolder.number.setText("x"+item.getNum().toString());
        viewHolder.delete.setOnClickListener(onClickListener);
        viewHolder.minus.setOnClickListener(onClickListener);
        viewHolder.plus.setOnClickListener(onClickListener);
        // Each tag uses the view's own id as its key, so the listener reads the position with
        // getTag(R.id.delete) and so on, not with plain getTag().
        viewHolder.delete.setTag(R.id.delete,position);
        viewHolder.minus.setTag(R.id.minus,position);
        viewHolder.plus.setTag(R.id.plus,position);
        viewHolder.num.setText(item.getNum().toString());
        // The price is shown after the ￥ sign, in whatever form getPrice() converts to in string
        // concatenation.
        viewHolder.price.setText("￥"+item.getPrice());

        viewHolder.num.setTag(R.id.num,position);
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.desc)
        TextView name;
        @Bind(R.id.num)
        EditText num;
        @Bind(R.id.monday)
        TextView price;
        @Bind(R.id.delete)
        TextView delete;
        @Bind(R.id.minus)
        TextView minus;
        @Bind(R.id.plus)
        TextView plus;
        @Bind(R.id.choice)
        CheckBox choice;
        @Bind(R.id.number)
        TextView number;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives row actions by position; this adapter calls updateCheck whenever a row's check box
     * changes.
     */
    public interface CartCallback {
        void modifyNum(int position, String action);

        void updateCheck(int position, boolean isChecked);
    }
}
