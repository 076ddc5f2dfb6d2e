// Stand-in for Google's com.google.android.gms.ads.AdView: an empty view that loads no ads (the
// Google Mobile Ads SDK is not available here). It can stand in a layout XML.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
