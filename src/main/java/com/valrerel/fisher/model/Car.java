/*
 * A cart line: product id, name, image, price as a string and a quantity, plus a checked flag for
 * selection.
 */
package com.valrerel.fisher.model;

public class Car {

    private Long id;
    private String name;
    private String image;
    private Integer num;
    private String price;
    /**
     * Only the quantity and the checked flag can be changed. The flag's setter is named
     * setIsChecked, not setChecked.
     */
    private boolean isChecked;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
