/*
 * Wires MapGuideActivity's MapView, found under R.id.bmapView, into the mapView field in bind, and
 * sets that field back to null in unbind.
 */
package com.valrerel.fisher.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MapGuideActivity$$ViewBinder<T extends MapGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
