/*
 * Sets and clears the four TextView fields of a MyAddressAdapter.ViewHolder. bind requires name,
 * mobile, address and choice to exist in the row and casts each to TextView. unbind nulls them so
 * the holder no longer references the row's views.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MyAddressAdapter$ViewHolder$$ViewBinder<T extends MyAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // choice is the view whose clicks the adapter routes to its listener, so it must be present in
    // the row.
    view = finder.findRequiredView(source, R.id.choice, "field 'choice'");
    target.choice = finder.castView(view, R.id.choice, "field 'choice'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.choice = null;
  }
}
