/*
 * Exercises registration, push handling and the member's own screens against the in-memory backend
 * held in AppTest's server. Some checks go through the UI: they log in with loginAs, start
 * activities, follow started intents with next, type, click, and then pump the main looper until
 * the UI reflects the backend. Others call ApiService directly, either to set up state or to check
 * it afterwards. Helpers here flatten list rows to "text|" strings, answer the image picker, read
 * backend rows through reflection and send push payloads. The main field holds the MainActivity
 * last opened by mine() and is what next(main, ...) inspects.
 */
package com.valrerel.fisher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.ShareService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.fisher.activity.ChatActivity;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.common.LoginActivity;
import com.valrerel.fisher.activity.common.SettingActivity;
import com.valrerel.fisher.activity.common.UpdatePwdActivity;
import com.valrerel.fisher.activity.common.WelcomeAcivity;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.activity.mine.FishTicketActivity;
import com.valrerel.fisher.activity.mine.FishingFriendActivity;
import com.valrerel.fisher.activity.mine.ModifyingDataActivity;
import com.valrerel.fisher.activity.mine.MyActiveActivity;
import com.valrerel.fisher.activity.mine.MyCollectionActivity;
import com.valrerel.fisher.activity.mine.MyDiscountActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.activity.mine.MyReleaseActinity;
import com.valrerel.fisher.activity.mine.MyTheNewsActivity;
import com.valrerel.fisher.activity.mine.RecentChatActivity;
import com.valrerel.fisher.activity.mine.ScoreActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiService;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.fragment.MineFragment;
import com.valrerel.fisher.model.Comment;
import com.valrerel.fisher.model.Dynamic;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.model.Message;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Registration, push and the member's own screens, reached from MineFragment (tab 4). */
public class MineTest extends AppTest {
    /**
     * Each Type selects the ResultDO shape a reply is parsed into; ANY is used where only the code
     * or message is checked.
     */
    private static final Type MEMBER = new TypeToken<ResultDO<Member>>() {}.getType(), ANY = new TypeToken<ResultDO<Object>>() {}.getType(),
            STR = new TypeToken<ResultDO<String>>() {}.getType(), INT = new TypeToken<ResultDO<Integer>>() {}.getType(),
            DYN = new TypeToken<ResultDO<Dynamic>>() {}.getType();
    private MainActivity main;

    private static ApiService api() {
        return ApiClient.getApiService();
    }

    /** Collects one reply of a service call. */
    static class Reply implements ApiServiceImpl.HttpResponseInterface {
        /**
         * Stays null until the reply arrives; get() waits for it to become non-null.
         */
        private ResultDO<?> result;

        public void onResponce(String tag, Object r) { result = (ResultDO<?>) r; }

        /**
         * Any transport or parse failure fails the check at once, so Reply suits only calls whose
         * reply is a ResultDO, including ones carrying an error code.
         */
        public void onFailure() { fail("request failed"); }

        @SuppressWarnings("unchecked")
        <T> ResultDO<T> get() {
            idleUntil(() -> result != null);
            return (ResultDO<T>) result;
        }
    }

