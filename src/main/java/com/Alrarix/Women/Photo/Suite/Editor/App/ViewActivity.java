/*
 * Shows every file in a PhotoSuitEditor folder as a two-column grid, and opens the ViewImage
 * screen for a chosen item, sometimes after a full-screen ad. onCreate picks the folder, collects
 * each file's absolute path into FilePathStrings, and hands that list to Cat_Adapter_NativeADS.
 * newFireFetch reads the remote flag "isViewActivityAdRequire" and either opens the viewer at once
 * or calls callenew_ad. callenew_ad shows the interstitial held by adUntil, or asks adUntil for
 * one and waits a fixed delay behind a progress dialog. The tapped index is kept in the static
 * position field, because the ad callbacks read it only after the ad closes.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

import java.io.File;
import java.util.ArrayList;

public class ViewActivity extends Activity {
    RecyclerView grid;
    /**
     * Static, so every instance shares it; the only write in this class sets it back to false when
     * Back is pressed.
     */
    static boolean checkError = false;
    AnimationDrawable frameAnimationtoast;
    TextView imgText, heading_toast, sub_heading_toast;
    private FrameLayout adContainerView;
    AdUntil adUntil;
    /**
     * Filled by the chain loadAd_newAd, then loadAd_mid_newAd, then loadAd_low_newAd. Each field
     * is set back to null once its ad is dismissed or fails to show, so a used ad is not shown
     * again.
     */
    InterstitialAd interstitial, interstitial_mid, interstitial_low;
    final String TAG = "TAG";
    private AdView adaptive_adView;
    private FrameLayout load_FB_AdMob_ad;
    public static Cat_Adapter_NativeADS adapter;
    /**
     * Static: callenew_ad writes it before an ad appears, and the ad callbacks read it later to
     * open the right item, so a second tap before the ad closes overwrites the first.
     */
    public static int position = 0;
    Toast toast;
    ProgressDialog dialog;
    private TextView mText;
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundle;
    /**
     * Paths are added in the order listFiles returns them, so an index here equals the grid
     * position passed to callActivity.
     */
    private ArrayList<String> FilePathStrings = new ArrayList<>();
    private File[] listFile;
    File file;
    int posi;
    SharedPreferences app_Preferences1;
    SharedPreferences.Editor editor;
    SharedPreferences app_Preferences2;
    String alertyest = "RATE APP";

    /**
     * Opens the viewer with the file path at posi and posi as the "position" extra.
     */
    private void callActivity(final int posi) {
        Intent intent = new Intent(ViewActivity.this, ViewImage.class);
        // If posi is at or past the end, for example 5 with three paths, the intent still starts
        // but carries only "position" and no "filepath".
        if (FilePathStrings != null&& posi<FilePathStrings.size())
        intent.putExtra("filepath", FilePathStrings.get(posi));
        intent.putExtra("position", posi);
        startActivity(intent);
    }

    /**
     * Two paths lead to the viewer. If adUntil already holds an ad, it is shown at once. If not, a
     * load is started, a blocking dialog appears, and after 5800 ms whatever ad adUntil holds by
     * then is shown. With no ad at that point, the viewer opens directly.
     */
    public void callenew_ad(int tappedPosition) {
        // Stored before the ad shows, because the callbacks below run after the user closes the
        // ad.
        ViewActivity.position = tappedPosition;
        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(ViewActivity.this);
            adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Both dismissal and failure to show clear the used ad and open the viewer, so
                    // the tap is never lost whatever happens to the ad.
                    adUntil.interstitial = null;
                    callActivity(position);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    adUntil.interstitial = null;
                    callActivity(position);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "The ad was shown.");
                }

                @Override
                public void onAdImpression() {
                    // bundle is a shared field; putting the same key each time just overwrites it,
                    // so each logged event carries one entry.
                    bundle.putString("ViewActivity", "ViewActivity");
                    mFirebaseAnalytics.logEvent("ViewAct_fullad_impression", bundle);
                }

                @Override
                public void onAdClicked() {
                    bundle.putString("ViewActivity", "ViewActivity");
                    mFirebaseAnalytics.logEvent("ViewAct_fullad_clicked", bundle);
                }
            });
        } else {
            // Starts a fresh request through adUntil. Nothing waits on its callback; the delayed
            // check below simply reads adUntil.interstitial later.
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            // Showing a dialog for a destroyed activity raises a window error, so setup stops here
            // if the screen is already gone.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                // Not cancelable, so the user cannot back out while the wait runs and then have
                // the viewer open anyway.
                dialog.setCancelable(false);
            }

            // A fixed wait of 5.8 seconds rather than a load callback. If the request finishes in
            // 2 seconds the user still waits the full delay. If it finishes in 7, the ad is missed
            // and the viewer opens without it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed during the delay; the dialog and ad must not be
                    // touched then.
                    if (isDestroyed()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (adUntil.interstitial != null) {
                        adUntil.interstitial.show(ViewActivity.this);
                        adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adUntil.interstitial = null;
                                callActivity(position);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                adUntil.interstitial = null;
                                callActivity(position);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown.");
                            }

                            @Override
                            public void onAdImpression() {
                                bundle.putString("ViewActivity", "ViewActivity");
                                mFirebaseAnalytics.logEvent("ViewAct_fullad_impression", bundle);
                            }

                            @Override
                            public void onAdClicked() {
                                bundle.putString("ViewActivity", "ViewActivity");
                                mFirebaseAnalytics.logEvent("ViewAct_fullad_clicked", bundle);
                            }
                        });
                    } else {
                        // No ad arrived in time, so the viewer opens directly with the stored
                        // position.
                        callActivity(position);
                    }

                }
            }, 5800);
        }
    }


    /**
     * Last step of the fallback chain: on failure the field is only cleared and no further request
     * is made.
     */
    public void loadAd_low_newAd() {
        // Load a new interstitial
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; each level of the chain uses its own
        // resource.
        InterstitialAd.load(this, getString(R.string.admob_fullscreen_main_backup1_N), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial_low = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial_low = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                                                        @Override
                                                                        public void onAdDismissedFullScreenContent() {
                                                                            interstitial_low = null;
                                                                            Log.d(TAG, "The ad was dismissed.");
                                                                            callActivity(position);

                                                                        }

                                                                        @Override
                                                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                            interstitial_low = null;
                                                                            Log.d(TAG, "The ad failed to show.");
                                                                            callActivity(position);
                                                                        }

                                                                        @Override
                                                                        public void onAdShowedFullScreenContent() {
                                                                            Log.d(TAG, "The ad was shown.");
                                                                        }
                                                                    });
                    }
                });
    }

    public void loadAd_mid_newAd() {
        // Load a new interstitial, falling back to the low one on failure
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_fullscreen_main_backup_N), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial_mid = null;
                        // Failure here drops to the low level, so a single call to loadAd_newAd
                        // can make up to three requests in sequence.
                        loadAd_low_newAd();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial_mid = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitial_mid = null;
                                Log.d(TAG, "The ad was dismissed.");
                                callActivity(position);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitial_mid = null;
                                Log.d(TAG, "The ad failed to show.");
                                callActivity(position);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    }
                });
    }

    public void loadAd_newAd() {
        // Load a new interstitial, falling back to the mid one on failure
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_fullscreen_main_N), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial = null;
                        // Failure of the main request moves on to the mid level, which in turn may
                        // fall back to the low one.
                        loadAd_mid_newAd();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                                                        @Override
                                                                        public void onAdDismissedFullScreenContent() {
                                                                            interstitial = null;
                                                                            Log.d(TAG, "The ad was dismissed.");
                                                                            callActivity(position);

                                                                        }

                                                                        @Override
                                                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                            interstitial = null;
                                                                            Log.d(TAG, "The ad failed to show.");
                                                                            callActivity(position);
                                                                        }

                                                                        @Override
                                                                        public void onAdShowedFullScreenContent() {
                                                                            Log.d(TAG, "The ad was shown.");
                                                                        }
                                                                    });
                    }
                });

    }

    /**
     * Builds a plain-text send intent with a subject and a store link. It is returned without
     * being started.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "SuitEditor App");
        String shareText = "Please Download SuitEditor App from Google Play: https://play.google.com/store/apps/details?id=com.Alrarix.Women.Photo.Suite.Editor.App";
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }

    /**
     * Created on the first newFireFetch call; it stays null until then.
     */
    public FirebaseRemoteConfig firebaseRemoteConfig;
    ConfigUpdateListenerRegistration configUpdateRegistration;

    /**
     * Decides, per call, whether to show an ad before opening posi. The flag is compared ignoring
     * case, so "YES" or "Yes" show the ad, while "no", an empty value or a failed fetch open the
     * viewer directly.
     */
    public void newFireFetch(int posi) {
        // No options are set, so the library's default fetch interval applies, and a fetch inside
        // that interval completes from cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
         firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // In-app defaults from default_strings supply the flag whenever no fetched value is
        // present.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The decision waits for this completion, which Tasks deliver on the main thread, so the
        // viewer or the ad starts only after the fetch settles.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    String isad_ViewActivity_req = firebaseRemoteConfig.getString("isViewActivityAdRequire");
                    if (isad_ViewActivity_req.equalsIgnoreCase("yes")) {
                        callenew_ad(posi);
                    } else {
                        callActivity(posi);
                    }
                } else {
                    callActivity(posi);
                }
            }
        });

        // Each call replaces the listener of the previous one. Its callbacks do not touch the ad
        // decision above, and both ignore their results.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {

                // Activating makes pushed values take effect for the next getString, so a later
                // tap sees the updated flag.
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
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
    public void onBackPressed() {
        // The flag is reset and FirstActivity is started explicitly, and this screen then finishes
        // instead of following the default back behavior.
        checkError = false;
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception in setup is swallowed, which leaves the screen partly built rather than
        // crashing it. The preference lookups after this block still run.
        try {
            super.onCreate(savedInstanceState);
            try {
                // Setup goes on if inflation fails; the findViewById calls below would then return
                // null.
                setContentView(R.layout.gridview_main);
            } catch (Exception e) {
            }
            adUntil = new AdUntil(ViewActivity.this);
            imgText = findViewById(R.id.imgText);
            dialog = new ProgressDialog(ViewActivity.this);
            // Without mounted external storage, only a toast is shown and file stays unset.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(ViewActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                // From Android Q onward the app-specific external directory is used, which needs
                // no storage permission. Older versions use a folder at the shared storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getExternalFilesDir(null).toString() + File.separator + "PhotoSuitEditor");
                    // mkdirs returns false when the folder already exists; that result is ignored,
                    // so existing folders are reused.
                    file.mkdirs();
                } else {
                    file = new File(Environment.getExternalStorageDirectory() + File.separator + "PhotoSuitEditor");
                    file.mkdirs();
                }
            }
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundle = new Bundle();

            // Initialization has an empty callback, and nothing here waits for it before ads are
            // requested.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            grid = findViewById(R.id.gridview);
            mText = findViewById(R.id.no_data);
            load_FB_AdMob_ad = findViewById(R.id.load_FB_AdMob_ad);


            // Only direct children are listed. With three files the grid gets paths at positions 0
            // to 2, in whatever order the file system returns them.
            if (file.isDirectory()) {
                listFile = file.listFiles();
                // An empty folder shows the no-data text, and no adapter is attached.
                if (listFile.length > 0) {
                    mText.setVisibility(View.GONE);
                    // Collect the paths of the saved files
                    for (int i = 0; i < listFile.length; i++) {

                        // Get the path of the image file
                        FilePathStrings.add(listFile[i].getAbsolutePath());
                    }

                    // adapter
                    GridLayoutManager mLayoutManager;
                    // The adapter is a static field, so it stays reachable from outside this
                    // activity instance until onDestroy clears it.
                    adapter = new Cat_Adapter_NativeADS(ViewActivity.this, FilePathStrings);

                    grid.setAdapter(adapter);
                    // Two columns per row; the application context is enough for the layout
                    // manager.
                    mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                    grid.setLayoutManager(mLayoutManager);
                } else {
                    mText.setVisibility(View.VISIBLE);
                }

            }


        } catch (Exception e) {
        }
        // Loaded outside the try block, so both preference objects exist even when setup above
        // failed.
        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        app_Preferences2 = getSharedPreferences("MySharedPref", MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        // A delayed runnable from callenew_ad may still fire after this point; its isDestroyed
        // check makes it return without acting.
        super.onDestroy();
        // Removing the real-time listener stops config updates from calling back into this
        // finished activity.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        // Dismissing a dialog that is still showing avoids leaking its window when the activity
        // ends.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        adapter = null;
    }

}
