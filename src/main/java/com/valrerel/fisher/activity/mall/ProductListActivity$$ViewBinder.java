/*
 * Binds the four views that ProductListActivity reads into its fields, and clears them again on
 * unbind. bind looks up each view by resource id through the finder, which fails when a required
 * view is absent, then casts it to the field's declared type. The quoted field names appear only
 * in the messages of those failures.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.query, "field 'queryTxt'");
    target.queryTxt = finder.castView(view, R.id.query, "field 'queryTxt'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Nulls the same four fields, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.queryTxt = null;
    target.materialRefreshLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
