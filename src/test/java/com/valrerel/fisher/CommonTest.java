/*
 * Drives requests through the application's shared volley queue and through ApiServiceImpl, and
 * checks which callback arrives, with what key and on which thread. It also checks how EventBus
 * matches events to handlers, StringUtils.listToString, and the EmptyLayout error states. Each
 * network check hands a Reply to the call and then blocks in Reply.await, which uses AppTest's
 * idleUntil to pump until a callback has been recorded. Slow replies and non-JSON replies come
 * from local HttpServer instances on ephemeral ports. Each server is stopped in a finally block,
 * so a failed assertion does not leave it running.
 */
package com.valrerel.fisher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.valrerel.common.action.Logout;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.volley.DefaultRetryPolicy;
import com.valrerel.common.volley.RequestQueue;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Image;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.model.Near;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

/** The request path (volley fork, ApiServiceImpl) and the common library's bus, utils and widgets. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonTest extends AppTest {

    /** Records the one callback a request gets and the thread it came on. */
    static class Reply implements Response.Listener<String>, Response.ErrorListener, ApiServiceImpl.HttpResponseInterface {
        /**
         * Key handed back with the callback: the request url exactly as it was given for volley
         * listeners, or the tag for ApiServiceImpl replies.
         */
        String key;
        Object value;
        VolleyError error;
        /**
         * onMain is taken at callback time, so it shows whether delivery was posted to the main
         * looper or made on a worker thread.
         */
        boolean failed, onMain;
        /**
         * Counts every callback, not just the first; the cancel check relies on this staying 0.
         */
        int calls;

        /**
         * One object serves as volley success listener, volley error listener and ApiServiceImpl
         * reply, so the same instance can be passed twice to a StringRequest.
         */
        public void onResponse(String key, String response) { done(key, response); }
        public void onErrorResponse(String key, VolleyError e) { error = e; done(key, null); }
        public void onResponce(String tag, Object result) { done(tag, result); }
        /**
         * onFailure carries no tag, so key and value are reset to null and only failed marks it.
         */
        public void onFailure() { failed = true; done(null, null); }

        /**
         * Each callback overwrites the previous key and value; only calls reveals that more than
         * one came in.
         */
        private void done(String k, Object v) {
            key = k;
            value = v;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            calls++;
        }

        /**
         * Returns this so a check can read a field straight away, as in patient.await().value.
         */
        Reply await() {
            idleUntil(() -> calls > 0);
            return this;
        }
    }

    /**
     * Requests added here share the application's queue and its HOST handling, like the app's own
     * screens.
     */
    private static RequestQueue queue() {
        return MyApplication.getInstance().getRequestQueue();
    }

    /**
     * Method 1 is POST in volley's numbering; getParams returns the map as given, which may be
     * null or contain null values.
     */
    private static StringRequest form(String url, Reply r, final Map<String, String> params) {
        return new StringRequest(1, url, r, r) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
    }

    @Test
    public void relativeUrlsGoBehindHostAbsoluteOnesThroughUnchanged() {
        // The null memberId value checks that a parameter without a value does not stop the
        // request.
        Map<String, String> params = new HashMap<>();
        params.put("id", "1");
        params.put("memberId", null);
        Reply view = new Reply();
        queue().add(form("core/mobi/member/view", view, params));
        view.await();
        // The key is still the relative path, although the request went to HOST plus that path.
        assertEquals("core/mobi/member/view", view.key);
        assertTrue(view.onMain);
        assertTrue((String) view.value, ((String) view.value).contains("江南钓客"));

        // NearFragment's weather call: absolute Baidu url, null params, no error listener.
        String url = "http://api.map.baidu.com/telematics/v3/weather?location=120.13,30.28&output=json&mcode=1&ak=YOUR_BAIDU_AK&";
        Reply weather = new Reply();
        // Null params and a null error listener must still produce a normal success callback.
        queue().add(new BaseFragment().post(url, null, null, weather));
        weather.await();
        assertEquals(url, weather.key);
        assertTrue(weather.onMain);
        assertTrue(((String) weather.value).contains("weather_data"));
    }

    @Test
    public void retryPolicyIsHonouredAndCancelledRequestsGetNoCallback() throws Exception {
        // Only /retry hits are counted, so the cancel and control requests further down do not
        // disturb the totals.
        final AtomicInteger hits = new AtomicInteger();
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals("/retry")) hits.incrementAndGet();
            try {
                // The query is "ms=<n>"; substring(3) drops "ms=", so "ms=400" makes the handler
                // sleep 400 ms before answering.
                Thread.sleep(Long.parseLong(ex.getRequestURI().getQuery().substring(3)));
            } catch (InterruptedException ignored) {
            }
            // The body echoes the path, so a successful /retry request yields the string "/retry".
            byte[] b = ex.getRequestURI().getPath().getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        slow.start();
        String base = "http://localhost:" + slow.getAddress().getPort() + "/";
        try {
            Reply timedOut = new Reply();
            // A 100 ms timeout with one retry and multiplier 1 gives attempts of about 100 ms and
            // 200 ms, both shorter than the 400 ms sleep. Two hits and a SocketTimeoutException
            // cause are expected.
            queue().add(form(base + "retry?ms=400", timedOut, null).setRetryPolicy(new DefaultRetryPolicy(100, 1, 1f)));
            timedOut.await();
            assertTrue(timedOut.error.getCause() instanceof SocketTimeoutException);
            assertEquals(2, hits.get());

            Reply patient = new Reply();
            // A 2000 ms timeout with no retries outlasts the 400 ms sleep, so there is one more
            // hit (3 in total) and a success.
            queue().add(form(base + "retry?ms=400", patient, null).setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1f)));
            assertEquals("/retry", patient.await().value);
            assertEquals(3, hits.get());

            final Reply cancelled = new Reply(), control = new Reply();
            final StringRequest doomed = form(base + "cancel?ms=100", cancelled, null);
            queue().add(doomed);
            queue().add(form(base + "control?ms=600", control, null));
            // The cancel comes right after both adds, while the 100 ms request is still in flight.
            queue().cancelAll(request -> request == doomed);
            // Waiting for the 600 ms control request gives the cancelled 100 ms request time to
            // finish, so calls == 0 shows that its reply was dropped.
            control.await();
            assertEquals(0, cancelled.calls);
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void compressedImageIsUploadedAndServedBack() throws Exception {
        Bitmap big = Bitmap.createBitmap(2600, 1000, Bitmap.Config.ARGB_8888);
        // Only every tenth pixel is coloured, with values wrapped into 0..255, so the PNG is not
        // trivially small.
        for (int x = 0; x < 2600; x += 10) for (int y = 0; y < 1000; y += 10) big.setPixel(x, y, Color.rgb(x % 256, y % 256, (x + y) % 256));
        File src = File.createTempFile("big", ".png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The compressed copy must be a different file that is smaller than the source and whose
        // sides are at most 1280 px.
        File small = new File(ImageUtils.getCompressImagePath(src.getPath()));
        assertNotEquals(src, small);
        assertTrue(small.length() > 0 && small.length() < src.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(small.getPath(), o);
        assertTrue(o.outWidth > 0 && o.outWidth <= 1280 && o.outHeight <= 1280);

        Reply up = new Reply();
        // The TypeToken tells ApiServiceImpl to parse the reply into ResultDO<List<Image>>, one
        // Image per uploaded path.
        ApiClient.getApiService().upload(Collections.singletonList(small.getPath()), up, new TypeToken<ResultDO<List<Image>>>() {
        }.getType());
        up.await();
        assertEquals("core/mobi/imageUpload/saveImages", up.key);
        List<Image> images = ((ResultDO<List<Image>>) up.value).getResult();
        assertEquals(1, images.size());
        // Downloads the returned viewUrl and compares it byte for byte with the compressed file,
        // which proves the upload arrived unchanged.
        HttpURLConnection c = (HttpURLConnection) new URL(images.get(0).getViewUrl()).openConnection();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) != -1; ) got.write(b);
        }
        assertArrayEquals(Files.readAllBytes(small.toPath()), got.toByteArray());
    }

    @Test
    public void apiServiceReportsServerCodesAndNonResultReplies() throws Exception {
        Reply wrong = new Reply();
        // A refused login is not a failure: code -1 and the server's message arrive through
        // onResponce as a parsed ResultDO.
        ApiClient.getApiService().login("angler", "wrong", null, null, null, 0, null, wrong, new TypeToken<ResultDO<Member>>() {
        }.getType());
        wrong.await();
        assertFalse(wrong.failed);
        assertEquals("core/mobi/member/login", wrong.key);
        assertEquals(-1, ((ResultDO<?>) wrong.value).getCode());
        assertEquals("用户名或密码错误", ((ResultDO<?>) wrong.value).getMessage());

        Reply notEnvelope = new Reply();
        // With Member.class as the type rather than a ResultDO envelope, the reply cannot be used
        // and onFailure is called instead.
        ApiClient.getApiService().obtain("1", null, notEnvelope, Member.class);
        assertTrue(notEnvelope.await().failed);

        // A proxy's error page, sent with 200, instead of the server's JSON.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] b = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        proxy.start();
        // HOST is repointed so that the relative path used by obtain goes to the proxy instead of
        // the backend.
        Volley.HOST = "http://localhost:" + proxy.getAddress().getPort() + "/";
        try {
            Reply errorPage = new Reply();
            ApiClient.getApiService().obtain("1", null, errorPage, new TypeToken<ResultDO<Member>>() {
            }.getType());
            assertTrue(errorPage.await().failed);
        } finally {
            proxy.stop(0);
        }
    }

    /**
     * Handlers are public onEvent overloads chosen by parameter type; there is no String overload,
     * so a posted String reaches nothing here.
     */
    public static class Subscriber {
        final List<Object> got = new ArrayList<>();

        public void onEvent(List<Near> data) { got.add(data); }
        public void onEvent(Logout event) { got.add(event); }
    }

    @Test
    public void eventBusDeliversByTypeAndSupertype() {
        Subscriber s = new Subscriber();
        EventBus.getDefault().register(s);
        try {
            ArrayList<Near> points = new ArrayList<>(Collections.singletonList(new Near()));
            Logout logout = new Logout();
            // An ArrayList is posted, but the handler takes List<Near>, so delivery has to match
            // on a supertype.
            EventBus.getDefault().post(points);
            EventBus.getDefault().post(logout);
            EventBus.getDefault().post("nobody listens");
            // Identity and order: the same two objects, in posting order, and nothing for the
            // String.
            assertEquals(Arrays.asList(points, logout), s.got);
        } finally {
            EventBus.getDefault().unregister(s);
        }
    }

    @Test
    public void listToStringAndEmptyLayoutStates() {
        // Elements are joined with "," and no trailing separator; an empty list gives "".
        assertEquals("3,5,8", StringUtils.listToString(Arrays.asList(3L, 5L, 8L)));
        assertEquals("", StringUtils.listToString(new ArrayList<String>()));

        EmptyLayout empty = new EmptyLayout(RuntimeEnvironment.getApplication(), null);
        // Child 1 is the message TextView and child 0 is the view that is visible only in type 2.
        TextView text = (TextView) empty.getChildAt(1);
        final int[] retries = {0};
        empty.setOnLayoutClickListener(v -> retries[0]++);
        // In type 2 the layout and child 0 are visible, and a click does not reach the retry
        // listener.
        empty.setErrorType(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, empty.getChildAt(0).getVisibility());
        empty.performClick();
        assertEquals(0, retries[0]);
        // Type 1 shows the retry text, hides child 0, and is the only state here in which a click
        // calls the listener.
        empty.setErrorType(1);
        assertEquals("加载失败，点击重试", text.getText().toString());
        assertEquals(View.GONE, empty.getChildAt(0).getVisibility());
        empty.performClick();
        assertEquals(1, retries[0]);
        empty.setErrorType(3);
        assertEquals("暂无数据", text.getText().toString());
        // Type 4 hides the whole layout.
        empty.setErrorType(4);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
