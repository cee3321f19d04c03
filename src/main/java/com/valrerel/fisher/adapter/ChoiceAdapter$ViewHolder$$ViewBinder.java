/*
 * Fills each view field of a ChoiceAdapter.ViewHolder from a row view and clears them again. bind
 * looks up every id in the source with findRequiredView, which fails when the id is absent, and
 * castView then converts the view to the field's declared type. unbind nulls the same seven fields
 * so the holder stops referencing the row's views.
 */
package com.valrerel.fisher.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.valrerel.fisher.R;

public class ChoiceAdapter$ViewHolder$$ViewBinder<T extends ChoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only feed the error message raised when an id is missing or the view
   * has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choice_address, "field 'choiceAddress'");
    target.choiceAddress = finder.castView(view, R.id.choice_address, "field 'choiceAddress'");
    view = finder.findRequiredView(source, R.id.choice_distance, "field 'choiceDistance'");
    target.choiceDistance = finder.castView(view, R.id.choice_distance, "field 'choiceDistance'");
    view = finder.findRequiredView(source, R.id.choice_name, "field 'choiceName'");
    target.choiceName = finder.castView(view, R.id.choice_name, "field 'choiceName'");
    view = finder.findRequiredView(source, R.id.choice_image, "field 'choiceImage'");
    target.choiceImage = finder.castView(view, R.id.choice_image, "field 'choiceImage'");
    view = finder.findRequiredView(source, R.id.whether_free, "field 'whetherFree'");
    target.whetherFree = finder.castView(view, R.id.whether_free, "field 'whetherFree'");
    view = finder.findRequiredView(source, R.id.fewer, "field 'fewer'");
    target.fewer = finder.castView(view, R.id.fewer, "field 'fewer'");
    view = finder.findRequiredView(source, R.id.authentication, "field 'authentication'");
    target.authentication = finder.castView(view, R.id.authentication, "field 'authentication'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to one method also needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.choiceAddress = null;
    target.choiceDistance = null;
    target.choiceName = null;
    target.choiceImage = null;
    target.whetherFree = null;
    target.fewer = null;
    target.authentication = null;
  }
}
