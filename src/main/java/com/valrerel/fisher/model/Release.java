package com.valrerel.fisher.model;

/**
 * No setters or constructor: every field keeps its default (null or 0) unless set by reflection.
 * The three is* flags are ints, not booleans, and read 0 when never set.
 */
public class Release {

    private String id;
    private String memberId;
    private String name;
    private String title;
    private String image;
    private String address;
    private String activeStartTime;
    private String nickname;
    private String logo;
    private int isFree;
    private int isLess;
    private int isAuthentication;

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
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
}
