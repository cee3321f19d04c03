/*
 * Connects a PointActivity to its inflated layout. bind looks up each view by resource id, casts
 * it to the type of the matching field and stores it there, and attaches click handlers that call
 * six of the activity's methods. The finder and source decide where the views are looked up, so
 * the same code serves whatever root ButterKnife passes in. unbind clears the fields that bind
 * set, so bind must run before the activity touches any of them.
 */
package com.valrerel.fisher.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class PointActivity$$ViewBinder<T extends PointActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes ButterKnife
   * throw with the quoted description instead of leaving a field null; the strings are used only
   * for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_name, "field 'pointName'");
    target.pointName = finder.castView(view, R.id.point_name, "field 'pointName'");
    view = finder.findRequiredView(source, R.id.detail_adddress, "field 'detailAddress'");
    target.detailAddress = finder.castView(view, R.id.detail_adddress, "field 'detailAddress'");
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contactNumber'");
    target.contactNumber = finder.castView(view, R.id.contact_number, "field 'contactNumber'");
    view = finder.findRequiredView(source, R.id.king_fish, "field 'fishKind'");
    target.fishKind = finder.castView(view, R.id.king_fish, "field 'fishKind'");
    view = finder.findRequiredView(source, R.id.water_conditions, "field 'waterConditions' and method 'setWaterConditions'");
    target.waterConditions = finder.castView(view, R.id.water_conditions, "field 'waterConditions'");
    // The debouncing listener ignores a click on any debounced view until the main loop has
    // re-enabled clicks after the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setWaterConditions();
      }
    });
    view = finder.findRequiredView(source, R.id.line_set, "field 'lineSet' and method 'setLineSet'");
    target.lineSet = finder.castView(view, R.id.line_set, "field 'lineSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setLineSet();
      }
    });
    view = finder.findRequiredView(source, R.id.fishing_pole, "field 'fishingPole' and method 'setFishingPole'");
    target.fishingPole = finder.castView(view, R.id.fishing_pole, "field 'fishingPole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFishingPole();
      }
    });
    view = finder.findRequiredView(source, R.id.season, "field 'season' and method 'setSeason'");
    target.season = finder.castView(view, R.id.season, "field 'season'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSeason();
      }
    });
    view = finder.findRequiredView(source, R.id.details_introduced, "field 'detailsIntroduced'");
    target.detailsIntroduced = finder.castView(view, R.id.details_introduced, "field 'detailsIntroduced'");
    // The publish button gets both a field and a handler: the activity can read the view, and a
    // tap starts sendpoint.
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'sendpoint'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendpoint();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.addition, "field 'addition'");
    target.addition = finder.castView(view, R.id.addition, "field 'addition'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.image_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.image_layout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.image_layout1, "field 'linearLayout1'");
    // The location icon has no field in the activity; the view is looked up only to attach the
    // handler that calls getLocation.
    view = finder.findRequiredView(source, R.id.ic_get_location, "method 'getLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getLocation();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.pointName = null;
    target.detailAddress = null;
    target.contactNumber = null;
    target.fishKind = null;
    target.waterConditions = null;
    target.lineSet = null;
    target.fishingPole = null;
    target.season = null;
    target.detailsIntroduced = null;
    target.publish = null;
    target.back = null;
    target.addition = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
  }
}
