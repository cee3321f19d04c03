/*
 * Connects ShopFragement to its layout: bind stores the refresh layout and list view found in the
 * inflated root into the fragment's fields, and attaches click listeners that call showCategory,
 * searchProduct and jumpToCart on the views with the category, search_product and cart ids. unbind
 * clears only the two fields; the click listeners remain on their views.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

public class ShopFragement$$ViewBinder<T extends ShopFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.category, "method 'showCategory'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.search_product, "method 'searchProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
    view = finder.findRequiredView(source, R.id.cart, "method 'jumpToCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCart();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
