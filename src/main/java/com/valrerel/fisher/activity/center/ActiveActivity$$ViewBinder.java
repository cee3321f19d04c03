/*
 * Connects ActiveActivity to its layout. bind finds each required view by id and casts it into the
 * matching field. For four of them (start time, end time, publish and city name) it also attaches
 * a debouncing click listener that calls the activity's handler method. unbind sets the twelve
 * fields back to null.
 */
package com.valrerel.fisher.activity.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class ActiveActivity$$ViewBinder<T extends com.valrerel.fisher.activity.center.ActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so the layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view with id textview1 is stored in the field addition. The activity later changes that
    // view's id to action0, so this lookup must run before that change happens.
    view = finder.findRequiredView(source, R.id.textview1, "field 'addition'");
    target.addition = finder.castView(view, R.id.textview1, "field 'addition'");
    view = finder.findRequiredView(source, R.id.activity_theme, "field 'activityTheme'");
    target.activityTheme = finder.castView(view, R.id.activity_theme, "field 'activityTheme'");
    view = finder.findRequiredView(source, R.id.activity_time, "field 'startTime' and method 'activeStartTime'");
    target.startTime = finder.castView(view, R.id.activity_time, "field 'startTime'");
    // The debouncing listener drops a tap that arrives before the previous one was handled, so a
    // quick double tap does not build two time pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.activeStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.endTime();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_address, "field 'activityAddress'");
    target.activityAddress = finder.castView(view, R.id.activity_address, "field 'activityAddress'");
    view = finder.findRequiredView(source, R.id.the_contact_phone, "field 'contactPhone'");
    target.contactPhone = finder.castView(view, R.id.the_contact_phone, "field 'contactPhone'");
    view = finder.findRequiredView(source, R.id.activity_details, "field 'activityDetails'");
    target.activityDetails = finder.castView(view, R.id.activity_details, "field 'activityDetails'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.image_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.image_layout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.image_layout1, "field 'linearLayout1'");
    // Debouncing publish keeps a doubled tap from starting a second upload or save request.
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'sendActive'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.sendActive();
      }
    });
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityNameTxt' and method 'chooseCity'");
    target.cityNameTxt = finder.castView(view, R.id.city_name, "field 'cityNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.chooseCity();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.addition = null;
    target.activityTheme = null;
    target.startTime = null;
    target.endTime = null;
    target.activityAddress = null;
    target.contactPhone = null;
    target.activityDetails = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
    target.publish = null;
    target.cityNameTxt = null;
  }
}
