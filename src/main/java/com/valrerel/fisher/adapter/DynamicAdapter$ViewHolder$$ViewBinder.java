/*
 * Fills each view field of a DynamicAdapter.ViewHolder from a row view and clears them afterwards.
 * bind resolves eleven ids with findRequiredView, which fails on an absent id, so the row layout
 * must contain every listed id. castView converts each found view to the field's declared type and
 * fails on a mismatch. unbind nulls the same eleven fields so the holder stops holding the row's
 * views.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.valrerel.fisher.R;

public class DynamicAdapter$ViewHolder$$ViewBinder<T extends DynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each step is a pair: a lookup by id in the source, then a cast and assignment into target.
    // The quoted text only labels the field in any failure message.
    view = finder.findRequiredView(source, R.id.avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // Here the field name differs from its id: noScrollGridView is read from image_list. Elsewhere
    // each field shares its id's spelling, including the separate phraise and praise.
    view = finder.findRequiredView(source, R.id.image_list, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.image_list, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.phraise, "field 'phraise'");
    target.phraise = finder.castView(view, R.id.phraise, "field 'phraise'");
    view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.memberLevel, "field 'memberLevel'");
    target.memberLevel = finder.castView(view, R.id.memberLevel, "field 'memberLevel'");
  }

  /**
   * Keep in step with bind: every field bind sets is cleared here, releasing the row views held by
   * the holder.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.noScrollGridView = null;
    target.comment = null;
    target.phraise = null;
    target.praise = null;
    target.commentLayout = null;
    target.delete = null;
    target.memberLevel = null;
  }
}
