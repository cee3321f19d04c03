package com.valrerel.common.volley;

public class Response {

    /** key is the request url exactly as it was passed to the request. */
    public interface Listener<T> {
        void onResponse(String key, T response);
    }

    public interface ErrorListener {
        /**
         * key is the same url as for Listener; error is never null here.
         */
        void onErrorResponse(String key, VolleyError error);
    }
}
