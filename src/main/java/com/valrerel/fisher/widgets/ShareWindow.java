package com.valrerel.fisher.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.valrerel.fisher.R;

/**
 * Share popup: taps on share_wechat / share_wxcircle go to the caller's listener, which calls
 * startShare or oauth; both hand the content to the share service.
 */
public class ShareWindow extends PopupWindow {
    private String title;
    private String content;
    private String url;
    private UMImage image;

    public ShareWindow(Context context, View.OnClickListener listener) {
        // The last argument makes the popup focusable, so the back key reaches it and closes it.
        super(LayoutInflater.from(context).inflate(R.layout.share_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.share_wechat).setOnClickListener(listener);
        getContentView().findViewById(R.id.share_wxcircle).setOnClickListener(listener);
        // A background drawable is needed for touches outside the popup to dismiss it on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setShareContent(String title, String content, String url, UMImage image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    /**
     * Shown at the bottom of the anchor's window, not next to the anchor; both offsets are 0.
     */
    public void chooseSharePlatform(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void addPlatform() {
    }

    /**
     * Shares whatever setShareContent stored last; fields not set yet go out as null. Closes the
     * popup afterwards.
     */
    public void startShare(SHARE_MEDIA media) {
        ShareService.share(media, title, content, url, image);
        dismiss();
    }

    /**
     * startShare follows signIn directly in the same call.
     */
    public void oauth(SHARE_MEDIA media) {
        ShareService.signIn(media);
        startShare(media);
    }
}
