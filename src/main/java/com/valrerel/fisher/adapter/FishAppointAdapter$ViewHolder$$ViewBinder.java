/*
 * Fills each view field of a FishAppointAdapter.ViewHolder from a row view and clears them again.
 * bind resolves eight ids with findRequiredView, which fails when an id is absent, and castView
 * converts each view to the field's declared type. unbind nulls the same eight fields.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.valrerel.fisher.R;

public class FishAppointAdapter$ViewHolder$$ViewBinder<T extends FishAppointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // relative is the header container and relativeLayout the entry container; FishAppointAdapter
    // shows one and hides the other on each row.
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    // relativeLayout is read from the reliatve2 id, so the field name and the id spelling differ
    // here.
    view = finder.findRequiredView(source, R.id.reliatve2, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.reliatve2, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'moreButton'");
    target.moreButton = finder.castView(view, R.id.more_button, "field 'moreButton'");
    view = finder.findRequiredView(source, R.id.platform, "field 'platform'");
    target.platform = finder.castView(view, R.id.platform, "field 'platform'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Must clear exactly what bind sets, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.relative = null;
    target.relativeLayout = null;
    target.moreButton = null;
    target.platform = null;
    target.name = null;
    target.address = null;
    target.image = null;
    target.time = null;
  }
}
