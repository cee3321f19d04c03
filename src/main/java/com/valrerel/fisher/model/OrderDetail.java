/*
 * One order line: product name and image, price as a string, quantity and normals.
 */
package com.valrerel.fisher.model;

public class OrderDetail {

    private String productName;
    private String productImage;
    private String price;
    /**
     * num is a boxed Integer, so it may be null.
     */
    private Integer num;
    private String normals;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPrice() {
        return price;
    }

    public Integer getNum() {
        return num;
    }

    public String getNormals() {
        return normals;
    }
}
