/*
 * Binds PersonalDataActivity's five view fields and routes four button clicks to its methods.
 * add_friends both fills buttonAdd and calls setAdd. The point, active and send_message views get
 * no field and only call setPoint, setActive and sendMessage. Every click goes through a
 * DebouncingOnClickListener, which drops repeated taps arriving before the previous one is
 * handled. unbind nulls only the five fields.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.member, "field 'member'");
    target.member = finder.castView(view, R.id.member, "field 'member'");
    view = finder.findRequiredView(source, R.id.modifying_data, "field 'modifyingData'");
    target.modifyingData = finder.castView(view, R.id.modifying_data, "field 'modifyingData'");
    // The description names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.add_friends, "field 'buttonAdd' and method 'setAdd'");
    target.buttonAdd = finder.castView(view, R.id.add_friends, "field 'buttonAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdd();
      }
    });
    // Looked up only to attach a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.point, "method 'setPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPoint();
      }
    });
    view = finder.findRequiredView(source, R.id.active, "method 'setActive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setActive();
      }
    });
    view = finder.findRequiredView(source, R.id.send_message, "method 'sendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.avator = null;
    target.name = null;
    target.member = null;
    target.modifyingData = null;
    target.buttonAdd = null;
  }
}
