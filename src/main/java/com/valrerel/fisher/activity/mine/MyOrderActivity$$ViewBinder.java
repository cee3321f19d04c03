/*
 * Wires MyOrderActivity's status radio group, refresh layout, list view and empty layout: bind
 * finds each required view by id and casts it into its field, in that order. unbind sets all four
 * fields back to null. No click handlers are attached here.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_group, "field 'statusGroup'");
    target.statusGroup = finder.castView(view, R.id.status_group, "field 'statusGroup'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.statusGroup = null;
    target.materialRefreshLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
