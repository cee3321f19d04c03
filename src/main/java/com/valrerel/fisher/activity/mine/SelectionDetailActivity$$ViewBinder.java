/*
 * Connects the fields and click handlers of SelectionDetailActivity to views in its layout, using
 * ButterKnife's Finder. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on the target. Four ids (more_comment, comment, collection, share) also get a
 * debounced click listener that calls a method on the target. unbind nulls the same fifteen fields
 * that bind assigned, so the activity no longer holds those views.
 */
package com.valrerel.fisher.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;

public class SelectionDetailActivity$$ViewBinder<T extends SelectionDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for ids; for ButterKnife.bind(this) it is the activity itself.
     * The quoted description strings appear only in the error that findRequiredView throws when an
     * id is absent from the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ads_view_pager, "field 'viewPager'");
        // castView infers the target type from the field, so a layout view of a different class
        // fails here and the message names the field.
        target.viewPager = finder.castView(view, R.id.ads_view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.text_4, "field 'text_4'");
        target.text_4 = finder.castView(view, R.id.text_4, "field 'text_4'");
        view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
        target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.authentication, "field 'authentication'");
        target.authentication = finder.castView(view, R.id.authentication, "field 'authentication'");
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.ratingbar2, "field 'ratingBar2'");
        target.ratingBar2 = finder.castView(view, R.id.ratingbar2, "field 'ratingBar2'");
        view = finder.findRequiredView(source, R.id.ratingbar3, "field 'ratingBar3'");
        target.ratingBar3 = finder.castView(view, R.id.ratingbar3, "field 'ratingBar3'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'noScrollListview'");
        target.noScrollListview = finder.castView(view, R.id.list_view, "field 'noScrollListview'");
        // The description names both the field and the method because this one view is stored on
        // the target and also drives a click handler.
        view = finder.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'moreComment'");
        target.moreComment = finder.castView(view, R.id.more_comment, "field 'moreComment'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a quick double tap calls moreComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.moreComment();
          }
        });
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        // The comment, collection and share views are not kept in fields; only their listeners
        // hold them, which is why unbind has nothing to clear for these three.
        view = finder.findRequiredView(source, R.id.comment, "method 'makeComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.makeComment();
          }
        });
        view = finder.findRequiredView(source, R.id.collection, "method 'setCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setCollection();
          }
        });
        view = finder.findRequiredView(source, R.id.share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.share();
          }
        });
      }

  /**
   * Clears exactly the fields assigned in bind, in the same order; the click listeners set on the
   * views are not removed here.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.address = null;
    target.name = null;
    target.text_4 = null;
    target.text5 = null;
    target.desc = null;
    target.distance = null;
    target.authentication = null;
    target.ratingBar = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.mWebView = null;
    target.noScrollListview = null;
    target.moreComment = null;
    target.rootLayout = null;
  }
}
