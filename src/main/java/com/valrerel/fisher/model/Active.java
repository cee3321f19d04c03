/*
 * Holds one activity: title, description, start and end times, creator details, address, phone,
 * images and the members who joined. It is read through getters only. There are no setters and no
 * constructor arguments, so whatever fills it must set the fields directly.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class Active {

    private Long id;
    private String title;
    private String desc;
    private String shareUrl;
    /**
     * Start, end and creation times are kept as strings, in whatever form they arrive.
     */
    private String activeStartTime;
    private String activeEndTime;
    private String createTime;
    private String createName;
    private String address;
    private String phone;
    private String createLogo;
    /**
     * A single image is kept alongside the images list.
     */
    private String image;
    private List<String> images;
    /**
     * The members who joined; this stays null unless it is filled in.
     */
    private List<Member> joins;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateName() {
        return createName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateLogo() {
        return createLogo;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Member> getJoins() {
        return joins;
    }
}
