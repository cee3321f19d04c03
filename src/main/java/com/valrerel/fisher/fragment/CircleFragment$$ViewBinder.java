/*
 * Wires CircleFragment's pager and tab strip to their views by id. bind looks each one up in the
 * source, fails if it is missing, and casts it into the field; unbind sets both fields back to
 * null.
 */
package com.valrerel.fisher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
