/*
 * Binds ScoreActivity's title view, total-score text, refresh layout, list view and total label by
 * resource id and nulls all five in unbind. Lookups run in field order and stop at the first
 * missing view, which findRequiredView reports with the quoted field name; castView likewise fails
 * on a view of the wrong type.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class ScoreActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mine.ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // R.id.price holds the total score, bound to scoreTotal.
    view = finder.findRequiredView(source, R.id.price, "field 'scoreTotal'");
    target.scoreTotal = finder.castView(view, R.id.price, "field 'scoreTotal'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.scoreTotal = null;
    target.materialRefreshLayout = null;
    target.listView = null;
    target.total = null;
  }
}
