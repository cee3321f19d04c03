/*
 * Shows the details of one activity record. onCreate binds the views and reads activeId from the
 * intent. It then sets up an image pager and a share window, and requests the details with this
 * class as the callback. onResponce fills the title, description, times, creator, address, phone,
 * logo, pager images and sign-up list from the Active result, and stores its share URL. share does
 * nothing but show a toast until that URL is set, and sign opens ActiveSignActivity with the id.
 * Clicks in the share menu go through MenuClickListener.
 */
package com.valrerel.fisher.activity.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.ActiveSignActivity;
import com.valrerel.fisher.adapter.ActiveSignAdapter;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Active;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.widgets.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.desc)
    TextView desc;

    //发布时间
    @Bind(R.id.createTime)
    TextView createTime;

    @Bind(R.id.createLogo)
    ImageView createLogo;

    @Bind(R.id.createName)
    TextView createName;

    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.list_view)
    NoScrollListview noScrollListview;

    @Bind(R.id.activeStartTime)
    TextView activeTime;

    @Bind(R.id.phone)
    TextView phone;

    @Bind(R.id.ads_view_pager)
    ViewPager viewPager;

    @Bind(R.id.joined_person)
    TextView joinedPerson;

    /**
     * Read from the intent as a long; 0 when the extra is absent.
     */
    private Long activeId;

    /**
     * Stays empty until onResponce sets it from the result, and share checks it before opening the
     * chooser.
     */
    private String shareUrl;

    /**
     * Pixel size of the creator logo, used as both its width and height when resizing.
     */
    private int width;

    private ActiveSignAdapter activeSignAdapter;

    /**
     * The pager adapter holds this same list, so onResponce changes it in place rather than
     * replacing it.
     */
    private List<Ads> dataSet = new ArrayList<>();

    private MyPageAdapter myPageAdapter;

    private ShareWindow shareWindow;

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_detail);
        ButterKnife.bind(this);
        // 80 dp is converted to pixels for the current screen density before the logo can be
        // loaded.
        width = PixUtils.dip2px(mContext, 80);
        activeId = getIntent().getLongExtra("activeId", 0);
        shareUrl = getIntent().getStringExtra("");

        myPageAdapter = new MyPageAdapter(mContext, dataSet);
        viewPager.setAdapter(myPageAdapter);

        shareWindow = new ShareWindow(mContext, new MenuClickListener());

        // The TypeToken tells the client to parse the reply as ResultDO<Active>. onResponce relies
        // on this when it casts the result.
        ApiClient.getApiService()
                .activityDetails(String.valueOf(activeId),
                        this, new TypeToken<ResultDO<Active>>() {
                        }.getType());
    }

    @OnClick(R.id.start_sign)
    void sign() {
        // The id is passed on as a String, although this screen received it as a long.
        Bundle bundle = new Bundle();
        bundle.putString("activeId", String.valueOf(activeId));
        openActivity(ActiveSignActivity.class, bundle);
    }

    @OnClick(R.id.share)
    void share() {
        // Empty until the details reply supplies a URL, and still empty if that reply carries
        // none.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(mContext, "分享内容正在生成中···");
            return;
        }
        // The title and text come from string resources, and the app launcher icon is used as the
        // share image.
        shareWindow.setShareContent(mContext.getString(R.string.share_title), mContext.getString(R.string.share_content),
                shareUrl, new UMImage(mContext, R.mipmap.ic_launcher));
        // rootLayout is given as the view the chooser is shown against.
        shareWindow.chooseSharePlatform(rootLayout);
    }


    @Override
    public void onResponce(String key, Object result) {
        ResultDO<Active> resultDO = (ResultDO<Active>) result;
        // A non-zero code leaves every view as it was laid out.
        if (resultDO.getCode() == 0) {
            Active active = resultDO.getResult();
            // Empty values are skipped, so the layout's own text stays in place.
            if (!TextUtils.isEmpty(active.getTitle())) {
                title.setText(active.getTitle());
            }
            if (!TextUtils.isEmpty(active.getDesc())) {
                desc.setText(active.getDesc());
            }
            shareUrl = active.getShareUrl();
            // Start and end are joined with a dash, e.g. start "9:00" and end "11:00" show as
            // "9:00-11:00". This line runs without an empty check.
            activeTime.setText(active.getActiveStartTime() + "-" + active.getActiveEndTime());
            if (!TextUtils.isEmpty(active.getCreateTime())) {
                createTime.setText(active.getCreateTime());
            }


            if (!TextUtils.isEmpty(active.getCreateName())) {
                createName.setText(active.getCreateName());
            }

            if (!TextUtils.isEmpty(active.getAddress())) {
                address.setText(active.getAddress());
            }

            if (!TextUtils.isEmpty(active.getPhone())) {
                phone.setText(active.getPhone());
            }


            if (!TextUtils.isEmpty(active.getCreateLogo())) {
                // The loader shows default_error while loading, resizes the image to width by
                // width pixels, and centers it inside that box.
                Picasso.with(mContext).load(resultDO.getResult().getCreateLogo()).
                        placeholder(R.drawable.default_error).resize(width, width).centerInside().into(createLogo);
            }

            // A non-null image list replaces all current pages; a null list leaves the pager as it
            // was.
            if (active.getImages() != null) {
                dataSet.clear();
                for (String item : active.getImages()) {
                    Ads ads = new Ads();
                    ads.setImage(item);
                    dataSet.add(ads);
                }
                myPageAdapter.notifyDataSetChanged();
            }

            // The label shows the count in parentheses, e.g. 3 joins give "(3)". With no joins,
            // both the label and the list are hidden.
            if (active.getJoins().size() > 0) {
                joinedPerson.setText("报名人数(" + active.getJoins().size() + ")");
                activeSignAdapter = new ActiveSignAdapter(mContext,active.getJoins());
                noScrollListview.setAdapter(activeSignAdapter);
            } else {
                joinedPerson.setVisibility(View.GONE);
                noScrollListview.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * Handles taps on the share window's platform buttons. It shares at once when the platform is
     * already authenticated, and otherwise starts authorization for it.
     */
    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            shareWindow.addPlatform();
            // Ids other than the two share buttons fall through, so they do nothing beyond the
            // addPlatform call above.
            switch (v.getId()) {
                case R.id.share_wechat:
                    if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN)) {
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN);
                    } else {
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN);
                    }

                    break;
                // Same pattern as share_wechat, but for the WEIXIN_CIRCLE platform.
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

}
