/*
 * Connects the fields of FishingAdapter.ViewHolder to the views of one inflated row, and later
 * releases them. ButterKnife.bind in the holder's constructor reaches bind, which finds each of
 * nine ids under source and casts the view to the field's declared type. A layout that lacks an
 * id, or holds a view of another type there, therefore fails at bind time rather than later in
 * getView. unbind clears the same nine fields.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;

public class FishingAdapter$ViewHolder$$ViewBinder<T extends FishingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string in each pair only names the field in the error raised when the id is absent
   * or the cast fails. Field and id names differ in two places: image_list feeds noScrollGridView
   * and phrase_list feeds phraiseList.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.image_list, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.image_list, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.phraise, "field 'phraise'");
    target.phraise = finder.castView(view, R.id.phraise, "field 'phraise'");
    view = finder.findRequiredView(source, R.id.phrase_list, "field 'phraiseList'");
    target.phraiseList = finder.castView(view, R.id.phrase_list, "field 'phraiseList'");
    view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.noScrollGridView = null;
    target.comment = null;
    target.phraise = null;
    target.phraiseList = null;
    target.praise = null;
  }
}
