/*
 * Binds FishResultActivity's edit text and both image rows by id through the ButterKnife finder,
 * casting each view to its field type. It routes clicks on the publish view through a debouncing
 * listener to target.sendDynamic, and unbind nulls the three fields it set.
 */
package com.valrerel.fisher.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class FishResultActivity$$ViewBinder<T extends FishResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.image_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.image_layout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.image_layout1, "field 'linearLayout1'");
    // The publish view serves only to carry the click listener, so it is kept in no field.
    view = finder.findRequiredView(source, R.id.publish, "method 'sendDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.sendDynamic();
      }
    });
  }

  /**
   * Clearing these three references means the activity no longer points at the bound views once
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
  }
}
