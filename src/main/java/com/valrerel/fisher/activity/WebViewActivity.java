/*
 * Shows a page in a WebView. onCreate reads the "title", "isShare" and "url" extras, sets up the
 * WebView and loads the url, while the nested chrome client drives the progress bar. When sharing
 * is enabled, the share button opens a ShareWindow, and taps on its platforms go through
 * MenuClickListener, which either shares at once or first asks for authorization. The back key
 * walks back through the page history before it falls through to the activity.
 */
package com.valrerel.fisher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.smoothprogressbar.SmoothProgressBar;
import com.valrerel.fisher.R;
import com.valrerel.fisher.widgets.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

public class WebViewActivity extends BaseActivity{

    @Bind(R.id.progress_bar)
    SmoothProgressBar mProgressBar;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.share)
    ImageView shareView;

    private String url;
    private ShareWindow shareWindow;
    /**
     * Shows progress below 100 and hides the bar at 100. A later load that reports, say, 10 makes
     * the bar visible again, so the bar reappears for each new navigation.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setAllowFileAccess(true);
        // Wide viewport together with overview mode makes a page wider than the screen open zoomed
        // out to fit its width; pinch zoom still works while the on-screen zoom buttons stay off.
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口
        mWebView.getSettings().setLoadWithOverviewMode(true);
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        // The share button is shown only when "isShare" is true, and shareWindow is non-null only
        // in that case.
        boolean isShare = getIntent().getBooleanExtra("isShare",false);
        if(isShare){
            shareView.setVisibility(View.VISIBLE);
            shareWindow = new ShareWindow(mContext,new MenuClickListener());
        }
        // url may be null if the extra is missing; it is logged as "null" and loaded as given.
        url = getIntent().getStringExtra("url");
        Log.i("WebViewActivity:",String.valueOf(url));
        mWebView.loadUrl(url);
    }

    /**
     * An empty url, as when the extra was missing, only shows a toast. Otherwise the window is
     * filled with the share title, the share text, the page url and the launcher icon, and then
     * opened with the WebView passed to chooseSharePlatform.
     */
    @OnClick(R.id.share)
    void share(){
        if(TextUtils.isEmpty(url)){
            ToastUtils.showToast(mContext,"分享内容正在生成中···");
        }else{
            shareWindow.setShareContent(mContext.getString(R.string.share_title),mContext.getString(R.string.share_content),url,new UMImage(mContext,R.mipmap.ic_launcher));
            shareWindow.chooseSharePlatform(mWebView);
        }
    }
    /**
     * Handles taps in the share window. addPlatform runs on every tap, then the tapped id picks
     * WEIXIN or WEIXIN_CIRCLE. An already authenticated platform shares at once; otherwise oauth
     * is started for it. Any other id does nothing beyond addPlatform.
     */
    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareWindow.addPlatform();
            switch (v.getId()) {
                case R.id.share_wechat:
                    if(OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN)){
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN);
                    }else{
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.share_wxcircle:
                    if(OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN_CIRCLE)){
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }else{
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Back first steps back through the WebView's history and consumes the key. Only when there is
     * no earlier page does the key go on to BaseActivity's handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
