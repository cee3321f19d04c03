/*
 * Lists shipping addresses, one row of name, mobile number and address text per MyAddress record.
 * One click listener, given through setOnClickListener, is attached to each row's choice view. The
 * row position is stored on that view under the key R.id.choice, so the listener can find which
 * address was picked. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.fisher.R;
import com.valrerel.fisher.model.MyAddress;

import java.util.List;

/**
 * 收货地址
 */
public class MyAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyAddress> dataSet;
    private LayoutInflater layoutInflater;
    /**
     * Shared by all rows and null until setOnClickListener is called.
     */
    private View.OnClickListener onClickListener;

    public MyAddressAdapter(Context context, List<MyAddress> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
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
        ViewHolder viewHolder;
        MyAddress item = dataSet.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(item.getName());
        viewHolder.mobile.setText(item.getMobile());
        viewHolder.address.setText(item.getAddress());
        // Keyed tag, so the listener must read it with getTag(R.id.choice); it is rewritten on
        // each call because a recycled row moves to a new position.
        viewHolder.choice.setTag(R.id.choice, position);
        viewHolder.choice.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Only rows drawn after this call pick up the new listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.mobile)
        TextView mobile;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.choice)
        TextView choice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
