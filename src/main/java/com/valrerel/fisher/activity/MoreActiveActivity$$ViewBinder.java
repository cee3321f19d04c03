/*
 * Binds six views of MoreActiveActivity's layout to the activity's fields: the empty state, the
 * list, the refresh layout, and the radio group with its two sort buttons. Each id is looked up
 * with findRequiredView, which fails with the quoted field name when the id is absent, then cast
 * to the field's type. unbind nulls the same six fields so the activity no longer holds the views.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MoreActiveActivity$$ViewBinder<T extends MoreActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.condition, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.condition, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.news, "field 'radioButtonNews'");
    target.radioButtonNews = finder.castView(view, R.id.news, "field 'radioButtonNews'");
    view = finder.findRequiredView(source, R.id.hot, "field 'radioButtonHot'");
    target.radioButtonHot = finder.castView(view, R.id.hot, "field 'radioButtonHot'");
  }

  @Override
  public void unbind(T target) {
    target.emptyLayout = null;
    target.listView = null;
    target.materialRefreshLayout = null;
    target.radioGroup = null;
    target.radioButtonNews = null;
    target.radioButtonHot = null;
  }
}
