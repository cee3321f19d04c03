/*
 * Fills and clears the avator, name and delete fields of a MyFishFriendsAdapter.ViewHolder. Every
 * view is required in the row, and unbind sets all three back to null.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MyFishFriendsAdapter$ViewHolder$$ViewBinder<T extends MyFishFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // Found as a plain View, then castView converts it to the field's declared TextView type.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.avator = null;
    target.name = null;
    target.delete = null;
  }
}
