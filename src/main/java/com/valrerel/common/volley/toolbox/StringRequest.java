/*
 * A request whose result is the response text as is, which Request has already decoded as UTF-8.
 */
package com.valrerel.common.volley.toolbox;

import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.Response;

public class StringRequest extends Request<String> {

    /**
     * Method 1 makes Request send a POST; any other value sends a GET.
     */
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parseResponse(String data) {
        return data;
    }
}
