/*
 * Reports whether the device has an active network connection.
 */
package com.valrerel.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isConnectInternet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Gives false when there is no active network, and also when the active network exists but
        // is not connected.
        return info != null && info.isConnected();
    }
}
