/*
 * Fills OrderProductAdapter.ViewHolder's five fields from the product row by id in bind and nulls
 * them in unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

/**
 * Binds the product row views. A missing id makes bind throw.
 */
public class OrderProductAdapter$ViewHolder$$ViewBinder<T extends OrderProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCommodity, "field 'imgCommodity'");
    target.imgCommodity = finder.castView(view, R.id.imgCommodity, "field 'imgCommodity'");
    // The id and the field name differ here, for example txtProductName feeds productName. The
    // quoted text uses the field name, so error messages name the field rather than the id.
    view = finder.findRequiredView(source, R.id.txtProductName, "field 'productName'");
    target.productName = finder.castView(view, R.id.txtProductName, "field 'productName'");
    view = finder.findRequiredView(source, R.id.txtProductPrice, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.txtProductPrice, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.txtProductNum, "field 'productNumber'");
    target.productNumber = finder.castView(view, R.id.txtProductNum, "field 'productNumber'");
    view = finder.findRequiredView(source, R.id.txtProductParams, "field 'productParams'");
    target.productParams = finder.castView(view, R.id.txtProductParams, "field 'productParams'");
  }

  /**
   * Clears exactly the fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgCommodity = null;
    target.productName = null;
    target.productPrice = null;
    target.productNumber = null;
    target.productParams = null;
  }
}
