/*
 * Binds the refresh layout, list view and empty layout of FishResultFragment from the source by
 * id, casting each into the target's field. unbind sets all three back to null.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

public class FishResultFragment$$ViewBinder<T extends FishResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with this field description, not later as a null field.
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
