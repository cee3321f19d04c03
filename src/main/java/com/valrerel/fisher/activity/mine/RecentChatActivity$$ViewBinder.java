package com.valrerel.fisher.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

/**
 * Binds the list, refresh layout, empty layout and title view by id; each must exist in
 * activity_common_list or bind throws.
 */
public class RecentChatActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mine.RecentChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    // Clears all four view references on unbind so the activity does not keep its views.
    target.listView = null;
    target.materialRefreshLayout = null;
    target.emptyLayout = null;
    target.titleView = null;
  }
}
