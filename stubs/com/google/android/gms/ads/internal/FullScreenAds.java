// Part of the Google Mobile Ads stand-in (play-services-ads, not served): what its interstitial and
// app-open ads share. There is no ad server here, so every load fills, and a shown ad draws nothing:
// it reports itself shown and then closed, as when a user closes it. All is told on the main thread.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.function.Supplier;

public final class FullScreenAds {
    private FullScreenAds() {
    }

    public static <AdT> void load(String kind, String adUnitId, AdRequest adRequest, AdT ad, AdLoadCallback<AdT> loadCallback) {
        Log.i("Ads", kind + " of " + adUnitId + " with " + adRequest + " loaded");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    /** The ad's callback is read as each event is told: callers may set it just after show. */
    public static void show(String kind, String adUnitId, Activity activity, Supplier<FullScreenContentCallback> callback) {
        Log.i("Ads", kind + " of " + adUnitId + " shown over " + activity.getClass().getSimpleName() + " and closed");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
        });
        main.post(() -> {
            if (callback.get() != null) {
                callback.get().onAdDismissedFullScreenContent();
            }
        });
    }
}
