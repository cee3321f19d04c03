/*
 * Binds MainActivity's pager and its five bottom tab buttons. Each tab id gets a debounced click
 * listener that calls its page method, and the same five views are also collected into the
 * tabViews list. bind fails if any of these ids is missing from the layout.
 */
package com.valrerel.fisher.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.ViewPager;
import com.valrerel.fisher.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.content, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main, "method 'mainPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mainPage();
      }
    });
    view = finder.findRequiredView(source, R.id.product, "method 'product'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.product();
      }
    });
    view = finder.findRequiredView(source, R.id.center, "method 'center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.center();
      }
    });
    view = finder.findRequiredView(source, R.id.category, "method 'category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.category();
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.manage();
      }
    });
    // Each tab view is looked up a second time here for the list. The order main, product, center,
    // category, manage gives indices 0 to 4, which match the pager positions that MainActivity
    // uses. For example, tabViews.get(4) is the manage button for page 4.
    target.tabViews = ButterKnife.Finder.listOf(
      finder.<ImageButton>findRequiredView(source, R.id.main, "field 'tabViews'"), 
      finder.<ImageButton>findRequiredView(source, R.id.product, "field 'tabViews'"), 
      finder.<ImageButton>findRequiredView(source, R.id.center, "field 'tabViews'"), 
      finder.<ImageButton>findRequiredView(source, R.id.category, "field 'tabViews'"), 
      finder.<ImageButton>findRequiredView(source, R.id.manage, "field 'tabViews'"));
  }

  /**
   * The click listeners stay on the views; only these two fields are cleared.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabViews = null;
  }
}
