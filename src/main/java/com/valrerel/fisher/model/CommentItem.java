/*
 * A full review: author name, avatar URL, time as a string, text and image URLs, all read-only.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class CommentItem {

    private String memberName;
    private String createTime;
    private String content;
    private String memberLogo;
    /**
     * This stays null unless it is filled in, so callers should check it before iterating.
     */
    private List<String> images;

    public String getMemberName() {
        return memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public List<String> getImages() {
        return images;
    }
}
