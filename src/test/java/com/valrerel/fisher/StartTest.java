/*
 * Drives the app's launch flow in Robolectric with helpers inherited from AppTest: it builds the
 * welcome activity, follows it to the login screen, checks an empty and a wrong-password attempt
 * before a good one, then draws the resulting main screen's window into a PNG.
 */
package com.valrerel.fisher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.activity.common.LoginActivity;
import com.valrerel.fisher.activity.common.WelcomeAcivity;
import com.valrerel.fisher.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The README's start command: welcome screen, login with a member of the stand-in's data, main screen, PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startsLogsInAndReachesMainScreen() throws Exception {
        WelcomeAcivity welcome = Robolectric.buildActivity(WelcomeAcivity.class).setup().get();
        // Runs main-looper tasks due within the next 300 ms, so anything the welcome screen posted
        // with that delay has run before next looks for the login activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        LoginActivity login = next(welcome, LoginActivity.class);

        click(login, R.id.login);
        assertEquals("请输入用户名和密码", toast());
        type(login, R.id.user_name, "angler");
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        idleToast("用户名或密码错误");

        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // Waits for the login activity to finish before reading MyApplication, so the login result
        // has been handled.
        idleUntil(() -> login.isFinishing());
        assertEquals("1", MyApplication.memberId);
        assertEquals(Long.valueOf(1), MyApplication.getInstance().getMember().getId());
        MainActivity main = next(login, MainActivity.class);
        // One second of looper time lets the main screen settle before it is drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = main.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
