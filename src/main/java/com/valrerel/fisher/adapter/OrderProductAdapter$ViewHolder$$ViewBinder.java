package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

/**
 * Binds the product row views. A missing id makes bind throw.
 */
public class OrderProductAdapter$ViewHolder$$ViewBinder<T extends OrderProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgCommodity, "field 'imgCommodity'");
    target.imgCommodity = (ImageView) finder.castView(view, R.id.imgCommodity, "field 'imgCommodity'");
    view = (View) finder.findRequiredView(source, R.id.txtProductName, "field 'productName'");
    target.productName = (TextView) finder.castView(view, R.id.txtProductName, "field 'productName'");
    view = (View) finder.findRequiredView(source, R.id.txtProductPrice, "field 'productPrice'");
    target.productPrice = (TextView) finder.castView(view, R.id.txtProductPrice, "field 'productPrice'");
    view = (View) finder.findRequiredView(source, R.id.txtProductNum, "field 'productNumber'");
    target.productNumber = (TextView) finder.castView(view, R.id.txtProductNum, "field 'productNumber'");
    view = (View) finder.findRequiredView(source, R.id.txtProductParams, "field 'productParams'");
    target.productParams = (TextView) finder.castView(view, R.id.txtProductParams, "field 'productParams'");
  }

  /**
   * Drops the view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.imgCommodity = null;
    target.productName = null;
    target.productPrice = null;
    target.productNumber = null;
    target.productParams = null;
  }
}
