/*
 * Connects the point detail screen's views and click handlers to its activity. bind looks up each
 * view in source by id, casts it into the matching field of target, and sets debounced click
 * listeners that call the activity's share, makeComment, moreComment and callPhone methods. The
 * quoted strings name the field or method a view serves, for use in binding errors. unbind later
 * clears the fields that bind filled.
 */
package com.valrerel.fisher.activity.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;

// Generated code from Butter Knife. Do not modify!
public class PointDetailActivity$$ViewBinder<T extends com.valrerel.fisher.activity.detail.PointDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. target is final because the anonymous listeners
   * capture it and call into it whenever a click happens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection, "field 'collection'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view = finder.findRequiredView(source, R.id.fish_address, "field 'fishAddress'");
    target.fishAddress = finder.castView(view, R.id.fish_address, "field 'fishAddress'");
    // fish_phone is both a field and a click target, so its description names both. The listener
    // below goes on the same view that was just stored in phone.
    view = finder.findRequiredView(source, R.id.fish_phone, "field 'phone' and method 'callPhone'");
    target.phone = finder.castView(view, R.id.fish_phone, "field 'phone'");
    // DebouncingOnClickListener drops a second click that comes right after the first, so a double
    // tap runs callPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.fish_cat, "field 'fishcat'");
    target.fishcat = finder.castView(view, R.id.fish_cat, "field 'fishcat'");
    view = finder.findRequiredView(source, R.id.water_condition, "field 'watercondition'");
    target.watercondition = finder.castView(view, R.id.water_condition, "field 'watercondition'");
    view = finder.findRequiredView(source, R.id.fish_lineset, "field 'lineset'");
    target.lineset = finder.castView(view, R.id.fish_lineset, "field 'lineset'");
    view = finder.findRequiredView(source, R.id.fishing, "field 'fishing'");
    target.fishing = finder.castView(view, R.id.fishing, "field 'fishing'");
    view = finder.findRequiredView(source, R.id.fish_season, "field 'season'");
    target.season = finder.castView(view, R.id.fish_season, "field 'season'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.view_count, "field 'viewCount'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.no_scroll_listview, "field 'noScrollListview'");
    target.noScrollListview = finder.castView(view, R.id.no_scroll_listview, "field 'noScrollListview'");
    // share, comment and more_comment are looked up only to attach listeners. No field keeps them,
    // so unbind has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.comment, "method 'makeComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.makeComment();
      }
    });
    view = finder.findRequiredView(source, R.id.more_comment, "method 'moreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreComment();
      }
    });
  }

  /**
   * Nulls the thirteen fields set in bind. The click listeners stay on the views, and they still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.collection = null;
    target.fishAddress = null;
    target.phone = null;
    target.fishcat = null;
    target.watercondition = null;
    target.lineset = null;
    target.fishing = null;
    target.season = null;
    target.viewPager = null;
    target.desc = null;
    target.viewCount = null;
    target.rootLayout = null;
    target.noScrollListview = null;
  }
}
