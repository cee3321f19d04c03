/*
 * A province entry with a string id and its display value.
 */
package com.valrerel.fisher.model;

public class Province {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
