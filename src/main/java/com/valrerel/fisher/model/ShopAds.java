package com.valrerel.fisher.model;

/**
 * reltiveId is a Long and may be null; reltiveType defaults to 0.
 */
public class ShopAds {

    private String filePath;
    private int reltiveType;
    private Long reltiveId;

    public String getFilePath() {
        return filePath;
    }

    public int getReltiveType() {
        return reltiveType;
    }

    public Long getReltiveId() {
        return reltiveId;
    }
}