    /** Opens tab 4 as member id and waits for the profile. */
    private MineFragment mine(long id) {
        // Logging in first means MainActivity starts with this member's session.
        loginAs(id);
        main = start(MainActivity.class, intent(MainActivity.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // Waits until the application's member has the requested id, which means the
                // profile request for tab 4 has completed.
                idleUntil(() -> MyApplication.getInstance().getMember() != null && MyApplication.getInstance().getMember().getId() == id);
                return (MineFragment) f;
            }
        }
        // Reached only when MainActivity has no MineFragment among its fragments.
        throw new AssertionError("no MineFragment");
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void click(Fragment f, int id) {
        // Drains the main looper so that work posted by the click handler has run before the next
        // check.
        f.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    private static void idleCount(final ListView lv, final int n) {
        // Waits for an exact count, so a list still growing past n keeps the wait going.
        idleUntil(() -> lv.getAdapter().getCount() == n);
    }

    /** The texts a row shows. */
    private static String row(ListView lv, int pos) {
        // Builds a fresh row view with getView(pos, null, lv) and flattens it; a row with
        // TextViews "a" and "b" becomes "a|b|".
        return texts(lv.getAdapter().getView(pos, null, lv));
    }

    private static String rows(ListView lv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) b.append(row(lv, i));
        return b.toString();
    }

    private static String texts(View v) {
        // Every TextView contributes its text plus "|"; other leaf views contribute nothing, and
        // groups are walked depth-first in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static File png() throws Exception {
        File f = File.createTempFile("pick", ".png");
        // An 8x8 RGB image, which is enough for the picker and upload paths.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    private static void pick(Activity a, File f) {
        Intent data = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        data.putStringArrayListExtra("select_result", paths);
        // Answers the most recent startActivityForResult with a "select_result" list holding one
        // path, so the screen must already have launched its picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /** A field of a row the stand-in holds in memory. */
    private static String held(String table, long id, String field) throws Exception {
        // Reads the backend's private db object by reflection; each table is a JsonArray of row
        // objects keyed by "id".
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Locking on server keeps the read from overlapping backend changes, as long as the
        // backend also synchronizes on itself.
        synchronized (server) {
            for (JsonElement e : ((JsonObject) db.get(server)).getAsJsonArray(table)) {
                JsonObject o = e.getAsJsonObject();
                // Returns null both when the row is missing and when the row lacks the field.
                if (o.get("id").getAsLong() == id) return o.has(field) ? o.get(field).getAsString() : null;
            }
        }
        return null;
    }

    private static void push(String json) {
        // The payload is delivered as raw bytes, and the looper is drained so the app's receiver
        // has updated counters and screens before returning.
        PushManager.getInstance().sendPayload(RuntimeEnvironment.getApplication(), json.getBytes());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void registersWithSmsCode() {
        Reply unique = new Reply(), code = new Reply(), reg = new Reply(), login = new Reply();
        // Code 0 from onlyVerification means the mobile number is free.
        api().onlyVerification("13900000009", "", unique, ANY);
        assertEquals(0, unique.get().getCode());
        api().getCode("13900000009", code, STR);
        // The SMS code returned by getCode is fed straight into memberRegistered.
        api().memberRegistered(0, "13900000009", "pw9999", code.<String>get().getResult(), reg, MEMBER);
        assertEquals("13900000009", reg.<Member>get().getResult().getMobile());
        api().login("13900000009", "pw9999", null, null, null, 0, null, login, MEMBER);
        // Logging in with the new credentials must return the member id that was just created.
        assertEquals(reg.<Member>get().getResult().getId(), login.<Member>get().getResult().getId());
    }

    @Test
    public void registrationRefusesTakenMobileAndWrongCode() {
        Reply unique = new Reply(), code = new Reply(), wrong = new Reply(), taken = new Reply();
        api().onlyVerification("13800000001", "", unique, ANY);
        // This number already belongs to a seeded member, so the uniqueness check refuses it.
        assertEquals("该手机号已注册", unique.get().getMessage());
        api().getCode("13800000001", code, STR);
        String sms = code.<String>get().getResult();
        // Picks whichever of two codes differs from the real one, so the wrong-code path is
        // guaranteed.
        api().memberRegistered(0, "13800000001", "x", sms.equals("000000") ? "111111" : "000000", wrong, MEMBER);
        assertEquals("验证码错误", wrong.get().getMessage());
        // Even with the correct SMS code, registration refuses a taken number.
        api().memberRegistered(0, "13800000001", "x", sms, taken, MEMBER);
        assertEquals("该手机号已注册", taken.get().getMessage());
    }

    @Test
    public void pushesCountOnTabFourAndTokenIsSavedAtLogin() throws Exception {
        WelcomeAcivity welcome = start(WelcomeAcivity.class, intent(WelcomeAcivity.class));
        // The welcome screen needs 300 ms of looper time before it moves on to LoginActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        LoginActivity login = next(welcome, LoginActivity.class);
        type(login, R.id.user_name, "angler");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        final String clientId = PushManager.getInstance().getClientid(login);
        // Login must store the push client id on member 1 in the backend.
        idleUntil(() -> clientId.equals(held("member", 1, "clientId")));
        main = next(login, MainActivity.class);
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        // Before any push, the message badge is hidden.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.unread_number_msg).getVisibility());

        // One message push and two apply pushes should give separate badges showing 1 and 2.
        push("{\"type\":\"message\",\"sender\":\"2\",\"ids\":\"1\"}");
        push("{\"type\":\"apply\"}");
        push("{\"type\":\"apply\"}");
        assertEquals("1", text(mine, R.id.unread_number_msg));
        assertEquals("2", text(mine, R.id.unread_number_apply));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.unread_number_apply).getVisibility());
    }

    @Test
    public void profileSummaryOnTabFour() {
        MineFragment mine = mine(1);
        assertNull(ShadowDialog.getLatestDialog()); // the update check found nothing to offer
        // The nickname arrives with the profile, so it is waited for rather than read at once.
        idleUntil(() -> "江南钓客".equals(text(mine, R.id.name)));
        assertEquals("13800000001", text(mine, R.id.member));
        assertEquals("100.00", text(mine, R.id.grade));
        assertEquals("2", text(mine, R.id.money));
        assertEquals("10", text(mine, R.id.score));
        // This field shows the member's level title.
        assertEquals("钓鱼新手", text(mine, R.id.modifying_data));
        assertEquals("江南钓客", MyApplication.getInstance().getMember().getNickname());
    }

    @Test
    public void modifiesNicknameAndAvatar() throws Exception {
        MineFragment mine = mine(3);
        click(mine, R.id.avator);
        ModifyingDataActivity modify = next(main, ModifyingDataActivity.class);
        // Waits for the loaded nickname before typing, so the late profile load cannot overwrite
        // the new text.
        idleUntil(() -> "钓鱼人官方".equals(((TextView) modify.findViewById(R.id.nickname)).getText().toString()));
        // This click launches the picker whose result pick() answers.
        click(modify, R.id.head_portrait);
        pick(modify, png());
        type(modify, R.id.nickname, "钓鱼人官方号");
        click(modify, R.id.modify);
        idleUntil(modify::isFinishing);
        assertEquals("修改成功", toast());
        idleUntil(() -> "钓鱼人官方号".equals(text(mine, R.id.name)));
        // After the upload the backend stores the logo as a generated image path.
        assertTrue(held("member", 3, "logo").matches("@/img/u\\d+\\.\\w+"));
    }

    @Test
    public void changesPasswordFromSettings() {
        // Member 2 has the old password that is typed below and logs in as "fisher2".
        loginAs(2);
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        click(settings, R.id.update_pwd);
        UpdatePwdActivity pwd = next(settings, UpdatePwdActivity.class);
        type(pwd, R.id.original_pwd, "654321");
        type(pwd, R.id.new_pwd, "abcdef");
        type(pwd, R.id.new_pwd_confirm, "abcdef");
        // A successful change shows the success toast, closes the form, and makes the new password
        // valid for login.
        submit(pwd);
        idleToast("密码成功");
        assertTrue(pwd.isFinishing());
        Reply login = new Reply();
        api().login("fisher2", "abcdef", null, null, null, 0, null, login, MEMBER);
        assertEquals(0, login.get().getCode());
    }

    private static void submit(UpdatePwdActivity pwd) {
        ((ViewGroup) pwd.findViewById(R.id.original_pwd).getParent()).getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void passwordFormRefusesEmptyMismatchedAndWrongOld() {
        // The checks run in order: empty old password, empty new password, mismatch, wrong old
        // password at the server, then no network.
        loginAs(1);
        UpdatePwdActivity pwd = start(UpdatePwdActivity.class, intent(UpdatePwdActivity.class));
        submit(pwd);
        assertEquals("请输入原密码", toast());
        type(pwd, R.id.original_pwd, "nope");
        submit(pwd);
        assertEquals("请输入新密码", toast());
        type(pwd, R.id.new_pwd, "aaa111");
        type(pwd, R.id.new_pwd_confirm, "aaa112");
        submit(pwd);
        assertEquals("两次输入密码不一样", toast());
        type(pwd, R.id.new_pwd_confirm, "aaa111");
        submit(pwd);
        idleToast("原密码错误");
        // A server-side refusal leaves the form open so it can be corrected.
        assertFalse(pwd.isFinishing());
        offline();
        submit(pwd);
        idleToast("网络不给力");
    }

    @Test
    public void logsOutFromSettings() {
        MineFragment mine = mine(1);
        click(mine, R.id.set_up);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.logout);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The default is true, so reading false proves logout wrote IS_LOGIN as false.
        assertFalse(SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", true));
        next(settings, LoginActivity.class);
        // A MainActivity built and destroyed after logout must not stay registered on the bus.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home.get()));
    }

    @Test
    public void closedHomeScreensTabsLeaveTheEventBus() {
        loginAs(1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        settle();
        List<Fragment> tabs = new ArrayList<>(home.get().getSupportFragmentManager().getFragments());
        // The list grows while it is walked, so child fragments of children are collected as well.
        for (int i = 0; i < tabs.size(); i++) {
            List<Fragment> inner = tabs.get(i).getChildFragmentManager().getFragments();
            if (inner != null) tabs.addAll(inner);
        }
        home.pause().stop().destroy();
        // Every collected fragment, nested ones included, must have left the bus after destroy;
        // the class name labels a failure.
        for (Fragment f : tabs) assertFalse(f.getClass().getSimpleName(), EventBus.getDefault().isRegistered(f));
    }

    @Test
    public void recentConversationsOpenChat() {
        MineFragment mine = mine(1);
        // The push creates one unread conversation with member 2.
        push("{\"type\":\"message\",\"sender\":\"2\",\"ids\":\"1\"}");
        click(mine, R.id.new_message);
        // Opening the messages resets the counter to 0; the default of -1 shows that it was
        // actually written.
        assertEquals(0, SharePerferenceUtils.getIns().getInt("NEW_MSG_NUMBER", -1));
        RecentChatActivity recent = next(main, RecentChatActivity.class);
        idleCount(list(recent), 1);
        assertTrue(row(list(recent), 0).contains("西湖老渔翁|"));
        list(recent).performItemClick(null, 0, 0);
        // Tapping the conversation opens chat with the sender's id as the "memberId" extra.
        assertEquals("2", shadowOf(recent).getNextStartedActivity().getStringExtra("memberId"));
    }

    @Test
    public void chatsWithTextImageAndPush() throws Exception {
        loginAs(1);
        final ChatActivity chat = start(ChatActivity.class, intent(ChatActivity.class).putExtra("memberId", "2"));
        final ListView lv = (ListView) chat.findViewById(R.id.list);
        // Chat history with member 2 holds at least two messages.
        idleUntil(() -> lv.getAdapter().getCount() >= 2);
        // The send button stays hidden until text is typed.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        type(chat, R.id.et_sendmessage, "几点出发？");
        click(chat, R.id.btn_send);
        idleUntil(() -> "几点出发？".equals(last(lv).getContent()));
        int n = lv.getAdapter().getCount();

        click(chat, R.id.btn_more);
        pick(chat, png());
        // Waiting for growth and then settling before the exact n + 1 check ensures the image
        // message was added once and not twice.
        idleUntil(() -> lv.getAdapter().getCount() > n);
        settle();
        assertEquals(n + 1, lv.getAdapter().getCount());
        // The picked image is uploaded and the new message holds the server path of that upload.
        assertTrue(last(lv).getImages().contains("img/u"));

        push("{\"type\":\"message\",\"sender\":\"2\",\"ids\":\"1\"}");
        // A message push from member 2 appends the backend's latest message to the open chat.
        idleUntil(() -> "明天一起去西溪钓鱼吗？".equals(last(lv).getContent()));
        assertEquals("西湖老渔翁", last(lv).getSenderName());
    }

    @Test
    public void chatHistoryPullAddsNoRepeatsAndClosedChatLeavesTheBus() {
        loginAs(1);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent(ChatActivity.class).putExtra("memberId", "2")).setup();
        final ListView lv = (ListView) c.get().findViewById(R.id.list);
        idleUntil(() -> lv.getAdapter().getCount() >= 2);
        settle();
        int n = lv.getAdapter().getCount();
        // Scrolling to the top puts the list where a downward pull loads older history.
        lv.setSelection(0);
        shadowOf(getMainLooper()).idle();
        pull(c.get(), 400); // the first page was the last: no older history to add
        settle();
        // The count is unchanged, so the first page's messages were not added again.
        assertEquals(n, lv.getAdapter().getCount());
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    private static Message last(ListView lv) {
        // Returns the newest message; the list must not be empty.
        return (Message) lv.getAdapter().getItem(lv.getAdapter().getCount() - 1);
    }

    @Test
    public void acceptsAndRefusesFriendRequests() {
        MineFragment mine = mine(1);
        click(mine, R.id.friends_apply);
        MyTheNewsActivity news = next(main, MyTheNewsActivity.class);
        ListView lv = list(news);
        // Member 1 has two pending friend requests.
        idleCount(lv, 2);
        pull(news, -400); // the list is not paged: load-more shows it once
        settle();
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(row(lv, 0).startsWith("钓鱼人官方"));
        // Agreeing removes the request from the list after the success toast.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.Agree).performClick();
        idleToast("成功");
        idleCount(lv, 1);
        assertTrue(row(lv, 0).startsWith("西湖老渔翁|"));
        // Refusing the remaining request empties the list.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.refuse).performClick();
        idleCount(lv, 0);

        FishingFriendActivity friends = start(FishingFriendActivity.class, intent(FishingFriendActivity.class));
        // The accepted sender now appears in the friend list.
        idleUntil(() -> rows(list(friends)).contains("钓鱼人官方"));
    }

    @Test
    public void listsAndDeletesFishingFriends() {
        loginAs(2);
        FishingFriendActivity friends = start(FishingFriendActivity.class, intent(FishingFriendActivity.class));
        ListView lv = list(friends);
        idleCount(lv, 1);
        // Member 2's only friend is member 1.
        assertTrue(row(lv, 0).startsWith("江南钓客|"));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleToast("删除成功");
        idleCount(lv, 0);
    }

    @Test
    public void mySpotsCollectedSpotsActivitiesAndDynamics() {
        loginAs(1);
        // These screens take the member id as a long "id" extra.
        MyPointsActivity spots = start(MyPointsActivity.class, intent(MyPointsActivity.class).putExtra("id", 1L));
        idleCount(list(spots), 1);
        assertTrue(row(list(spots), 0).contains("钱塘江边钓位|"));

        MyCollectionActivity collect = start(MyCollectionActivity.class, intent(MyCollectionActivity.class));
        idleCount(list(collect), 1);
        assertTrue(row(list(collect), 0).contains("西溪湿地钓场|"));

        // The second half runs as member 2, whose activity and dynamic are seeded.
        loginAs(2);
        MyActiveActivity active = start(MyActiveActivity.class, intent(MyActiveActivity.class).putExtra("id", 2L));
        idleCount(list(active), 1);
        assertTrue(row(list(active), 0).contains("周末西溪夜钓"));

        MyReleaseActinity dynamics = start(MyReleaseActinity.class, intent(MyReleaseActinity.class));
        idleCount(list(dynamics), 1);
        assertTrue(row(list(dynamics), 0).contains("今天西溪天气真好，适合钓鱼。|"));
    }

    @Test
    public void mySpotsAndActivitiesOpenWithoutTheProfile() { // on a lost network
        loginAs(1);
        offline();
        main = start(MainActivity.class, intent(MainActivity.class));
        settle();
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = f;
        for (int id : new int[]{R.id.active, R.id.fishPoint}) {
            click(mine, id);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals((id == R.id.active ? MyActiveActivity.class : MyPointsActivity.class).getName(), opened.getComponent().getClassName());
            // Without a loaded profile, no "id" extra is attached.
            assertFalse(opened.hasExtra("id"));
        }
    }

    @Test
    public void myListsRefreshOnPullAndKeepRowsOnEmptyNextPage() {
        loginAs(2);
        MyCollectionActivity collect = start(MyCollectionActivity.class, intent(MyCollectionActivity.class));
        ListView lv = list(collect);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Member 2 starts with no collected spots.
        assertEquals(0, lv.getAdapter().getCount());
        Reply added = new Reply();
        api().collectPoint("2", "2", added, ANY);
        assertEquals("收藏成功", added.get().getMessage());
        // A downward pull reloads the first page and picks up the spot collected through the API.
        pull(collect, 400);
        idleCount(lv, 1);
        assertTrue(row(lv, 0).contains("千岛湖野钓点|"));
        // An upward pull asks for the next page, which is empty, and the existing row must stay.
        pull(collect, -400);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        idleCount(lv, 1);
    }

    @Test
    public void dynamicNotificationsDetailAndCommentDelete() {
        Reply count = new Reply(), news = new Reply(), detail = new Reply(), del = new Reply(), after = new Reply(), recount = new Reply();
        // Member 1 starts with one unread comment notification.
        api().myNewNumber("1", count, INT);
        assertEquals(Integer.valueOf(1), count.<Integer>get().getResult());
        api().myNews("1", "1", "1", "20", news, new TypeToken<ResultDO<List<Comment>>>() {}.getType());
        assertEquals("厉害！在哪个位置？", news.<List<Comment>>get().getResult().get(0).getContent());
        // Fetching the notifications marks them read, so the count drops to 0.
        api().myNewNumber("1", recount, INT);
        assertEquals(Integer.valueOf(0), recount.<Integer>get().getResult());
        api().dynamicDetail("1", "2", detail, DYN);
        assertEquals(1, detail.<Dynamic>get().getResult().getComments().size());
        // Deleting comment 1 removes it from the dynamic's detail.
        api().deleteComment("1", del, ANY);
        assertEquals(0, del.get().getCode());
        api().dynamicDetail("1", "2", after, DYN);
        assertTrue(after.<Dynamic>get().getResult().getComments().isEmpty());
    }

    @Test
    public void fishCoinAndPointsRecords() {
        MineFragment mine = mine(1);
        click(mine, R.id.fish_ticket);
        FishTicketActivity coins = next(main, FishTicketActivity.class);
        // The header shows the balance and the list shows the records.
        assertEquals("2", ((TextView) coins.findViewById(R.id.price)).getText().toString());
        idleCount(list(coins), 1);
        assertTrue(row(list(coins), 0).startsWith("100.00|"));

        click(mine, R.id.integral);
        ScoreActivity score = next(main, ScoreActivity.class);
        assertEquals("10", ((TextView) score.findViewById(R.id.price)).getText().toString());
        idleCount(list(score), 1);
        // A score row starts with the points and then the source's label.
        assertTrue(row(list(score), 0).startsWith("10|发布钓点|"));
    }

    @Test
    public void fishCoinAndPointsRecordsPageOnAfterALostNetworkAndRefresh() throws Exception {
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            // Adds 21 coin records and 21 score records for member 3, one more than the 20 rows
            // the first page holds.
            for (int i = 0; i < 21; i++) {
                ((JsonObject) db.get(server)).getAsJsonArray("ecoin").add(JsonParser.parseString("{id:" + (100 + i) + ",memberId:3,ecoin:'1.00',orderId:" + i + ",createTime:'2016-04-01 09:00'}"));
                ((JsonObject) db.get(server)).getAsJsonArray("score").add(JsonParser.parseString("{id:" + (100 + i) + ",memberId:3,score:1,comeFrom:'2',getTime:'2016-04-01 09:00'}"));
            }
        }
        loginAs(3);
        for (Activity a : new Activity[]{start(FishTicketActivity.class, intent(FishTicketActivity.class)), start(ScoreActivity.class, intent(ScoreActivity.class))}) {
            ListView lv = list(a);
            // The first page fills 20 rows; selecting the last row brings the list to its end.
            idleCount(lv, 20);
            lv.setSelection(19);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // A load-more that fails offline must neither drop rows nor skip the page it was
            // asking for.
            offline(); // a load-more lost to the network, then again: the second page, then a refresh
            pull(a, -400);
            settle();
            online();
            pull(a, -400);
            // Back online, the next load-more adds the single remaining row.
            idleCount(lv, 21);
            lv.setSelection(0);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // A refresh from the top goes back to one page of 20 rows.
            pull(a, 400);
            idleCount(lv, 20);
        }
    }

    @Test
    public void scoreRulesAndDiscountsPages() throws Exception {
        MineFragment mine = mine(1);
        click(mine, R.id.modifying_data);
        WebViewActivity web = next(main, WebViewActivity.class);
        // The rules page is loaded from HOST and its body is fetched directly to check the
        // content.
        String url = Volley.HOST + "mobi/dict/socre/rule/detail";
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("发布钓点"));
        }
        click(mine, R.id.discount);
        MyDiscountActivity discount = next(main, MyDiscountActivity.class);
        // The discount screen shows only a title as the first child of its content view.
        assertEquals("我的优惠", ((TextView) ((ViewGroup) discount.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void sharesSpotThroughPopup() {
        loginAs(1);
        PointDetailActivity detail = start(PointDetailActivity.class, intent(PointDetailActivity.class).putExtra("id", 1L));
        // Waits for the spot detail to load before sharing, since the share uses its data.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.view_count)).getText().length() > 0);
        click(detail, R.id.share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup is already showing, and the moments target is visible in it.
        assertTrue(popup.getContentView().findViewById(R.id.share_wxcircle).isShown());
        popup.getContentView().findViewById(R.id.share_wechat).performClick();
        // Choosing a target dismisses the popup and starts a share recorded by ShareService.
        assertFalse(popup.isShowing());
        ShareService.Share shared = ShareService.lastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.media);
        assertEquals("钓鱼人", shared.title);
        // The shared link is HOST plus "h5/spot/" and the spot id.
        assertEquals(Volley.HOST + "h5/spot/1", shared.url);
    }
}
