/*
 * Shows one product's detail page and lets the user choose parameter options and a quantity, then
 * add the product to the cart or go on to an order. onCreate binds the views, sizes the banner and
 * builds the option popup, then sends three requests with the product id from the intent. All
 * answers come back through onResponce, told apart by request path. The detail answer fills
 * mDetail, the banner, the texts and the comments. The parameter answer fills up to two option
 * groups, and the stock answer fills storeAndPrice. Both purchase buttons open the same popup,
 * which reads these fields each time it is shown, so what it offers depends on which answers have
 * already arrived.
 */
package com.valrerel.fisher.activity.mall;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.CommentAdapter;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.adapter.ProductParamsAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.model.Product;
import com.valrerel.fisher.model.ProductParams;
import com.valrerel.fisher.widgets.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.banner_pager)
    ViewPager viewPager;
    @Bind(R.id.txtName)
    TextView txtName;
    @Bind(R.id.txtPrice)
    TextView txtPrice;
    @Bind(R.id.select_size_layout)
    LinearLayout selectSizeFragmentLayout;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.imgDesc)
    WebView imgDesc;
    @Bind(R.id.txtmarketprice)
    TextView txtmarketprice;
    @Bind(R.id.container_id)
    ScrollView scrollView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.moreevaluation)
    TextView moreevaluation;

    @Bind(R.id.post_desc)
    TextView postDesc;

    /**
     * Root of the popup's content, inflated once in initPopWindow. showPopWindow looks up all of
     * the popup's child views inside it.
     */
    View sizeLayout;
    /**
     * Values for type. They tell the shared popup whether its confirm button adds to the cart or
     * starts an order.
     */
    private static int ADD_TO_CART = 10;
    private static int BUY_NOW = 11;
    private EditText num;
    /**
     * Id of the option chosen in the first group, plus a trailing dash, so id 12 becomes "12-".
     * Joined with params2 it forms a combined key such as "12-34-", which is looked up in
     * storeAndPrice and sent with the purchase.
     */
    private String params1;
    private String params2;
    TextView text;
    private PopupWindow popupWindow;

    private CommentAdapter commentAdapter;
    private MyPageAdapter myPageAdapter;
    /**
     * Starts as an empty Product so the popup can open before the detail answer arrives. It is
     * replaced by the server's product when that answer succeeds.
     */
    private Product mDetail;

    /**
     * Parameter key built on each confirm tap from params1 and params2. It is sent with the cart
     * request or passed to the order screen.
     */
    String normalIdString;
    /**
     * Options of the first parameter group; dataSet1 holds the second group. Both lists are filled
     * by the parameter answer.
     */
    private List<ProductParams> dataSet = new ArrayList<>();
    private List<ProductParams> dataSet1 = new ArrayList<>();

    private ProductParamsAdapter productParamsAdapter1;
    private ProductParamsAdapter productParamsAdapter2;
    private String paramsTitle1;
    private String paramsTitle2;
    /**
     * Price and stock for each option combination, keyed by the server's normalIdString. It is
     * consulted on every grid choice.
     */
    private HashMap<String, ProductParams> storeAndPrice = new HashMap<>();
    TextView txtProductPrice;
    TextView txtStock;
    /**
     * Backing list of the banner adapter. It is rebuilt from the product's image URLs, and the
     * adapter is then notified.
     */
    private List<Ads> adsData = new ArrayList<>();
    private int width;
    /**
     * Records which button opened the popup. It is read both when the popup is filled and when its
     * confirm button is tapped.
     */
    private int type;
    Button plus;
    private ImageView mAnimImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        width = PixUtils.dip2px(mContext, 80);
        mDetail = new Product();
        titleView.setText("商品详情");
        shareWindow = new ShareWindow(mContext, new MenuClickListener());
        myPageAdapter = new MyPageAdapter(mContext, adsData);
        // The banner's height is 9/16 of the screen width in pixels, giving a 16:9 box. For
        // example, a width of 1080 gives 9720 / 16 = 607 after integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.getDisplay(mContext).widthPixels * 9 / 16);
        viewPager.setLayoutParams(params);
        viewPager.setAdapter(myPageAdapter);
        // If the intent has no id extra, this falls back to 0, and that value is sent in all three
        // requests.
        Long id = getIntent().getLongExtra("id", 0);
        // The popup has to exist before showPopWindow runs or the cart answer dismisses it.
        initPopWindow();

        //商品信息
        ApiClient.getApiService().shopdetail(String.valueOf(id), MyApplication.memberId, this, new TypeToken<ResultDO<Product>>() {
        }.getType());

        //商品参数
        ApiClient.getApiService().getProductParams(String.valueOf(id), this, new TypeToken<ResultDO<List<ProductParams>>>() {
        }.getType());

        //所有库存和价格
        ApiClient.getApiService().getProductAllStore(String.valueOf(id), this, new TypeToken<ResultDO<List<ProductParams>>>() {
        }.getType());

    }

    /**
     * Opens the dialer with a fixed number already filled in. ACTION_DIAL only pre-fills the
     * number; the user still has to start the call.
     */
    @OnClick(R.id.call_image)
    void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Builds the single popup that both purchase buttons reuse. It spans the full width and is as
     * tall as its content.
     */
    void initPopWindow() {
        sizeLayout = getLayoutInflater().inflate(R.layout.list_item_cart2, null);
        popupWindow = new PopupWindow(sizeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Focusable lets the grids and buttons take input, and touches outside close the popup.
        // The background drawable is needed because on older Android versions a popup without one
        // ignores outside touches and the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Resizes the popup when the soft keyboard appears so its bottom controls stay in view.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick(R.id.cart)
    void jumpToCart() {
        openActivity(CartActivity.class);
    }

    /**
     * Both purchase buttons only set type and open the popup. The request itself is made from the
     * popup's confirm button.
     */
    @OnClick(R.id.btn_add_cart)
    void addCart() {
        type = ADD_TO_CART;
        showPopWindow();
    }

    /**
     * shareUrl comes from the detail answer. Sharing before that answer arrives, or when the
     * product has no URL, only shows a toast.
     */
    @OnClick(R.id.share)
    void share() {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(mContext, "分享失败");
        } else {
            UMImage umImage = new UMImage(mContext, R.mipmap.ic_launcher);
            shareWindow.setShareContent(mContext.getString(R.string.share_title), mContext.getString(R.string.share_content), shareUrl, umImage);
            // scrollView serves only as the anchor the platform chooser is shown against.
            shareWindow.chooseSharePlatform(scrollView);
        }
    }

    @OnClick(R.id.btn_buy)
    void buyNow() {
        type = BUY_NOW;
        showPopWindow();
    }

    /**
     * Fills the popup from the current fields and rewires all of its listeners each time it opens,
     * so it reflects answers that arrived since the last opening. Its views are looked up in
     * sizeLayout because they belong to the popup, not to the activity layout.
     */
    private void showPopWindow() {
        if (mDetail != null) {
            txtProductPrice = ((TextView) sizeLayout.findViewById(R.id.txtProductPrice));
            txtStock = ((TextView) sizeLayout.findViewById(R.id.txtStock));
            ImageView imgCommodity = (ImageView) sizeLayout.findViewById(R.id.imgCommodity);
            // Only the first product image is shown. The default drawable appears while it loads
            // and if loading fails.
            if (mDetail.getImages() != null && mDetail.getImages().size() > 0)
                Picasso.with(mContext).load(mDetail.getImages().get(0)).error(R.drawable.fisher_detault).placeholder(R.drawable.fisher_detault).into(imgCommodity);
            // Starts from the product's own price and stock. A grid choice that matches an entry
            // in storeAndPrice overwrites these values.
            txtProductPrice.setText("￥" + mDetail.getPrice());
            txtStock.setText("库存" + mDetail.getStock() + "件");
            num = ((EditText) sizeLayout.findViewById(R.id.num_box));
            // The quantity box is disabled, so its text changes only through the plus and minus
            // buttons below.
            num.setEnabled(false);
            plus = ((Button) sizeLayout.findViewById(R.id.num_plus));
            TextView textView1 = (TextView) sizeLayout.findViewById(R.id.params_title);
            TextView textView2 = (TextView) sizeLayout.findViewById(R.id.params_title_two);

            final NoScrollGridView gridView = (NoScrollGridView) sizeLayout.findViewById(R.id.params_grid_view);
            final NoScrollGridView gridView1 = (NoScrollGridView) sizeLayout.findViewById(R.id.params_grid_view_two);
            // Both groups present means both grids show. Neither present hides both. Otherwise
            // only the first group shows, since the params response fills dataSet first. All are
            // shown again first, as an earlier opening may have hidden them.
            gridView.setVisibility(View.VISIBLE);
            gridView1.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            if (dataSet.size() > 0 && dataSet1.size() > 0) {
                textView1.setText(paramsTitle1);
                textView2.setText(paramsTitle2);
                productParamsAdapter1 = new ProductParamsAdapter(mContext, dataSet);
                gridView.setAdapter(productParamsAdapter1);
                productParamsAdapter2 = new ProductParamsAdapter(mContext, dataSet1);
                gridView1.setAdapter(productParamsAdapter2);
            } else if (dataSet.size() == 0 && dataSet1.size() == 0) {
                gridView.setVisibility(View.GONE);
                gridView1.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
            } else {
                textView1.setText(paramsTitle1);
                productParamsAdapter1 = new ProductParamsAdapter(mContext, dataSet);
                gridView.setAdapter(productParamsAdapter1);
                gridView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
            }

            Button minus = ((Button) sizeLayout.findViewById(R.id.num_minus));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Setting the selected position and notifying the adapter redraws the grid so
                    // the chosen option is marked.
                    productParamsAdapter1.setSelectedPosition(position);
                    productParamsAdapter1.notifyDataSetChanged();
                    // Choosing in the first grid looks up the single-parameter key, or the
                    // combined key once the second grid is chosen. With two groups the single key
                    // is usually absent, so price and stock stay unchanged until both are chosen.
                    params1 = String.valueOf(dataSet.get(position).getId()).concat("-");
                    ProductParams productParams = storeAndPrice.get(TextUtils.isEmpty(params2) ? params1 : params1.concat(params2));
                    // With one group, choosing id 12 looks up "12-". With two groups, once 34 is
                    // also chosen in the second grid, the lookup is "12-34-".
                    if (productParams != null) {
                        txtProductPrice.setText("￥" + productParams.getPrice() + "元");
                        txtStock.setText("库存" + productParams.getStock() + "件");
                    }
                }
            });

            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    productParamsAdapter2.setSelectedPosition(position);
                    productParamsAdapter2.notifyDataSetChanged();
                    // The second group's part always goes after the first. Choosing 34 first and
                    // then 12 therefore still gives "12-34-".
                    params2 = String.valueOf(dataSet1.get(position).getId()).concat("-");
                    // the combined key needs the first parameter to be chosen
                    ProductParams productParams = TextUtils.isEmpty(params1) ? null : storeAndPrice.get(params1.concat(params2));
                    if (productParams != null) {
                        txtProductPrice.setText("￥" + productParams.getPrice() + "元");
                        txtStock.setText("库存" + productParams.getStock() + "件");
                    }
                }
            });

            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the box as an integer and writes back that value plus one.
                    num.setText(Integer.parseInt(num.getText().toString()) + 1 + "");
                }
            });

            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Never goes below 1. From 1, the result 0 is replaced by 1.
                    int newNum = Integer.parseInt(num.getText().toString()) - 1;
                    num.setText(newNum <= 0 ? 1 + "" : newNum + "");
                }
            });

            // This confirm button shares its id name with the page's add-to-cart button, but it is
            // looked up in sizeLayout, so it is a different view. Its label follows type.
            TextView btn_add_cart = (TextView) sizeLayout.findViewById(R.id.btn_add_cart);
            if (type == ADD_TO_CART) btn_add_cart.setText("加入购物车");
            else btn_add_cart.setText("立即购买");
            btn_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is read from the intent again, with the same default of 0 as
                    // in onCreate.
                    Long id = getIntent().getLongExtra("id", 0);
                    // The id string sent to the server is built from what was chosen, in this
                    // order: both, then first only, then second only, a single one only when the
                    // other group is absent. Otherwise it shows a toast and sends nothing.
                    if (!TextUtils.isEmpty(params1) && !TextUtils.isEmpty(params2))
                        normalIdString = params1.concat(params2);
                    else if (!TextUtils.isEmpty(params1) && dataSet1.size() == 0)
                        normalIdString = params1;
                    else if (!TextUtils.isEmpty(params2) && dataSet.size() == 0)
                        normalIdString = params2;
                    else {
                        // With two groups and only the first chosen, none of the branches matches,
                        // so this toast is shown and nothing is sent.
                        ToastUtils.showToast(mContext, "选择产品参数");
                        return;
                    }
                    if (type == ADD_TO_CART) {   //添加购物车
                        // The cart answer returns through onResponce under the addToCar path,
                        // which closes the popup on success.
                        ApiClient.getApiService().addToCart(String.valueOf(id), MyApplication.memberId, num.getText().toString(), normalIdString, ProductDetailActivity.this, new TypeToken<ResultDO>() {
                        }.getType());

                    } else {  //立即购买
                        // Buying now sends no request here. The product id from mDetail, the
                        // quantity text and the parameter key are handed to SubmitOrderActivity,
                        // with isFrom set to 1.
                        Bundle bundle = new Bundle();
                        bundle.putInt("isFrom", 1);
                        bundle.putString("productId", String.valueOf(mDetail.getId()));
                        bundle.putString("num", num.getText().toString());
                        bundle.putString("params", normalIdString);
                        openActivity(SubmitOrderActivity.class, bundle);
                    }
                }
            });
            // The popup is placed at the bottom left of the window. selectSizeFragmentLayout only
            // supplies the window it attaches to.
            popupWindow.showAtLocation(selectSizeFragmentLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            // The animation style is set after the popup is shown, so update is called to apply it
            // to the popup that is already visible.
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.update();
        }
    }

    /**
     * Failures are ignored, and the page keeps whatever it already shows.
     */
    @Override
    public void onFailure() {

    }

    /**
     * Each answer is cast to the result type that was passed with its request. Each case depends
     * on that cast matching the TypeToken used for the same path.
     */
    @Override
    public void onResponce(String activityTag, Object result) {
        switch (activityTag) {
            case "core/mobi/product/productDetail":
                ResultDO<Product> resultDO = (ResultDO<Product>) result;
                // Only code 0 counts as success. Any other code leaves the page unchanged.
                if (resultDO.getCode() == 0) {
                    mDetail = resultDO.getResult();
                    adsData.clear();
                    // Each image URL becomes one banner entry. Clearing the list first keeps a
                    // repeated answer from doubling the banner.
                    for (String item : mDetail.getImages()) {
                        Ads ads = new Ads();
                        ads.setImage(item);
                        adsData.add(ads);
                    }
                    // shareUrl is stored even when it is empty, in which case share only shows its
                    // failure toast.
                    shareUrl = mDetail.getShareUrl();
                    // Empty fields are skipped, so the layout's own text stays in place for them.
                    if (!TextUtils.isEmpty(mDetail.getPostDesc())) {
                        postDesc.setText(mDetail.getPostDesc());
                    }
                    myPageAdapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(mDetail.getPrice())) {
                        txtPrice.setText("￥" + mDetail.getPrice());
                    }
                    if (!TextUtils.isEmpty(mDetail.getName())) {
                        txtName.setText(mDetail.getName());
                    }
                    if (!TextUtils.isEmpty(mDetail.getUrl())) {
                        imgDesc.loadUrl(mDetail.getUrl());
                    }
                    if (!TextUtils.isEmpty(mDetail.getMarketPrice())) {
                        txtmarketprice.setText("￥" + mDetail.getMarketPrice());
                        // The market price is drawn struck through to set it apart from the
                        // selling price.
                        txtmarketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    //list为空 不显示评论
                    if (resultDO.getResult().getComments().size() > 0) {
                        commentAdapter = new CommentAdapter(mContext, mDetail.getComments());
                        listView.setAdapter(commentAdapter);
                    } else {
                        evaluation.setVisibility(View.GONE);
                        moreevaluation.setVisibility(View.GONE);
                    }
                }
                break;

            case "core/mobi/product/getAllNormalStockAndPrice":
                ResultDO<List<ProductParams>> result1 = (ResultDO<List<ProductParams>>) result;
                // An error or a null result adds nothing. Later entries with the same
                // normalIdString replace earlier ones.
                if (result1.getCode() == 0 && result1.getResult() != null) {
                    for (ProductParams item : result1.getResult()) {
                        // For example, an entry whose normalIdString is "12-34-" is found once
                        // options 12 and 34 are chosen in the two grids.
                        storeAndPrice.put(item.getNormalIdString(), item);
                    }
                }
                break;

            case "core/mobi/product/getNormalsByProductId":
                ResultDO<List<ProductParams>> resultDO1 = (ResultDO<List<ProductParams>>) result;
                // If there are more than two groups, only the first two are used. A single group
                // fills only dataSet, which leaves the second grid hidden in the popup.
                if (resultDO1.getResult() != null && resultDO1.getResult().size() > 1) {
                    paramsTitle1 = resultDO1.getResult().get(0).getText();
                    paramsTitle2 = resultDO1.getResult().get(1).getText();
                    dataSet.addAll(resultDO1.getResult().get(0).getChildren());
                    dataSet1.addAll(resultDO1.getResult().get(1).getChildren());
                } else if (resultDO1.getResult() != null && resultDO1.getResult().size() == 1) {
                    paramsTitle1 = resultDO1.getResult().get(0).getText();
                    dataSet.addAll(resultDO1.getResult().get(0).getChildren());
                }
                break;

            case "core/mobi/car/addToCar":
                ResultDO resultDO2 = (ResultDO) result;
                // On success the popup closes. On failure it stays open.
                if (resultDO2.getCode() == 0) {
                    ToastUtils.showToast(mContext, "添加成功");
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showToast(mContext, "添加失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Holds a group title and its options, the same shape the parameter answer is read through
     * with getText and getChildren.
     */
    class Result {
        private String text;
        private List<ProductParams> children;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ProductParams> getChildren() {
            return children;
        }

        public void setChildren(List<ProductParams> children) {
            this.children = children;
        }
    }

    /**
     * Created in onCreate with a MenuClickListener. share fills in its content and shows its
     * platform chooser.
     */
    private ShareWindow shareWindow;
    private String shareUrl;

    /**
     * Handles taps inside the share chooser. For each of the two platforms it shares right away if
     * an authorization already exists, and otherwise starts authorization.
     */
    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // addPlatform runs before the id check, so it runs on every tap, including taps on ids
            // that match no case.
            shareWindow.addPlatform();
            switch (v.getId()) {
                case R.id.share_wechat:
                    if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN)) {
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN);
                    } else {
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.share_wxcircle:
                    if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
