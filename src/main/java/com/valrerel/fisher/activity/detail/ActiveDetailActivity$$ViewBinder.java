/*
 * Binds the views of an ActiveDetailActivity. bind looks up twelve required views by layout id,
 * casts each to its field's type and stores it on the target. It then attaches click listeners to
 * the start_sign and share views, and these call the target's sign and share methods. unbind nulls
 * the same twelve fields but leaves both click listeners attached to their views. Because every
 * lookup is required, the layout must contain all fourteen ids for bind to succeed.
 */
package com.valrerel.fisher.activity.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class ActiveDetailActivity$$ViewBinder<T extends com.valrerel.fisher.activity.detail.ActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is assigned to a field before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.createLogo, "field 'createLogo'");
    target.createLogo = finder.castView(view, R.id.createLogo, "field 'createLogo'");
    view = finder.findRequiredView(source, R.id.createName, "field 'createName'");
    target.createName = finder.castView(view, R.id.createName, "field 'createName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The layout id list_view is stored in the field noScrollListview, so the two names differ.
    view = finder.findRequiredView(source, R.id.list_view, "field 'noScrollListview'");
    target.noScrollListview = finder.castView(view, R.id.list_view, "field 'noScrollListview'");
    // The layout id activeStartTime is bound to the field activeTime. The field shows both
    // the start and end times.
    view = finder.findRequiredView(source, R.id.activeStartTime, "field 'activeTime'");
    target.activeTime = finder.castView(view, R.id.activeStartTime, "field 'activeTime'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The pager bound here gets its adapter in the activity's onCreate, after bind has run.
    view = finder.findRequiredView(source, R.id.ads_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ads_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.joined_person, "field 'joinedPerson'");
    target.joinedPerson = finder.castView(view, R.id.joined_person, "field 'joinedPerson'");
    // rootLayout is the view the activity passes when it opens the share platform chooser.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // This view is only looked up for its click listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.start_sign, "method 'sign'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so sign is not run twice for one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sign();
        }
      });
    // Like start_sign, the share view gets a debounced listener that calls the target's share
    // method.
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind still hold the target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.desc = null;
    target.createTime = null;
    target.createLogo = null;
    target.createName = null;
    target.address = null;
    target.noScrollListview = null;
    target.activeTime = null;
    target.phone = null;
    target.viewPager = null;
    target.joinedPerson = null;
    target.rootLayout = null;
  }
}
