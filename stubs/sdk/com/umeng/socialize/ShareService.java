// Stand-in for Umeng's share service and WeChat's sign-in, which can't be had here: it keeps the
// last share it was given and the platforms signed in. No UI of its own.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.EnumSet;
import java.util.Set;

public class ShareService {
    /** One share as handed over for a platform. */
    public static class Share {
        public final SHARE_MEDIA media;
        public final String title;
        public final String content;
        public final String url;
        public final UMImage image;

        Share(SHARE_MEDIA media, String title, String content, String url, UMImage image) {
            this.media = media;
            this.title = title;
            this.content = content;
            this.url = url;
            this.image = image;
        }
    }

    private static final Set<SHARE_MEDIA> signedIn = EnumSet.noneOf(SHARE_MEDIA.class);
    private static Share last;

    public static synchronized void share(SHARE_MEDIA media, String title, String content, String url, UMImage image) {
        last = new Share(media, title, content, url, image);
    }

    public static synchronized Share lastShare() {
        return last;
    }

    public static synchronized void signIn(SHARE_MEDIA media) {
        signedIn.add(media);
    }

    public static synchronized boolean isSignedIn(SHARE_MEDIA media) {
        return signedIn.contains(media);
    }
}
