/*
 * Connects the ProductDetailActivity fields and click handlers to the views of its layout. bind
 * finds each view by resource id through the finder, casts it to the field's declared type and
 * stores it on the target. It then attaches click listeners that forward taps to the activity's
 * handler methods. unbind clears the view fields again. Every lookup is required, so bind only
 * works once the layout holding all these ids is set.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object in which views are searched. The quoted description strings are only used
   * in the error that is raised when a required view is missing or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup before castView converts it to the field's type, for
    // example a ViewPager for banner_pager.
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.banner_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.select_size_layout, "field 'selectSizeFragmentLayout'");
    target.selectSizeFragmentLayout = finder.castView(view, R.id.select_size_layout, "field 'selectSizeFragmentLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.imgDesc, "field 'imgDesc'");
    target.imgDesc = finder.castView(view, R.id.imgDesc, "field 'imgDesc'");
    view = finder.findRequiredView(source, R.id.txtmarketprice, "field 'txtmarketprice'");
    target.txtmarketprice = finder.castView(view, R.id.txtmarketprice, "field 'txtmarketprice'");
    view = finder.findRequiredView(source, R.id.container_id, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.container_id, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view = finder.findRequiredView(source, R.id.moreevaluation, "field 'moreevaluation'");
    target.moreevaluation = finder.castView(view, R.id.moreevaluation, "field 'moreevaluation'");
    view = finder.findRequiredView(source, R.id.post_desc, "field 'postDesc'");
    target.postDesc = finder.castView(view, R.id.post_desc, "field 'postDesc'");
    // Views that only take clicks are found but not stored. Each listener captures target, so a
    // tap calls the matching method on the activity. The debouncing listener suppresses rapid
    // repeated clicks.
    view = finder.findRequiredView(source, R.id.call_image, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.cart, "method 'jumpToCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToCart();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_cart, "method 'addCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addCart();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'buyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.buyNow();
      }
    });
  }

  /**
   * Only the twelve view fields are set to null here. The five click listeners attached in bind
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.txtName = null;
    target.txtPrice = null;
    target.selectSizeFragmentLayout = null;
    target.titleView = null;
    target.imgDesc = null;
    target.txtmarketprice = null;
    target.scrollView = null;
    target.listView = null;
    target.evaluation = null;
    target.moreevaluation = null;
    target.postDesc = null;
  }
}
