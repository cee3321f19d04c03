/*
 * Looks up the map view by its id in the inflated layout and stores it in the fragment's mapView
 * field on bind, clearing that field on unbind.
 */
package com.valrerel.fisher.fragment;

import android.view.View;

import com.valrerel.fisher.R;

public class MapFragment$$ViewBinder<T extends com.valrerel.fisher.fragment.MapFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
