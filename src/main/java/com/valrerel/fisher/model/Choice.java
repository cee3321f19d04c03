/*
 * A fishing spot entry with an id, distance, image, name and address, all read-only.
 */
package com.valrerel.fisher.model;

public class Choice {

    private Long id;
    private String distance;
    private String image;
    /**
     * isFree and isLess are ints rather than booleans, and their codes are not defined here.
     */
    private int isFree;
    private int isLess;
    private String name;
    private String address;

    public Long getId() {
        return id;
    }

    public String getDistance() {
        return distance;
    }

    public String getImage() {
        return image;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsLess() {
        return isLess;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
