/*
 * Wires the sign-up screen's views into its fields and hooks the sign-up button to its handler.
 * bind looks up each required view by id, casts it into the matching field, and attaches a
 * debounced click listener that calls activeSign. unbind clears the two fields again.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class ActiveSignActivity$$ViewBinder<T extends com.valrerel.fisher.activity.ActiveSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // findRequiredView fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");

    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");

    view = finder.findRequiredView(source, R.id.active_sign, "method 'activeSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activeSign();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.mobile = null;
  }
}
