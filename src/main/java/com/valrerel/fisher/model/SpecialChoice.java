package com.valrerel.fisher.model;

/**
 * createTime is kept as text; nothing here parses it as a date.
 */
public class SpecialChoice {

    private String image;
    private String title;
    private String createTime;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
