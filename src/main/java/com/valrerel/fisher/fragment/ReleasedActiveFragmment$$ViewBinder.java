/*
 * Connects ReleasedActiveFragmment to its layout: bind finds the refresh layout, list and empty
 * layout in the inflated view and stores them in the fragment's fields, and unbind clears those
 * same three fields. ButterKnife.bind in the fragment's onCreateView runs bind, so the fields are
 * usable from onActivityCreated on.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

public class ReleasedActiveFragmment$$ViewBinder<T extends ReleasedActiveFragmment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the view, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
