package com.valrerel.fisher.model;

public class Release {

    private String id;
    private String memberId;

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }
}
