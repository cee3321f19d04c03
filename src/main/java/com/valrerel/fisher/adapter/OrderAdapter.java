/*
 * Feeds a list view with order rows. getView inflates or recycles a row and fills it from the
 * Order at that position, including a nested product list. It then sets the status text and which
 * buttons show from the order's status code. One shared click listener reads the position stored
 * in each clicked view's tag and routes the tap to the CartCallback given at construction. The
 * orders list is held as passed in, and every method indexes it directly.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.fisher.R;
import com.valrerel.fisher.model.Order;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<Order> orderList;
    private CartCallback cartCallback;
    private OnClickListener onClickListener;

    private int invalidPos = -1;

    public OrderAdapter(Context context, List<Order> orders, CartCallback cartCallback) {
        this.mContext = context;
        this.orderList = orders;
        // One listener serves every row and button; it tells them apart by view id and by the
        // position tag that getView sets.
        this.onClickListener = new OnClickListener();
        this.cartCallback = cartCallback;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the list slot rather than a particular
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Order item = orderList.get(position);
        ViewHolder viewHolder;

        // A new row binds its holder once and keeps it in the view tag; a recycled row gets its
        // holder back from that tag and skips the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_order_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 填充数据
        OrderProductAdapter orderProductAdapter = new OrderProductAdapter(mContext, item.getItems(), LayoutInflater.from(mContext));
        // A fresh OrderProductAdapter over this order's items is built and set on every call, so a
        // recycled row never keeps the products of the order it showed before.
        viewHolder.listProduct.setAdapter(orderProductAdapter);

        // The count is the number of product entries, not their summed quantities: two products
        // each shown as X3 give "共计2件商品".
        viewHolder.txtTotalNumLabel.setText("共计" + orderProductAdapter.getCount() + "件商品");
        viewHolder.txtTotalPriceLabel.setText("实付:￥" + item.getTotalPrice());
        viewHolder.txtOrderTime.setText(item.getTime());
        // All three views are made visible again first because a recycled row may have had them
        // hidden by a previous order's status. A status that matches no case, such as 5, keeps
        // them visible and keeps the status and button text from the row's earlier use.
        viewHolder.btnPay.setVisibility(View.VISIBLE);
        viewHolder.btnCancel.setVisibility(View.VISIBLE);
        viewHolder.viewButtons.setVisibility(View.VISIBLE);

        switch (item.getStatus()) {
            // 待付款
            case 0:
                viewHolder.txtStatus.setText("待付款");
                viewHolder.btnCancel.setText("删除订单");
                viewHolder.btnPay.setText("立即付款");
                break;
            // 待发货
            case 1:
            // Status 1 falls through to 2, so both show the same awaiting-shipment text with the
            // button bar hidden.
            case 2:
                viewHolder.txtStatus.setText("待发货");
                // 隐藏button条
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnPay.setVisibility(View.GONE);
                viewHolder.viewButtons.setVisibility(View.GONE);
                break;
            // 待评价
            case 3:
                viewHolder.txtStatus.setText("待评价");
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnPay.setText("评价");
                viewHolder.btnPay.setVisibility(View.VISIBLE);
                viewHolder.viewButtons.setVisibility(View.GONE);
                break;
            // 已完成
            case 4:
                viewHolder.txtStatus.setText("已完成");
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnPay.setVisibility(View.GONE);
                viewHolder.viewButtons.setVisibility(View.GONE);
                break;
            // Status 6 hides both buttons but, unlike status 4, leaves viewButtons visible.
            case 6:
                viewHolder.txtStatus.setText("已取消");
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnPay.setVisibility(View.GONE);
                break;
        }

        // Positions are written on every pass because a recycled view still carries the tag of the
        // position it showed before; the listener reads these tags back.
        viewHolder.btnPay.setTag(position);
        viewHolder.btnCancel.setTag(position);
        viewHolder.btnCancel.setOnClickListener(onClickListener);
        viewHolder.btnPay.setOnClickListener(onClickListener);
        viewHolder.viewOrderDetail.setTag(position);
        viewHolder.viewOrderDetail.setOnClickListener(onClickListener);

        return convertView;
    }



    private class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag was stored as a boxed Integer and is unboxed here. The order is looked up at
            // click time from the current list by that position.
            int pos = (int) v.getTag();
            Order order = orderList.get(pos);

            // Cancel acts only for status 0, which cancels the order, and status 3, which opens
            // commenting; any other status ignores the tap.
            if (v.getId() == R.id.btnCancel) {
                switch (order.getStatus()) {
                    case 0:
                        cartCallback.cancelOrder(pos);
                        break;
                    case 3:
                        cartCallback.comment(pos);
                        break;
                }
            } else if (v.getId() == R.id.btnPay) {
                // The pay button pays for status 0 and, reading "评价", reviews for status 3.
                switch (order.getStatus()) {
                    case 0:
                        cartCallback.payOrder(pos);
                        break;
                    case 3:
                        cartCallback.comment(pos);
                        break;
                }
            }else if (v.getId() == R.id.viewOrderDetail) {
                // The detail area calls takeOver for every status, with no status check.
                cartCallback.takeOver(pos);
            }
        }
    }

    /**
     * The host implements these actions. Each method receives the adapter position, which is an
     * index into the orders list passed to the constructor.
     */
    public interface CartCallback {
        /**
         * 显示商品详情
         */
        void openDetail(int position);
        /**
         * 取消订单
         */
        void cancelOrder(int position);
        /**
         * 付款
         */
        void payOrder(int position);
        /**
         * 评论
         */
        void comment(int position);
        /**
         * 详情
         */
        void takeOver(int position);
    }

    /**
     * Holds the row's views so getView can refill a recycled row without looking them up again.
     */
    class ViewHolder {
        @Bind(R.id.txtOrderTime)
        TextView txtOrderTime;
        @Bind(R.id.txtStatus)
        TextView txtStatus;
        @Bind(R.id.btnPay)
        Button btnPay;
        @Bind(R.id.btnCancel)
        Button btnCancel;
        @Bind(R.id.txtTotalNumLabel)
        TextView txtTotalNumLabel;
        @Bind(R.id.txtTotalPriceLabel)
        TextView txtTotalPriceLabel;
        @Bind(R.id.viewButtons)
        View viewButtons;
        @Bind(R.id.listProduct)
        ListView listProduct;
        @Bind(R.id.viewOrderDetail)
        LinearLayout viewOrderDetail;

        public ViewHolder(View view) {
            // ButterKnife finds OrderAdapter$ViewHolder$$ViewBinder for this class and fills every
            // @Bind field from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
