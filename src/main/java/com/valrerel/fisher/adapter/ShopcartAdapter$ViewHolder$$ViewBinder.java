/*
 * Binds the nine views of a shopping-cart row into a ShopcartAdapter.ViewHolder and clears them in
 * unbind. Each view is found by id in the source and cast to the field's declared type. A missing
 * id makes findRequiredView fail with the quoted field name.
 */
package com.valrerel.fisher.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class ShopcartAdapter$ViewHolder$$ViewBinder<T extends ShopcartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // Field names and ids differ here: name is bound from id desc and, below, price from id
    // monday. Both pairings follow the @Bind annotations in ShopcartAdapter.ViewHolder, so a
    // rename on either side must keep them in step.
    view = finder.findRequiredView(source, R.id.desc, "field 'name'");
    target.name = finder.castView(view, R.id.desc, "field 'name'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.monday, "field 'price'");
    target.price = finder.castView(view, R.id.monday, "field 'price'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.plus, "field 'plus'");
    // choice must resolve to a CheckBox and num to an EditText; a view of another type in the
    // layout fails the cast when bind runs.
    view = finder.findRequiredView(source, R.id.choice, "field 'choice'");
    target.choice = finder.castView(view, R.id.choice, "field 'choice'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  /**
   * Nulls every field set in bind, releasing the holder's references to the row.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.num = null;
    target.price = null;
    target.delete = null;
    target.minus = null;
    target.plus = null;
    target.choice = null;
    target.number = null;
  }
}
