/*
 * Connects the shop item screen's four views to fields of ShopDetailActivity by id, and unbind
 * clears them again. The ids do not all match their field names: list_view fills noScrollListview
 * and monday fills price.
 */
package com.valrerel.fisher.activity.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;

// Generated code from Butter Knife. Do not modify!
public class ShopDetailActivity$$ViewBinder<T extends com.valrerel.fisher.activity.detail.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted string names the field for binding errors.
    view = finder.findRequiredView(source, R.id.list_view, "field 'noScrollListview'");
    target.noScrollListview = finder.castView(view, R.id.list_view, "field 'noScrollListview'");
    view = finder.findRequiredView(source, R.id.monday, "field 'price'");
    target.price = finder.castView(view, R.id.monday, "field 'price'");
    view = finder.findRequiredView(source, R.id.marketprice, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.marketprice, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.commentcount, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.commentcount, "field 'commentCount'");
  }

  /**
   * Clears exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.noScrollListview = null;
    target.price = null;
    target.marketPrice = null;
    target.commentCount = null;
  }
}
