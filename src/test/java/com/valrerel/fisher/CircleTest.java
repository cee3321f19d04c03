package com.valrerel.fisher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.activity.ActiveSignActivity;
import com.valrerel.fisher.activity.ChatActivity;
import com.valrerel.fisher.activity.CommentsActivity;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.activity.MoreActiveActivity;
import com.valrerel.fisher.activity.PersonalDataActivity;
import com.valrerel.fisher.activity.ShowBigImage;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.center.ActiveActivity;
import com.valrerel.fisher.activity.center.DynamicActivity;
import com.valrerel.fisher.activity.city.SelectCityActivity;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.activity.mine.MyActiveActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.activity.mine.MyReleaseActinity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.fragment.CenterFragment;
import com.valrerel.fisher.fragment.CircleFragment;
import com.valrerel.fisher.fragment.DynamicFragment;
import com.valrerel.fisher.fragment.FishAppointFragment;
import com.valrerel.fisher.fragment.FishResultFragment;
import com.valrerel.fisher.fragment.SelectionFragment;
import com.valrerel.fisher.model.Dynamic;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle: publishing, the feeds of tab 1, comments, images, profiles, activities, articles. */
public class CircleTest extends AppTest {

    @Test
    public void publishesDynamicWithPhotoAndCatch() throws Exception {
        MainActivity main = startMain();
        Fragment center = frag(main.getSupportFragmentManager(), CenterFragment.class);
        // The center tile opens DynamicActivity from main.
        center.getView().findViewById(R.id.center_dynamic).performClick();
        final DynamicActivity dyn = next(main, DynamicActivity.class);
        assertEquals("发动态", text(dyn, R.id.title));
        pickPhoto(dyn);
        // Two children: the picked photo and the add tile after it.
        idleUntil(() -> ((ViewGroup) dyn.findViewById(R.id.image_layout)).getChildCount() == 2);
        type(dyn, R.id.edit_text, "新鱼竿到手");
        click(dyn, R.id.publish);
        idleToast("发布成功");
        // A published dynamic leads main on to MyReleaseActinity.
        final MyReleaseActinity mine = next(main, MyReleaseActinity.class);
        idleUntil(() -> indexOf(list(mine), "新鱼竿到手") == 0);
        // The picked photo was uploaded, so its URL is under HOST + "img/u".
        assertTrue(((Dynamic) list(mine).getAdapter().getItem(0)).getImages().get(0).startsWith(Volley.HOST + "img/u"));

        center.getView().findViewById(R.id.center_fish).performClick();
        DynamicActivity fish = next(main, DynamicActivity.class);
        assertEquals("晒渔获", text(fish, R.id.title));
        type(fish, R.id.edit_text, "钓到大鲤鱼");
        click(fish, R.id.publish);
        // Publishing a catch finishes the form instead of opening a list.
        idleUntil(fish::isFinishing);
        // The catch tops the catch feed, while the plain dynamic stays out of it.
        assertEquals(0, indexOf(list(page(main, FishResultFragment.class)), "钓到大鲤鱼"));
        assertEquals(-1, indexOf(list(page(main, FishResultFragment.class)), "新鱼竿到手"));
    }

