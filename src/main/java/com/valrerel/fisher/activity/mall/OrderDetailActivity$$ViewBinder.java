/*
 * Connects OrderDetailActivity's seven view fields to its layout. bind finds and casts each id,
 * routes the delete button to cancelOrder and routes the buy button to payNow. unbind nulls the
 * fields again. The fields are usable only after bind has run, which OrderDetailActivity triggers
 * in onCreate right after setContentView.
 */
package com.valrerel.fisher.activity.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.fisher.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so every id
        // bound here must be present in the activity's content view.
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone_number, "field 'phone'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // The delete id is bound to cancelOrder, so this button starts order cancellation rather
        // than removing anything locally.
        view = finder.findRequiredView(source, R.id.delete, "field 'cancelOrder' and method 'cancelOrder'");
        target.cancelOrder = finder.castView(view, R.id.delete, "field 'cancelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        // payNow uses the order status to decide whether this tap pays or confirms receipt.
        view = finder.findRequiredView(source, R.id.buy, "field 'buyNow' and method 'payNow'");
        target.buyNow = finder.castView(view, R.id.buy, "field 'buyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.payNow();
            }
        });
        view = finder.findRequiredView(source, R.id.status, "field 'orderStatus'");
        target.orderStatus = finder.castView(view, R.id.status, "field 'orderStatus'");
        view = finder.findRequiredView(source, R.id.listProduct, "field 'listProduct'");
        target.listProduct = finder.castView(view, R.id.listProduct, "field 'listProduct'");
    }

    /**
     * Listeners set in bind stay on the views; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.address = null;
        target.phone = null;
        target.name = null;
        target.cancelOrder = null;
        target.buyNow = null;
        target.orderStatus = null;
        target.listProduct = null;
    }
}
