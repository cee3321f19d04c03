/*
 * An order: its id, its products, the total price as a string, a time and an int status.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class Order {

    private Long id;
    /**
     * The items reuse Product, which also carries fields for order lines.
     */
    private List<Product> items;
    private String totalPrice;
    private String time;
    private int status;

    public Long getId() {
        return id;
    }

    public List<Product> getItems() {
        return items;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
