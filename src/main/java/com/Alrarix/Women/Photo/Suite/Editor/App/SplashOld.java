/*
 * Launch screen that uses Firebase Remote Config to decide whether to show a full-screen AdMob
 * interstitial before opening Tutorial_Activity, and that starts the application's banner loading.
 * onCreate sets XML defaults and then starts two fetchAndActivate calls. newFireFetch either loads
 * the splash ad with a 14.8 second fallback timer or leaves at once, and bannerFireFetch tells
 * SampleApplication whether to load a banner. The ad-related exits (dismissed, failed to load or
 * show, timer, restart) all go through callFirstPage, and the static isfirstadshown flag plus its
 * finishing check stop a second navigation. Launches are also counted in default SharedPreferences
 * for analytics.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.Globle;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashOld extends Activity  {
    private Bundle bundle;
    public InterstitialAd mInterstitialAd,interstitial_splash,interstitial_splash_low;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Static, so it keeps its value for later instances of this screen in the same process; once
     * true, neither the timer nor a loaded ad leads to showing an ad here again.
     */
    public static boolean isfirstadshown;
    /**
     * Reset to false before each ad load and set true only when the interstitial actually appears
     * on screen.
     */
    public static boolean isAdmobADShowing = false;
    public FirebaseAnalytics firebaseAnalytics;
    public ProgressBar progressBar;
    /**
     * Replaced by the PS_Native_Ad_Lang value after a successful fetch; it stays "small" if the
     * fetch fails.
     */
    String native_ad_size = "small";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    int  counter;
    public SampleApplication app;
    Handler handler;
    ConfigUpdateListenerRegistration bannerUpdates, fetchUpdates;

    /**
     * Calls loadBanner when the fetch fails or when Suite_EditBannerAd_Require is "yes" (any
     * case), so only a successful fetch with another value skips the banner.
     */
    public void bannerFireFetch() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    String requireBanner = mFirebaseRemoteConfig.getString("Suite_EditBannerAd_Require");
                    if (requireBanner.equalsIgnoreCase("yes")) {
                        app.loadBanner();
                    }
                } else {
                    app.loadBanner();
                }
            }
        });
        // Drops the earlier registration so repeated calls never stack update listeners on the
        // shared static config.
        if (bannerUpdates != null) bannerUpdates.remove();
        bannerUpdates = mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // Activates pushed values right away so later getString calls see them; the result
                // is ignored.
                mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcodelay);
        handler= new Handler();
        progressBar = findViewById(R.id.progress);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A builder with nothing set, so the config uses the library's default fetch settings.
        FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder().build();
        // These XML values are what getString returns for keys that have no fetched value.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSetting);
        // Called before app is assigned below; only bannerFireFetch's callback uses app, and it is
        // started after the assignment.
        newFireFetch();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();

        // If casting getApplication() throws, the application context is cast to SampleApplication
        // instead.
        try {
            app = (SampleApplication) getApplication();
        } catch (Exception e) {
            app = (SampleApplication) getApplicationContext();
        }
        bannerFireFetch();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // Launch counter: the first launch stores 1 and the second stores 2, so the count_2 event
        // fires on the second open and count_3 on the third; commit writes synchronously.
        counter = preferences.getInt("counter", 0);
        counter++;
        editor.putInt("counter", counter);
        editor.commit();
        if (counter == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("SplashOld", "SplashOld");
            firebaseAnalytics.logEvent("App_Open_count_2", bundle);
        }
        if (counter == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("SplashOld", "SplashOld");
            firebaseAnalytics.logEvent("App_Open_count_3", bundle);
        }

    }

    /**
     * Opens the tutorial directly when the fetch fails or Suite_SplashAdRequire is not "yes".
     * Otherwise it loads the interstitial and starts the fallback timer, which work in parallel.
     */
    public void newFireFetch() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    native_ad_size = mFirebaseRemoteConfig.getString("PS_Native_Ad_Lang");
                    String requireAd = mFirebaseRemoteConfig.getString("Suite_SplashAdRequire");
                    if (requireAd.equalsIgnoreCase("yes")) {
                        // Both branches load the ad and start the timer; a null Globle.splashMain
                        // is first filled with the ad unit id from resources, while a value
                        // already there is reused.
                        if (Globle.splashMain == null) {
                            Globle.splashMain = getString(R.string.admob_fullscreen_splash_application_N);
                            createWallAd();
                            proganim();
                        } else {
                            createWallAd();
                            proganim();
                        }
                    } else {
                        startActivity(new Intent(SplashOld.this, Tutorial_Activity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashOld.this, Tutorial_Activity.class));
                    finish();
                }
            }
        });
        // Same single-registration rule as in bannerFireFetch, using its own field.
        if (fetchUpdates != null) fetchUpdates.remove();
        fetchUpdates = mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both config listeners so no updates arrive after the activity is gone.
        if (bannerUpdates != null) bannerUpdates.remove();
        if (fetchUpdates != null) fetchUpdates.remove();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }else if(interstitial_splash != null){
            interstitial_splash = null;
        }else if(interstitial_splash_low != null){
            interstitial_splash_low =null;
        }
    }


    /**
     * Back is ignored, so the user can leave the splash only through one of its navigation paths.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fallback timer: after 14800 ms it hides the progress bar and navigates only if no ad has
     * been shown and the screen has not been paused.
     */
    public void proganim() {
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (!isfirstadshown) {
                    SplashOld.this.callFirstPage();
                }
            }
        }, 14800);
    }



    /**
     * The load result decides what happens next: a failure navigates straight away, and a success
     * either shows the ad or navigates, depending on isfirstadshown.
     */
    public void createWallAd() {
        isAdmobADShowing = false;
        AdRequest adRequest = new AdRequest.Builder().build();

        // Globle.splashMain must hold the ad unit id by now; newFireFetch sets it before calling
        // this.
        InterstitialAd.load(this, Globle.splashMain, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                mInterstitialAd = null;
                progressBar.setVisibility(View.GONE);
                callFirstPage();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                progressBar.setVisibility(View.GONE);
                // The flag is set straight after show(), so the pending timer does not navigate
                // while the ad is up. With the flag already set (no more ad in this process), move
                // on at once, as a failed load does.
                if (!isfirstadshown) {
                    mInterstitialAd.show(SplashOld.this);
                    isfirstadshown = true;
                } else {
                    callFirstPage();
                }
                // Dismissal or a failure to show both lead on to the tutorial, and callFirstPage's
                // own guard stops the timer or onRestart from navigating a second time.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        callFirstPage();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        callFirstPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        isAdmobADShowing = true;
                    }
                });
            }

        });


    }


    protected void onResume() {
        super.onResume();


    }


    /**
     * Does nothing once this splash is finishing or destroyed, so neither the timer nor a late ad
     * load can open the tutorial again. The flag is set and pending callbacks are cleared before
     * finish().
     */
    public void callFirstPage() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        bundle.putString("SplashCode", "SplashCode");
        firebaseAnalytics.logEvent("splash_first", bundle);
        // Set true here and false in onPause and onRestart; what it controls lives in
        // AppOpenManager.
        AppOpenManager.appopen_AD = true;
        startActivity(new Intent(SplashOld.this, Tutorial_Activity.class));
        // Setting the flag and removing every pending handler message before finish() stops the
        // 14.8 second timer from firing after navigation.
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppOpenManager.appopen_AD = false;
        // Any pause marks the splash as done, so a timer that is still pending will not navigate
        // while the screen is in the background.
        isfirstadshown = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppOpenManager.appopen_AD = false;
        // Coming back to a stopped splash goes straight on to the tutorial, unless the splash is
        // already finishing.
        callFirstPage();
    }

}
