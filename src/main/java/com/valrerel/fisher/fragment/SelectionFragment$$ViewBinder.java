/*
 * Connects SelectionFragment to its layout by storing the refresh layout and list view found in
 * the inflated root into the fragment's fields, and clears both fields again in unbind;
 * findRequiredView fails with the quoted field name when an id is missing.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

public class SelectionFragment$$ViewBinder<T extends SelectionFragment> implements ButterKnife.ViewBinder<T> {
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
