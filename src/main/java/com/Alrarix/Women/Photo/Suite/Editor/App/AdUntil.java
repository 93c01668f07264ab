package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Interstitial helper of the screens. loadAd_newAd() loads an interstitial into interstitial. A
 * screen that shows it without a callback of its own relies on the one set here: dismissing the
 * ad, or a failed show, opens the screen activity_num_util stands for (callActivity), and the
 * impression is logged under event_name. Both are static: callers set them through the instance
 * and read them through the class.
 */
public class AdUntil {
    public static int activity_num_util;
    public static String event_name;
    public InterstitialAd interstitial;
    private final Activity activity;
    private FirebaseAnalytics firebaseAnalytics;
    private Bundle bundle;

    public AdUntil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Analytics for the ad events, tagged with the page name.
     */
    public void init_firebase(Activity activity, String page) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        bundle = new Bundle();
        bundle.putString(page, page);
    }

    public void loadAd_newAd() {
        InterstitialAd.load(activity, activity.getString(R.string.admob_fullscreen_main_N), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitial = null;
                                callActivity(activity_num_util);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitial = null;
                                callActivity(activity_num_util);
                            }

                            @Override
                            public void onAdImpression() {
                                // Pages that never called init_firebase (the adapters) log nothing.
                                if (firebaseAnalytics != null && event_name != null) {
                                    firebaseAnalytics.logEvent(event_name, bundle);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The screen each code stands for, as the no-ad branch beside each caller opens it:
     * 1 CategoryActivity, 2 FinalActivity, 3 the eraser, 8 ThemeActivity (closing the caller),
     * 10 FirstActivity. Code 4 (save) is handled by FinalActivity itself.
     */
    public void callActivity(int num) {
        switch (num) {
            case 1:
                activity.startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, FinalActivity.class));
                break;
            case 3:
                Intent intent = new Intent(activity, ActivityEraser.class);
                intent.putExtra("activity", "FinalActivity");
                activity.startActivity(intent);
                break;
            case 8:
                activity.startActivity(new Intent(activity, ThemeActivity.class));
                activity.finish();
                break;
            case 10:
                activity.startActivity(new Intent(activity, FirstActivity.class));
                break;
        }
    }
}
