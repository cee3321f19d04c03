/*
 * Wires SelectCityActivity's list view: bind finds the required view by id and casts it into the
 * field, and unbind sets it back to null.
 */
package com.valrerel.fisher.activity.city;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
