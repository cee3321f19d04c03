/*
 * Binds FishFragment's pager, tab bar, city label and search field by id. It wires the city view
 * to call selectCity through a debouncing click listener. unbind clears the four view fields.
 */
package com.valrerel.fisher.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class FishFragment$$ViewBinder<T extends FishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The description names both the field and the method because the same view fills cityItem and
    // triggers selectCity.
    view = finder.findRequiredView(source, R.id.city, "field 'cityItem' and method 'selectCity'");
    target.cityItem = finder.castView(view, R.id.city, "field 'cityItem'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps open the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.query, "field 'queryTxt'");
    target.queryTxt = finder.castView(view, R.id.query, "field 'queryTxt'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.cityItem = null;
    target.queryTxt = null;
  }
}
