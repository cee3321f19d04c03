/*
 * Fills ShopAdapter.ViewHolder's five fields from the shop row by id and nulls them in unbind.
 * bind throws if any id is missing.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class ShopAdapter$ViewHolder$$ViewBinder<T extends ShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image field is bound from the view with id phone, and marketPrice from marketprice.
    view = finder.findRequiredView(source, R.id.phone, "field 'image'");
    target.image = finder.castView(view, R.id.phone, "field 'image'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.marketprice, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.marketprice, "field 'marketPrice'");
  }

  /**
   * Clears the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.desc = null;
    target.name = null;
    target.price = null;
    target.marketPrice = null;
  }
}
