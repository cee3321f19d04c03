/*
 * Connects the three password EditText fields of an UpdatePwdActivity to their layout views by id,
 * and clears them again on unbind. bind looks up each view as required and casts it to the field's
 * declared type. unbind nulls the same three fields.
 */
package com.valrerel.fisher.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.valrerel.fisher.activity.common.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.original_pwd, "field 'oldEditText'");
    target.oldEditText = finder.castView(view, R.id.original_pwd, "field 'oldEditText'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd_confirm, "field 'confirmPwd'");
    target.confirmPwd = finder.castView(view, R.id.new_pwd_confirm, "field 'confirmPwd'");
  }

  /**
   * After this runs, the activity's three fields are null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.oldEditText = null;
    target.newPwd = null;
    target.confirmPwd = null;
  }
}
