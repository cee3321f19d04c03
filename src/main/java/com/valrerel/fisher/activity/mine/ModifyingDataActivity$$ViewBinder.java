/*
 * Binds the profile form into ModifyingDataActivity: nickname, mobile and the cityid field as edit
 * views, the modify text and the avatar image. It also attaches click handlers so tapping modify
 * calls modify() and tapping the avatar calls pickAvatar(); unbind nulls the five fields.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.fisher.R;

public class ModifyingDataActivity$$ViewBinder<T extends ModifyingDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.modify, "field 'modify' and method 'modify'");
    target.modify = finder.castView(view, R.id.modify, "field 'modify'");
    // DebouncingOnClickListener ignores further taps until its posted re-enable runs, so taps
    // arriving together call modify() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modify();
      }
    });
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait' and method 'pickAvatar'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    // The view with id cityid fills the field named address; the layout id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.cityid, "field 'address'");
    target.address = finder.castView(view, R.id.cityid, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.nickname = null;
    target.modify = null;
    target.headPortrait = null;
    target.mobile = null;
    target.address = null;
  }
}
