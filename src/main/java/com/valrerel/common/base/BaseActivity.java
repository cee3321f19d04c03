/*
 * A common base activity. It keeps itself as mContext once onCreate has run, shows and hides a
 * single lazily created progress dialog, starts other activities with optional extras, and builds
 * form POST requests whose fields come from a map.
 */
package com.valrerel.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.toolbox.StringRequest;

import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Intent intent;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showLoadingDialog() {
        // The dialog is made on first use and then reused, so repeated calls never stack several
        // dialogs.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("请稍候...");
        }
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dissMissDialog() {
        // Calling this before any dialog exists, or while none is showing, does nothing.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(this, cls);
        if (bundle != null) i.putExtras(bundle);
        startActivity(i);
    }

    /** A form POST of params; the caller adds it to the queue. */
    public StringRequest post(String url, final Map<String, String> params, Response.ErrorListener errorListener, Response.Listener<String> listener) {
        // Method 1 is what Request.execute sends as POST. Request.getBody form-encodes the
        // returned map and leaves out null values.
        return new StringRequest(1, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
    }
}
