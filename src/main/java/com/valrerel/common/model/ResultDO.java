/*
 * Carries a reply's numeric code, message and typed result. It has getters only; there are no
 * setters and no constructor that takes values.
 */
package com.valrerel.common.model;

/** Server reply envelope: code 0 is success. */
public class ResultDO<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        return code == 0;
    }
}
