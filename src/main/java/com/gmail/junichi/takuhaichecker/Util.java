/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager's
 * current network info; it returns false when there is no active network.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    // 端末がネットワークに接続していればtrue
    public static boolean netWorkCheck(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
