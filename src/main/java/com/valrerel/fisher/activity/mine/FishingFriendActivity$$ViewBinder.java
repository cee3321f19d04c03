/*
 * Binds the friends screen's refresh layout and list view by id into FishingFriendActivity's
 * fields, failing with the named field when either view is missing; unbind nulls both fields
 * again.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

public class FishingFriendActivity$$ViewBinder<T extends FishingFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbound.
   */
  @Override public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
