/*
 * A fishing venue's detail: name, address, description, share URL, images, comments and an h5Info
 * string, with three int flags and three Float ratings.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class Fish {

    private String shareUrl;
    private String address;
    private String name;
    private int isFree;
    private int isLess;
    private String desc;
    /**
     * isFree, isLess and isAuthentication are ints, and their codes are not defined here.
     */
    private int isAuthentication;
    /**
     * difficulty, view and roadCondition are boxed Floats, so each one can be null, and unboxing a
     * null one throws a NullPointerException.
     */
    private Float difficulty;
    private Float view;
    private Float roadCondition;
    private List<CommentItem> comments;
    private String h5Info;
    private List<String> images;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsLess() {
        return isLess;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public Float getDifficulty() {
        return difficulty;
    }

    public Float getView() {
        return view;
    }

    public Float getRoadCondition() {
        return roadCondition;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public String getH5Info() {
        return h5Info;
    }

    public List<String> getImages() {
        return images;
    }
}
