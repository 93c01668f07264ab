// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, not served): every load fills,
// and show draws nothing (no ad server) but reports the ad shown and then closed (FullScreenAds).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.FullScreenAds;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        FullScreenAds.load("Interstitial", adUnitId, adRequest, new InterstitialAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        FullScreenAds.show("Interstitial", adUnitId, activity, () -> fullScreenContentCallback);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }
}
