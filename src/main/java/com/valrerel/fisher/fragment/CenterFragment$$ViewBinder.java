/*
 * Wires the four entry buttons of the personal-center layout to CenterFragment. Each view is
 * looked up by id in the source, and a click on it calls the matching package-private method of
 * the fragment through a debouncing listener. findRequiredView throws when an id is absent, and
 * the quoted text names the method in that message.
 */
package com.valrerel.fisher.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class CenterFragment$$ViewBinder<T extends com.valrerel.fisher.fragment.CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_point, "method 'centerPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerPoint();
      }
    });
    view = finder.findRequiredView(source, R.id.center_dynamic, "method 'centerDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerDynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.center_active, "method 'centerActive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerActive();
      }
    });
    view = finder.findRequiredView(source, R.id.center_fish, "method 'centerFish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerFish();
      }
    });
  }

  /**
   * Nothing to clear here, since bind stores no views on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
