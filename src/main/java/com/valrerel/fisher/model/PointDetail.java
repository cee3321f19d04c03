/*
 * A fishing spot's detail: share URL, coordinates, address, phone, notes on fish, water, line set,
 * season and pole, plus images, comments, a view count and a description.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class PointDetail {

    private String shareUrl;
    /**
     * latitude and longitude are boxed Doubles, so either can be null and must be checked before
     * unboxing.
     */
    private Double latitude;
    private Double longitude;
    private String address;
    private String phone;
    private String fishCat;
    private String waterCondition;
    private String lineSet;
    private String season;
    private String fishingPole;
    /**
     * isCollect is an int flag rather than a boolean.
     */
    private int isCollect;
    private List<CommentItem> comments;
    /**
     * viewCount is a boxed Integer and may be null.
     */
    private Integer viewCount;
    private List<String> images;
    private String desc;

    public String getShareUrl() {
        return shareUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getFishCat() {
        return fishCat;
    }

    public String getWaterCondition() {
        return waterCondition;
    }

    public String getLineSet() {
        return lineSet;
    }

    public String getSeason() {
        return season;
    }

    public String getFishingPole() {
        return fishingPole;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public List<String> getImages() {
        return images;
    }

    public String getDesc() {
        return desc;
    }
}
