/*
 * A typed text option holding an int type and its text.
 */
package com.valrerel.fisher.model;

public class Params {

    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
