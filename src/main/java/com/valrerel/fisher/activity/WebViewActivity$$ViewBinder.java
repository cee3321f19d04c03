/*
 * Connects WebViewActivity to its layout. bind looks up the four required views by id and casts
 * each one into the target's field. It also sends taps on the share view to target.share() through
 * a debouncing listener, and unbind clears the fields again.
 */
package com.valrerel.fisher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class WebViewActivity$$ViewBinder<T extends com.valrerel.fisher.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.share, "field 'shareView' and method 'share'");
    target.shareView = finder.castView(view, R.id.share, "field 'shareView'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls share() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.shareView = null;
  }
}
