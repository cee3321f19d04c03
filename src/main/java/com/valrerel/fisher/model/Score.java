package com.valrerel.fisher.model;

/**
 * score is an Integer, so it reads null, not 0, when never set.
 */
public class Score {

    private Integer score;
    private String comeFrom;
    private String getTime;

    public Integer getScore() {
        return score;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public String getGetTime() {
        return getTime;
    }
}
