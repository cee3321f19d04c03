/*
 * Gives the whole app one lazily built RequestQueue.
 */
package com.valrerel.common.base;

import android.app.Application;

import com.valrerel.common.volley.RequestQueue;

public class BaseApplication extends Application {
    private RequestQueue mRequestQueue;

    /** The one request queue of the app. */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) mRequestQueue = new RequestQueue();
        return mRequestQueue;
    }
}
