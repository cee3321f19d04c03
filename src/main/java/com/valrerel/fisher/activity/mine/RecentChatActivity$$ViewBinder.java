/*
 * Looks up RecentChatActivity's list view, refresh layout, empty layout and title view by resource
 * id and casts each into the matching field, then nulls all four in unbind. findRequiredView fails
 * with the quoted field name when a view is missing, and castView fails when a view is not of the
 * field's type.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class RecentChatActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mine.RecentChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.materialRefreshLayout = null;
    target.emptyLayout = null;
    target.titleView = null;
  }
}
