/*
 * Binds the four views of a MyTheNewsAdapter.ViewHolder by id. bind looks up each required view in
 * the source and casts it into the matching field, and unbind sets all four fields back to null.
 */
package com.valrerel.fisher.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class MyTheNewsAdapter$ViewHolder$$ViewBinder<T extends MyTheNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the given field name goes
    // into its message.
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The id is spelled Agree while the field is agree, and both must stay in step with the
    // holder's @Bind.
    view = finder.findRequiredView(source, R.id.Agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.Agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.refuse, "field 'refuse'");
    target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
  }

  @Override public void unbind(T target) {
    target.avator = null;
    target.name = null;
    target.agree = null;
    target.refuse = null;
  }
}