    @Test
    public void publishesActivityAfterFreshStart() throws Exception {
        MainActivity main = startMain();
        // Waits for the member profile of the fresh start before opening the form.
        idleUntil(() -> MyApplication.getInstance().getMember() != null);
        frag(main.getSupportFragmentManager(), CenterFragment.class).getView().findViewById(R.id.center_active).performClick();
        ActiveActivity act = next(main, ActiveActivity.class);
        click(act, R.id.city_name);
        // The city screen is started for a result; the test starts it itself and hands the result
        // back.
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        final SelectCityActivity city = start(SelectCityActivity.class, r.intent);
        // Two levels: the first click picks a province, the second a city.
        idleUntil(() -> indexOf(list(city), "浙江省") == 0);
        list(city).performItemClick(null, 0, 0);
        idleUntil(() -> indexOf(list(city), "杭州市") == 0);
        list(city).performItemClick(null, 0, 0);
        shadowOf(act).callOnActivityResult(r.requestCode, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("杭州市", text(act, R.id.city_name));
        pickPhoto(act);
        idleUntil(() -> ((ViewGroup) act.findViewById(R.id.image_layout)).getChildCount() == 2);
        ((ViewGroup) act.findViewById(R.id.image_layout)).getChildAt(1).performClick(); // the add tile after the photo
        // The add tile opens the image selector again.
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        pickTime(act, R.id.activity_time, 8);
        pickTime(act, R.id.end_time, 17);
        assertEquals("2016-06-09 08:30", text(act, R.id.activity_time));
        type(act, R.id.activity_theme, "端午钓鱼赛");
        type(act, R.id.activity_address, "西溪湿地");
        type(act, R.id.the_contact_phone, "13800000001");
        type(act, R.id.activity_details, "欢迎参加");
        click(act, R.id.publish);
        idleToast("发布活动成功");
        final MyActiveActivity my = next(main, MyActiveActivity.class);
        idleUntil(() -> list(my) != null && indexOf(list(my), "端午钓鱼赛") == 0);
    }

    @Test
    public void browsesDynamicAndCatchFeeds() {
        MainActivity main = startMain();
        // The product tab shows the circle; selecting it marks it selected.
        click(main, R.id.product);
        assertTrue(main.findViewById(R.id.product).isSelected());
        String row = text(row(list(page(main, DynamicFragment.class)), "今天西溪天气真好"));
        assertTrue(row, row.contains("西湖老渔翁") && row.contains("江南钓客等1人觉得很赞"));
        row = text(row(list(page(main, FishResultFragment.class)), "钱塘江收获一条大翘嘴"));
        assertTrue(row, row.contains("厉害！在哪个位置？"));
    }

    @Test
    public void recycledFeedRowShowsItsOwnAvatarAndLikes() throws Exception {
        // A new qq login creates a member with no avatar.
        String joined = call("core/mobi/member/login", "userName", "qq-openid-9", "loginType", "1", "nickname", "无头像钓友");
        String id = new JsonParser().parse(joined).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        call("core/mobi/dynamic/publishDynamic", "memberId", id, "type", "0", "content", "还没有人点赞");
        MainActivity main = startMain();
        ListView feed = list(page(main, DynamicFragment.class));
        View row = row(feed, "今天西溪天气真好");
        final ImageView avatar = (ImageView) row.findViewById(R.id.avater);
        idleUntil(() -> avatar.getDrawable() != null);
        // Rebinds the avatared, liked row to the new dynamic; the old avatar and likes must not
        // remain.
        feed.getAdapter().getView(indexOf(feed, "还没有人点赞"), row, feed);
        shadowOf(getMainLooper()).idle();
        assertNull(avatar.getDrawable());
        assertFalse(text(row), text(row).contains("觉得很赞"));
    }

    @Test
    public void likesDynamic() throws Exception {
        MainActivity main = startMain();
        ImageView heart = (ImageView) row(list(page(main, DynamicFragment.class)), "千岛湖钓鱼大赛报名开始啦").findViewById(R.id.phraise);
        assertFalse(heart.isSelected());
        // The heart turns on at once, before the server answers.
        heart.performClick();
        assertTrue(heart.isSelected());
        // The server confirms the like of dynamic 3 by member 1.
        idleUntil(() -> call("core/mobi/dynamic/dynamicDetail", "dynamicId", "3", "memberId", "1").contains("\"isGood\":1"));
    }

    @Test
    public void deletesOwnDynamic() throws Exception {
        call("core/mobi/dynamic/publishDynamic", "memberId", "1", "type", "0", "content", "这条要删掉");
        MainActivity main = startMain();
        final ListView feed = list(page(main, DynamicFragment.class));
        View delete = row(feed, "这条要删掉").findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The feed reloads after the deletion and still holds other members' rows.
        idleUntil(() -> indexOf(feed, "这条要删掉") < 0 && indexOf(feed, "今天西溪天气真好") >= 0);
    }

    @Test
    public void deletesOwnDynamicAndCatchAfterLoadingMore() throws Exception {
        // The first copies keep type 0 (dynamic); the second keep row 2's own type. held is the
        // original table, so the finally block restores it.
        JsonArray held = copies("dynamic", 2, 21, "type", "0", "content", "翻页动态%d");
        copies("dynamic", 2, 21, "content", "翻页渔获%d");
        try {
            MainActivity main = startMain();
            for (Fragment f : new Fragment[]{page(main, DynamicFragment.class), page(main, FishResultFragment.class)}) {
                final String name = f instanceof DynamicFragment ? "翻页动态" : "翻页渔获";
                final ListView feed = list(f);
                // Pages hold 20 rows: copy 20 is on the first page, copy 0 arrives only after
                // loadMore.
                row(feed, name + "20");
                loadMore(f);
                row(feed, name + "0");
                row(feed, name + "20").findViewById(R.id.delete).performClick();
                idleUntil(() -> indexOf(feed, name + "20") < 0);
                assertEquals(20, feed.getCount());
            }
        } finally {
            swap("dynamic", held);
        }
    }

    @Test
    public void commentsOnDynamic() {
        MainActivity main = startMain();
        Fragment dynamics = page(main, DynamicFragment.class);
        final ListView feed = list(dynamics);
        row(feed, "今天西溪天气真好").findViewById(R.id.comment).performClick();
        CommentsActivity comment = next(main, CommentsActivity.class);
        type(comment, R.id.etInput, "周末一起去");
        click(comment, R.id.release);
        idleToast("评论成功");
        // A successful comment closes the comment screen.
        assertTrue(comment.isFinishing());
        // Pulls down to refresh, which brings the new comment into the row.
        drag(dynamics.getView().findViewById(R.id.refresh_layout), 300);
        idleUntil(() -> text(row(feed, "今天西溪天气真好")).contains("周末一起去"));
    }

    @Test
    public void showsImagesFullScreen() {
        MainActivity main = startMain();
        AdapterView<?> grid = (AdapterView<?>) row(list(page(main, DynamicFragment.class)), "今天西溪天气真好").findViewById(R.id.image_list);
        grid.getAdapter().getView(0, null, grid).performClick();
        ShowBigImage big = next(main, ShowBigImage.class);
        ViewPager pager = (ViewPager) big.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Volley.HOST + "img/s/d1.png", big.getIntent().getStringArrayListExtra("data").get(0));
    }

