/*
 * Binds MyTheNewsActivity's refresh layout and list view to its fields by resource id and nulls
 * them in unbind; findRequiredView fails with the quoted field name when the layout lacks either
 * view.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MyTheNewsActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mine.MyTheNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
