/*
 * A spec option that can nest: each has an id, text, price, stock and normalIdString, plus
 * children of the same type, which together form a tree.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class ProductParams {

    private Long id;
    private String text;
    /**
     * The children list stays null unless it is filled in.
     */
    private List<ProductParams> children;
    private String price;
    private Integer stock;
    private String normalIdString;

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<ProductParams> getChildren() {
        return children;
    }

    public String getPrice() {
        return price;
    }

    public Integer getStock() {
        return stock;
    }

    public String getNormalIdString() {
        return normalIdString;
    }
}
