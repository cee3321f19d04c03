/*
 * Adds nothing to ShopAdapter: the constructor passes the context and the product list straight to
 * it.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;

import com.valrerel.fisher.model.Product;

import java.util.List;

/**
 * 商品排行
 */
public class ProductGridAdapter extends ShopAdapter {

    public ProductGridAdapter(Context context, List<Product> data) {
        super(context, data);
    }
}
