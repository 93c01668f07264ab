/*
 * Application class that loads the native image-processing library, starts Firebase, OneSignal and
 * analytics, and chooses which set of ad-unit ids the app reads from the static Globle fields.
 * newFireFetch fetches remote config and, from its "New_ADUnits" value, copies either literal ids
 * or string-resource ids into Globle. That choice arrives asynchronously after onCreate has
 * returned. loadBanner creates one adaptive banner AdView held in a field, and showAd moves that
 * single view into whichever container it is given.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.Globle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class SampleApplication extends MultiDexApplication {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    public static final String LOG_TAG = "com.Alrarix.Women.Photo.Suite.Editor.App";
    /**
     * Single banner instance shared by every showAd call; created only in loadBanner and null
     * until then.
     */
    public AdView adaptive_adView;
    public NativeAd nativeAd;
    private FirebaseAnalytics firebaseAnalytics;
    Bundle bundle;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private AppOpenManager appOpenAdManager;
    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner API takes. Example: 1080 px at density 2.625 gives (int) 411.43 = 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);



        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Fills the four Globle ad-unit slots with literal ids; chosen when remote config says
     * "New_ADUnits" is yes.
     */
    private void newAdUnits() {
        Globle.splashMain = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        Globle.adaptiveBanner = "YOUR_BANNER_AD_UNIT_ID";
        Globle.nativeMain = "YOUR_NATIVE_AD_UNIT_ID";
        Globle.appOpenAd = "YOUR_APP_OPEN_AD_UNIT_ID";
    }
    /**
     * Fills the same four slots from string resources; used for any other "New_ADUnits" value, a
     * failed fetch, or a real-time update error.
     */
    private void oldAdUnits() {

        Globle.splashMain = getString(R.string.admob_fullscreen_splash_application_N);
        Globle.adaptiveBanner = getString(R.string.adaptive_banner_N);
        Globle.nativeMain = getString(R.string.admob_native_main_N);
        Globle.appOpenAd = getString(R.string.app_open_ad_N);


    }
    static {
        // Runs once when the class is loaded, before attachBaseContext or onCreate. If the library
        // cannot be found, the UnsatisfiedLinkError aborts class initialization and so app
        // startup.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that secondary dex files are on the class
        // path before onCreate or any class that needs them is loaded.
        MultiDex.install(this);
    }
    public void loadBanner() {

        // Uses the string-resource id when the field is still null, so setAdUnitId always receives
        // a value.
        if (Globle.adaptiveBanner == null) {
            Globle. adaptiveBanner = getString(R.string.adaptive_banner_N);
        }

        // Each call replaces the field with a new AdView; an earlier instance already placed in a
        // layout stays in that layout.
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(Globle.adaptiveBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    public void newFireFetch(){
        firebaseRemoteConfig=FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The result is delivered after onCreate has returned, so Globle ids can be read before
        // this callback sets them. Example: "YES" or "Yes" also selects the new set, because the
        // comparison ignores case.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                        if (task.isSuccessful()) {
                            String New_ADUnits = firebaseRemoteConfig.getString("New_ADUnits");
                             if (New_ADUnits.equalsIgnoreCase("yes")) {
                                newAdUnits();
                            }else {
                                oldAdUnits();
                            }
                        }else {
                            oldAdUnits();
                        }
                    }
                });

        // Real-time updates are only activated here. The ad-unit ids are re-chosen solely in the
        // fetch callback above and in onError below, so an update alone does not switch the Globle
        // values.
        firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {}
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {

                // An update error switches to the string-resource ids, unless the active config
                // still chose the new set.
                if (!firebaseRemoteConfig.getString("New_ADUnits").equalsIgnoreCase("yes")) {
                    oldAdUnits();
                }
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Firebase is initialized before FirebaseAnalytics.getInstance and before newFireFetch
        // calls FirebaseRemoteConfig.getInstance.
        FirebaseApp.initializeApp(this);
         // OneSignal is given its context first and then the app id, in that order.
         OneSignal.initWithContext(this);
         OneSignal.setAppId(ONESIGNAL_APP_ID);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        bundle.putString("SampleApplication","SampleApplication");

        // Loads the AsyncTask class ahead of time, only below API level 30; any failure is
        // ignored.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            try {
                Class.forName("android.os.AsyncTask");
            } catch (Throwable ignore) {

            }
        }
        try
        {
            Class.forName("java.lang.OutOfMemoryError");
        } catch (Throwable ignore) {

        }
        newFireFetch();

        // Created while the remote-config fetch is still pending, so Globle may not yet hold the
        // remotely chosen ids at this point.
        appOpenAdManager = new AppOpenManager(this);

    }

    /**
     * A View can have only one parent, so the banner is detached from its current container first;
     * otherwise addView throws IllegalStateException. Nothing is added when loadBanner has not
     * run.
     */
    public void showAd(FrameLayout iAdView) {
        if (adaptive_adView!=null) {
            if (adaptive_adView.getParent() != null) {
                ((ViewGroup) adaptive_adView.getParent()).removeView(adaptive_adView);
            }
            iAdView.addView(adaptive_adView);
        }
    }

}
