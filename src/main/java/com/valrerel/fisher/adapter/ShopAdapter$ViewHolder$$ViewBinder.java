package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

/**
 * Binds the shop row views, and all of them are required. The image field comes from id
 * R.id.phone.
 */
public class ShopAdapter$ViewHolder$$ViewBinder<T extends ShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.phone, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (TextView) finder.castView(view, R.id.desc, "field 'desc'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.marketprice, "field 'marketPrice'");
    target.marketPrice = (TextView) finder.castView(view, R.id.marketprice, "field 'marketPrice'");
  }

  /**
   * Drops the view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.desc = null;
    target.name = null;
    target.price = null;
    target.marketPrice = null;
  }
}
