/*
 * Runs a home screen that localizes its labels, starts banner and native ad loading, records the
 * first-launch day, offers an immediate in-app update and sends taps on its tiles to other
 * screens. Taps on the three main tiles first check the storage or media-images permission. When
 * it is missing, the request goes out with a per-tile code and onRequestPermissionsResult finishes
 * the navigation after a grant. Trending tiles store their choice in the "MyPref" preferences and
 * in static ThemeActivity fields, then newFireFetch asks Remote Config whether an interstitial
 * should come first, with callenew_ad covering the wait for AdUntil's ad. newFireFetch and
 * bannerFetch share configUpdateRegistration, so each call replaces the previous update listener,
 * and onDestroy removes the last one along with the banner view.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Countries;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Calendar;
import java.util.Locale;

public class FirstActivity extends Activity {
    /**
     * Label views whose text is set in onCreate from the locale-adjusted resources, not from the
     * layout's own string resolution.
     */
    private TextView mSuite, mFace, mCreations, mTrending;
    /**
     * The three main tiles; each click handler checks the storage permission before it navigates.
     */
    RelativeLayout photoSuit, facePlacer, myCreat;
    /**
     * Candidate interstitials read by WaitTask, which shows the first non-null one in the order
     * interstitial, interstitial_mid, interstitial_low.
     */
    InterstitialAd interstitial_mid, interstitial_low, interstitial;
    /**
     * The native ad currently attached to the screen; it is kept so show_admob_NativeAD can
     * destroy it when a newer ad arrives.
     */
    private NativeAd nativeAd;//new native for ad_design new
    private FrameLayout load_FB_AdMob_ad;//new native for ad_design new
    LinearLayout allowImg;
    /**
     * These codes go out through ActivityCompat.requestPermissions and come back in
     * onRequestPermissionsResult, where 400 leads to FaceCategory, 200 to CategoryActivity and 600
     * to ViewActivity.
     */
    public static final int STORAGE_REQUEST_CODE1 = 400;
    public static final int STORAGE_REQUEST_CODE = 200;
    public static final int STORAGE_REQUEST_CODE2 = 600;
    /**
     * Progress dialog shown by callenew_ad while it waits for an interstitial; created once in
     * onCreate and reused.
     */
    private ProgressDialog dialog;
    ImageView trndImg1, trndImg2, trndImg3, trndImg4, trndImg5, trndImg6, trndImg7;
    Animation btn_suit, btn_face, btn_cre;
    String AdHandle1 = "true", AdHandle2 = "true", AdHandle3 = "true", AdHandle4 = "true";
    String NativeBtn = "true";
    /**
     * Default shared preferences, holding the first-launch flag and the recorded install day.
     */
    SharedPreferences app_Preferences1;
    String[] storagePermission;
    String[] storagePermission1;
    String[] storagePermission2;
    ImageView cancel, imgAd1;
    /**
     * Static, so the value survives across instances of this activity for the life of the process;
     * the myCreat tile increments it and the value is mirrored into "MyPref" under "adCounter".
     */
    public static int adcounter_home = 0;
    private int trending_adcount = 0;
    /**
     * Both hold a day encoded as the digits of year, month and day joined together; see onCreate.
     */
    int installed_date, today;
    boolean day2_check, day5_check, day7_check;
    /**
     * editor writes the "MyPref" file while editor2 writes the default preferences, so the same
     * key in each is a separate value.
     */
    SharedPreferences.Editor editor, editor2;
    Dialog dialog_offline;
    /**
     * Created lazily by showProgressDialog and reused on later calls.
     */
    ProgressDialog pDialog;

    private FrameLayout adContainerView;
    /**
     * The most recent banner view built by loadBanner; onDestroy destroys this one.
     */
    private AdView adaptive_adView;
    NativeAd nativeAd_admob;
    AdUntil adUntil;
    /**
     * Shared Analytics parameter bundle; the banner listener puts the same key into it before each
     * logged event, so the value is overwritten each time.
     */
    android.os.Bundle bundle;
    private Dialog settingsDialog1;
    /*--------------------------------------------------Remote Config Start----------------------------------------------*/
    public FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Handle to the active Remote Config update listener; newFireFetch and bannerFetch both remove
     * and replace it, and onDestroy removes it.
     */
    ConfigUpdateListenerRegistration configUpdateRegistration;
    /*--------------------------------------------------Remote Config End----------------------------------------------*/

    /*--------------------------------------------------Analytics Start----------------------------------------------*/
    FirebaseAnalytics mFirebaseAnalytics;
    /*--------------------------------------------------Analytics End-------------------------------------------------*/
    /*--------------------------------------------------Update Start-------------------------------------------------*/

    AppUpdateManager mAppUpdateManager;

    /*--------------------------------------------------Update End-------------------------------------------------*/
    @Override
    public void onBackPressed() {

        // Back leaves this screen for OfflineADS_BP_Act and finishes, so this activity does not
        // stay on the back stack beneath it.
        Intent intent = new Intent(this, OfflineADS_BP_Act.class);
        startActivity(intent);
        finish();
    }
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which return null
        // without it.
        setContentView(R.layout.activity_first);
        Resources resources;

        // The saved language code is applied to a separate context; its resources, not this
        // activity's, supply the four label strings set below.
        String localeCodeAPP = LocaleHelper.get_Language(this);
        Context contextApp = LocaleHelper.setLocale(this, localeCodeAPP);
        resources = contextApp.getResources();
        // Sets a static flag on AppOpenManager each time this screen is created.
        AppOpenManager.appopen_AD = true;

        // The completion callback is empty, so loadBanner runs straight after initialization
        // starts rather than after it ends.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadBanner();
        bundle = new Bundle();

        /*------------------------------------------------Analytics Start-------------------------------------------------*/

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        /*------------------------------------------------Analytics End-------------------------------------------------*/

        /*------------------------------------------------Remote Config Start-------------------------------------------------*/

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Builder defaults are used as they are; the in-app defaults from R.xml.default_strings
        // are what getString returns until a fetch has been activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();

        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        /*------------------------------------------------Remote Config End-------------------------------------------------*/

        adUntil =new AdUntil(FirstActivity.this);
        // The same AdUntil object is later asked to load and show the interstitial in callenew_ad,
        // and its activity_num_util and event_name are set by the tile handlers.
        adUntil.init_firebase(FirstActivity.this,"FirstActivity");

        photoSuit = findViewById(R.id.photoSuit);
        facePlacer = findViewById(R.id.facePlacer);
        myCreat = findViewById(R.id.myCreat);
        mSuite = findViewById(R.id.photo_suit);
        mFace = findViewById(R.id.face_placer);
        mCreations = findViewById(R.id.creations);
        mTrending = findViewById(R.id.trending_suits);

        // Transparent-themed dialog; the permission result handler dismisses it on every outcome.
        dialog_offline = new Dialog(this, R.style.Theme_Transparent_dialog);

        trndImg1 = findViewById(R.id.trndImg1);
        trndImg2 = findViewById(R.id.trndImg2);
        trndImg3 = findViewById(R.id.trndImg3);
        trndImg4 = findViewById(R.id.trndImg4);
        trndImg5 = findViewById(R.id.trndImg5);
        trndImg6 = findViewById(R.id.trndImg6);

        mSuite.setText(resources.getString(R.string.photo_editor1));
        mFace.setText(resources.getString(R.string.faceplacer));
        mCreations.setText(resources.getString(R.string.creation));
        mTrending.setText(resources.getString(R.string.trending_suit));

        dialog = new ProgressDialog(FirstActivity.this);

        btn_suit = AnimationUtils.loadAnimation(this, R.anim.left_in);
        btn_face = AnimationUtils.loadAnimation(this, R.anim.right_in);
        btn_cre = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

        // On API 33 and above, image access needs READ_MEDIA_IMAGES; older levels ask for
        // WRITE_EXTERNAL_STORAGE, matching what checkStoragePermission tests. The three arrays are
        // built the same way but travel with different request codes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            storagePermission = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};

        } else {
            storagePermission = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission1 = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            storagePermission1 = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission2 = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            storagePermission2 = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        editor2 = app_Preferences1.edit();

        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Reads 0 when nothing has been saved yet; the first-launch block below then fills it in.
        installed_date = app_Preferences1.getInt("installed_date", 0);

        // The flag defaults to true, so this block runs until it has been stored as false, which
        // happens on the first launch; commit writes synchronously before onCreate continues.
        if (app_Preferences1.getBoolean("FirstDay", true)) {

            // Calendar.MONTH is zero-based, so month + 1 turns index 0 into 1; year, month and day
            // are joined as unpadded decimal strings and parsed back into one int.
            installed_date = Integer.valueOf(String.valueOf(year) + String.valueOf(month + 1) + String.valueOf(day));
            editor2 = app_Preferences1.edit();
            editor2.putBoolean("FirstDay", false);
            editor2.putInt("installed_date", installed_date);
            editor2.commit();

        }
        //Today
        today = Integer.valueOf(String.valueOf(year) + String.valueOf(month + 1) + String.valueOf(day));

        // Navigation choices and ad counters go to the private "MyPref" file through this editor,
        // apart from the default preferences above.
        editor = getApplicationContext()
                .getSharedPreferences("MyPref", MODE_PRIVATE)
                .edit();

        /*----------------------------------------------------In-App Update Start---------------------------------------------------------*/

        mAppUpdateManager = AppUpdateManagerFactory.create(FirstActivity.this);

        // The update check is asynchronous; the full-screen update flow starts, with request code
        // 123, only when an update is available and the immediate type is allowed.
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, FirstActivity.this, 123);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        /*----------------------------------------------------In-App Update End---------------------------------------------------------*/


        photoSuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission, the request goes out with code 200 and
                // onRequestPermissionsResult opens CategoryActivity after a grant; the catch shows
                // a toast if the request call itself throws.
                if (!checkStoragePermission()) {
                    try {
                        requestStoragePermission();
                    } catch (Exception e) {
                        Toast.makeText(FirstActivity.this, "Storage", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // callenew_ad reads activity_num_util through the class name, so this
                    // assignment through the instance writes the static field shared by every
                    // AdUntil.
                    adUntil.activity_num_util = 1;
                    adUntil.event_name = "Photo_AD";

                    startActivity(new Intent(FirstActivity.this, CategoryActivity.class));

                }
            }
        });

        facePlacer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkStoragePermission()) {
                    requestStoragePermission1();
                } else {
                    // cat_pos is committed synchronously before FaceCategory starts, while the
                    // adCounter write afterwards uses apply, which writes in the background.
                    editor.putInt("cat_pos", 1);
                    editor.commit();

                    startActivity(new Intent(FirstActivity.this, FaceCategory.class));
                    editor.putInt("adCounter", adcounter_home);
                    editor.apply();
                }

            }
        });

        myCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkStoragePermission()) {
                    requestStoragePermission2();

                } else {

                    Intent intent = new Intent(FirstActivity.this.getApplicationContext(), ViewActivity.class);
                    startActivity(intent);

                    // The counter is raised after ViewActivity is started; a tap at value 0 stores
                    // 1 under "adCounter".
                    adcounter_home = adcounter_home + 1;
                    editor.putInt("adCounter", adcounter_home);
                    editor.apply();
                }
            }

        });

        trndImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counts trending-tile taps for this instance. Each tile sets cat_pos 0 and
                // isSuitSelect true, commits, places its bitmap and cat_flag in static
                // ThemeActivity fields, then lets newFireFetch choose between an ad and
                // FinalActivity.
                trending_adcount = trending_adcount + 1;

                editor.putInt("cat_pos", 0); //suits

                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                // The bitmap is decoded on the UI thread and held in a static field, so it
                // outlives this activity until another tile replaces it.
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.bride3);
                // Tiles 1 and 6 both set cat_flag 1 with different bitmaps; the other tiles use 5,
                // 2, 8 and 7.
                ThemeActivity.cat_flag = 1;

                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });

        trndImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trending_adcount = trending_adcount + 1;
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");


                editor.putInt("cat_pos", 0); //suits


                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.casual1);

                ThemeActivity.cat_flag = 5;

                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });
        trndImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trending_adcount = trending_adcount + 1;
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");


                editor.putInt("cat_pos", 0);


                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.groom1);

                ThemeActivity.cat_flag = 2;
                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });

        trndImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trending_adcount = trending_adcount + 1;
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");


                editor.putInt("cat_pos", 0);


                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.saree2);
                ThemeActivity.cat_flag = 8;

                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });
        trndImg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trending_adcount = trending_adcount + 1;
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");


                editor.putInt("cat_pos", 0); //suits


                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.trnd5);
                ThemeActivity.cat_flag = 7;

                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });
        trndImg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trending_adcount = trending_adcount + 1;
                Bundle bundle = new Bundle();
                bundle.putString("Home_Activity", "Home_Activity");
                editor.putInt("cat_pos", 0);
                editor.putBoolean("isSuitSelect", true);
                editor.commit();
                ThemeActivity.bmap = BitmapFactory.decodeResource(getResources(), R.drawable.trnd6);
                ThemeActivity.cat_flag = 1;

                adUntil.activity_num_util = 2;
                adUntil.event_name = "Suits_AD";
                newFireFetch();
            }
        });

    }

    /**
     * Created once and reused, so repeated calls show the same cancelable spinner rather than
     * stacking new dialogs.
     */
    private void showProgressDialog() {

        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(true);
            pDialog.setMessage("Ad Loading ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {

        // Does nothing when the dialog was never created or is already hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Shows the spinner, waits 1200 ms on a background thread, then back on the UI thread hides
     * the spinner and shows the first available interstitial.
     */
    public class WaitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Thread.sleep(1200);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The activity may be gone when the wait ends; returning here keeps the task from
            // touching its windows.
            if (isDestroyed()) {
                return;
            }

            dismissProgressDialog();

            // With all three interstitials null, nothing is shown and no navigation happens.
            if (interstitial != null) {
                interstitial.show(FirstActivity.this);

            } else if (interstitial_mid != null) {
                interstitial_mid.show(FirstActivity.this);

            } else if (interstitial_low != null) {
                interstitial_low.show(FirstActivity.this);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the registration stops Remote Config update callbacks into a destroyed
        // activity; destroying the banner releases its ad resources.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        if (adaptive_adView != null) adaptive_adView.destroy();


    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        boolean storageAccepted;
        switch (requestCode) {
            // Code 200 comes from requestStoragePermission, sent by the photoSuit tile; a grant
            // opens CategoryActivity and stores adcounter_home unchanged.
            case STORAGE_REQUEST_CODE:
                // An interrupted permission request yields empty result arrays, so nothing happens
                // then; only the first result is checked because each request asks for a single
                // permission.
                if (grantResults.length > 0) {
                    storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        // dialog_offline is dismissed whether or not the permission was granted.
                        dialog_offline.dismiss();
                        startActivity(new Intent(this, CategoryActivity.class));
                        editor.putInt("adCounter", adcounter_home);
                        editor.apply();

                    } else {
                        dialog_offline.dismiss();

                    }
                }
                break;
            // Code 400 comes from requestStoragePermission1, sent by the facePlacer tile.
            case STORAGE_REQUEST_CODE1:
                if (grantResults.length > 0) {
                    storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        dialog_offline.dismiss();
                        // Writes cat_pos 1 before opening FaceCategory, as the direct facePlacer
                        // path does.
                        editor.putInt("cat_pos", 1);
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), FaceCategory.class);
                        startActivity(intent);

                    } else {
                        dialog_offline.dismiss();
                    }
                }
                break;

            // Code 600 comes from requestStoragePermission2, sent by the myCreat tile; a grant
            // opens ViewActivity without touching the ad counter.
            case STORAGE_REQUEST_CODE2:

                if (grantResults.length > 0) {
                    storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        dialog_offline.dismiss();
                        Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                        startActivity(intent);
                    } else {
                        dialog_offline.dismiss();
                    }
                }
                break;
        }
    }

    public boolean checkStoragePermission() {

        // Tests the same permission the storagePermission arrays request on this API level, so a
        // grant from any of the three request methods makes this true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES)
                    == (PackageManager.PERMISSION_GRANTED);
            return result;
        } else {
            boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == (PackageManager.PERMISSION_GRANTED);
            return result;
        }
    }

    /**
     * Tests WRITE_EXTERNAL_STORAGE on every API level, unlike checkStoragePermission.
     */
    public boolean checkStoragePermission1() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == (PackageManager.PERMISSION_GRANTED);
        return result;
    }

    /**
     * Same test as checkStoragePermission1.
     */
    public boolean checkStoragePermission2() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == (PackageManager.PERMISSION_GRANTED);
        return result;
    }

    /**
     * The request code chooses which branch of onRequestPermissionsResult finishes the navigation.
     */
    public void requestStoragePermission() {

        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST_CODE);
    }

    public void requestStoragePermission1() {
        ActivityCompat.requestPermissions(this, storagePermission1, STORAGE_REQUEST_CODE1);
    }

    public void requestStoragePermission2() {
        ActivityCompat.requestPermissions(FirstActivity.this, storagePermission2, STORAGE_REQUEST_CODE2);
    }


    /**
     * Builds a Yes/No exit prompt as a plain AlertDialog.
     */
    public void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to exit?");

        builder.setPositiveButton("Yes", (dialog, which) -> {
            // Yes sends the user to the launcher through a home intent, then kills this process.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            // No starts a new FirstActivity and finishes this one, leaving a fresh instance on
            // screen.
            final Intent intent = new Intent(this, FirstActivity.class);
            startActivity(intent);
            finish();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Intent intent = getIntent();
        Countries country = (Countries) intent.getSerializableExtra("Country");
    }

    public void show_admob_NativeAD() {

        // Loads one native ad with the unit id from R.string.admob_native_main_N and places it in
        // fl_adplaceholder.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_main_N));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Java precedence reads this as (API 17+ and destroyed) or finishing or changing
                // configurations; in any of those cases the new ad is destroyed instead of
                // attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // The previous ad is destroyed before the field is replaced, so the newest ad is
                // the one kept.
                if (FirstActivity.this.nativeAd != null) {
                    FirstActivity.this.nativeAd.destroy();
                }
                FirstActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativenew_layout, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });

        // Video in the native ad starts with sound.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        // Load failures leave the placeholder as it was.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(NativeAd nativeAdd, NativeAdView adView) {
        // The asset views are registered with the NativeAdView before their content is filled in;
        // setNativeAd at the end then ties the ad to those views.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAdd.getHeadline());
        MediaContent mediaContent = nativeAdd.getMediaContent();
        adView.getMediaView().setMediaContent(mediaContent);
        // A missing body or call-to-action hides its view with INVISIBLE, which keeps its space in
        // the layout, while a missing icon uses GONE so that space collapses.
        if (nativeAdd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAdd.getBody());
        }
        if (nativeAdd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAdd.getCallToAction());
        }
        if (nativeAdd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAdd);
        // The video callback only calls the superclass, so the end of a video triggers no further
        // action.
        VideoController vc = nativeAdd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Fetches and activates Remote Config, then either takes the interstitial path or opens
     * FinalActivity directly.
     */
    public void newFireFetch() {

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // A failed fetch opens FinalActivity with no ad, and so does any flag
                        // value other than "yes" with case ignored.
                        if (task.isSuccessful()) {

                            if (firebaseRemoteConfig.getString("isFirstActivityAdRequire")
                                    .equalsIgnoreCase("yes")) {

                                callenew_ad();

                            } else {

                                startActivity(new Intent(FirstActivity.this, FinalActivity.class));
                            }
                        } else {
                            startActivity(new Intent(FirstActivity.this, FinalActivity.class));
                        }
                    }
                });

        // The update listener is registered again on each call, in place of the previous one.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        // Each real-time update is activated at once, so later getString calls see it; the
        // completion and error callbacks do nothing.
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {

                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {

            }
        });
    }

    /**
     * If AdUntil already holds a loaded interstitial, it is shown at once; otherwise a load starts
     * and a non-cancelable dialog covers a fixed 5800 ms wait.
     */
    public void callenew_ad() {

        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(FirstActivity.this);

        } else {

            adUntil.loadAd_newAd();

            dialog.setMessage("loading...");
            // Once the activity is destroyed nothing is shown, though the load request above has
            // already gone out.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();

                dialog.setCancelable(false);
            }

            // The Handler runs on the calling thread's looper; after 5800 ms it shows the
            // interstitial if the load has finished, otherwise callActivity receives the static
            // activity_num_util set by the tile handlers (1 for photoSuit, 2 for trending tiles).
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (adUntil.interstitial != null) {
                        adUntil.interstitial.show(FirstActivity.this);
                    } else {
                        adUntil.callActivity(AdUntil.activity_num_util);
                    }
                }
            }, 5800);
        }
    }

     /**
      * Converts the screen width from pixels to density-independent pixels for the anchored
      * adaptive banner; for example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
      */
     private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float widthPixels = displayMetrics.widthPixels;
        float desnity = displayMetrics.density;
        int  adwidth = (int) (widthPixels/desnity);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adwidth);

    }

    /**
     * Picks the collapsible banner or the native ad by "isFirstActCollapsible": "yes" with case
     * ignored loads the banner, any other value loads the native ad, and a failed fetch falls back
     * to the banner.
     */
    private void bannerFetch() {

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {

                            if (firebaseRemoteConfig.getString("isFirstActCollapsible")
                                    .equalsIgnoreCase("yes")) {

                                loadBanner();

                            } else {

                                show_admob_NativeAD();
                            }
                        } else {
                            loadBanner();
                        }
                    }
                });

        // Shares configUpdateRegistration with newFireFetch, so whichever of the two runs last
        // owns the single update listener.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {


                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {

            }
        });


    }
    /**
     * Each call builds a new AdView, clears the container and adds the view, so repeated calls
     * replace the banner rather than stack banners.
     */
    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner_N));
        if (adContainerView !=null){
            adContainerView.removeAllViews();
        }
        adContainerView.addView(adaptive_adView);

        Bundle extras = new Bundle();
        // The "collapsible" extra set to "bottom" goes to the AdMob adapter as a network extra,
        // asking for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                .build();

        // The size must be set before loadAd; getAdSize makes the banner span the current screen
        // width.
        AdSize adSize = getAdSize();

        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);

        // Each callback logs a separately named Analytics event with the shared bundle; a load
        // failure only calls the superclass.
        adaptive_adView.setAdListener(new AdListener(){


            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("First_Activity","First_Activity");
                mFirebaseAnalytics.logEvent("FirstActivity_collapsible_adclicked", bundle);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("First_Activity","First_Activity");
                mFirebaseAnalytics.logEvent("FirstActivity_collapsible_adimpression", bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("First_Activity","First_Activity");
                mFirebaseAnalytics.logEvent("FirstActivity_collapsible_adloaded", bundle);
            }
        });

    }
    public void exitDialog1() {

        // Custom exit dialog with no title bar and a transparent window background; back presses
        // and outside touches do not dismiss it, so its two buttons close it.
        settingsDialog1 = new Dialog(this);
        // requestFeature has to come before setContentView, which is why the title bar is removed
        // first.
        settingsDialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        settingsDialog1.setContentView(v);
        settingsDialog1.setCancelable(false);

        settingsDialog1.setCanceledOnTouchOutside(false);
        settingsDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_no = v.findViewById(R.id.button2);
        Button btn_yes = v.findViewById(R.id.button1);
        ImageView img = v.findViewById(R.id.offline_Ad_dialog);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsDialog1.isShowing())
                    settingsDialog1.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsDialog1.isShowing())
                    settingsDialog1.dismiss();
                // Yes starts Splash with FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra set to true; if
                // Splash is already in the task, the activities above it are closed.
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);

            }
        });

        settingsDialog1.show();
        // The window is resized to wrap its content after show().
        settingsDialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Subscribes this device to the "Suit_Frames_FCM" messaging topic; the completion callback
     * picks a success or failure message string from the task result.
     */
    private void subscribeToPushServive() {


        FirebaseMessaging.getInstance()
                .subscribeToTopic("Suit_Frames_FCM")

                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }

                    }
                });
    }


    /**
     * Applies a locale to this activity's own resources: the code is lowercased, set through
     * setLocale on API 17+ or the locale field before that, then pushed with updateConfiguration
     * using the current display metrics.
     */
    private void setAppLocale(String localeCode){
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){

            config.setLocale(new Locale(localeCode.toLowerCase()));
        }
        else {
            config.locale = new Locale(localeCode.toLowerCase());
        }
        resources.updateConfiguration(config,dm);
    }
}
