/*
 * A shop category with an id and a name, both read-only.
 */
package com.valrerel.fisher.model;

public class Category {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
