package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

/**
 * ButterKnife binder: one view serves both as the release field and as the click target for
 * cancelOrder. The debounced click helps guard against double cancel requests.
 */
public class CancelActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mall.CancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both uses for error reporting when the view is missing.
    view = finder.findRequiredView(source, R.id.release, "field 'release' and method 'cancelOrder'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
  }

  @Override
  public void unbind(T target) {
    target.release = null;
    target.etInput = null;
  }
}
