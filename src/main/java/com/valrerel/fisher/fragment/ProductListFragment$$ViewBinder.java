/*
 * Connects three views from ProductListFragment's layout to its fields and clears them again. bind
 * looks up each required view by id, casts it to the field's type and stores it in the target.
 * unbind sets those fields back to null so the fragment keeps no views after they are released.
 */
package com.valrerel.fisher.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

// Generated code from Butter Knife. Do not modify!
public class ProductListFragment$$ViewBinder<T extends com.valrerel.fisher.fragment.ProductListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The grid field is bound from the R.id.theme view. The quoted text only names the field if the
   * lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.theme, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.theme, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * This must clear the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.gridview = null;
    target.emptyLayout = null;
  }
}
