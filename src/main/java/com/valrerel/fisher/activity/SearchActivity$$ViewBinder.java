/*
 * Binds three views of SearchActivity's layout to its fields: the refresh layout, the list and the
 * keyword text. findRequiredView fails with the quoted field name when an id is missing, and
 * unbind nulls all three.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.key_words, "field 'keyWordsTxt'");
    target.keyWordsTxt = finder.castView(view, R.id.key_words, "field 'keyWordsTxt'");
  }

  @Override
  public void unbind(T target) {
    target.materialRefreshLayout = null;
    target.listView = null;
    target.keyWordsTxt = null;
  }
}