    @Test
    public void opensAnotherAnglersProfile() throws Exception {
        call("core/mobi/dynamic/publishDynamic", "memberId", "2", "type", "1", "content", "西溪一尾鲫鱼");
        MainActivity main = startMain();
        row(list(page(main, FishResultFragment.class)), "西溪一尾鲫鱼").findViewById(R.id.name).performClick();
        final PersonalDataActivity friend = next(main, PersonalDataActivity.class);
        idleUntil(() -> "西湖老渔翁".equals(text(friend, R.id.name)));
        // Hidden for member 2, while member 3 below still has it.
        assertEquals(View.GONE, friend.findViewById(R.id.add_friends).getVisibility());
        row(list(page(main, DynamicFragment.class)), "千岛湖钓鱼大赛报名开始啦").findViewById(R.id.avater).performClick();
        final PersonalDataActivity person = next(main, PersonalDataActivity.class);
        idleUntil(() -> "钓鱼人官方".equals(text(person, R.id.name)));
        assertEquals("ID:3", text(person, R.id.member));
        click(person, R.id.add_friends);
        idleToast("添加成功");
        click(person, R.id.send_message);
        assertEquals("3", next(person, ChatActivity.class).getIntent().getStringExtra("memberId"));
        click(person, R.id.point);
        final MyPointsActivity spots = next(person, MyPointsActivity.class);
        // Only member 3's fishing spots are listed.
        idleUntil(() -> indexOf(list(spots), "千岛湖野钓点") >= 0 && indexOf(list(spots), "钱塘江边钓位") < 0);
        click(person, R.id.active);
        final MyActiveActivity acts = next(person, MyActiveActivity.class);
        idleUntil(() -> list(acts) != null && indexOf(list(acts), "千岛湖钓鱼大赛") >= 0);
    }

