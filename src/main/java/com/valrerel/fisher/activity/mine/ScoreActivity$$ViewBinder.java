package com.valrerel.fisher.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

/**
 * Binds five views by id; any missing from activity_score makes bind throw.
 */
public class ScoreActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mine.ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title_view, "field 'titleView'");
    // R.id.price holds the total score, bound to ticketTotal.
    view = (View) finder.findRequiredView(source, R.id.price, "field 'ticketTotal'");
    target.ticketTotal = (TextView) finder.castView(view, R.id.price, "field 'ticketTotal'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) finder.castView(view, R.id.total, "field 'total'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view on unbind so none outlive the activity.
    target.titleView = null;
    target.ticketTotal = null;
    target.materialRefreshLayout = null;
    target.listView = null;
    target.total = null;
  }
}
