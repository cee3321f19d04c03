/*
 * Wires the map screen's map view and status text into their fields and hooks the choose-point
 * button to its handler. bind fetches each required view by id and casts it into its field, then
 * attaches a debounced click listener that calls choosePoint. unbind nulls both fields.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class BaiduMapActivity$$ViewBinder<T extends com.valrerel.fisher.activity.BaiduMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The id bmapView maps to the field mMapView, and the id state maps to mStateBar.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");

    view = finder.findRequiredView(source, R.id.state, "field 'mStateBar'");
    target.mStateBar = finder.castView(view, R.id.state, "field 'mStateBar'");

    // The debouncing listener ignores rapid repeat clicks, so choosePoint is not run twice in a
    // row.
    view = finder.findRequiredView(source, R.id.choose_point, "method 'choosePoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePoint();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mStateBar = null;
  }
}
