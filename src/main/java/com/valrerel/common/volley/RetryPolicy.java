package com.valrerel.common.volley;

public interface RetryPolicy {
    /**
     * Milliseconds, used as both connect and read timeout of the next attempt.
     */
    int getCurrentTimeout();

    /** Called after a timeout; throws error when no retry is left. */
    void retry(VolleyError error) throws VolleyError;
}
