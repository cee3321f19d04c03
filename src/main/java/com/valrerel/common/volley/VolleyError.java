/*
 * A checked exception for request failures, built from a message or from a cause.
 */
package com.valrerel.common.volley;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
