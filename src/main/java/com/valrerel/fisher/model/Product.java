/*
 * A product as used in lists, details and orders: id, name, description, images, prices as
 * strings, stock, share and page URLs, post text and comments.
 */
package com.valrerel.fisher.model;

import java.util.List;

public class Product {

    private Long id;
    private String name;
    private String desc;
    private String image;
    private List<String> images;
    private String price;
    private String marketPrice;
    /**
     * stock is a boxed Integer and may be null.
     */
    private Integer stock;
    private String shareUrl;
    private String postDesc;
    private String url;
    private List<CommentItem> comments;
    /**
     * productName, num, normals and productImage match OrderDetail's fields. This lets a Product
     * also stand for an order line, which is how Order's items list uses it.
     */
    private String productName;
    private Integer num;
    private String normals;
    private String productImage;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public Integer getStock() {
        return stock;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPostDesc() {
        return postDesc;
    }

    public String getUrl() {
        return url;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getNum() {
        return num;
    }

    public String getNormals() {
        return normals;
    }

    public String getProductImage() {
        return productImage;
    }
}
