package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.Globle;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ad. SampleApplication creates it once; it registers itself for the activity callbacks.
 * Each time the app comes back to the foreground (the first activity started after all were
 * stopped) it shows the loaded app-open ad over that activity, but only while appopen_AD is true;
 * otherwise it loads one for the next time. Screens clear the flag before leaving for another app
 * (store, gallery, camera) so no ad covers the return.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean appopen_AD = false;
    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd, isShowingAd;
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        // Globle.appOpenAd is chosen when remote config answers; until then the resource id.
        String adUnit = Globle.appOpenAd != null ? Globle.appOpenAd : application.getString(R.string.app_open_ad_N);
        AppOpenAd.load(application, adUnit, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    private void showAd(Activity activity) {
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            if (appopen_AD && appOpenAd != null && !isShowingAd) {
                showAd(activity);
            } else {
                loadAd();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
