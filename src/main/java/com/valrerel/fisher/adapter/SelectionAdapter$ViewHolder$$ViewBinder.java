/*
 * Fills SelectionAdapter.ViewHolder's five fields from the selection row by id and nulls them in
 * unbind. bind throws if any of the ids is missing from the row.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class SelectionAdapter$ViewHolder$$ViewBinder<T extends SelectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids differ from the field names, for example choice_name feeds choiceTitle and
    // choice_time feeds choiceDate; the quoted text names the field.
    view = finder.findRequiredView(source, R.id.choice_name, "field 'choiceTitle'");
    target.choiceTitle = finder.castView(view, R.id.choice_name, "field 'choiceTitle'");
    view = finder.findRequiredView(source, R.id.choice_image, "field 'image'");
    target.image = finder.castView(view, R.id.choice_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.choice_type, "field 'choiceType'");
    target.choiceType = finder.castView(view, R.id.choice_type, "field 'choiceType'");
    view = finder.findRequiredView(source, R.id.choice_time, "field 'choiceDate'");
    target.choiceDate = finder.castView(view, R.id.choice_time, "field 'choiceDate'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.frame_layout, "field 'framelayout'");
  }

  /**
   * Clears the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.choiceTitle = null;
    target.image = null;
    target.choiceType = null;
    target.choiceDate = null;
    target.framelayout = null;
  }
}
