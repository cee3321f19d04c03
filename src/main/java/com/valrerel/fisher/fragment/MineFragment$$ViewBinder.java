/*
 * Wires MineFragment's layout into the fragment: nine views are stored in its fields, and fourteen
 * clickable views call its handler methods. Two of them, modifying_data and avator, are both
 * stored and clickable; the other twelve click targets only get listeners. Every lookup is
 * required, so the layout must contain each id listed here. unbind clears only the stored fields
 * and leaves the listeners on the views.
 */
package com.valrerel.fisher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class MineFragment$$ViewBinder<T extends com.valrerel.fisher.fragment.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    // One local is reused for every lookup, and each field is taken from it right after its own
    // findRequiredView call.
    View view;
    // The description names the field and method so that the failure message for a missing view
    // says what needed it.
    view = finder.findRequiredView(source, R.id.modifying_data, "field 'modifyingdata' and method 'modifyingdata'");
    target.modifyingdata = finder.castView(view, R.id.modifying_data, "field 'modifyingdata'");
    // Debounced listener: a tap that arrives right after one already handled is ignored, so the
    // fragment is not asked to open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the package-private handler directly, which compiles only because the binder is in
        // the fragment's package.
        target.modifyingdata();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.avator, "field 'avator' and method 'setavator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setavator();
      }
    });
    view = finder.findRequiredView(source, R.id.member, "field 'member'");
    target.member = finder.castView(view, R.id.member, "field 'member'");
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    // The unread_number_msg id goes into the field unreadNumber, which is not named after the id.
    view = finder.findRequiredView(source, R.id.unread_number_msg, "field 'unreadNumber'");
    target.unreadNumber = finder.castView(view, R.id.unread_number_msg, "field 'unreadNumber'");
    view = finder.findRequiredView(source, R.id.unread_number_apply, "field 'unreadNumberApply'");
    target.unreadNumberApply = finder.castView(view, R.id.unread_number_apply, "field 'unreadNumberApply'");
    // From here on the views are not stored; only their clicks are routed to the fragment.
    view = finder.findRequiredView(source, R.id.new_message, "method 'newMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.friends_apply, "method 'friendsApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendsApply();
      }
    });
    view = finder.findRequiredView(source, R.id.fish_friends, "method 'fishFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishFriends();
      }
    });
    // The id and the handler name differ here and below: active calls fishActive, myCollect calls
    // collect, set_up calls setup, fish_ticket calls fishTicketRecord, and integral calls
    // scoreRecord.
    view = finder.findRequiredView(source, R.id.active, "method 'fishActive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishActive();
      }
    });
    view = finder.findRequiredView(source, R.id.my_release, "method 'myRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRelease();
      }
    });
    view = finder.findRequiredView(source, R.id.fishPoint, "method 'fishPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishPoint();
      }
    });
    view = finder.findRequiredView(source, R.id.myCollect, "method 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = finder.findRequiredView(source, R.id.order, "method 'order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = finder.findRequiredView(source, R.id.discount, "method 'discount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discount();
      }
    });
    view = finder.findRequiredView(source, R.id.set_up, "method 'setup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup();
      }
    });
    view = finder.findRequiredView(source, R.id.fish_ticket, "method 'fishTicketRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fishTicketRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.integral, "method 'scoreRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreRecord();
      }
    });
  }

  /**
   * Views that are bound only for clicks have no field to clear.
   */
  @Override public void unbind(T target) {
    target.modifyingdata = null;
    target.name = null;
    target.avator = null;
    target.member = null;
    target.grade = null;
    target.money = null;
    target.score = null;
    target.unreadNumber = null;
    target.unreadNumberApply = null;
  }
}
