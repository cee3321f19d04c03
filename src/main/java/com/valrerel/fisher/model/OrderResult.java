/*
 * The result of placing an order: a string id, a description and a price.
 */
package com.valrerel.fisher.model;

public class OrderResult {

    private String id;
    private String desc;
    private String price;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }
}
