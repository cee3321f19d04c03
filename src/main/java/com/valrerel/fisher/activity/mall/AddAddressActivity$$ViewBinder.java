/*
 * Finds the R.id.commit view, failing if it is absent, and gives it a debounced click listener
 * that calls commitAddress on the target. No fields are bound, so unbind has nothing to clear.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class AddAddressActivity$$ViewBinder<T extends com.valrerel.fisher.activity.mall.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit, "method 'commitAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
