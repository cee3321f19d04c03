// Stand-in for the Umeng update check: there is never an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    /**
     * Does nothing; Umeng's asks its server for a newer version.
     */
    public static void update(Context context) {
    }
}
