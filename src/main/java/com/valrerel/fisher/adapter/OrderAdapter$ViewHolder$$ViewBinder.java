package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

/**
 * Binds the ViewHolder fields. Every view is required, so if the row layout lacks any of these
 * ids, bind throws.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtOrderTime, "field 'txtOrderTime'");
    target.txtOrderTime = (TextView) finder.castView(view, R.id.txtOrderTime, "field 'txtOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = (TextView) finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = (View) finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (Button) finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = (View) finder.findRequiredView(source, R.id.txtTotalNumLabel, "field 'txtTotalNumLabel'");
    target.txtTotalNumLabel = (TextView) finder.castView(view, R.id.txtTotalNumLabel, "field 'txtTotalNumLabel'");
    view = (View) finder.findRequiredView(source, R.id.txtTotalPriceLabel, "field 'txtTotalPriceLabel'");
    target.txtTotalPriceLabel = (TextView) finder.castView(view, R.id.txtTotalPriceLabel, "field 'txtTotalPriceLabel'");
    // viewButtons is stored as a plain View, so no cast is needed and any view type with this id
    // is accepted.
    view = (View) finder.findRequiredView(source, R.id.viewButtons, "field 'viewButtons'");
    target.viewButtons = view;
    view = (View) finder.findRequiredView(source, R.id.listProduct, "field 'listProduct'");
    target.listProduct = (ListView) finder.castView(view, R.id.listProduct, "field 'listProduct'");
    view = (View) finder.findRequiredView(source, R.id.viewOrderDetail, "field 'viewOrderDetail'");
    target.viewOrderDetail = (LinearLayout) finder.castView(view, R.id.viewOrderDetail, "field 'viewOrderDetail'");
  }

  /**
   * Clears the references so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.txtOrderTime = null;
    target.txtStatus = null;
    target.btnPay = null;
    target.btnCancel = null;
    target.txtTotalNumLabel = null;
    target.txtTotalPriceLabel = null;
    target.viewButtons = null;
    target.listProduct = null;
    target.viewOrderDetail = null;
  }
}
