/*
 * Binds CommentsActivity's input box to editText and makes taps on the view with id release call
 * its release method through a debounced listener. unbind clears editText only.
 */
package com.valrerel.fisher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etInput, "field 'editText'");
    target.editText = finder.castView(view, R.id.etInput, "field 'editText'");
    // This view is looked up only for its click, and no field keeps it.
    view = finder.findRequiredView(source, R.id.release, "method 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.release();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText = null;
  }
}
