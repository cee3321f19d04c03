/*
 * An uploaded image's two URLs: one for saving and one for viewing.
 */
package com.valrerel.fisher.model;

public class Image {

    private String saveUrl;
    private String viewUrl;

    public String getSaveUrl() {
        return saveUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
