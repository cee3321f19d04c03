/*
 * Wires the cart screen's views to CartActivity's fields. bind looks up each id in the source and
 * casts it into the matching field. It also hooks the checkbox to setCheckBox and the settlement
 * button to settle. unbind clears the same seven fields again. No field may be read before bind
 * runs, and CartActivity's onCreate calls it through ButterKnife.bind(this) right after
 * setContentView.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // view hierarchy, so every id here must exist in the content view. castView then checks
        // that the view fits the field's declared type.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
        target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'setCheckBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap does not flip the whole selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setCheckBox();
            }
        });
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = finder.castView(view, R.id.total, "field 'total'");
        view = finder.findRequiredView(source, R.id.text2, "field 'totalLabel'");
        target.totalLabel = finder.castView(view, R.id.text2, "field 'totalLabel'");
        view = finder.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'settle'");
        target.settlement = finder.castView(view, R.id.settlement, "field 'settlement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.settle();
            }
        });
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.materialRefreshLayout = null;
        target.listView = null;
        target.checkBox = null;
        target.total = null;
        target.totalLabel = null;
        target.settlement = null;
        target.emptyLayout = null;
    }
}