    @Test
    public void browsesActivitiesAndSorts() throws Exception {
        // Member 3 publishes an activity and joins activity 2.
        call("core/mobi/active/save", "creator", "3", "title", "钱塘江夜钓", "area", "杭州市");
        call("core/mobi/activeRel/joinActive", "activeId", "2", "memberId", "3");
        MainActivity main = startMain();
        final ListView circle = list(page(main, FishAppointFragment.class));
        // The member section follows the platform section.
        idleUntil(() -> indexOf(circle, "会员发布的活动") > indexOf(circle, "千岛湖钓鱼大赛"));
        assertTrue(indexOf(circle, "钱塘江夜钓") > 0); // its row has no photo
        assertEquals(0, indexOf(circle, "平台发布的活动"));
        row(circle, "会员发布的活动").findViewById(R.id.more_button).performClick();
        final MoreActiveActivity more = next(main, MoreActiveActivity.class);
        // Newest first by default; hot then puts the other activity on top.
        idleUntil(() -> indexOf(list(more), "钱塘江夜钓") == 0 && indexOf(list(more), "周末西溪夜钓") > 0);
        assertEquals(-1, indexOf(list(more), "千岛湖钓鱼大赛"));
        click(more, R.id.hot);
        idleUntil(() -> indexOf(list(more), "周末西溪夜钓") == 0);
        // The news tab fails while offline; a tap on the empty layout retries once online.
        offline();
        click(more, R.id.news);
        settle();
        online();
        click(more, R.id.empty_layout);
        idleUntil(() -> indexOf(list(more), "钱塘江夜钓") == 0);
    }

    @Test
    public void activitiesEmptyOnRefresh() throws Exception {
        MainActivity main = startMain();
        Fragment activities = page(main, FishAppointFragment.class);
        final ListView circle = list(activities);
        idleUntil(() -> indexOf(circle, "千岛湖钓鱼大赛") > 0);
        // With the active table emptied, a refresh must clear the list.
        JsonArray held = swap("active", new JsonArray());
        try {
            drag(activities.getView().findViewById(R.id.pull_to_refresh), 300);
            idleUntil(() -> circle.getCount() == 0);
            // text() ends every TextView with "|".
            assertEquals("暂时没有活动|", text(activities.getView().findViewById(R.id.empty_layout)));
        } finally {
            swap("active", held);
        }
    }

    @Test
    public void showsActivityDetail() {
        MainActivity main = startMain();
        final ListView circle = list(page(main, FishAppointFragment.class));
        idleUntil(() -> indexOf(circle, "千岛湖钓鱼大赛") > 0);
        circle.performItemClick(null, indexOf(circle, "千岛湖钓鱼大赛"), 0);
        final ActiveDetailActivity detail = next(main, ActiveDetailActivity.class);
        idleUntil(() -> "千岛湖钓鱼大赛".equals(text(detail, R.id.title)));
        assertEquals("钓鱼人官方", text(detail, R.id.createName));
        assertEquals("报名人数(1)", text(detail, R.id.joined_person));
        assertTrue(text(row(list(detail), 0)).contains("西湖老渔翁"));
    }

    @Test
    public void signsUpForActivity() {
        loginAs(1);
        final ActiveDetailActivity detail = start(ActiveDetailActivity.class, intent(ActiveDetailActivity.class).putExtra("activeId", 3L));
        idleUntil(() -> "玄武湖垂钓节".equals(text(detail, R.id.title)));
        // Activity 3 has no sign-ups yet, so the count is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.joined_person).getVisibility());
        click(detail, R.id.start_sign);
        ActiveSignActivity sign = next(detail, ActiveSignActivity.class);
        type(sign, R.id.name, "张三");
        type(sign, R.id.mobile, "13800000001");
        click(sign, R.id.active_sign);
        idleToast("报名成功");
        assertTrue(sign.isFinishing());
        // A fresh detail screen is needed to see the count of 1.
        final ActiveDetailActivity again = start(ActiveDetailActivity.class, detail.getIntent());
        idleUntil(() -> "报名人数(1)".equals(text(again, R.id.joined_person)));
    }

