/*
 * Shows a one-column list of languages and hosts a native ad plus an optional full-screen ad
 * around the "done" button. onCreate reads three remote-config strings from SplashOld's config
 * when that object exists, and otherwise keeps the field defaults. It then picks the ad container
 * and maps the configured size to a layout type for show_admob_NativeAD. Tapping done either goes
 * through callenew_ad, which shows a ready or freshly loaded interstitial and then navigates with
 * AdUntil.callActivity, or opens FirstActivity directly. The loaded native ad is held in a field,
 * so a newer ad destroys the old one and onDestroy releases whichever is current.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Language_select_Activity extends androidx.appcompat.app.AppCompatActivity {

    TextView done;
    RecyclerView recyclerView;
    /**
     * Public and static, so other classes can reach the instance built in onCreate; each onCreate
     * replaces it.
     */
    public static LanguageListAdapter adapter;
    /**
     * Parallel arrays passed together to LanguageListAdapter: entry i in each names the same
     * language, so both must keep the same order and length (17 entries each).
     */
    String[] english_array;
    String[] language_array;
    RelativeLayout top_ad_layout,bottom_ad_layout;
    FrameLayout native_ad_layout;
    AdUntil adUntil;
    public ProgressDialog progress_ad;
    SampleApplication app;
    FirebaseAnalytics firebaseAnalytics;
    Bundle bundle;
    /**
     * Defaults used only when SplashOld's remote config is null; otherwise onCreate overwrites all
     * three before any of them is read.
     */
    String native_ad_size="small";
    String show_fullscreen="yes";
    String native_ad_place="top";

    public Language_select_Activity() {
        this.english_array = new String[]{"English", "Arabic", "Bangla", "Persian", "French", "German", "Hindi", "Indonesian", "Italian", "Japanese", "Korean", "Marathi",
                "Portuguese", "Russian", "Spanish", "Urdu", "Vietnamese"};

        this.language_array = new String[]{"English", "\u0627\u0644\u0639\u0631\u0628\u064A\u0629", "বাংলা", "فارسی", "Français", "Deutsch", "हिंदी", "Indonesia",
                "italiano", "日本語", "한국인", "मराठी",
                 "português", "русский", "español", "اردو", "Tiếng Việt"};
    }

    @Override
    public void onBackPressed() {
        // Go to the home screen and end the app process
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Any exception from the kill is swallowed, so execution still reaches finish.
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        catch (Exception e){

        }
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);

        AppOpenManager.appopen_AD=true;
        done =findViewById(R.id.done);
        top_ad_layout=findViewById(R.id.ad_lay);
        bottom_ad_layout=findViewById(R.id.ad_lay_bottom);

        recyclerView = findViewById(R.id.recyclerView);
        // The field is static, so this assignment replaces the shared adapter, not just this
        // activity's copy.
        this.adapter = new LanguageListAdapter(this, this.english_array, this.language_array);
        // A grid with span count 1 lays the items out as a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.progress_ad = new ProgressDialog(this);
        this.adUntil = new AdUntil(this);
        this.adUntil.init_firebase(this,"Language_Page");
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Starts as an empty Bundle used for event parameters; the native ad listeners later swap
        // in fresh empty bundles, which the interstitial events then log with.
        this.bundle = new Bundle();
        this.app = (SampleApplication) getApplication();



        // Remote values replace the defaults only as a set, and every later comparison ignores
        // case, so "Bottom" and "bottom" behave the same.
        if(SplashOld.mFirebaseRemoteConfig!=null) {
            native_ad_size = SplashOld.mFirebaseRemoteConfig.getString("PS_Native_Ad_Size_New");
            show_fullscreen=SplashOld.mFirebaseRemoteConfig.getString("Lang_Full_Ad_New");
            native_ad_place=SplashOld.mFirebaseRemoteConfig.getString("PS_Native_ad_Place_Lang");
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the static code that AdUntil.callActivity receives once the interstitial
                // path ends; what 10 selects is decided inside AdUntil.
                adUntil.activity_num_util=10;

                // Only the text "yes", in any case, takes the interstitial path; any other value
                // opens FirstActivity at once and closes this screen.
                if(show_fullscreen.equalsIgnoreCase("yes"))
                    callenew_ad();
                else {
                    startActivity(new Intent(Language_select_Activity.this, FirstActivity.class));
                    finish();
                }


            }
        });


        // Any placement other than "bottom" uses the top container; the chosen container is made
        // visible before the offline check below can hide it again.
        if(native_ad_place.equalsIgnoreCase("bottom")) {
            bottom_ad_layout.setVisibility(View.VISIBLE);
            native_ad_layout = findViewById(R.id.fl_adplaceholder_bottom);
        }
        else {
            top_ad_layout.setVisibility(View.VISIBLE);
            native_ad_layout = findViewById(R.id.fl_adplaceholder);
        }

        // When offline, both containers are hidden, but the native ad request further down is
        // still sent.
        if (!Utils.isConnectingToInternet(this)) {

            top_ad_layout.setVisibility(View.GONE);
            bottom_ad_layout.setVisibility(View.GONE);
        }

        // Size maps to a layout type: "small" is 0 (the no-media layout) and "large" is 1.
        // "reverse" is 2 at the bottom or 3 at the top. Any other value hides both containers and
        // loads no native ad.
        if(native_ad_size.equalsIgnoreCase("small")) {
            show_admob_NativeAD(0);
        }
        else if(native_ad_size.equalsIgnoreCase("large")) {
            show_admob_NativeAD(1);
        }
        else if(native_ad_size.equalsIgnoreCase("reverse")) {

            if(native_ad_place.equalsIgnoreCase("bottom"))
                show_admob_NativeAD(2);
                else
                show_admob_NativeAD(3);
        }
        else {
            top_ad_layout.setVisibility(View.GONE);
            bottom_ad_layout.setVisibility(View.GONE);
        }




    }


    /**
     * Every path through this method ends by calling AdUntil.callActivity with the stored code and
     * finishing this activity. That happens when the ad is dismissed, when it fails to show, or
     * when no ad has arrived after the 5900 ms wait. If AdUntil already holds an interstitial, it
     * is shown at once; otherwise a load is requested and checked once after the delay.
     */
    public void callenew_ad() {
        if (this.adUntil.interstitial != null) {
            this.adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    firebaseAnalytics.logEvent("tut_fullad_clk", bundle);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Cleared so a later call does not try to show an ad that has already been
                    // used.
                    adUntil.interstitial = null;
                    adUntil.callActivity(AdUntil.activity_num_util);
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    adUntil.interstitial = null;
                    adUntil.callActivity(AdUntil.activity_num_util);
                    finish();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    firebaseAnalytics.logEvent("Tut_fullad_imp", bundle);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            this.adUntil.interstitial.show(this);
            return;
        }
        // Nothing here waits for the load itself; only the delayed check below looks at
        // interstitial again.
        this.adUntil.loadAd_newAd();
        this.progress_ad.setMessage("Loading...");
        this.progress_ad.show();
        this.progress_ad.setCancelable(false);
        // Give the interstitial time to load, then show it or move on
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the activity; once it is destroyed, the runnable neither
                // dismisses the dialog nor navigates.
                if (isDestroyed()) {
                    return;
                }
                if (progress_ad != null && progress_ad.isShowing()) {
                    progress_ad.dismiss();
                }
                if (adUntil.interstitial != null) {
                    adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            firebaseAnalytics.logEvent("tut_fullad_clk", bundle);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            adUntil.interstitial = null;
                            adUntil.callActivity(AdUntil.activity_num_util);
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            adUntil.interstitial = null;
                            adUntil.callActivity(AdUntil.activity_num_util);
                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            firebaseAnalytics.logEvent("Tut_fullad_imp", bundle);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                    adUntil.interstitial.show(Language_select_Activity.this);
                    return;
                }
                // No ad after 5900 ms: the user is sent on anyway rather than left on this screen.
                adUntil.callActivity(AdUntil.activity_num_util);
                finish();
            }
        }, 5900);
    }



    /**
     * Binds the asset views of an inflated layout to the ad, so every layout passed in needs
     * ad_media, ad_headline, ad_body, ad_call_to_action and ad_app_icon of the cast types. A
     * missing body or call to action becomes INVISIBLE and keeps its space, while a missing icon
     * becomes GONE. setNativeAd runs only after all assets are filled in.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * The ad currently on screen, kept so a later load can destroy it before replacing it and
     * onDestroy can release it.
     */
    private NativeAd nativeAd;

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * layoutType selects the layout: 1 install layout, 2 and 3 the reverse layout, anything else the
     * no-media layout.
     */
    public void show_admob_NativeAD(final int layoutType) {

        // The ad unit id comes from a string resource; the loader delivers one native ad to the
        // listener below once the chain ends in loadAd.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_tutorial));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {


                // An ad arriving after the activity is destroyed or finishing is destroyed instead
                // of shown; during a configuration change it is destroyed as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        ad.destroy();

                        return;
                    }
                }
                if (isFinishing()) {
                    ad.destroy();

                    return;
                } else if (!isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();

                    }
                    nativeAd = ad;
                    if (nativeAd != null) {

                        // The container is looked up again from native_ad_place instead of using
                        // native_ad_layout; both use the same test, so they pick the same view.
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

                        if(native_ad_place.equalsIgnoreCase("bottom"))
                            frameLayout = findViewById(R.id.fl_adplaceholder_bottom);
                        NativeAdView nativeAdView;
                        if (layoutType == 1) {
                            nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install_tutorial, null);
                        } else if (layoutType == 2) {
                            nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_nomedia_reverse, null);
                        }
                        else if (layoutType == 3) {
                            nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_nomedia_reverse, null);
                        }
                        else{
                            nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_nomedia_tutorial, null);
                        }

                        populateNativeAdView(ad, nativeAdView);
                        // Clearing first keeps a single ad view in the container when a newer ad
                        // replaces an older one.
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);
                        // Only the placeholder is made visible; its surrounding top or bottom
                        // layout stays as onCreate left it, so it remains hidden when offline.
                        frameLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    ad.destroy();
                }
            }
        });





        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(nativeAdOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                bundle = new Bundle();
                firebaseAnalytics.logEvent("lang_nat_adclick", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                bundle = new Bundle();
                firebaseAnalytics.logEvent("Lang_nat_adfailed", bundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                bundle = new Bundle();
                firebaseAnalytics.logEvent("lang_nat_adimpression", bundle);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                bundle = new Bundle();
                firebaseAnalytics.logEvent("lang_nat_adload", bundle);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
