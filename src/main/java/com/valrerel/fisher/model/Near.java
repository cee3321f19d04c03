/*
 * A nearby fishing spot with an id, name, coordinates, image, address, distance and three int
 * flags.
 */
package com.valrerel.fisher.model;

public class Near {

    private Long id;
    private String name;
    /**
     * The coordinates are primitive doubles, so an unset value reads 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String image;
    private int isFree;
    private int isLess;
    private int isAuthentication;
    private String address;
    /**
     * distance is a string, kept as it was received.
     */
    private String distance;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
