/*
 * Drives the shop screens end to end under Robolectric: tests log in a member, start an activity,
 * let its replies settle, then click views and check texts, row counts, toasts, dialogs, popups
 * and the next started activity. Direct service calls through ApiClient go into a Reply, which
 * stores the ResultDO and waits for it, so a test can seed a cart, place an order or read comments
 * without a screen. Several tests restore shared state in finally blocks: the product data, the
 * payment flag and the event bus listener.
 */
package com.valrerel.fisher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.payment.PayService;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.fisher.activity.MainActivity;
import com.valrerel.fisher.activity.mall.AddAddressActivity;
import com.valrerel.fisher.activity.mall.AddressListActivity;
import com.valrerel.fisher.activity.mall.CancelActivity;
import com.valrerel.fisher.activity.mall.CartActivity;
import com.valrerel.fisher.activity.mall.OrderDetailActivity;
import com.valrerel.fisher.activity.mall.PaymentActivity;
import com.valrerel.fisher.activity.mall.ProductDetailActivity;
import com.valrerel.fisher.activity.mall.ProductListActivity;
import com.valrerel.fisher.activity.mall.ProductRankActivity;
import com.valrerel.fisher.activity.mall.SubmitOrderActivity;
import com.valrerel.fisher.activity.mine.MyOrderActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.event.PaySuccess;
import com.valrerel.fisher.fragment.ShopFragement;
import com.valrerel.fisher.model.CommentItem;
import com.valrerel.fisher.model.Order;
import com.valrerel.fisher.model.OrderResult;
import com.valrerel.fisher.model.Product;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.net.InetSocketAddress;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shop: home, lists, detail, cart, checkout, coupons, payment, addresses, orders, reviews. */
public class ShopTest extends AppTest {

    /** A service call's reply as the app's screens get it. */
    static class Reply implements ApiServiceImpl.HttpResponseInterface {
        /**
         * Null until the callback runs; await relies on that to know the reply has arrived.
         */
        ResultDO<?> result;

        /**
         * The cast assumes every reply given to this callback is a ResultDO; any other object
         * throws ClassCastException here.
         */
        public void onResponce(String tag, Object r) { result = (ResultDO<?>) r; }
        /**
         * A failed request ends the test at once rather than leaving await waiting.
         */
        public void onFailure() { fail("reply is no ResultDO"); }

        /**
         * Returns the same stored result on every call, so one Reply serves exactly one request.
         */
        ResultDO<?> await() {
            idleUntil(() -> result != null);
            return result;
        }
    }

    /**
     * Counts each PaySuccess posted while it is registered, so the payment test can check that
     * exactly one event was posted after a successful payment.
     */
    public static class PayListener {
        int paid;

        /**
         * One increment per event, with no check on the event's contents.
         */
        public void onEvent(PaySuccess e) { paid++; }
    }

    /**
     * Casts whatever view has the id to TextView; a missing id makes findViewById return null and
     * this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window from the decor view, so ids inside any part of the activity's
     * layout are found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Builds a fresh row from the adapter with no view to recycle, so it shows the adapter's data
     * at call time rather than a laid-out child; tests call it again after each change to see the
     * new state.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so consecutive checks must
     * follow the order in which the activities were started.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Reads the latest popup shown anywhere in the application; if none was shown this throws.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling after the tap lets any request started by the confirmation be answered before
        // the caller checks toasts or views.
        settle();
    }

    /**
     * Starts a direct purchase with quantity "1". In this file product 1, which shows two spec
     * grids, is bought with "11-21-", and products with one grid use a single dash-ended segment
     * such as "31-".
     */
    private static SubmitOrderActivity buyNow(String productId, String params) {
        SubmitOrderActivity order = start(SubmitOrderActivity.class, intent(SubmitOrderActivity.class)
                .putExtra("isFrom", 1).putExtra("productId", productId).putExtra("params", params).putExtra("num", "1"));
        // Settled before returning, so the total and the address on the order screen are already
        // loaded.
        settle();
        return order;
    }

