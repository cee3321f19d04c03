/*
 * The base of the app's HTTP requests. A subclass supplies parseResponse and may override
 * getParams, getBody and getBodyContentType. RequestQueue calls run on a worker thread, and run
 * loops over execute. execute opens an HttpURLConnection, sends the body for a POST, reads the
 * reply as UTF-8 text, and consults the retry policy after each socket timeout. The result or the
 * error is then posted to the main-thread handler, where the cancel flag is checked again before a
 * listener is called.
 */
package com.valrerel.common.volley;

import android.os.Handler;

import com.valrerel.common.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request<T> {
    private final int mMethod;
    private final String mUrl;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;
    /**
     * Each request gets its own policy instance, because the policy counts that request's retries
     * and grows its timeout.
     */
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    /**
     * The flag is volatile because cancel is called on one thread while run reads it on the worker
     * thread and again on the main thread.
     */
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Form-encoded getParams(); null values are left out. */
    public byte[] getBody() throws IOException, AuthFailureError {
        Map<String, String> params = getParams();
        // With null params a POST is sent with an empty body.
        if (params == null) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            // The separator goes only between pairs. For example, {a=1, b=x y} becomes a=1&b=x+y,
            // in the map's iteration order.
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    protected abstract T parseResponse(String data);

    /** Runs on a worker thread; the outcome is delivered through main unless cancelled. */
    void run(Handler main) {
        // A request cancelled before its worker starts does no network work and delivers nothing.
        if (mCanceled) return;
        T response = null;
        VolleyError error = null;
        try {
            // The loop repeats only after a socket timeout that the policy allows to retry. The
            // policy has already raised the timeout, and execute reads it again.
            while (true) {
                try {
                    response = parseResponse(execute());
                    break;
                } catch (SocketTimeoutException e) {
                    // When no retries are left, retry throws the VolleyError, which ends the loop
                    // through the outer catch.
                    mRetryPolicy.retry(new VolleyError(e));
                } catch (IOException e) {
                    // Any other I/O failure fails at once with no retry.
                    throw new VolleyError(e);
                }
            }
        } catch (VolleyError e) {
            error = e;
        }
        final T res = response;
        final VolleyError err = error;
        // Listeners are always called on the main thread through the handler.
        main.post(() -> {
            // A cancel that arrives while the request is running still stops delivery here, after
            // the network work is done.
            if (mCanceled) return;
            // The key passed to listeners is the url as given, without the HOST prefix. A null
            // error listener means errors are dropped.
            if (err == null) mListener.onResponse(mUrl, res);
            else if (mErrorListener != null) mErrorListener.onErrorResponse(mUrl, err);
        });
    }

    private String execute() throws IOException, VolleyError {
        // A url without an http or https scheme is treated as relative, so "user/login" becomes
        // Volley.HOST + "user/login".
        String url = mUrl.startsWith("http://") || mUrl.startsWith("https://") ? mUrl : Volley.HOST + mUrl;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts come from the policy, which raises them after each retry.
            c.setConnectTimeout(mRetryPolicy.getCurrentTimeout());
            c.setReadTimeout(mRetryPolicy.getCurrentTimeout());
            c.setUseCaches(false);
            // Method 1 is POST; every other value is sent as GET with no body.
            c.setRequestMethod(mMethod == 1 ? "POST" : "GET");
            if (mMethod == 1) {
                byte[] body = getBody();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", getBodyContentType());
                OutputStream out = c.getOutputStream();
                if (body != null) out.write(body);
                out.close();
            }
            int code = c.getResponseCode();
            // Codes of 400 and above put their body on the error stream, which may be null.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) copy(in, bytes);
            // The body is read before this check, but any code outside 200 to 299 fails, 3xx
            // included, with the code and full url in the message.
            if (code < 200 || code > 299) throw new VolleyError("HTTP " + code + " " + url);
            return bytes.toString("UTF-8");
        } finally {
            // The connection is released whether the call succeeds or throws.
            c.disconnect();
        }
    }

    /**
     * Copies in to out in 8 KB chunks and closes in; out is left open for the caller.
     */
    protected static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
    }
}
