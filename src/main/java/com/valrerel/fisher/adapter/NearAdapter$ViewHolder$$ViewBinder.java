/*
 * Connects the fields of NearAdapter.ViewHolder to seven views of one row, and clears them again.
 * ButterKnife.bind in the holder's constructor reaches bind, which finds each id under source and
 * casts the view to the field's type. A missing id or a wrong view type fails there, with the
 * field named in the message. unbind sets the same seven fields to null so the holder no longer
 * keeps the row's views.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class NearAdapter$ViewHolder$$ViewBinder<T extends NearAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are resolved in order, and the first missing one stops binding with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_image, "field 'nearImage'");
    target.nearImage = finder.castView(view, R.id.near_image, "field 'nearImage'");
    view = finder.findRequiredView(source, R.id.near_name, "field 'nearName'");
    target.nearName = finder.castView(view, R.id.near_name, "field 'nearName'");
    view = finder.findRequiredView(source, R.id.near_desc, "field 'nearDesc'");
    target.nearDesc = finder.castView(view, R.id.near_desc, "field 'nearDesc'");
    view = finder.findRequiredView(source, R.id.near_distance, "field 'nearDistance'");
    target.nearDistance = finder.castView(view, R.id.near_distance, "field 'nearDistance'");
    view = finder.findRequiredView(source, R.id.whether_free, "field 'whetherFree'");
    target.whetherFree = finder.castView(view, R.id.whether_free, "field 'whetherFree'");
    view = finder.findRequiredView(source, R.id.fewer, "field 'fewer'");
    target.fewer = finder.castView(view, R.id.fewer, "field 'fewer'");
    view = finder.findRequiredView(source, R.id.isaudit, "field 'isaudit'");
    target.isaudit = finder.castView(view, R.id.isaudit, "field 'isaudit'");
  }

  @Override public void unbind(T target) {
    target.nearImage = null;
    target.nearName = null;
    target.nearDesc = null;
    target.nearDistance = null;
    target.whetherFree = null;
    target.fewer = null;
    target.isaudit = null;
  }
}
