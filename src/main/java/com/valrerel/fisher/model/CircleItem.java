/*
 * A feed row with public fields: a type plus either a text or an Active, depending on the
 * constructor.
 */
package com.valrerel.fisher.model;

public class CircleItem {

    public int type;
    public String text;
    public Active circle;

    public CircleItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public CircleItem(int type, Active circle) {
        this.type = type;
        this.circle = circle;
    }
}
