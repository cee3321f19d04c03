/*
 * A user profile: id, nickname, logo URL, mobile, ecoin and ecoupon as strings, level and level
 * name, score and relation.
 */
package com.valrerel.fisher.model;

public class Member {

    private Long id;
    private String nickname;
    private String logo;
    private String mobile;
    private String ecoin;
    private String ecoupon;
    private String levelName;
    /**
     * score is a boxed Integer and may be null, while level and relation are plain ints that
     * default to 0.
     */
    private Integer score;
    private int level;
    private int relation;

    public Long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEcoin() {
        return ecoin;
    }

    public String getEcoupon() {
        return ecoupon;
    }

    public String getLevelName() {
        return levelName;
    }

    public Integer getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getRelation() {
        return relation;
    }
}
