/*
 * Shows one image file full-screen and offers three actions on it: share, delete and set as
 * wallpaper. The file path comes from the launching intent's "filepath" extra. Sharing sends the
 * file through a FileProvider content URI. Deleting asks yes/no, then opens ViewActivity and
 * closes. Setting the wallpaper asks again and passes the decoded bitmap to WallpaperManager. Each
 * button first logs a Firebase Analytics event with the one shared bundle. Labels, dialog texts
 * and most toasts come from resources of the context LocaleHelper returns.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;

public class ViewImage extends Activity {
    /**
     * Assigned only in loadAdaptiveBanner, which calls getAdSize after assigning it, so getAdSize
     * must not run before that.
     */
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    LinearLayout delbtn;
    /**
     * Screen width minus 50 pixels, set by GetScreenWidthHeight and 0 until then; height below
     * follows the same rule.
     */
    int width;
    private TextView mDelete;
    FirebaseAnalytics mFirebaseAnalytics;
    private TextView mSetas;
    private TextView mShare;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    ImageView imageview;
    LinearLayout sharebtn;
    LinearLayout walbtn;
    DisplayMetrics displayMetrics;
    /**
     * bmp stays null when decoding fails, and scaledBmp is only ever filled by SetBitmapSize.
     */
    Bitmap bmp, scaledBmp;
    private Resources resources;
    int height;
    /**
     * One bundle shared by every analytics event in this activity, created in onCreate before any
     * listener can use it.
     */
    Bundle bundle;

    /**
     * Converts the banner width from pixels to dp by dividing by density, because the adaptive
     * size call takes dp. For example, a 1080 px container at density 2.75 gives 392.7, truncated
     * to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 until the container has been measured and laid out, which the fallback
        // below handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates toward zero, so the ad width never exceeds the available space.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a fresh AdView on each call and clears the container first, so repeated calls replace
     * the banner instead of stacking several.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.adaptive_banner_N));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        // Generate an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Sized after the view is added, but the container may still be unmeasured here, in which
        // case the full screen width is used.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adaptive_adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adaptive_adView.loadAd(adRequest);

        // The callbacks reuse the shared bundle, so it must already be created in onCreate.
        // putString overwrites the same key, so every event carries one entry.
        adaptive_adView.setAdListener(new AdListener() {
            // The impression and loaded handlers below follow the same pattern, differing only in
            // the event name.
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("View_Image", "View_Image");
                mFirebaseAnalytics.logEvent("Viewimage_adaptive_adclicked", bundle);
            }

            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("View_Image", "View_Image");
                mFirebaseAnalytics.logEvent("Viewimage_adaptive_adimpression", bundle);
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("View_Image", "View_Image");
                mFirebaseAnalytics.logEvent("Viewimage_adaptive_adloaded", bundle);
            }
        });
    }

    /**
     * Example: a 1080 by 2340 pixel display gives width 1030 and height 2290.
     */
    public void GetScreenWidthHeight() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels - 50;
        height = displayMetrics.heightPixels - 50;
    }

    /**
     * Needs GetScreenWidthHeight first: with width or height still 0, createScaledBitmap throws.
     * The scaling ignores aspect ratio, and scaledBmp is left unchanged when bmp is null.
     */
    public void SetBitmapSize() {
        // System.gc only asks the runtime to collect garbage and does not guarantee that memory is
        // freed before the scale.
        System.gc();
        if (bmp != null) {
            scaledBmp = Bitmap.createScaledBitmap(bmp, width, height, false);
        }
    }


    /**
     * The outer try catches Exception but not Error, so an exception in setup is printed and the
     * activity keeps whatever listeners were already attached.
     */
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            try {
                setContentView(R.layout.view_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The labels, dialogs and toasts below read from this localized resources object
            // rather than from the activity's own resources.
            Context context = LocaleHelper.setLocale(ViewImage.this, LocaleHelper.get_Language(ViewImage.this));
            resources = context.getResources();

            // Initialization runs asynchronously, and the completion callback does nothing.
            MobileAds.initialize(ViewImage.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            bundle = new Bundle();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            final Intent intent = getIntent();
            intent.getExtras().getInt("position");
            // BitmapFactory.decodeFile returns null when the path cannot be decoded, leaving bmp
            // null.
            final String filepath = intent.getStringExtra("filepath");
            imageview = findViewById(R.id.full_image_view);

            sharebtn = findViewById(R.id.sharebutton);
            mSetas = findViewById(R.id.setas_txt);
            mShare = findViewById(R.id.share_txt);
            mDelete = findViewById(R.id.delete_txt);

            mSetas.setText(resources.getString(R.string.set_as_wallpaper));
            mShare.setText(resources.getString(R.string.share));
            mDelete.setText(resources.getString(R.string.delete));

            // An OutOfMemoryError gets one more decode attempt; if that also fails, bmp stays null
            // and the image view is left empty.
            try {

                bmp = BitmapFactory.decodeFile(filepath);

            } catch (OutOfMemoryError e) {
                try {
                    bmp = BitmapFactory.decodeFile(filepath);
                } catch (OutOfMemoryError ex) {

                    ex.printStackTrace();
                }
            }

            if (bmp != null) {

                imageview.setImageBitmap(bmp);
            }
            // The event is logged before the intent is built, so it counts taps even when sharing
            // fails.
            sharebtn.setOnClickListener(view -> {
                bundle.putString("View_Image", "View_Image");
                mFirebaseAnalytics.logEvent("share_button", bundle);


                try {
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("image/*");
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, "Suit Photo Frames App");
                    // The shared text links to the store page for this app's own package name.
                    intentShare.putExtra(Intent.EXTRA_TEXT, "Please Download Suit Photo Frames App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());

                    File imageFileToShare = new File(filepath);
                    // The authority is the package name plus ".provider" and must match a declared
                    // FileProvider. getUriForFile throws IllegalArgumentException for files
                    // outside its configured paths, which ends in the toast below.
                    Uri uri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", imageFileToShare);
                    intentShare.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intentShare, "Share Image via"));

                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
                }
            });

            delbtn = findViewById(R.id.deletebutton);
            // The event is logged before the confirmation dialog, so it counts taps, not completed
            // deletions.
            delbtn.setOnClickListener(view -> {
                try {
                    bundle.putString("View_Image", "View_Image");
                    mFirebaseAnalytics.logEvent("delete_button", bundle);
                    // The File is captured by the dialog's yes handler and deleted only when the
                    // user confirms.
                    final File file = new File(filepath);

                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(resources.getString(R.string.deltethid));
                        builder.setMessage(resources.getString(R.string.doyouwant));
                        builder.setPositiveButton(resources.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // A file that cannot be deleted stays shown, and the
                                        // user is told so instead of the toast below.
                                        if (!file.delete()) {
                                            Toast.makeText(getApplicationContext(), "Could not delete the image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        try {
                                            // This activity starts a fresh ViewActivity and closes,
                                            // so the deleted image is no longer shown.
                                            Intent viewIntent = new Intent(getApplicationContext(), ViewActivity.class);
                                            startActivity(viewIntent);
                                            finish();
                                            System.gc();

                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        } catch (OutOfMemoryError e) {

                                            e.printStackTrace();
                                        }
                                        // The toast uses the application context, so it still
                                        // appears after finish closes this activity.
                                        Toast.makeText(getApplicationContext(), resources.getString(R.string.perment), Toast.LENGTH_SHORT).show();
                                    }
                                });
                        builder.setNegativeButton(resources.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling only closes the dialog and leaves the file
                                        // untouched.
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

            // The wallpaper is set from the full-size decoded bitmap, not from scaledBmp.
            walbtn = findViewById(R.id.setbutton);
            // Logs the event, then asks for confirmation before changing the wallpaper.
            walbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    bundle.putString("View_Image", "View_Image");
                    mFirebaseAnalytics.logEvent("setwall_button", bundle);

                    // Taken once per tap and reused by the yes handler.
                    final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(ViewImage.this);
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewImage.this);
                        builder.setTitle(resources.getString(R.string.wallpaper_img));
                        builder.setMessage(resources.getString(R.string.setas));
                        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // With no decoded bitmap, confirming does nothing and shows no
                                    // toast.
                                    if (bmp != null) {
                                        // An IOException here shows the failure toast, while an
                                        // OutOfMemoryError is only printed.
                                        myWallpaperManager.setBitmap(bmp);

                                        Toast.makeText(ViewImage.this, resources.getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (IOException ex) {
                                    Toast.makeText(ViewImage.this, resources.getString(R.string.unsucc), Toast.LENGTH_SHORT).show();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();

                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();


                                }
                            }
                        });
                        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Defers to the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
