/*
 * Binds the order row's views into OrderAdapter.ViewHolder by resource id and clears them again in
 * unbind. Each field is looked up with findRequiredView, so a row layout that lacks any of these
 * ids makes bind throw instead of leaving a field null. OrderAdapter.ViewHolder's constructor
 * triggers bind through ButterKnife.bind.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found under the given source, then cast to the target field's declared type; the
   * quoted text names the field in the error message if the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtOrderTime, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txtOrderTime, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.txtTotalNumLabel, "field 'txtTotalNumLabel'");
    target.txtTotalNumLabel = finder.castView(view, R.id.txtTotalNumLabel, "field 'txtTotalNumLabel'");
    view = finder.findRequiredView(source, R.id.txtTotalPriceLabel, "field 'txtTotalPriceLabel'");
    target.txtTotalPriceLabel = finder.castView(view, R.id.txtTotalPriceLabel, "field 'txtTotalPriceLabel'");
    // viewButtons is declared as a plain View in the holder, so the found view is assigned with no
    // castView step.
    view = finder.findRequiredView(source, R.id.viewButtons, "field 'viewButtons'");
    target.viewButtons = view;
    view = finder.findRequiredView(source, R.id.listProduct, "field 'listProduct'");
    target.listProduct = finder.castView(view, R.id.listProduct, "field 'listProduct'");
    view = finder.findRequiredView(source, R.id.viewOrderDetail, "field 'viewOrderDetail'");
    target.viewOrderDetail = finder.castView(view, R.id.viewOrderDetail, "field 'viewOrderDetail'");
  }

  /**
   * Nulls the same nine fields that bind set, so the holder stops referencing the row's views.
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
