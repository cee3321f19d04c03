/*
 * Shows the details of one fishing spot, whose id arrives as the Intent extra "id". onCreate binds
 * the views, sets up the comment and image adapters over lists held in fields, configures the
 * WebView and sends a pointDetail request. onResponce then fills text badges, three rating bars,
 * the comment list, the web page and the image pager from the returned Fish, and keeps it in
 * active. The buttons open comment screens with the same id, send a collectPoint request whose
 * reply comes back through onResponce, or open the share window. Sharing works only after a
 * successful detail reply has set active with a share URL.
 */
package com.valrerel.fisher.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.detail.MakeCommentActivity;
import com.valrerel.fisher.activity.detail.MoreCommentsActivity;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.adapter.ShopCommentAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.model.CommentItem;
import com.valrerel.fisher.model.Fish;
import com.valrerel.fisher.widgets.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectionDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.ads_view_pager)
    ViewPager viewPager;
    private MyPageAdapter myPageAdapter;
    /**
     * Backing list shared with myPageAdapter. onResponce rebuilds it in place and then notifies
     * the adapter, so the adapter has to keep this same list instance.
     */
    private List<Ads> dataSet = new ArrayList<>();
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.text_4)
    TextView text_4;
    @Bind(R.id.text5)
    TextView text5;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.authentication)
    TextView authentication;
    @Bind(R.id.ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.ratingbar2)
    RatingBar ratingBar2;
    @Bind(R.id.ratingbar3)
    RatingBar ratingBar3;
    /**
     * Stays null until a detail reply with code 0 arrives; share() checks it before using it.
     */
    private Fish active;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.list_view)
    NoScrollListview noScrollListview;
    /**
     * Backing list for shopCommentAdapter; onResponce appends the spot's comments to it and then
     * notifies the adapter.
     */
    private List<CommentItem> commentItems = new ArrayList<>();
    ShopCommentAdapter shopCommentAdapter;
    @Bind(R.id.more_comment)
    TextView moreComment;
    private ShareWindow shareWindow;

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Taken from the Intent extra "distance" and shown as-is; it is not read from the server
     * reply.
     */
    String distanceStr;
    /**
     * Falls back to 0 when the Intent has no "id" extra. It is sent as a string in both requests
     * and is also passed to the comment screens.
     */
    Long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fargment_center_choic2);
        // Must run before any bound field is used; until then every @Bind field is null.
        ButterKnife.bind(this);
        id=getIntent().getLongExtra("id",0);
        shopCommentAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext), commentItems);
        noScrollListview.setAdapter(shopCommentAdapter);
        distanceStr=getIntent().getStringExtra("distance");

        // The TypeToken tells the client to parse the reply as ResultDO<Fish>. The reply is
        // handled in onResponce's "mobi/fishSpot/spotDetail" case, which casts to that type.
        ApiClient.getApiService().pointDetail(String.valueOf(id), MyApplication.memberId, this, new TypeToken<ResultDO<Fish>>() {
        }.getType());
        myPageAdapter = new MyPageAdapter(mContext, dataSet);
        viewPager.setAdapter(myPageAdapter);

        //设置webview
        mWebView.getSettings().setJavaScriptEnabled(true);
        // This resolves to the inner WebChromeClient class declared at the bottom of this
        // activity, not directly to android.webkit.WebChromeClient.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        // The share window reports its platform button clicks to MenuClickListener.
        shareWindow = new ShareWindow(mContext, new MenuClickListener());

    }

    /**
     * 发表评价
     */
    @OnClick(R.id.comment)
    void makeComment() {
        intent = new Intent(mContext, MakeCommentActivity.class);
        // MakeCommentActivity receives the id as a long extra "id", while moreComment below passes
        // it as a String extra "pointId".
        intent.putExtra("id",id);
        startActivity(intent);
    }

    /**
     * 查看更多评论
     */
    @OnClick(R.id.more_comment)
    void moreComment() {
        intent = new Intent(mContext, MoreCommentsActivity.class);
        intent.putExtra("pointId",String.valueOf(id));
        startActivity(intent);
    }

    /***
     * 加入收藏
     */
    @OnClick(R.id.collection)
    void setCollection() {
      // The reply type is the raw ResultDO, because the collect case in onResponce reads only its
      // code.
      ApiClient.getApiService().collectPoint(String.valueOf(id),MyApplication.memberId,this,new TypeToken<ResultDO>() {
        }.getType());

    }

    @OnClick(R.id.share)
    void share() {
        // Both a loaded spot and a non-empty share URL are required; otherwise a toast says the
        // share content is still being prepared.
        if (active != null && !TextUtils.isEmpty(active.getShareUrl())) {
            // The title and text come from string resources, and the app launcher icon is used as
            // the share image.
            shareWindow.setShareContent(mContext.getString(R.string.share_title), mContext.getString(R.string.share_content), active.getShareUrl(), new UMImage(mContext, R.mipmap.ic_launcher));
            shareWindow.chooseSharePlatform(rootLayout);
        } else {
            ToastUtils.showToast(mContext, "分享内容正在生成中···");
        }
    }

    @Override
    public void onResponce(String method, Object object) {
        // The request path string tells which API call this reply belongs to; a path with no
        // matching case is ignored.
        switch (method) {
            case "mobi/fishSpot/spotDetail":
                ResultDO<Fish> resultDetail = (ResultDO<Fish>) object;
                // Only code 0 updates the screen; any other code leaves the views as they were.
                if (resultDetail.getCode() == 0) {
                    active = resultDetail.getResult();
                    // Empty text fields are skipped, so the view keeps whatever text the layout
                    // already holds.
                    if (!TextUtils.isEmpty(active.getAddress())) {
                        address.setText(active.getAddress());
                    }
                    distance.setText(distanceStr);
                    if (!TextUtils.isEmpty(active.getName())) {
                        name.setText(active.getName());
                    }
                    // Only the value 1 shows the badge; 0 or any other value hides it with GONE,
                    // so it takes up no space. The same rule applies to isLess and
                    // isAuthentication.
                    if (active.getIsFree() == 1) {
                        text_4.setVisibility(View.VISIBLE);
                    } else {
                        text_4.setVisibility(View.GONE);
                    }
                    if (active.getIsLess() == 1) {
                        text5.setVisibility(View.VISIBLE);
                    } else {
                        text5.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(active.getDesc())) {
                        desc.setText(active.getDesc());
                    }
                    if (active.getIsAuthentication() == 1) {
                        authentication.setVisibility(View.VISIBLE);
                    } else {
                        authentication.setVisibility(View.GONE);
                    }
                    // A null score shows 5 stars; otherwise the server value is used, so a
                    // difficulty of 3 shows 3 stars. The view and road-condition bars work the
                    // same way.
                    if (active.getDifficulty() == null) {
                        ratingBar.setRating(5f);
                    } else {
                        ratingBar.setRating(active.getDifficulty());
                    }
                    if (active.getView() == null) {
                        ratingBar2.setRating(5f);
                    } else {
                        ratingBar2.setRating(active.getView());
                    }
                    if (active.getRoadCondition() == null) {
                        ratingBar3.setRating(5f);
                    } else {
                        ratingBar3.setRating(active.getRoadCondition());
                    }
                    // Comments are appended to what the list already holds. The "more" link
                    // appears only above five items: 6 shows it, 5 hides it.
                    commentItems.addAll(active.getComments());
                    if (commentItems.size()>5){
                        moreComment.setVisibility(View.VISIBLE);
                    }else {
                        moreComment.setVisibility(View.GONE);
                    }
                    shopCommentAdapter.notifyDataSetChanged();
                    // Loads the spot's H5 page URL into the WebView configured in onCreate.
                    mWebView.loadUrl(active.getH5Info());
                    // A null image list leaves the pager's current pages alone. Otherwise each
                    // image URL is wrapped in an Ads object, because that is the type
                    // MyPageAdapter's list holds.
                    if (active.getImages() != null) {
                        dataSet.clear();
                        for (String item : active.getImages()) {
                            Ads ads = new Ads();
                            ads.setImage(item);
                            dataSet.add(ads);
                        }
                        myPageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "mobi/fishSpot/collect":
                ResultDO resultDO = (ResultDO) object;
                // Code 0 shows the "collected" toast, and any other code shows the "collection
                // cancelled" toast.
                if (resultDO.getCode() == 0) {
                    ToastUtils.showToast(mContext, "收藏成功");
                }else{
                    ToastUtils.showToast(mContext, "取消收藏成功");
                }
                break;
        }
    }

    /**
     * A failed request changes nothing; the views keep their layout defaults and active stays
     * null.
     */
    @Override
    public void onFailure() {

    }

    /**
     * Handles clicks on the share window's platform buttons, choosing between sharing right away
     * or authorising first.
     */
    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Runs on every click, before the switch, including ids that match no case.
            shareWindow.addPlatform();
            switch (v.getId()) {
                case R.id.share_wechat:
                    // An already-authorised WeChat account shares at once; otherwise it goes
                    // through oauth on the share window instead of startShare.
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
            }

        }
    }

    /**
     * Only passes progress changes on to the platform class; onCreate installs it as the WebView's
     * chrome client.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
