package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

/**
 * ButterKnife binder: it binds the refresh layout and the list, and calls addAddress on the add
 * button. unbind nulls only the fields it bound; the click listener stays on the view.
 */
public class AddressListActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mall.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.add, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