    @Test
    public void readsCuratedArticle() {
        MainActivity main = startMain();
        final ListView articles = list(page(main, SelectionFragment.class));
        idleUntil(() -> indexOf(articles, "新手如何选择鱼竿") >= 0);
        articles.performItemClick(null, indexOf(articles, "新手如何选择鱼竿"), 0);
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals(View.VISIBLE, web.findViewById(R.id.share).getVisibility());
        assertEquals(Volley.HOST + "mobi/refine/h5Info?id=2", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void catchesAndArticlesLoadAgainAfterALostNetwork() throws Exception {
        // Both tables are restored in finally, including after a failure midway.
        JsonArray dynamics = swap("dynamic", new JsonArray()), articles = copies("refine", 1, 21, "title", "翻页文章%d");
        try {
            MainActivity main = startMain();
            Fragment catches = page(main, FishResultFragment.class);
            EmptyLayout empty = (EmptyLayout) catches.getView().findViewById(R.id.empty_layout);
            // An empty dynamic table leaves the catch feed showing its empty layout.
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            offline();
            empty.performClick();
            settle();
            assertEquals("加载失败，点击重试|", text(empty));
            online();
            swap("dynamic", dynamics);
            // Its return value is dropped; dynamics still holds the original table.
            copies("dynamic", 2, 21, "content", "翻页渔获%d");
            empty.performClick();
            for (Fragment f : new Fragment[]{catches, page(main, SelectionFragment.class)}) {
                String name = f == catches ? "翻页渔获" : "翻页文章";
                row(list(f), name + "20");
                // A load-more that fails offline must not stop the next one from working.
                offline();
                loadMore(f);
                settle();
                online();
                loadMore(f);
                row(list(f), name + "0");
            }
        } finally {
            swap("dynamic", dynamics);
            swap("refine", articles);
        }
    }

    /**
     * Checks run in a fixed order: name before phone, times before theme.
     */
    @Test
    public void refusesEmptyFields() {
        loginAs(1);
        CommentsActivity comment = start(CommentsActivity.class, intent(CommentsActivity.class).putExtra("id", 1L));
        click(comment, R.id.release);
        assertEquals("说点儿什么", toast());
        ActiveSignActivity sign = start(ActiveSignActivity.class, intent(ActiveSignActivity.class).putExtra("activeId", "1"));
        click(sign, R.id.active_sign);
        assertEquals("姓名不能为空", toast());
        type(sign, R.id.name, "张三");
        click(sign, R.id.active_sign);
        assertEquals("联系方式不能为空", toast());
        ActiveActivity act = start(ActiveActivity.class, intent(ActiveActivity.class));
        click(act, R.id.publish);
        assertEquals("请填写活动开始和结束时间", toast());
        // A refused publish leaves no dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pickTime(act, R.id.activity_time, 8);
        pickTime(act, R.id.end_time, 9);
        click(act, R.id.publish);
        assertEquals("请填写活动主题", toast());
    }

    @Test
    public void refusesSecondSignUpWithServerMessage() {
        loginAs(1);
        for (String reply : new String[]{"报名成功", "您已报名该活动"}) {
            ActiveSignActivity sign = start(ActiveSignActivity.class, intent(ActiveSignActivity.class).putExtra("activeId", "2"));
            type(sign, R.id.name, "张三");
            type(sign, R.id.mobile, "13800000001");
            click(sign, R.id.active_sign);
            idleToast(reply);
            // Only the first sign-up closes the form; the second stays open with the server's
            // message.
            assertEquals(reply.equals("报名成功"), sign.isFinishing());
        }
    }

    @Test
    public void refusesDeletingAnothersDynamic() {
        MainActivity main = startMain();
        assertEquals(View.GONE, row(list(page(main, DynamicFragment.class)), "今天西溪天气真好").findViewById(R.id.delete).getVisibility());
        final Object[] reply = new Object[1];
        // Member 1 calls the API directly on dynamic 1, whose delete button is hidden, and the
        // server refuses.
        ApiClient.getApiService().deleteDynamic("1", "1", new ApiServiceImpl.HttpResponseInterface() {
            public void onResponce(String tag, Object result) {
                reply[0] = result;
            }

            public void onFailure() {
                reply[0] = "failure";
            }
        }, new TypeToken<ResultDO>() {
        }.getType());
        idleUntil(() -> reply[0] != null);
        assertEquals("只能删除自己的动态", ((ResultDO) reply[0]).getMessage());
    }

    @Test
    public void pagesActivityList() throws Exception {
        // 21 activities in 南京市: the newest, 南京夜钓20, heads page one and 南京夜钓0 lands at index 20 on
        // page two.
        for (int i = 0; i < 21; i++) call("core/mobi/active/save", "creator", "2", "title", "南京夜钓" + i, "area", "南京市");
        loginAs(2);
        shadowOf(getMainLooper()).idle();
        // The list is filtered by this stored city.
        SharePerferenceUtils.getIns().putString("LOCALTION_CITY", "南京市");
        final MoreActiveActivity more = start(MoreActiveActivity.class, intent(MoreActiveActivity.class).putExtra("type", 1));
        idleUntil(() -> list(more).getCount() == 20);
        assertEquals(0, indexOf(list(more), "南京夜钓20"));
        // Jumps to the last row and waits 100 ms, so the list is at its end before the drag up.
        list(more).setSelection(19);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(more.findViewById(R.id.refresh_layout), -300);
        idleUntil(() -> list(more).getCount() == 21);
        assertEquals(20, indexOf(list(more), "南京夜钓0"));
    }

    private static MainActivity startMain() {
        loginAs(1);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Runs delayed posts from the first 500 ms, such as the tabs' first loads.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    private static <T extends Fragment> T frag(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        // Fails the test if no such fragment is attached.
        throw new AssertionError(cls.getSimpleName() + " not hosted");
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // Circle pages live in CircleFragment's child manager, not the activity's.
        return frag(frag(main.getSupportFragmentManager(), CircleFragment.class).getChildFragmentManager(), cls);
    }

    private static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.list_view);
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts a row shows. */
    private static String text(View v) {
        // Each text ends with "|", so an empty layout reads "暂时没有活动|". Nested AdapterViews are
        // skipped.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup && !(v instanceof AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row with no convertView on every call.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static int indexOf(ListView lv, String text) {
        // First row whose texts contain the string, or -1; rebuilds every row on each call.
        for (int i = 0; i < lv.getCount(); i++) if (text(row(lv, i)).contains(text)) return i;
        return -1;
    }

    private static View row(final ListView lv, final String text) {
        // Waits up to 15 s for the row to appear.
        idleUntil(() -> indexOf(lv, text) >= 0);
        return row(lv, indexOf(lv, text));
    }

    /** Picks a new picture in the image selector the screen opens and hands the choice back. */
    private static void pickPhoto(Activity from) throws Exception {
        // Writes an 8x8 PNG so the selector grid has a picture at position 0.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "catch.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // action0 opens the image selector for a result.
        click(from, R.id.action0);
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, r.intent);
        ((AdapterView<?>) picker.findViewById(R.id.mis_grid)).performItemClick(null, 0, 0);
        click(picker, R.id.mis_commit);
        shadowOf(from).callOnActivityResult(r.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks 2016-06-09 hour:30 in the date and time dialogs the view opens. */
    private static void pickTime(Activity a, int id, int hour) {
        click(a, id);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so 5 is June: 2016-06-09.
        date.updateDate(2016, 5, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the fragment's list to its end and drags it up to load the next page. */
    private static void loadMore(Fragment f) {
        ListView lv = list(f);
        lv.setSelection(lv.getCount() - 1);
        // Lets the scroll to the last row settle before the drag.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(f.getView().findViewById(R.id.refresh_layout), -300);
    }

    /** A finger drag over the view: down, then dy pixels in two moves, then up. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // For dy=-300: y goes 200, 50, -100, -100, with events 10 ms apart.
        float[] ys = {200, 200 + dy / 2, 200 + dy, 200 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        shadowOf(getMainLooper()).idle();
    }

    /** A form POST straight to the stand-in, for data a test needs beforehand or to read back. */
    private static String call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // Values are URL-encoded and keys are not; a trailing '&' is left. An odd kv count throws.
        for (int i = 0; i < kv.length; i += 2) form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        // Goes to Volley.HOST, so it fails while offline(). setDoOutput makes it a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(Volley.HOST + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" reads the whole body as one token; an empty body throws
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