    /** The main screen of member 1, its replies settled. */
    private static MainActivity shopHome() {
        // The login comes before the start so that the home screen's requests are made as member
        // 1.
        loginAs(1);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        settle();
        return main;
    }

    /**
     * Returns the view of the first attached ShopFragement, or null if none is attached, in which
     * case callers fail on their first findViewById.
     */
    private static View shopTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopFragement) return f.getView();
        return null;
    }

    @Test
    public void shopHomeListsAndOpensProductsTagsCategories() {
        MainActivity main = shopHome();
        View shop = shopTab(main);
        // Row 0 is the header holding the banner pager and the tag grid; product rows follow it.
        ListView list = (ListView) shop.findViewById(R.id.list_view);
        View header = row(list, 0);
        GridView tags = (GridView) header.findViewById(R.id.category);
        assertEquals(2, ((ViewPager) header.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Four rows: the header plus the product rows, the first of which is row 1.
        assertEquals(4, list.getCount());
        assertEquals("碳素台钓竿", text(row(list, 1), R.id.name));
        assertEquals(2, tags.getCount());

        // Clicking row 2 opens the detail screen with id 2, passed as the long extra "id".
        list.performItemClick(null, 2, 2);
        assertEquals(2, started(main, ProductDetailActivity.class).getLongExtra("id", 0));
        // Tags open the rank screen by "tagId"; tag position 1 opens tag 2.
        tags.performItemClick(null, 1, 1);
        assertEquals(2, started(main, ProductRankActivity.class).getLongExtra("tagId", 0));
        shop.findViewById(R.id.category).performClick();
        // Idling the main looper lets the category dialog appear before it is read.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Categories open the same rank screen but with the "id" extra; dialog item 2 gives id 3.
        assertEquals(3, started(main, ProductRankActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void shopHomeLoadsAFailedNextPageAgain() throws Exception {
        // The array returned by copies is put back in finally, so later tests see the original
        // products even if an assertion fails.
        JsonArray products = copies("product", 1, 21, "name", "翻页商品%d");
        try {
            View shop = shopTab(shopHome());
            ListView list = (ListView) shop.findViewById(R.id.list_view);
            // The first page fills 21 rows, header included.
            assertEquals(21, list.getCount());
            offline();
            // Two rounds: the first pull runs offline and its page fails; online is restored at
            // the end of each round, so the second pull loads.
            for (int i = 0; i < 2; i++) {
                // Scrolling to the last row and letting 100 ms pass puts the list at its bottom
                // before the pull.
                list.setSelection(list.getCount() - 1);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                pull(shop.findViewById(R.id.refresh_layout), -300);
                settle();
                online();
            }
            // 21 rows grow to 25 after one failed and one good load, and row 24 shows product 20,
            // so the page that failed was requested again rather than skipped.
            assertEquals(25, list.getCount());
            assertEquals("翻页商品20", text(row(list, 24), R.id.name));
        } finally {
            swap("product", products);
        }
    }

    @Test
    public void productsByTagAndByCategory() {
        // The "tagId" extra lists products for a tag; tag 1 has two.
        ProductRankActivity byTag = start(ProductRankActivity.class, intent(ProductRankActivity.class).putExtra("tagId", 1L));
        settle();
        GridView grid = (GridView) byTag.findViewById(R.id.theme);
        assertEquals(2, grid.getCount());
        assertEquals("鲫鱼专用饵料", ((Product) grid.getItemAtPosition(1)).getName());

        // The same screen with the "id" extra lists a category instead; category 2 holds one
        // product, id 2.
        ProductRankActivity byCategory = start(ProductRankActivity.class, intent(ProductRankActivity.class).putExtra("id", 2L));
        settle();
        grid = (GridView) byCategory.findViewById(R.id.theme);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(2, started(byCategory, ProductDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void searchProductsByKeyword() { // also an empty keyword and no match
        ProductListActivity search = start(ProductListActivity.class, intent(ProductListActivity.class));
        TextView query = (TextView) search.findViewById(R.id.query);
        ListView list = (ListView) search.findViewById(R.id.list_view);
        View empty = search.findViewById(R.id.empty_layout);
        // Sends with the query still empty, which must show the prompt in the empty layout rather
        // than run a search.
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("请输入", emptyText(empty));

        query.setText("饵料");
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        // A search with results hides the empty layout.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, list.getCount());
        assertEquals("鲫鱼专用饵料", text(row(list, 0), R.id.name));
        // Pulls for another page of the one-result search; nothing is checked afterwards until the
        // next query.
        pull(search, -400);
        settle();

        query.setText("鱼漂");
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        // A query with no match empties the list and brings back the empty layout with its own
        // message.
        assertEquals(0, list.getCount());
        assertEquals("沒有该商品", emptyText(empty));
    }

    @Test
    public void recycledProductRowDropsThePreviousThumbnail() throws Exception {
        final String image = Volley.HOST + "img/s/p1.png";
        // Port 0 lets the system pick a free port, read back below to build the host.
        HttpServer shop = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets the same two products: the first with a thumbnail URL, the second with
        // an empty image.
        shop.createContext("/", ex -> {
            byte[] b = ("{\"code\":0,\"result\":{\"productResults\":[{\"name\":\"碳素台钓竿\",\"image\":\"" + image + "\",\"price\":\"120.00\",\"marketPrice\":\"150.00\"},"
                    + "{\"name\":\"无图浮漂\",\"image\":\"\",\"price\":\"5.00\",\"marketPrice\":\"8.00\"}]}}").getBytes("UTF-8");
            // The length comes from the UTF-8 bytes, not the string, because the Chinese names
            // take several bytes per character.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        shop.start();
        // The host is redirected before the activity starts, so the search request goes to the
        // local server.
        Volley.HOST = "http://localhost:" + shop.getAddress().getPort() + "/";
        ProductListActivity search = start(ProductListActivity.class, intent(ProductListActivity.class));
        try {
            TextView query = (TextView) search.findViewById(R.id.query);
            query.setText("钓");
            query.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // Settled inside try so the reply is read before the server stops in finally.
            settle();
        } finally {
            shop.stop(0);
        }
        ListView list = (ListView) search.findViewById(R.id.list_view);
        View row = row(list, 0);
        final ImageView thumb = (ImageView) row.findViewById(R.id.phone);
        // Waits until the first row shows its thumbnail, so there is an old image that could leak
        // into the reused row.
        idleUntil(() -> thumb.getDrawable() != null);
        // Binds product 2 into the same row view, as the list does when it recycles a row; since
        // product 2 has no image, the old drawable must be cleared.
        list.getAdapter().getView(1, row, list);
        shadowOf(getMainLooper()).idle();
        assertEquals("无图浮漂", text(row, R.id.name));
        assertNull(thumb.getDrawable());
    }

    @Test
    public void detailPickSpecAndAddToCart() { // stock and price per spec
        loginAs(3);
        ProductDetailActivity detail;
        synchronized (server) { // the popup opens before the replies arrive
            detail = start(ProductDetailActivity.class, intent(ProductDetailActivity.class).putExtra("id", 1L));
            click(detail, R.id.btn_add_cart);
        }
        // The popup opened before the product arrived shows no spec grid.
        assertEquals(View.GONE, popup().findViewById(R.id.params_grid_view).getVisibility());
        // Dismissing this early popup before settling means the next tap opens a new popup built
        // from the loaded specs.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        settle();
        assertEquals("碳素台钓竿", text(detail, R.id.txtName));
        assertEquals("￥168.00", text(detail, R.id.txtPrice));
        // One row in the detail list.
        assertEquals(1, ((ListView) detail.findViewById(R.id.list_view)).getCount());

        // With specs loaded the popup shows the whole stock, 23, before any choice.
        click(detail, R.id.btn_add_cart);
        View pop = popup();
        assertEquals("加入购物车", text(pop, R.id.btn_add_cart));
        assertEquals("库存23件", text(pop, R.id.txtStock));
        // Adding with no spec chosen is refused with a toast.
        pop.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("选择产品参数", toast());
        GridView length = (GridView) pop.findViewById(R.id.params_grid_view);
        GridView colour = (GridView) pop.findViewById(R.id.params_grid_view_two);
        assertEquals("长度", text(pop, R.id.params_title));
        assertEquals(View.VISIBLE, colour.getVisibility());
        assertEquals(2, colour.getCount());
        // Choosing only a length leaves the stock at the total, and adding is still refused while
        // the popup stays open.
        length.performItemClick(null, 1, 1);
        assertEquals("库存23件", text(pop, R.id.txtStock));
        pop.findViewById(R.id.btn_add_cart).performClick();
        settle();
        assertEquals("选择产品参数", toast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Length 2 with colour 1 costs 198.00 with 8 in stock; colour 2 has none; length 1 with
        // colour 1 is 168.00 with 10, so price and stock follow the chosen pair.
        colour.performItemClick(null, 0, 0);
        assertEquals("￥198.00元", text(pop, R.id.txtProductPrice));
        assertEquals("库存8件", text(pop, R.id.txtStock));
        colour.performItemClick(null, 1, 1);
        assertEquals("库存0件", text(pop, R.id.txtStock));
        colour.performItemClick(null, 0, 0);
        length.performItemClick(null, 0, 0);
        assertEquals("￥168.00元", text(pop, R.id.txtProductPrice));
        assertEquals("库存10件", text(pop, R.id.txtStock));
        // Back to length 2 and colour 1, and plus raises the quantity from 1 to 2, which the cart
        // shows below.
        length.performItemClick(null, 1, 1);
        pop.findViewById(R.id.num_plus).performClick();
        pop.findViewById(R.id.btn_add_cart).performClick();
        settle();
        assertEquals("添加成功", toast());
        // A successful add closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        click(detail, R.id.cart);
        CartActivity cart = next(detail, CartActivity.class);
        settle();
        View line = row((ListView) cart.findViewById(R.id.list_view), 0);
        assertEquals("碳素台钓竿", text(line, R.id.desc));
        assertEquals("2", text(line, R.id.num));
        // The cart line carries the chosen quantity and the 198.00 price of that spec pair.
        assertEquals("￥198.00", text(line, R.id.monday));
    }

    @Test
    public void cartChangeQuantitySelectAndDelete() { // also a failed load, the quantity kept on reload, nothing selected
        loginAs(1);
        // Offline, the first cart shows the load-failed message; a second cart is started once
        // online.
        offline();
        CartActivity lost = start(CartActivity.class, intent(CartActivity.class));
        settle();
        assertEquals("加载失败", emptyText(lost.findViewById(R.id.empty_layout)));
        online();
        CartActivity cart = start(CartActivity.class, intent(CartActivity.class));
        settle();
        ListView list = (ListView) cart.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        // 50.00 for quantity 2 means 25.00 each.
        assertEquals("￥50.00", text(cart, R.id.total));
        assertEquals("结算(2)", text(cart, R.id.settlement));
        // Plus, plus, minus: quantity 2 becomes 3 and the total 3 × 25.00 = 75.00, updated without
        // waiting for a reply.
        row(list, 0).findViewById(R.id.plus).performClick();
        row(list, 0).findViewById(R.id.plus).performClick();
        row(list, 0).findViewById(R.id.minus).performClick();
        assertEquals("￥75.00", text(cart, R.id.total));
        assertEquals("结算(3)", text(cart, R.id.settlement));
        // Settled before reopening, so the new quantity reaches the server and a fresh cart reads
        // back 3.
        settle();
        CartActivity again = start(CartActivity.class, intent(CartActivity.class));
        settle();
        assertEquals("3", text(row((ListView) again.findViewById(R.id.list_view), 0), R.id.num));

        // Unchecking the only line sets the count to 0, and checking out with nothing selected is
        // refused with a toast.
        row(list, 0).findViewById(R.id.choice).performClick();
        assertEquals("结算(0)", text(cart, R.id.settlement));
        click(cart, R.id.settlement);
        assertEquals("还没有选择商品哦", toast());
        row(list, 0).findViewById(R.id.choice).performClick();
        assertEquals("￥75.00", text(cart, R.id.total));
        assertEquals("结算(3)", text(cart, R.id.settlement));
        // Tapping the header checkbox with the line selected clears the selection.
        click(cart, R.id.checkbox);
        assertEquals("结算(0)", text(cart, R.id.settlement));

        // Deleting needs the dialog's confirmation; afterwards the list is empty and the
        // empty-cart message shows.
        row(list, 0).findViewById(R.id.delete).performClick();
        confirmDialog();
        assertEquals("删除成功", toast());
        assertEquals(0, list.getCount());
        assertEquals("购物车空空如也", emptyText(cart.findViewById(R.id.empty_layout)));
    }

    @Test
    public void orderFromCart() {
        loginAs(2);
        Reply added = new Reply();
        // Seeds member 2's cart through the service, and code 0 is taken as success before the
        // screen is opened.
        ApiClient.getApiService().addToCart("2", "2", "2", "32-", added, ResultDO.class);
        assertEquals(0, added.await().getCode());
        CartActivity cart = start(CartActivity.class, intent(CartActivity.class));
        settle();
        click(cart, R.id.settlement);
        SubmitOrderActivity order = next(cart, SubmitOrderActivity.class);
        settle();
        // The order screen sums the selected cart line to 56.00 with no freight and fills in the
        // member's address.
        assertEquals("合计：￥56.00（含运费￥0.00）", text(order, R.id.totalPrice));
        assertEquals("王大海", text(order, R.id.name));
        assertEquals("江苏省南京市玄武区中山路8号", text(order, R.id.address));
        click(order, R.id.submit);
        settle();
        // Submitting opens payment with the product name and the same amount.
        PaymentActivity pay = next(order, PaymentActivity.class);
        assertEquals("尼龙主线", text(pay, R.id.desc));
        assertEquals("￥56.00", text(pay, R.id.money));
    }

    @Test
    public void buyNowFromDetail() {
        loginAs(2);
        ProductDetailActivity detail = start(ProductDetailActivity.class, intent(ProductDetailActivity.class).putExtra("id", 3L));
        settle();
        click(detail, R.id.btn_buy);
        View pop = popup();
        // Product 3 has one spec grid, so the second stays hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.params_grid_view_two).getVisibility());
        ((GridView) pop.findViewById(R.id.params_grid_view)).performItemClick(null, 1, 1);
        // Opened by the buy button, the popup's action button reads "buy now" instead of "add to
        // cart" and goes to the order screen.
        assertEquals("立即购买", text(pop, R.id.btn_add_cart));
        pop.findViewById(R.id.btn_add_cart).performClick();
        SubmitOrderActivity order = next(detail, SubmitOrderActivity.class);
        settle();
        // Spec 2 of product 3 totals 15.00.
        assertEquals("合计：￥15.00（含运费￥0.00）", text(order, R.id.totalPrice));
        click(order, R.id.submit);
        settle();
        PaymentActivity pay = next(order, PaymentActivity.class);
        assertEquals("鲫鱼专用饵料", text(pay, R.id.desc));
        assertEquals("￥15.00", text(pay, R.id.money));
    }

    @Test
    public void fishCouponsCappedBelowTotalAndRefusedWhenShort() {
        loginAs(1);
        start(MainActivity.class, intent(MainActivity.class));
        // The member's coupon balance is loaded by the main screen; waiting on it keeps the later
        // coupon choice from reading null.
        idleUntil(() -> MyApplication.getInstance().getEcoin() != null);
        assertEquals("100.00", MyApplication.getInstance().getEcoin());

        SubmitOrderActivity order;
        synchronized (server) { // the coupon is tapped before the total arrives
            order = start(SubmitOrderActivity.class, intent(SubmitOrderActivity.class)
                    .putExtra("isFrom", 1).putExtra("productId", "3").putExtra("params", "41-").putExtra("num", "1"));
            click(order, R.id.choose_promot);
        }
        // The early tap must change nothing; after settling, the second tap applies the coupons.
        settle();
        click(order, R.id.choose_promot);
        // Coupons are capped one cent below the total: 14.99 used, and payment shows 0.01, so
        // 14.99 + 0.01 = 15.00.
        assertEquals("使用渔券14.99", text(order, R.id.use_ecoin));
        click(order, R.id.submit);
        settle();
        assertEquals("￥0.01", text(next(order, PaymentActivity.class), R.id.money));
        MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        settle();
        // The order list reports the 0.01 actually paid, not the product total.
        assertEquals("实付:￥0.01", text(row((ListView) orders.findViewById(R.id.list_view), 0), R.id.txtTotalPriceLabel));

        // Product 1 costs more than the balance, so the coupon field offers the whole 100.00 read
        // at start.
        order = buyNow("1", "11-21-");
        click(order, R.id.choose_promot);
        assertEquals("使用渔券100.00", text(order, R.id.use_ecoin));
        click(order, R.id.submit);
        settle();
        // The server refuses the order with the shortfall toast, and no payment screen starts.
        assertEquals("生成订单失败！渔币不足", toast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void payOnlyWhenThePaymentServiceSaysPaid() {
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        // Type 1 and order "1" are the extras the payment screen reads; the money extra is shown
        // as is.
        PaymentActivity pay = start(PaymentActivity.class, intent(PaymentActivity.class)
                .putExtra("orderNo", "1").putExtra("desc", "鲫鱼专用饵料").putExtra("money", "30.00").putExtra("type", 1));
        try {
            assertEquals("￥30.00", text(pay, R.id.money));
            // The payment service reports unpaid at first, so the screen shows the incomplete
            // toast and stays open.
            click(pay, R.id.pay);
            assertEquals("支付未完成", toast());
            assertFalse(pay.isFinishing());
            // With the flag set, the same tap succeeds: one PaySuccess event, a success toast and
            // the screen finishing.
            PayService.setPaidForTest(true);
            click(pay, R.id.pay);
            assertEquals("支付成功", toast());
            assertEquals(1, listener.paid);
            assertTrue(pay.isFinishing());
        } finally {
            // Resetting the flag and unregistering in finally keep later tests from seeing a paid
            // service or an extra listener.
            PayService.setPaidForTest(false);
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void addressAddedChosenAndSetDefaultAtCheckout() { // address needed, empty fields refused
        loginAs(3);
        SubmitOrderActivity order = buyNow("2", "31-");
        // Member 3 has no address, so submitting is refused until one is chosen.
        click(order, R.id.submit);
        assertEquals("请选择收获地址", toast());
        click(order, R.id.r1);
        AddressListActivity list = next(order, AddressListActivity.class);
        settle();
        click(list, R.id.add);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        String[] refused = {"姓名不能为空", "手机号码不能为空", "地址信息不能为空"};
        int[] fields = {R.id.name, R.id.mobile, R.id.address};
        String[] values = {"李四", "13900000003", "解放路1号"};
        // Each commit is refused naming the first empty field, which is then filled, so the checks
        // run name, mobile, address in that order.
        for (int i = 0; i < 3; i++) {
            click(add, R.id.commit);
            assertEquals(refused[i], toast());
            type(add, fields[i], values[i]);
        }
        offline(); // the province list never arrives before the tap outside the popup
        add.findViewById(R.id.province).performClick();
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at y = -1 lies above the popup's content, outside it, and the popup is left
        // without a choice.
        popup().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, -1, 0));
        settle();
        online();
        // No area was chosen, so the province field stays empty and the commit is refused with the
        // region prompt.
        assertEquals("", text(add, R.id.province));
        click(add, R.id.commit);
        assertEquals("请选择省市区", toast());
        add.findViewById(R.id.province).performClick();
        ListView areas = (ListView) popup().findViewById(R.id.area);
        // Online, the area list arrives with two entries; the second fills in the province, city
        // and district.
        idleUntil(() -> areas.getCount() == 2);
        areas.performItemClick(null, 1, 1);
        assertEquals("浙江省杭州市上城区", text(add, R.id.province));
        click(add, R.id.commit);
        // idleToast waits for the success toast, which comes only after the server replies.
        idleToast("添加收获地址成功");
        assertTrue(add.isFinishing());

        click(order, R.id.r1);
        list = next(order, AddressListActivity.class);
        settle();
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        // Tapping the row's choice sets it as the default, confirmed by the success toast.
        row(rows, 0).findViewById(R.id.choice).performClick();
        settle();
        assertEquals("操作成功", toast());
        rows.performItemClick(null, 0, 0);
        // The shadows do not pass results between screens started on their own, so the list's
        // result intent is fed to the order screen by hand.
        shadowOf(order).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李四", text(order, R.id.name));
        assertEquals("浙江省杭州市上城区解放路1号", text(order, R.id.address));
        // With an address chosen, submitting now opens payment.
        click(order, R.id.submit);
        settle();
        next(order, PaymentActivity.class);
    }

    @Test
    public void myOrdersByStatus() {
        loginAs(1);
        MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        settle();
        ListView list = (ListView) orders.findViewById(R.id.list_view);
        // Order 1 is in member 1's full list at 30.00.
        int seeded = position(list, 1);
        assertEquals("实付:￥30.00", text(row(list, seeded), R.id.txtTotalPriceLabel));
        orders.findViewById(R.id.status_unpaid).performClick();
        settle();
        // The unpaid filter drops order 1, and every remaining row has status 0.
        assertEquals(-1, position(list, 1));
        for (int i = 0; i < list.getCount(); i++) assertEquals(0, ((Order) list.getItemAtPosition(i)).getStatus());
    }

    /**
     * Linear search by order id; -1 when absent, which row() cannot take. Every item is cast to
     * Order.
     */
    private static int position(ListView list, long orderId) {
        for (int i = 0; i < list.getCount(); i++) if (((Order) list.getItemAtPosition(i)).getId() == orderId) return i;
        return -1;
    }

    @Test
    public void orderDetailConfirmReceiptThenReview() {
        loginAs(1);
        MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        settle();
        ListView list = (ListView) orders.findViewById(R.id.list_view);
        row(list, position(list, 1)).findViewById(R.id.viewOrderDetail).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        settle();
        // Order 1 starts as shipped; confirming receipt through the dialog hides the buy button.
        assertEquals("已发货", text(detail, R.id.status));
        assertEquals("张三", text(detail, R.id.name));
        assertEquals(1, ((ListView) detail.findViewById(R.id.listProduct)).getCount());
        click(detail, R.id.buy);
        confirmDialog();
        assertEquals("确认收货成功", toast());
        assertEquals(View.GONE, detail.findViewById(R.id.buy).getVisibility());

        // A fresh order list, where the received order now offers a review through its pay button.
        orders = start(MyOrderActivity.class, intent(MyOrderActivity.class));
        settle();
        ListView reviewable = (ListView) orders.findViewById(R.id.list_view);
        View reviewed = row(reviewable, position(reviewable, 1));
        TextView review = (TextView) reviewed.findViewById(R.id.btnPay);
        assertEquals("评价", review.getText().toString());
        review.performClick();
        // The dialog's custom frame holds the review input as its first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("鲫鱼很爱吃");
        confirmDialog();
        assertEquals("评价成功", toast());
        reviewable.getAdapter().getView(position(reviewable, 1), reviewed, reviewable); // the recycled row
        // After the review the rebound row shows the completed status and hides both the review
        // and cancel buttons.
        assertEquals("已完成", text(reviewed, R.id.txtStatus));
        assertEquals(View.GONE, review.getVisibility());
        assertEquals(View.GONE, reviewed.findViewById(R.id.btnCancel).getVisibility());
        Reply comments = new Reply();
        ApiClient.getApiService().getCommentList("3", "1", "20", comments, new TypeToken<ResultDO<List<CommentItem>>>() {
        }.getType());
        // The first comment returned for these arguments is the review just written, showing that
        // the review was stored.
        assertEquals("鲫鱼很爱吃", ((List<CommentItem>) comments.await().getResult()).get(0).getContent());
    }

    @Test
    public void cancelOnlyWhenUnpaid() {
        loginAs(2);
        // Places a new unpaid order for member 2 and opens its detail.
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("orderId", Long.valueOf(placeOrder())));
        // Cancelling through the dialog marks it cancelled and hides both the cancel and buy
        // buttons.
        click(detail, R.id.delete);
        confirmDialog();
        assertEquals("取消成功", toast());
        assertEquals("已取消", text(detail, R.id.status));
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.buy).getVisibility());

        String orderId = placeOrder();
        CancelActivity cancel = start(CancelActivity.class, intent(CancelActivity.class).putExtra("orderId", Long.valueOf(orderId)));
        // An empty reason is refused with a prompt toast; once one is typed the cancel succeeds
        // and the screen finishes.
        click(cancel, R.id.release);
        assertEquals("说点儿什么", toast());
        type(cancel, R.id.etInput, "不想要了");
        click(cancel, R.id.release);
        settle();
        assertEquals("取消成功", toast());
        assertTrue(cancel.isFinishing());

        // Cancelling the same order again fails, and this screen stays open; the expected toast
        // keeps its trailing spaces.
        CancelActivity twice = start(CancelActivity.class, intent(CancelActivity.class).putExtra("orderId", Long.valueOf(orderId)));
        type(twice, R.id.etInput, "不想要了");
        click(twice, R.id.release);
        settle();
        assertEquals("取消失败    ", toast());
        assertFalse(twice.isFinishing());
    }

    /**
     * Places an order through the service and returns its id as a string; callers parse it with
     * Long.valueOf, which throws on a non-numeric id.
     */
    private static String placeOrder() {
        Reply placed = new Reply();
        ApiClient.getApiService().buyNowOrder("2", "31-", "1", "2", "2", null, placed, new TypeToken<ResultDO<OrderResult>>() {
        }.getType());
        return ((OrderResult) placed.await().getResult()).getId();
    }

    @Test
    public void productReviewsAndCollect() {
        Reply comments = new Reply();
        ApiClient.getApiService().getCommentList("1", "1", "20", comments, new TypeToken<ResultDO<List<CommentItem>>>() {
        }.getType());
        CommentItem first = ((List<CommentItem>) comments.await().getResult()).get(0);
        // Both the comment text and the member name come from the first item of the list.
        assertEquals("竿子很轻，做工不错。", first.getContent());
        assertEquals("西湖老渔翁", first.getMemberName());
        Reply collect = new Reply();
        // The same collect call twice flips the state, so the collect message must come before the
        // uncollect one.
        ApiClient.getApiService().doCollectProduct("2", "1", collect, ResultDO.class);
        assertEquals("收藏成功", collect.await().getMessage());
        Reply uncollect = new Reply();
        ApiClient.getApiService().doCollectProduct("2", "1", uncollect, ResultDO.class);
        assertEquals("取消收藏成功", uncollect.await().getMessage());
    }

    /**
     * Takes the second child of the empty layout as its message; the layout must be a ViewGroup
     * with a TextView at index 1.
     */
    private static String emptyText(View emptyLayout) {
        return ((TextView) ((ViewGroup) emptyLayout).getChildAt(1)).getText().toString();
    }
}
