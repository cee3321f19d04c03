package com.valrerel.fisher.model;

public class Message {

    private String sender;
    private String senderLogo;
    private String senderName;
    private String createTime;
    private String images;

    public String getSender() {
        return sender;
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
