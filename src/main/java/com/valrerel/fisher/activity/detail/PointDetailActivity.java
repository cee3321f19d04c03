/*
 * Shows one fishing spot's details and lets the user favorite, share, comment on it, call it or
 * map to it. onCreate reads the spot id, wires the comment list and image pager to the dataSet and
 * ads lists, and requests the detail. onResponce tells answers apart by key: the detail fills the
 * views, those lists and the share content, and the collect answer shows a toast. The favorite
 * flag is flipped on click before the collect request, and that response reads it to pick its
 * message.
 */
package com.valrerel.fisher.activity.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.adapter.ShopCommentAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.model.CommentItem;
import com.valrerel.fisher.model.PointDetail;
import com.valrerel.fisher.widgets.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 钓点详情界面
 */

public class PointDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    /**
     * These fields are filled by the generated binder in ButterKnife.bind and are null after
     * unbind.
     */
    @Bind(R.id.collection)
    MaterialFavoriteButton collection;          //收藏图标
    @Bind(R.id.fish_address)
    TextView fishAddress;                   //地址
    @Bind(R.id.fish_phone)
    TextView phone;
    @Bind(R.id.fish_cat)
    TextView fishcat;                       //品种

    @Bind(R.id.water_condition)
    TextView watercondition;                //水情

    @Bind(R.id.fish_lineset)
    TextView lineset;                       //配线

    @Bind(R.id.fishing)
    TextView fishing;                       //钓法

    @Bind(R.id.fish_season)
    TextView season;                        //季节

    @Bind(R.id.view_pager)
    ViewPager viewPager;                    //图片展示栏

    @Bind(R.id.desc)
    TextView desc;                          //描述

    @Bind(R.id.view_count)
    TextView viewCount;

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    @Bind(R.id.no_scroll_listview)
    NoScrollListview noScrollListview;
    ShopCommentAdapter shopCommentAdapter;

    /**
     * Stays null until a detail answer with code 0 arrives, which is why share and guideMap check
     * it first.
     */
    private PointDetail pointDetail;
    Long id;
    private boolean isFavorite;         //是否已收藏
    private ShareWindow shareWindow;

    //轮播图
    private MyPageAdapter myPageAdapter;
    /**
     * The adapters are given these same list objects, so they are filled in place and then
     * notified. Assigning new lists would leave the adapters showing the old ones.
     */
    private List<Ads> ads = new ArrayList();
    private List<CommentItem> dataSet = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_point);
        ButterKnife.bind(this);

        // getLongExtra returns 0 when the extra is absent, so the request then asks for spot "0".
        id = getIntent().getLongExtra("id", 0);
        shopCommentAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext), dataSet);
        noScrollListview.setAdapter(shopCommentAdapter);
        myPageAdapter = new MyPageAdapter(mContext, ads);
        viewPager.setAdapter(myPageAdapter);

        // The anonymous TypeToken subclass keeps the full generic type ResultDO<PointDetail>. That
        // type goes to the client with the request, and the answer comes back to onResponce under
        // the key "mobi/fishSpot/spotDetail".
        ApiClient.getApiService().pointDetail(String.valueOf(id), MyApplication.memberId, this, new TypeToken<ResultDO<PointDetail>>() {
        }.getType());

        // The button starts as favorited before the server answers. onResponce then sets it from
        // isCollect.
        collection.setFavorite(true, false);
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the request, and the same collectPoint call is sent
                // whether adding or removing. The collect response only reads this flag to choose
                // its toast.
                if (isFavorite) {
                    isFavorite = false;
                } else {
                    isFavorite = true;
                }
                ApiClient.getApiService().collectPoint(String.valueOf(id), MyApplication.memberId, PointDetailActivity.this, new TypeToken<ResultDO>() {
                }.getType());
            }
        });

        // Built here so that both share() and the detail response can set its content. Its menu
        // clicks go to MenuClickListener.
        shareWindow = new ShareWindow(mContext, new MenuClickListener());
    }

    @OnClick(R.id.share)
    void share() {
        // Until the detail has loaded with a share URL, the user gets a "being generated" toast
        // instead of the share menu.
        if (pointDetail == null || TextUtils.isEmpty(pointDetail.getShareUrl())) {
            ToastUtils.showToast(mContext, "分享内容正在生成中···");
        } else {
            shareWindow.setShareContent(mContext.getString(R.string.share_title),
                    mContext.getString(R.string.share_content), pointDetail.getShareUrl(), new UMImage(mContext, R.mipmap.ic_launcher));
            shareWindow.chooseSharePlatform(rootLayout);
        }
    }

    @OnClick(R.id.comment)
    void makeComment() {
        // intent is a field inherited from BaseActivity. Here the id goes as a long under "id",
        // while moreComment sends it as a string under "pointId".
        intent = new Intent(mContext, MakeCommentActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.more_comment)
    void moreComment() {
        intent = new Intent(mContext, MoreCommentsActivity.class);
        intent.putExtra("pointId", String.valueOf(id));
        startActivity(intent);
    }

    @OnClick(R.id.fish_phone)
    void callPhone() {
        new AlertDialog.Builder(this).setTitle("确认拨打电话吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The number is read from whatever phone currently shows. ACTION_CALL dials
                // directly without the dialer screen, which Android allows only with the
                // CALL_PHONE permission.
                Uri uri = Uri.parse("tel:" + phone.getText());
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);

            }
        }).setNegativeButton("取消", null).show();
    }

    public void guideMap(View view) {
        intent = new Intent(mContext, MapGuideActivity.class);
        // Both coordinates must be present. They are passed as strings, and otherwise a toast says
        // the spot cannot be located.
        if (pointDetail != null && pointDetail.getLatitude() != null && pointDetail.getLongitude() != null) {
            intent.putExtra("latitude", String.valueOf(pointDetail.getLatitude()));
            intent.putExtra("longitude", String.valueOf(pointDetail.getLongitude()));
            startActivity(intent);
        } else {
            ToastUtils.showToast(mContext, "该钓点经纬度不详,无法定位");
        }
    }

    /**
     * Handles the share window's buttons. addPlatform runs on every click, then WeChat or WeChat
     * Moments shares at once if already authorized, or starts authorization first. Other ids only
     * reach addPlatform.
     */
    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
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
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "mobi/fishSpot/spotDetail":
                ResultDO<PointDetail> resultDO = (ResultDO<PointDetail>) result;
                // Only code 0 is handled. Any other code leaves the screen unchanged without a
                // message.
                if (resultDO.getCode() == 0) {
                    pointDetail = resultDO.getResult();
                    // An empty field leaves the layout's own text in place.
                    if (!TextUtils.isEmpty(pointDetail.getAddress())) {
                        fishAddress.setText(pointDetail.getAddress());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getPhone())) {
                        phone.setText(pointDetail.getPhone());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getFishCat())) {
                        fishcat.setText(pointDetail.getFishCat());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getWaterCondition())) {
                        watercondition.setText(pointDetail.getWaterCondition());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getLineSet())) {
                        lineset.setText(pointDetail.getLineSet());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getSeason())) {
                        season.setText(pointDetail.getSeason());
                    }
                    if (!TextUtils.isEmpty(pointDetail.getFishingPole())) {
                        fishing.setText(pointDetail.getFishingPole());
                    }
                    // Only isCollect equal to 1 counts as collected. Any other value shows the
                    // button as not favorited.
                    if (pointDetail.getIsCollect() == 1) {
                        collection.setFavorite(true, true);
                        isFavorite = true;
                    } else {
                        collection.setFavorite(false, true);
                        isFavorite = false;
                    }
                    // Comments are appended, so they add to whatever dataSet already holds.
                    dataSet.addAll(pointDetail.getComments());
                    shopCommentAdapter.notifyDataSetChanged();
                    shareWindow.setShareContent(mContext.getString(R.string.share_title),
                            mContext.getString(R.string.share_content), pointDetail.getShareUrl(), new UMImage(mContext, R.mipmap.ic_launcher));
                    // Appending "" turns the count into text. setText with a bare int would be
                    // taken as a string resource id.
                    viewCount.setText(pointDetail.getViewCount() + "");
                    // Each image URL is wrapped in an Ads object, the item type MyPageAdapter
                    // pages through.
                    if (pointDetail.getImages() != null) {
                        for (String item : pointDetail.getImages()) {
                            Ads temp = new Ads();
                            temp.setImage(item);
                            ads.add(temp);
                        }
                        myPageAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(pointDetail.getDesc())) {
                        desc.setText(pointDetail.getDesc());
                    }
                }
                break;
            case "mobi/fishSpot/collect":
                ResultDO resultDO_c = (ResultDO) result;
                // The toast reflects the flag set at click time, not a state returned by the
                // server.
                if (resultDO_c.getCode() == 0) {
                    if (isFavorite) {
                        ToastUtils.showToast(mContext, "收藏成功");
                    } else {
                        ToastUtils.showToast(mContext, "取消收藏成功");
                    }
                }
                break;
        }
    }

    /**
     * Left empty, so a failed request leaves the screen as it stands with no message.
     */
    @Override
    public void onFailure() {

    }
}
