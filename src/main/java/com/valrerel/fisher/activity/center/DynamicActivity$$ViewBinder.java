/*
 * Wires DynamicActivity's views for ButterKnife: bind looks up each required view in source by id,
 * casts it to the target field's type and stores it, then gives the publish view a debouncing
 * click listener that calls target.sendDynamic. Unbind later nulls the fields again.
 */
package com.valrerel.fisher.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused to hold each view just found, before it is cast into a field or given
    // a listener.
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.image_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.image_layout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.image_layout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    // The publish view is looked up only to attach the listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.publish, "method 'sendDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.sendDynamic();
      }
    });
  }

  /**
   * Clears the same four fields bind set, so the activity stops holding those views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
    target.titleView = null;
  }
}
