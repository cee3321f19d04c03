/*
 * Binds LoginActivity's user name and password fields by id. Clicks on the login view go to
 * target.login() through a DebouncingOnClickListener, which drops clicks that come too quickly
 * after one another. unbind clears only the two fields and leaves the click listener on its view.
 */
package com.valrerel.fisher.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The login view is looked up only to attach the click handler, so no field holds it.
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userName = null;
    target.password = null;
  }
}
