/*
 * A banner ad holding an image, a URL and an int type, with a getter and a setter for each. The
 * meaning of the type codes is not defined here.
 */
package com.valrerel.fisher.model;

public class Ads {

    private String image;
    private int type;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
