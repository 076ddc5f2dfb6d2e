// Stand-in for Google's com.google.android.gms.ads.AdRequest: carries nothing, with only the
// members this app calls (the Google Mobile Ads SDK is not available here).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
