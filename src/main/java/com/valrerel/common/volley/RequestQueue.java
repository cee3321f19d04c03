/*
 * Runs requests on a pool of four worker threads and tracks the ones in flight, so a filter can
 * cancel them. add records the request, and a worker calls run with a main-looper handler for
 * delivery and then drops it from the set. cancelAll only marks matching requests as cancelled;
 * Request.run checks the flag before starting and again before delivering.
 */
package com.valrerel.common.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final Set<Request<?>> mCurrentRequests = new HashSet<>();
    /**
     * A main-looper handler makes every listener callback run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The threads are daemon threads, so they do not keep the process alive. At most four requests
     * run at once and the rest wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "Volley");
        t.setDaemon(true);
        return t;
    });

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        mExecutor.execute(() -> {
            request.run(mHandler);
            // A request is removed only after run returns, by which point its result may already
            // be posted. From then on cancelAll cannot reach it.
            synchronized (mCurrentRequests) {
                mCurrentRequests.remove(request);
            }
        });
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (mCurrentRequests) {
            // The filter is applied to a copy of the set, so removals on other threads cannot
            // disturb the loop.
            for (Request<?> request : new ArrayList<>(mCurrentRequests)) {
                if (filter.apply(request)) request.cancel();
            }
        }
    }
}
