/*
 * Connects a MessageAdapter.ViewHolder's four fields to the views of a message row and clears them
 * on unbind. Each lookup is required, so both the left and right message layouts must contain the
 * avator, time, content and image ids.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    // Nulls the same four fields bind set, releasing the row's views.
    target.avator = null;
    target.time = null;
    target.content = null;
    target.image = null;
  }
}
