// Stand-in for Google Mobile Ads' AdLoadCallback (play-services-ads, not served): the outcome of a
// full-screen ad's load. Here every load fills: onAdLoaded is called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
