// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, not served): the
// events of a shown interstitial or app-open ad. Here show reports it shown, then closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
