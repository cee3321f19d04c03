/*
 * Binds the five views of a comment row into a ShopCommentAdapter.ViewHolder and releases them
 * again. bind looks up each id in the source view and casts it to the field's declared type.
 * unbind nulls every field that bind set.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;

public class ShopCommentAdapter$ViewHolder$$ViewBinder<T extends ShopCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name given here, when the id is absent from the
    // source. The field avater is filled from id avator, matching the @Bind annotation.
    view = finder.findRequiredView(source, R.id.avator, "field 'avater'");
    target.avater = finder.castView(view, R.id.avator, "field 'avater'");
    view = finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.user_nick, "field 'userNick'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.images, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.images, "field 'noScrollGridView'");
  }

  /**
   * Clears each field set in bind so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.userNick = null;
    target.commentTime = null;
    target.commentText = null;
    target.noScrollGridView = null;
  }
}
