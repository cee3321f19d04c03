// Stand-in for the Umeng sign-in check: true once the share stand-in has signed the platform in.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.ShareService;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
    public static boolean isAuthenticated(Context context, SHARE_MEDIA media) {
        return ShareService.isSignedIn(media);
    }
}
