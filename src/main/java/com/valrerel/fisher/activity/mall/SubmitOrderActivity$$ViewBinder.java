/*
 * Wires SubmitOrderActivity's six display fields and its three click handlers to the views in its
 * layout, and releases the fields on unbind. Each view is required by id, so a layout missing any
 * of them fails at bind time with the quoted field or method name in the message.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.fisher.R;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.totalPrice, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone_number, "field 'phone'");
    view = finder.findRequiredView(source, R.id.use_ecoin, "field 'coinView'");
    target.coinView = finder.castView(view, R.id.use_ecoin, "field 'coinView'");
    view = finder.findRequiredView(source, R.id.choose_promot, "method 'choosePromotion'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs
    // choosePromotion only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.choosePromotion();
      }
    });
    view = finder.findRequiredView(source, R.id.r1, "method 'chooseAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Only chooseAddress receives the clicked view; the other two handlers take no argument.
        target.chooseAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submitOrder'");
    // The debouncing here keeps a fast double tap on submit from sending two order requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submitOrder();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.totalPrice = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.coinView = null;
  }
}
