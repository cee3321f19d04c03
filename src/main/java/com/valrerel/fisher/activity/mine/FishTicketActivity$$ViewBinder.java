/*
 * Wires the ticket screen's views into FishTicketActivity. bind looks up the price, refresh layout
 * and list views by id in source and stores them in the activity's fields, and unbind clears those
 * fields again.
 */
package com.valrerel.fisher.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.valrerel.fisher.R;

public class FishTicketActivity$$ViewBinder<T extends FishTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout without R.id.price stops binding here.
    view = finder.findRequiredView(source, R.id.price, "field 'ticketTotal'");
    target.ticketTotal = finder.castView(view, R.id.price, "field 'ticketTotal'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.ticketTotal = null;
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
