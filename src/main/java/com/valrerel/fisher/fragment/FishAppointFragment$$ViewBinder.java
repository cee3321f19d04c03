/*
 * Binds the three views of the activity list fragment. bind looks up each required id in the
 * source and casts it into the matching field of the target. unbind nulls the same three fields,
 * so the target holds no views once its layout is gone.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

public class FishAppointFragment$$ViewBinder<T extends FishAppointFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description of the field it fills, and a missing id is reported at
    // bind time with that text.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.emptyLayout = null;
    target.listView = null;
    target.pullToRefreshView = null;
  }
}
