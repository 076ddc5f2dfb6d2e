// Stand-in for Google's com.google.android.gms.ads.MobileAds: does nothing, with only the member
// this app calls (the Google Mobile Ads SDK is not available here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
