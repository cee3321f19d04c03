package com.valrerel.fisher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** One backend stand-in per test class; Volley.HOST and the http proxy point at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Asks for port 0 and reads the real port back through server.port().
        server = BackendServer.start(0);
        online();
        // With the proxy set, HttpURLConnection traffic to other hosts also reaches the backend.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Runs what a last click posted, such as ButterKnife's re-enabling of clicks, before the next test. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        // Undoes offline() so that a failing test does not leave later tests without a network.
        online();
    }

    /** Points the app at a closed port, so that its requests fail as on a lost network, until online(). */
    protected static void offline() {
        Volley.HOST = "http://localhost:1/";
    }

    protected static void online() {
        Volley.HOST = "http://localhost:" + server.port() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stores a login as LoginActivity does, for tests that start behind it. */
    protected static void loginAs(long memberId) {
        SharePerferenceUtils.getIns().putBoolean("IS_LOGIN", true);
        SharePerferenceUtils.getIns().putLong("memberId", memberId);
        MyApplication.memberId = String.valueOf(memberId);
    }

    /** Puts rows in place of a table the stand-in holds and returns the rows it held, to be put back the same way. */
    protected static JsonArray swap(String table, JsonArray rows) throws Exception {
        // Reflection on the private db field; the swap runs while holding the server's monitor.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            JsonObject all = (JsonObject) db.get(server);
            JsonArray held = all.getAsJsonArray(table);
            // add() replaces the table. held is null if the table did not exist.
            all.add(table, rows);
            return held;
        }
    }

    /** Adds n copies of row id to a stand-in table, with new ids and each field set to its format of the copy's number; returns the rows held before. */
    protected static JsonArray copies(String table, long id, int n, String... fieldFormats) throws Exception {
        // fieldFormats are key and format pairs; an odd count throws. Example: 5 rows held, row id
        // 2, n=21, "content","p%d" appends 21 copies with ids 1005 to 1025 and content p0 to p20
        // after the originals.
        JsonArray held = swap(table, new JsonArray()), rows = held.deepCopy();
        for (JsonElement e : held)
            for (int i = 0; i < n && e.getAsJsonObject().get("id").getAsLong() == id; i++) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("id", 1000 + rows.size());
                for (int k = 0; k < fieldFormats.length; k += 2) c.addProperty(fieldFormats[k], String.format(fieldFormats[k + 1], i));
                rows.add(c);
            }
        swap(table, rows);
        return held;
    }

    /** Runs the main looper until the condition holds (the network answers on worker threads). */
    protected static void idleUntil(Callable<Boolean> condition) {
        // Gives up after 15 s and polls every 20 ms. Exceptions thrown by the condition are
        // rethrown wrapped.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not reached");
    }

    /** Starts the activity that the given one started last, with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second next() for the
        // same start fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to be started, got " + started);
        }
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Idles until the request queue is empty (the filter only counts, it cancels none) and the replies are delivered. */
    protected static void settle() {
        idleUntil(() -> {
            int[] n = {0};
            // The filter always returns false, so n ends as the number of queued requests.
            MyApplication.getInstance().getRequestQueue().cancelAll(r -> ++n[0] < 0);
            return n[0] == 0;
        });
        // Delivers replies that were posted after the queue emptied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the refresh layout by dy (down: refresh, up: load more). */
    protected static void pull(Activity a, float dy) {
        pull(a.findViewById(R.id.refresh_layout), dy);
    }

    protected static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // All events share time t: down at y 300, then two moves and an up at 300+dy.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, 300 + dy, 0));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idleToast(final String text) {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }
}
