/*
 * Connects ChatActivity's five annotated fields to views in its layout, and wires the input box
 * and send button to their click methods. bind must run after the content view is set, because
 * each findRequiredView looks its id up in source and fails when the view is absent. The text
 * after each id is only the description used in that failure message. unbind clears the fields
 * again.
 */
package com.valrerel.fisher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The input box is looked up once and serves both as the editText field and as the click
    // target for editClick.
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'editText' and method 'editClick'");
    target.editText = finder.castView(view, R.id.et_sendmessage, "field 'editText'");
    // DebouncingOnClickListener drops further taps that arrive before the frame of a handled tap
    // has passed, so a fast double tap calls editClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more, "field 'moreButton'");
    target.moreButton = finder.castView(view, R.id.btn_more, "field 'moreButton'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'sendMsg'");
    target.sendButton = finder.castView(view, R.id.btn_send, "field 'sendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
  }

  /**
   * Only the fields are set to null here; the click listeners added in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.moreButton = null;
    target.sendButton = null;
    target.listView = null;
    target.materialRefreshLayout = null;
  }
}
