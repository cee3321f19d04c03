/*
 * A common base fragment that keeps the attaching Context in mContext and builds form POST
 * requests the same way the base activity does.
 */
package com.valrerel.common.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.toolbox.StringRequest;

import java.util.Map;

public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Intent intent;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment has been attached, so code that runs before
        // onAttach must not use it.
        mContext = context;
    }

    /** A form POST of params; the caller adds it to the queue. */
    public StringRequest post(String url, final Map<String, String> params, Response.ErrorListener errorListener, Response.Listener<String> listener) {
        // Method 1 makes Request.execute send a POST with the map form-encoded as the body;
        // entries with null values are skipped.
        return new StringRequest(1, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
    }
}
