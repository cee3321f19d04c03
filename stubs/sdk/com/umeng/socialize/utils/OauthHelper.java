// Stand-in for the Umeng sign-in check: nothing is ever authenticated here.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
    public static boolean isAuthenticated(Context context, SHARE_MEDIA media) {
        return false;
    }
}
