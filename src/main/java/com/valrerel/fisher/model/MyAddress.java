/*
 * A saved address entry with an id, name, address and mobile number, all read-only.
 */
package com.valrerel.fisher.model;

public class MyAddress {

    private Long id;
    private String name;
    private String address;
    private String mobile;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}
