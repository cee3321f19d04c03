/*
 * Robolectric tests that drive the app's fishing-spot screens from the main tabs through spot
 * detail, comments and adding a spot, checking views, started intents, toasts and the data the
 * server returns. Each test opens activities and waits on the main looper until asynchronous
 * replies have rendered before it asserts. The private helpers at the end find fragments nested
 * under FishFragment, bind list rows straight from adapters, send drag gestures to pull-to-refresh
 * layouts, and write a picture for the image selector to find. Tests that change the network, the
 * spot data or system properties put them back, in a finally block where one is used, so later
 * tests see the original state.
 */
package com.valrerel.fisher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.activity.BaiduMapActivity;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.activity.SearchActivity;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.center.PointActivity;
import com.valrerel.fisher.activity.city.SelectCityActivity;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.activity.detail.MakeCommentActivity;
import com.valrerel.fisher.activity.detail.MapGuideActivity;
import com.valrerel.fisher.activity.detail.MoreCommentsActivity;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.activity.mall.ProductDetailActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.activity.mine.SelectionDetailActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.fragment.ChoiceFragment;
import com.valrerel.fisher.fragment.FishFragment;
import com.valrerel.fisher.fragment.MapFragment;
import com.valrerel.fisher.fragment.NearFragment;
import com.valrerel.fisher.fragment.ShopFragement;
import com.valrerel.fisher.model.CommentItem;
import com.valrerel.fisher.model.Near;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Fishing spots, from tab 0 (FishFragment) and tab 2 (CenterFragment). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpotsTest extends AppTest {

    @Test
    public void nearSpotsAreListedByDistanceAndPaged() {
        // NearFragment is a child of FishFragment rather than of the activity, so child() searches
        // FishFragment's own fragment manager.
        NearFragment near = child(main(1), NearFragment.class);
        final ListView lv = list(near.getView());
        // header() inflates adapter position 0, so spot rows in this list start at index 1.
        final View header = header(near);
        // Both the spot list and the weather reply must have arrived before the rows and the
        // header can be read.
        idleUntil(() -> lv.getCount() > 1 && !text(header, R.id.wind).isEmpty()); // the weather reply also stops spinners
        assertEquals("西溪湿地钓场", text(lv, 1, R.id.near_name));
        assertEquals("8.2公里", text(lv, 1, R.id.near_distance));
        assertEquals("钱塘江边钓位", text(lv, 2, R.id.near_name));
        int rows = lv.getCount();
        View refresh = near.getView().findViewById(R.id.refresh_layout);
        // Selecting the last row puts the list at its bottom, so the upward drag below counts as
        // load-more rather than refresh.
        lv.setSelection(rows - 1);
        idleShortly();
        drag(refresh, -200); // load more: page 2 is empty, the rows stay
        assertEquals(rows, lv.getCount());
        lv.setSelection(0);
        idleShortly();
        drag(refresh, 200); // refresh: page 1 replaces the rows
        assertEquals(rows, lv.getCount());
        // Row 1 is the first spot after the header, and it is unchanged after the refresh.
        assertEquals("西溪湿地钓场", text(lv, 1, R.id.near_name));
    }

    @Test
    public void nearAndFeaturedSpotsRecoverFromALostNetwork() throws Exception {
        // Keeps what swap returns so the finally block can put the spot data back whatever happens
        // here.
        JsonArray spots = swap("spot", new JsonArray());
        try {
            MainActivity main = main(1);
            settle();
            EmptyLayout empty = (EmptyLayout) child(main, NearFragment.class).getView().findViewById(R.id.empty_layout);
            // With the network off, clicking the empty layout retries the load, and the retry
            // fails.
            offline();
            empty.performClick();
            settle();
            // The empty layout's second child holds its status text.
            assertEquals("加载失败，点击重试", ((TextView) empty.getChildAt(1)).getText().toString());
            online();
            swap("spot", spots);
            // Pads the spot data through copies, so load-more has another page to fetch once the
            // lists are filled.
            copies("spot", 2, 21, "name", "翻页钓点%d");
            empty.performClick();
            settle();
            // Both lists are checked with the same drag sequence.
            for (Fragment f : new Fragment[]{child(main, NearFragment.class), child(main, ChoiceFragment.class)}) {
                ListView lv = list(f.getView());
                View refresh = f.getView().findViewById(R.id.refresh_layout);
                int rows = lv.getCount();
                // The first pass runs offline so its load-more fails; online() at the end of the
                // pass lets the second pass succeed, which shows a failed load-more does not block
                // a later one.
                offline();
                for (int i = 0; i < 2; i++) {
                    lv.setSelection(rows - 1);
                    idleShortly();
                    lv.scrollListBy(lv.getHeight()); // a featured row is taller than the list
                    idleShortly();
                    drag(refresh, -200); // a failed load-more ends its spinner too
                    online();
                }
                // Only a successful second load-more can raise the row count above the count taken
                // before the loop.
                assertTrue(lv.getCount() > rows);
            }
        } finally {
            swap("spot", spots);
        }
    }

    @Test
    public void weatherHeaderShowsTheLocalForecast() {
        final View header = header(child(main(1), NearFragment.class));
        // The wind text is the last value awaited; the temperature fields are filled from the same
        // reply.
        idleUntil(() -> "东北风3级".equals(text(header, R.id.wind)));
        assertEquals("18 ~ 10℃", text(header, R.id.temprature));
        assertTrue(text(header, R.id.tempratureRange).endsWith("多云"));
    }

    @Test
    public void bannersOpenTheirScreens() {
        MainActivity main = main(1);
        // Ad 0 in the near header opens a spot detail, and the test waits until its address has
        // loaded.
        page((ViewPager) header(child(main, NearFragment.class)).findViewById(R.id.ads_view_pager), 0).performClick();
        PointDetailActivity spot = next(main, PointDetailActivity.class);
        idleUntil(() -> "杭州市西湖区紫金港路".equals(text(spot, R.id.fish_address)));
        // The header is inflated again here, so its pager is a fresh view built from the same ad
        // data.
        page((ViewPager) header(child(main, NearFragment.class)).findViewById(R.id.ads_view_pager), 1).performClick();
        assertEquals(1, started(main, ActiveDetailActivity.class).getLongExtra("activeId", 0));
        // ShopFragement sits directly in the activity's fragment manager, not under FishFragment,
        // so find is used in place of child.
        ViewPager shopAds = (ViewPager) header(find(main.getSupportFragmentManager().getFragments(), ShopFragement.class))
                .findViewById(R.id.view_pager);
        page(shopAds, 0).performClick();
        assertEquals(1, started(main, ProductDetailActivity.class).getLongExtra("id", 0));
        page(shopAds, 1).performClick();
        // The web page's URL is built from Volley.HOST plus the ad's path.
        assertEquals(Volley.HOST + "mobi/refine/h5Info?id=1", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void changingTheCityRecentresListAndMap() {
        MainActivity main = main(1);
        final ListView lv = list(child(main, NearFragment.class).getView());
        idleUntil(() -> lv.getCount() > 1);
        click(main, R.id.city);
        SelectCityActivity city = next(main, SelectCityActivity.class);
        final ListView cities = list(city.getWindow().getDecorView());
        // The city screen first shows two entries.
        idleUntil(() -> cities.getCount() == 2);
        // Clicking row 1 replaces the list, which then offers the expected city at row 0.
        clickItem(cities, 1);
        idleUntil(() -> "南京市".equals(cities.getItemAtPosition(0)));
        clickItem(cities, 0);
        // Robolectric does not hand an activity's result back to its caller by itself, so the city
        // screen's result is delivered manually.
        shadowOf(main).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("南京市", text(main.getWindow().getDecorView(), R.id.city));
        idleUntil(() -> "玄武湖钓场".equals(text(lv, 1, R.id.near_name)));
        // The map's centre moves to the chosen city as well as the list; the tolerance is 1e-6
        // degrees.
        assertEquals(32.0645, map(main).getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void featuredSpotsListsOnlySelectedOnes() {
        MainActivity main = main(1);
        final ListView lv = list(child(main, ChoiceFragment.class).getView());
        idleUntil(() -> lv.getCount() > 0);
        // The featured list has no header row, so its rows start at index 0.
        assertEquals(2, lv.getCount());
        assertEquals("西溪湿地钓场", text(lv, 0, R.id.choice_name));
        assertEquals("千岛湖野钓点", text(lv, 1, R.id.choice_name));
        clickItem(lv, 1);
        Intent detail = started(main, SelectionDetailActivity.class);
        assertEquals(2, detail.getLongExtra("id", 0));
        // The distance travels as a string extra, while the id is a long.
        assertEquals("131.0", detail.getStringExtra("distance"));
    }

    @Test
    public void recycledSpotRowsShowTheirOwnPictureAndDistance() {
        MainActivity main = main(1);
        NearFragment near = child(main, NearFragment.class);
        final ListView nearList = list(near.getView());
        idleUntil(() -> nearList.getCount() > 1);
        String image = Volley.HOST + "img/s/spot1a.png";
        // A two-row reply is fed straight to NearFragment: the first row has a picture and a
        // distance, the second has an empty image.
        near.onResponce("mobi/fishSpot/list", new Gson().fromJson("{\"code\":0,\"result\":[{\"name\":\"有图钓场\",\"image\":\"" + image
                + "\",\"distance\":\"8.2\"},{\"name\":\"无图钓场\",\"image\":\"\"}]}", new TypeToken<ResultDO<List<Near>>>() {
        }.getType()));
        // Rows 1 and 2 here because row 0 of the near list is the weather header.
        rebindWithoutPicture(nearList, 1, 2, R.id.near_image);

        ChoiceFragment choice = child(main, ChoiceFragment.class);
        final ListView featured = list(choice.getView());
        idleUntil(() -> featured.getCount() > 0);
        // ChoiceFragment takes the raw JSON string, while NearFragment takes a parsed ResultDO.
        choice.onResponse("mobi/fishSpot/list", "{\"code\":0,\"result\":[{\"name\":\"有图钓场\",\"image\":\"" + image
                + "\",\"distance\":\"8.2\"},{\"name\":\"无图钓场\",\"image\":\"\",\"distance\":\"\"}]}");
        // The second featured row has an empty distance, so its distance field must show the
        // fallback text.
        assertEquals("距离未知", text(rebindWithoutPicture(featured, 0, 1, R.id.choice_image), R.id.choice_distance));

        MoreCommentsActivity more = start(MoreCommentsActivity.class, intent(MoreCommentsActivity.class).putExtra("pointId", "1"));
        final ListView comments = list(more.getWindow().getDecorView());
        idleUntil(() -> comments.getCount() > 0);
        // The comment rows test the same recycling case with member avatars; the second avatar is
        // empty.
        more.onResponce("mobi/fishSpot/moreComments", new Gson().fromJson("{\"code\":0,\"result\":[{\"memberName\":\"江南钓客\",\"memberLogo\":\""
                + Volley.HOST + "img/s/m1.png\",\"images\":[]},{\"memberName\":\"无头像钓友\",\"memberLogo\":\"\",\"images\":[]}]}",
                new TypeToken<ResultDO<List<CommentItem>>>() {
                }.getType()));
        rebindWithoutPicture(comments, 0, 1, R.id.avator);
    }

    @Test
    public void mapMarkerOpensItsSpot() {
        MainActivity main = main(1);
        final MapView map = map(main);
        // Waits until at least four overlays have been added to the map.
        idleUntil(() -> map.getMap().getOverlays().size() >= 4);
        // A click at this point on the map must pick the marker of the expected spot.
        map.getMap().performClick(new LatLng(30.2, 120.16));
        // The info window is taken to be the last child added to the MapView.
        View window = map.getChildAt(map.getChildCount() - 1);
        assertEquals("钱塘江边钓位", text(window, R.id.name));
        window.performClick();
        PointDetailActivity detail = next(main, PointDetailActivity.class);
        idleUntil(() -> "杭州市上城区之江路".equals(text(detail, R.id.fish_address)));
    }

    @Test
    public void searchBoxListsMatchingSpotsAndIgnoresAnEmptyQuery() {
        MainActivity main = main(1);
        EditText query = (EditText) main.findViewById(R.id.query);
        // Sending an empty query must start no activity.
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertNull(shadowOf(main).getNextStartedActivity());
        query.setText("钓场");
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        SearchActivity search = next(main, SearchActivity.class);
        final ListView lv = list(search.getWindow().getDecorView());
        idleUntil(() -> lv.getCount() > 0);
        assertEquals("钓场", text(search, R.id.key_words));
        assertEquals(2, lv.getCount());
        assertEquals("西溪湿地钓场", text(lv, 0, R.id.near_name));
        assertEquals("玄武湖钓场", text(lv, 1, R.id.near_name));
        clickItem(lv, 1);
        // The clicked row carries the spot id as a long extra.
        assertEquals(4, started(search, PointDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void spotDetailCallsNavigatesAndCollects() {
        loginAs(2);
        final PointDetailActivity d = detail(1);
        assertEquals("活水", text(d, R.id.water_condition));
        assertEquals(2, ((ListView) d.findViewById(R.id.no_scroll_listview)).getCount());
        // The phone field asks for confirmation first; the positive button then places the call.
        click(d, R.id.fish_phone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
        // The navigation button is found by its label, since withText searches the whole view
        // tree.
        withText(d.getWindow().getDecorView(), "导航").performClick();
        MapGuideActivity guide = next(d, MapGuideActivity.class);
        // The guide map's first overlay is the spot's marker, placed at spot 1's coordinates.
        Marker spot = (Marker) ((MapView) guide.findViewById(R.id.bmapView)).getMap().getOverlays().get(0);
        assertEquals(30.27, spot.getPosition().latitude, 1e-9);
        assertEquals(120.07, spot.getPosition().longitude, 1e-9);
        click(d, R.id.collection);
        idleToast("收藏成功");
    }

    @Test
    public void featuredSpotDetailAndCollect() {
        loginAs(1);
        // These extras match what the featured list sends at the click tested above.
        final SelectionDetailActivity d = start(SelectionDetailActivity.class,
                intent(SelectionDetailActivity.class).putExtra("id", 2L).putExtra("distance", "131.0"));
        idleUntil(() -> "千岛湖野钓点".equals(text(d, R.id.name)));
        assertEquals("淳安县千岛湖镇", text(d, R.id.address));
        assertEquals("131.0", text(d, R.id.distance));
        click(d, R.id.collection);
        idleToast("收藏成功");
    }

    @Test
    public void commentOnASpotWithAPhoto() throws Exception {
        loginAs(1);
        // Writes a picture for the image selector to list.
        photo();
        PointDetailActivity d = detail(2);
        click(d, R.id.comment);
        MakeCommentActivity make = next(d, MakeCommentActivity.class);
        final AdapterView<?> grid = (AdapterView<?>) make.findViewById(R.id.images);
        // The grid starts with a single add tile at position 0.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        pickPhoto(make);
        // Two cells mean the picked photo plus the add tile after it.
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        // Dropping the cached image makes the next getView start a real load instead of reusing a
        // cached result.
        Picasso.with(make).invalidate(new File((String) grid.getAdapter().getItem(0)));
        View cell = grid.getAdapter().getView(0, null, grid); // the photo's load is now on its way
        // The cell is given an exact 80 by 80 size before the delete.
        cell.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, 80, 80);
        // Deletes the photo while its load is still running.
        cell.findViewById(R.id.delete_image).performClick();
        // Rebinding position 0 into the same cell must now show the add tile.
        ImageView add = (ImageView) grid.getAdapter().getView(0, cell, grid).findViewById(R.id.image);
        Thread.sleep(1000); // by now it has landed
        shadowOf(getMainLooper()).idle();
        // Even after the late load has finished, the tile must still show ic_add rather than the
        // deleted photo.
        assertEquals(R.drawable.ic_add, shadowOf(add.getDrawable()).getCreatedFromResId());
        add.performClick();
        pickPhoto(make);
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.image).performClick(); // the add tile again, then cancel
        // Cancelling the second pick must leave the single photo in place.
        shadowOf(make).receiveResult(started(make, MultiImageSelectorActivity.class), Activity.RESULT_CANCELED, null);
        type(make, R.id.edit_text, "傍晚上了两条鲢鱼");
        click(make, R.id.submit_button);
        idleToast("评论成功");
        assertTrue(make.isFinishing());
        String comments = post("mobi/fishSpot/moreComments", "spotId=2");
        // The server's comment list must hold the text and an uploaded image path.
        assertTrue(comments, comments.contains("傍晚上了两条鲢鱼") && comments.contains("/img/u"));
    }

    @Test
    public void moreCommentsListsTheSpotsComments() {
        loginAs(1);
        PointDetailActivity d = detail(1);
        click(d, R.id.more_comment);
        MoreCommentsActivity more = next(d, MoreCommentsActivity.class);
        final ListView lv = list(more.getWindow().getDecorView());
        idleUntil(() -> lv.getCount() > 0);
        assertEquals(2, lv.getCount());
        assertEquals("环境不错，就是周末人多。", text(lv, 0, R.id.comment_text));
        assertEquals("江南钓客", text(lv, 0, R.id.user_nick));
        assertEquals("西湖老渔翁", text(lv, 1, R.id.user_nick));
    }

    @Test
    public void moreCommentsShowAFailedLoadAndFetchAFailedPageAgain() throws Exception {
        loginAs(1);
        // Twenty-one comments with a page of twenty leave one comment for page 2.
        for (int i = 0; i < 21; i++) post("mobi/fishSpot/doComment", "spotId=3&memberId=1&content=c" + i); // page 2 holds one
        offline();
        MoreCommentsActivity more = start(MoreCommentsActivity.class, intent(MoreCommentsActivity.class).putExtra("pointId", "3"));
        final ViewGroup empty = (ViewGroup) more.findViewById(R.id.empty_layout);
        // Opened offline, the first load fails and the empty layout says so.
        idleUntil(() -> ((TextView) empty.getChildAt(1)).getText().toString().startsWith("加载失败"));
        online();
        final ListView lv = list(more.getWindow().getDecorView());
        View refresh = more.findViewById(R.id.refresh_layout);
        // Pulling down once back online reloads page 1, which holds 20 rows.
        drag(refresh, 200);
        assertEquals(20, lv.getCount());
        // Row 19 is the last of page 1, so the next upward drag is a load-more.
        lv.setSelection(19);
        idleShortly();
        offline();
        drag(refresh, -200); // load more fails
        online();
        drag(refresh, -200); // and is asked again: page 2
        // The failed page was asked for again rather than skipped, so the 21st comment arrives.
        assertEquals(21, lv.getCount());
    }

    @Test
    public void addASpotWithPhotoMapPointAndDictionaries() throws Exception {
        MainActivity main = main(1);
        photo();
        click(main, R.id.center_point);
        PointActivity point = next(main, PointActivity.class);
        // Picks item 0 of the water conditions and item 1 of the seasons; the saved season is
        // checked at the end.
        choose(point, R.id.water_conditions, 0);
        choose(point, R.id.season, 1);
        assertEquals("活水", text(point, R.id.water_conditions));
        click(point, R.id.ic_get_location);
        BaiduMapActivity picker = next(point, BaiduMapActivity.class);
        ((MapView) picker.findViewById(R.id.bmapView)).getMap().performClick(new LatLng(32.06, 118.8));
        idleToast("江苏省南京市");
        click(picker, R.id.choose_point);
        // The map picker's result is handed back to the spot form by hand.
        shadowOf(point).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("江苏省南京市", text(point, R.id.detail_adddress));
        // action0 opens the image selector for the first photo.
        point.findViewById(R.id.action0).performClick();
        pickPhoto(point);
        final ViewGroup images = (ViewGroup) point.findViewById(R.id.image_layout);
        idleUntil(() -> images.getChildCount() == 2);
        images.getChildAt(1).performClick(); // the add tile after the photo opens the picker with it
        // Reopening the selector passes the photo already chosen as its default list.
        assertEquals(1, started(point, MultiImageSelectorActivity.class).getStringArrayListExtra("default_list").size());
        type(point, R.id.point_name, "白马湖新钓点");
        click(point, R.id.publish);
        idleToast("添加钓点成功,本次获取10积分");
        assertTrue(point.isFinishing());
        // The next activity recorded on the main screen is the list of the user's own spots.
        final ListView mine = list(next(main, MyPointsActivity.class).getWindow().getDecorView());
        idleUntil(() -> mine.getCount() > 0);
        assertEquals("白马湖新钓点", text(mine, 0, R.id.near_name));
        String spots = post("mobi/fishSpot/myspot", "creator=1");
        // The saved spot must carry the chosen season, the map latitude and an uploaded image
        // path.
        assertTrue(spots, spots.contains("\"season\":\"夏季\"") && spots.contains("\"latitude\":32.06") && spots.contains("/img/u"));
    }

    @Test
    public void backgroundLocationFixIsStoredAndFillsNewSpots() {
        // Both properties are cleared in the finally block so later tests do not see them.
        System.setProperty("baidu.location.latitude", "32.0645");
        System.setProperty("baidu.location.address", "江苏省南京市玄武区");
        try {
            loginAs(1);
            final PointActivity point = start(PointActivity.class, intent(PointActivity.class));
            // Asks the application for a location fix while the spot form is open.
            MyApplication.getInstance().getLocation();
            idleUntil(() -> "江苏省南京市玄武区".equals(text(point, R.id.detail_adddress)));
            // The fix is also stored in shared preferences as strings.
            assertEquals("32.0645", SharePerferenceUtils.getIns().getString("LATITUDE", null));
            assertEquals("120.1551", SharePerferenceUtils.getIns().getString("LONGITUDE", null));
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.address");
        }
    }

    @Test
    public void spotSaveRefusesMissingPhotosOrNameAndACancelledMapPick() throws Exception {
        loginAs(1);
        idleShortly();
        photo();
        // Snapshot of this member's saved spots, compared later to prove that no refused save
        // reached the server.
        String saved = post("mobi/fishSpot/myspot", "creator=1");
        PointActivity point = start(PointActivity.class, intent(PointActivity.class));
        click(point, R.id.publish);
        // Publishing with no photo is refused first.
        assertEquals("请上传钓点图片", toast());
        click(point, R.id.ic_get_location);
        BaiduMapActivity picker = next(point, BaiduMapActivity.class);
        click(picker, R.id.choose_point);
        // Confirming the map picker without tapping a point returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        point.findViewById(R.id.action0).performClick();
        pickPhoto(point);
        final ViewGroup images = (ViewGroup) point.findViewById(R.id.image_layout);
        idleUntil(() -> images.getChildCount() == 2);
        click(point, R.id.publish);
        idleToast("钓点名称不能为空");
        // The refused save leaves no dialog showing and the form open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(point.isFinishing());
        assertEquals(saved, post("mobi/fishSpot/myspot", "creator=1"));
        offline();
        // A spot form opened offline never receives its option lists.
        PointActivity cut = start(PointActivity.class, intent(PointActivity.class));
        settle();
        click(cut, R.id.water_conditions); // the options never came: an empty picker
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void collectTogglesOnTheServer() throws Exception {
        loginAs(1);
        // Spot 1 starts out collected by member 1, so this first click removes it.
        SelectionDetailActivity s = start(SelectionDetailActivity.class, intent(SelectionDetailActivity.class).putExtra("id", 1L));
        click(s, R.id.collection);
        idleToast("取消收藏成功");
        PointDetailActivity d = detail(1);
        // The detail screen reads the new state from the server and shows collection as not
        // selected.
        assertFalse(d.findViewById(R.id.collection).isSelected());
        click(d, R.id.collection);
        idleToast("收藏成功");
        // Collecting again puts the spot back in the member's collection.
        assertTrue(post("mobi/fishSpot/myCollect", "memberId=1").contains("西溪湿地钓场"));
    }

    @Test
    public void unknownSpotRefusesNavigationAndAnUncommentedSpotSaysSo() {
        loginAs(1);
        // Id 99 matches no spot, so the detail has no coordinates.
        PointDetailActivity d = start(PointDetailActivity.class, intent(PointDetailActivity.class).putExtra("id", 99L));
        idleShortly();
        withText(d.getWindow().getDecorView(), "导航").performClick();
        assertEquals("该钓点经纬度不详,无法定位", toast());
        // The point id is passed as a string extra here.
        MoreCommentsActivity more = start(MoreCommentsActivity.class, intent(MoreCommentsActivity.class).putExtra("pointId", "4"));
        final ViewGroup empty = (ViewGroup) more.findViewById(R.id.empty_layout);
        idleUntil(() -> "暂无评论".equals(((TextView) empty.getChildAt(1)).getText().toString()));
        // The empty layout stays visible with its status text when a spot has no comments.
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    // helpers

    /** Logs in, lets the app's own location fix land, and opens the main screen laid out. */
    private static MainActivity main(long memberId) {
        // Logging in before start means the main screen reads the member on creation.
        loginAs(memberId);
        idleShortly();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // Gives the new screen time to lay out and send its first requests.
        idleShortly();
        return main;
    }

    private static PointDetailActivity detail(long id) {
        // Lets earlier posted work finish before the detail screen starts.
        idleShortly();
        final PointDetailActivity d = start(PointDetailActivity.class, intent(PointDetailActivity.class).putExtra("id", id));
        // The view count is filled only when the detail reply has been bound, so it marks the
        // screen as loaded.
        idleUntil(() -> !text(d, R.id.view_count).isEmpty());
        return d;
    }

    private static void idleShortly() {
        // Runs main-looper tasks due within 200 ms of looper time; tasks posted further ahead stay
        // queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static <T> T find(List<Fragment> fragments, Class<T> cls) {
        // Returns the first fragment of the class in list order.
        for (Fragment f : fragments) if (cls.isInstance(f)) return cls.cast(f);
        fail("no " + cls.getSimpleName());
        // fail throws, so this return is never reached; Java still requires one.
        return null;
    }

    private static <T> T child(MainActivity main, Class<T> cls) {
        // Looks up FishFragment in the activity first, then the requested class among
        // FishFragment's children.
        return find(find(main.getSupportFragmentManager().getFragments(), FishFragment.class).getChildFragmentManager().getFragments(), cls);
    }

    private static View header(Fragment f) {
        ListView lv = list(f.getView());
        // Passing no recycled view makes the adapter inflate a new header on every call, so
        // repeated calls return different view objects.
        return lv.getAdapter().getView(0, null, lv);
    }

    private static MapView map(MainActivity main) {
        return (MapView) child(main, MapFragment.class).getView().findViewById(R.id.bmapView);
    }

    private static ListView list(View root) {
        // Every screen tested here keeps its list under the same list_view id.
        return (ListView) root.findViewById(R.id.list_view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(ListView lv, int position, int id) {
        // Binds the position into a freshly inflated row, not the one on screen, so it reads what
        // the adapter produces for that data.
        return text(lv.getAdapter().getView(position, null, lv), id);
    }

    /** Binds row from and lets its picture land, then binds row to, which has none, into that same view. */
    private static View rebindWithoutPicture(ListView lv, int from, int to, int imageId) {
        // Binds row from into a new view and waits until its picture has loaded as a
        // BitmapDrawable.
        View row = lv.getAdapter().getView(from, null, lv);
        final ImageView image = (ImageView) row.findViewById(imageId);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // Passes that same row back as the recycled view, as a ListView does on scrolling.
        lv.getAdapter().getView(to, row, lv);
        shadowOf(getMainLooper()).idle();
        // After looper work has run, the reused ImageView must no longer hold the earlier picture.
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
        return row;
    }

    private static void clickItem(ListView lv, int position) {
        // Uses the position as the item id too, then runs whatever the click posted.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        shadowOf(getMainLooper()).idle();
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first view in child order whose text equals the
        // given text, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The page the ad pager shows for the given ad, once the ads have arrived and been laid out. */
    private static View page(final ViewPager pager, final int position) {
        // Waits until the ads have arrived and the pager has enough pages for the position.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        idleShortly();
        // Pages are matched by their Integer tag, because the pager's child order need not follow
        // page position; only pages the pager has created are among its children.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) return pager.getChildAt(i);
        fail("no page " + position);
        return null;
    }

    private static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        // A null intent fails here with an exception rather than an assertion message.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A vertical drag over a pull-to-refresh layout (down refreshes, up loads more), then its reply. */
    private static void drag(final View refresh, float dy) {
        // All four events share one timestamp and x = 10.
        long t = SystemClock.uptimeMillis();
        float y = refresh.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, y + dy * Math.min(i, 2) / 2, 0));
        final View content = ((ViewGroup) refresh).getChildAt(0);
        // The content must have moved during the drag, which shows that the layout took the
        // gesture.
        assertNotEquals(0f, content.getTranslationY(), 0f);
        // It springs back to a translation of 0 when the refresh or load-more has finished.
        idleUntil(() -> content.getTranslationY() == 0);
    }

    /** Opens a dictionary picker (once the dictionaries have arrived), ticks one item and confirms. */
    private static void choose(final Activity a, final int id, int item) {
        // Each attempt opens the picker and keeps it only if it has items; empty pickers are
        // dismissed and retried until the options arrive.
        idleUntil(() -> {
            click(a, id);
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            if (shown.getListView().getCount() > 0) return true;
            shown.dismiss();
            return false;
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = dialog.getListView();
        // Ticks the item in the dialog's list before confirming with the positive button.
        lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A small real picture in the public Pictures folder, which the image selector scans. */
    private static void photo() throws Exception {
        // mkdirs makes sure the folder exists before the file is written.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 16 by 16 image filled with blue; PNG is lossless, so the quality value of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The file name is fixed, so each call overwrites the same picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "catch.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the first picture in the selector the activity opened and hands the result back. */
    private static void pickPhoto(Activity from) {
        MultiImageSelectorActivity picker = next(from, MultiImageSelectorActivity.class);
        ((AdapterView<?>) picker.findViewById(R.id.mis_grid)).performItemClick(null, 0, 0);
        click(picker, R.id.mis_commit);
        // Hands the selector's result back to the activity that opened it.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** What the stand-in now holds, read over plain HTTP. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Volley.HOST + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST carrying the form as its body.
        c.setDoOutput(true);
        // The form is sent as UTF-8 bytes, with no content type set here.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole response a single token; an empty body would throw
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
