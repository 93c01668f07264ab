/*
 * Entry screen that applies the device language, starts Mobile Ads and Firebase, and asks the User
 * Messaging Platform for consent status. It shows the consent form when one is required. On first
 * run it shows a start button and links to terms and privacy pages; later runs hide them and start
 * SplashOld at once. The "isfirst" flag in the default SharedPreferences turns false when the
 * start button is pressed. An EXIT extra finishes the screen before any of this starts. View
 * intents, both at creation and from onNewIntent, pass through handleIntent.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Splash extends Activity {

    private final int SPLASH_DISPLAY_LENGTH = 8500;

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private Animation text1;
    boolean isFirst;
    List<String> permissionsNeeded;
    ProgressBar progress;
    public static boolean isFull = false;
    private static final int PERMISSION_REQUEST_CODE = 1;
    LinearLayout letsgo;
    TextView privacy_policy;
    TextView terms_and_conditions;
    TextView txt1;
    SharedPreferences.Editor editor2;
    SharedPreferences app_Preferences1;
    Animation slide_left, slide_right, fromBottom, bounce;

    /**
     * Rewrites this activity's Resources configuration with the given language. API 17 and later
     * use setLocale; older versions assign the locale field directly. The code is lowercased
     * before building the Locale.
     */
    private void setAppLocale(String localeCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(localeCode.toLowerCase());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Builds a dialog titled msg that holds a WebView loading url. The client returns true after
     * loading each link itself, so links open inside the dialog, not in another app. The Close
     * button only dismisses it.
     */
    public void alertDialog(String url, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
        builder.setTitle(msg);

        WebView wv = new WebView(this);

        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(wv);
        builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * The form is shown only when the consent status is REQUIRED. Dismissing it calls loadForm again,
     * so the form keeps coming back until the status changes.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Consent form loaded successfully.
                        Splash.this.consentForm = consentForm;
                        // Shown only when consent is REQUIRED; a form loaded in any other status
                        // is kept in the field but not shown.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(Splash.this, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // Handle dismissal by reloading form.
                                    consentInformation.getConsentStatus();
                                    loadForm();
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Consent form load failure.
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the layout inflates with resources in the device
        // language.
        setAppLocale(Locale.getDefault().getLanguage());
        setContentView(R.layout.splash);

        if (getIntent().getExtras() != null) {
            boolean boolExit = getIntent().getExtras().getBoolean("EXIT", false);
            // The return stops the rest of onCreate, so a finishing screen starts no SDKs and
            // launches nothing.
            if (boolExit) {
                finish();
                return;
            }
        }

        AppOpenManager.appopen_AD = false;
        // Static flags are cleared before SplashOld can be started below.
        SplashOld.isfirstadshown = false;
        MobileAds.initialize(Splash.this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously, so the rest of onCreate, including starting SplashOld on later
        // runs, does not wait for consent.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

FirebaseApp.initializeApp(Splash.this);
progress = findViewById(R.id.progress);

        permissionsNeeded = new ArrayList<String>();
        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(Splash.this);
        letsgo = findViewById(R.id.letsgo);
        terms_and_conditions = findViewById(R.id.terms_and_conditions);
        privacy_policy = findViewById(R.id.privacy);
        // Defaults to true when the key is absent, so a fresh install gets the start button and
        // links.
        isFirst = app_Preferences1.getBoolean("isfirst", true);
        fromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        slide_left = AnimationUtils.loadAnimation(this, R.anim.left_in);
        slide_right = AnimationUtils.loadAnimation(this, R.anim.right_in);
        bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_img);
        text1 = AnimationUtils.loadAnimation(this, R.anim.right_in);
        letsgo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        letsgo.setVisibility(View.GONE);
                        terms_and_conditions.setVisibility(View.GONE);
                        privacy_policy.setVisibility(View.GONE);
                        // commit writes synchronously, so "isfirst" is stored before SplashOld
                        // starts. This screen is not finished and stays beneath it.
                        editor2 = app_Preferences1.edit();
                        editor2.putBoolean("isfirst", false);
                        editor2.commit();
                        startActivity(new Intent(Splash.this, SplashOld.class));
                    }
                });

        terms_and_conditions.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remote pages load only when Utils reports a connection; otherwise a
                        // toast appears. Exceptions while building the dialog are swallowed.
                        if (Utils.isConnectingToInternet( getApplicationContext())) {
                            try {
                                alertDialog(
                                        String.format("http://app-docs.example/moreapps/terms-and-conditions.html"),
                                        "Terms and Conditions");
                            } catch (Exception exception) {
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
        privacy_policy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            try {
                                alertDialog(String.format("http://app-docs.example/moreapps/privacy-policy.html"), "Privacy Policy");
                            } catch (Exception exception) {
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
        if (isFirst) {
            // The push notification prompt is requested only while the first-run flag is still
            // set.
            OneSignal.promptForPushNotifications();
        }
        // Both branches act the same: on any run after the first, whatever the SDK level, the
        // buttons are hidden and SplashOld starts immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isFirst) {
            letsgo.setVisibility(View.GONE);
            terms_and_conditions.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);
            startActivity(new Intent(Splash.this, SplashOld.class));
        } else if (!isFirst) {
            letsgo.setVisibility(View.GONE);
            terms_and_conditions.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);
            startActivity(new Intent(Splash.this, SplashOld.class));
        }

        handleIntent(getIntent());
    }

    /**
     * Acts only on ACTION_VIEW intents with data; it takes the last path segment and appends it to
     * a content URI under the app's splashpage path.
     */
    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {

            String recipeId = appLinkData.getLastPathSegment();
            Uri recipeUrl =
                    Uri.parse("content://com.Alrarix.Women.Photo.Suite.Editor.App/splashpage/")
                            .buildUpon()
                            .appendPath(recipeId)
                            .build();
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to an existing instance goes through the same handling as the one at
        // creation.
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
