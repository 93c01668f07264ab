// Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served): the events of a banner
// (AdView) or an AdLoader. Here only onAdFailedToLoad is ever called, as no ad server answers.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
