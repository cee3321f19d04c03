/*
 * Binds MakeCommentActivity's image grid and comment box to its fields and routes taps on the
 * submit button to submitComment. bind finds each required view by id in source and casts it into
 * the target field. unbind clears only the two view fields; the click listener set in bind is not
 * removed there.
 */
package com.valrerel.fisher.activity.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;

public class MakeCommentActivity$$ViewBinder<T extends MakeCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.images, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.images, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'commentEditText'");
    target.commentEditText = finder.castView(view, R.id.edit_text, "field 'commentEditText'");
    // The description string names the bound method, so a layout missing submit_button fails with
    // a message that points at submitComment.
    view = finder.findRequiredView(source, R.id.submit_button, "method 'submitComment'");
    // The debouncing listener drops extra taps that arrive before it re-enables itself, so one
    // burst of taps runs submitComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitComment();
      }
    });
  }

  @Override public void unbind(T target) {
    target.noScrollGridView = null;
    target.commentEditText = null;
  }
}
