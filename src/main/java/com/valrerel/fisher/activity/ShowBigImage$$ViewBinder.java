/*
 * Wires ShowBigImage's view pager: bind finds the required view by its id and casts it into the
 * field, and unbind sets that field back to null.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class ShowBigImage$$ViewBinder<T extends ShowBigImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
