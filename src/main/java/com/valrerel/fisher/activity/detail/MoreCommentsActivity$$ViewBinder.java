/*
 * Binds MoreCommentsActivity's list view, refresh layout and empty layout to its fields. bind
 * finds each view by id in source and casts it into the matching target field, failing if an id is
 * missing. unbind sets all three fields back to null; no click handlers are bound here.
 */
package com.valrerel.fisher.activity.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

public class MoreCommentsActivity$$ViewBinder<T extends MoreCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings name the target field in the error raised when a lookup fails.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.materialRefreshLayout = null;
    target.emptyLayout = null;
  }
}
