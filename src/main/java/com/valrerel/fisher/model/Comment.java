/*
 * A short comment holding the commenter's name and the text, both read-only.
 */
package com.valrerel.fisher.model;

public class Comment {

    private String memberName;
    private String content;

    public String getMemberName() {
        return memberName;
    }

    public String getContent() {
        return content;
    }
}
