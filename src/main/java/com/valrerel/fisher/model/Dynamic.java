/*
 * One feed post: the author's id, avatar, name and level name, plus text, time string, images,
 * goods, comments, an int isGood and a type.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class Dynamic {

    private Long id;
    private Long memberId;
    private String memberLogo;
    private String memberName;
    private String content;
    private String time;
    private List<String> images;
    /**
     * goods is a list of strings, kept separate from the images list.
     */
    private List<String> goods;
    private List<Comment> comments;
    /**
     * isGood is an int rather than a boolean.
     */
    private int isGood;
    private String memberLevelName;
    /**
     * type is the only field with a setter, so it can be changed after the rest has been filled
     * in.
     */
    private int type;

    public Long getId() {
        return id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getGoods() {
        return goods;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getIsGood() {
        return isGood;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
