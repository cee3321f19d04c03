/*
 * A private message: sender id, logo and name, time string, images and content.
 */
package com.valrerel.fisher.model;

public class Message {

    private String sender;
    private String senderLogo;
    private String senderName;
    private String createTime;
    /**
     * images is a single String, not a list.
     */
    private String images;
    /**
     * content has a getter but no setter, unlike every other field here, so the setters cannot
     * fill it.
     */
    private String content;

    public String getSender() {
        return sender;
    }

    public String getSenderLogo() {
        return senderLogo;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImages() {
        return images;
    }

    public String getContent() {
        return content;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderLogo(String senderLogo) {
        this.senderLogo = senderLogo;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
