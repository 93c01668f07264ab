package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.core.content.a;
import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.l;
import com.google.firebase.remoteconfig.m;
import com.google.firebase.remoteconfig.o;
import com.google.firebase.remoteconfig.q;
import com.google.firebase.remoteconfig.t;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Final editing screen. It shows or hides text, theme and background panels, and moves on to the
 * save, eraser or theme screens, with an optional interstitial shown first.
 */
public class FinalActivity extends androidx.appcompat.app.d_2 {

    public ImageView foreimage;

    public LinearLayout txtRel,txt_format1;
    public ImageView txt_color;
    public ImageView txt_font;
    public ImageView txt_size;
    public ImageView txt_shadow;
    public RecyclerView font_rec;
    public SeekBar sizeBar,sizeBar1;
    /**
     * These are static, so a bitmap held here outlives this activity instance until it is
     * overwritten or set to null.
     */
    public static Bitmap bmp,edBmp;
    Dialog dialog1;
    public o firebaseRemoteConfig;
    private int clickCount;
    private Bitmap b;
    /**
     * Static, so its value carries over between instances; onBackPressed resets it to false.
     */
    static boolean checkError = false;
    String filepath;
    boolean txt,themes,check_recycler;
    boolean isSuitSelect;
    LinearLayout relLay, relBGLay;
    private ProgressDialog show;
    RecyclerView mRecyclerView;
    ProgressDialog dialog;
    Bundle bundle;
    FirebaseAnalytics mFirebaseAnalytics;
    AdUntil adUntil;
    public static InterstitialAd interstitial;
    int cat_pos;
    Uri uri;
    Uri uri1;
    String uriString;
    /**
     * If an interstitial is already loaded it is shown at once. Otherwise a new one is requested,
     * a non-cancelable "loading..." dialog is shown, and the check runs again after 5800 ms.
     */
    public void callenew_ad() {
        if (adUntil.interstitial != null)
        {
            adUntil.interstitial.show(FinalActivity.this);
            // A callback is attached only when activity_num_util is 4. Dismissal or a failed show
            // clears the reference so the same ad is not shown twice, then continues with
            // callActivity().
            if (AdUntil.activity_num_util == 4) {
                adUntil.interstitial.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                adUntil.interstitial = null;

                                callActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                adUntil.interstitial = null;
                                callActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                                Log.d("TAG", "The ad was shown.");
                            }
                            @Override
                            public void onAdClicked() {
                                // The same bundle is reused for every callback, and putString
                                // overwrites this one key, so it never grows.
                                bundle.putString("FinalActivity", "FinalActivity");
                                mFirebaseAnalytics.a("FinalAct_Savefullad_clicked", bundle);
                            }
                            @Override
                            public void onAdImpression() {
                                bundle.putString("FinalActivity", "FinalActivity");
                                mFirebaseAnalytics.a("FinalAct_Savefullad_impression", bundle);
                            }
                        });
            }


        }else {
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            // Showing a dialog for a destroyed activity fails, so stop before touching the window.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // This runs 5800 ms later and the activity may have been destroyed in the
                    // meantime, so check again.
                    if (isDestroyed()) {
                        return;
                    }  if(dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }

                    if (adUntil.interstitial != null) {

                        adUntil.interstitial.show(FinalActivity.this);
                        if (AdUntil.activity_num_util == 4) {
                            adUntil.interstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.

                                            adUntil.interstitial = null;

                                            callActivity();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            adUntil.interstitial = null;
                                            callActivity();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.

                                            Log.d("TAG", "The ad was shown.");
                                        }
                                        @Override
                                        public void onAdClicked() {
                                            bundle.putString("FinalActivity", "FinalActivity");
                                            mFirebaseAnalytics.a("FinalAct_Savefullad_clicked", bundle);
                                        }
                                        @Override
                                        public void onAdImpression() {
                                            bundle.putString("FinalActivity", "FinalActivity");
                                            mFirebaseAnalytics.a("FinalAct_Savefullad_impression", bundle);
                                        }
                                    });
                        }


                    } else {
                        // No ad is ready after the wait. For 3 the event name is set and hand-off
                        // goes to adUntil.callActivity. For 4 this class continues itself. Any
                        // other value, including 8, leaves the screen as it is.
                        if (AdUntil.activity_num_util == 3) {
                            AdUntil.event_name = "Erase_AD";
                            adUntil.callActivity(AdUntil.activity_num_util);
                        } else if (AdUntil.activity_num_util == 4) {

                            callActivity();
                        }
                    }
                }

            }, 5800);
        }
    }
    /**
     * The permission checked depends on the SDK level: READ_MEDIA_IMAGES from 33 up,
     * WRITE_EXTERNAL_STORAGE below that.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return a.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == (PackageManager.PERMISSION_GRANTED);
        } else {
            return a.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == (PackageManager.PERMISSION_GRANTED);
        }
    }

    public boolean checkCameraPermission() {
        return a.checkSelfPermission(this, Manifest.permission.CAMERA)
                == (PackageManager.PERMISSION_GRANTED);
    }
    private SampleApplication app;
      /**
       * Saves the content at fileURL as bg_<position>.png under Utilities.bgPath. For example,
       * position 5 gives bgPath + "bg_5.png". A destination that already exists is never
       * overwritten.
       */
      void downloadFile(String fileURL,int position) {

        URL url = null;
        try {
            url = new URL(fileURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        InputStream in = null;
        try {
            if (url != null) {
                URLConnection con = url.openConnection();
                con.setConnectTimeout(1000);
                con.getInputStream();
                in = url.openStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            File file = new File(Utilities.bgPath);
            boolean bool = false;
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                bool = file.mkdir();
                if (bool) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            OutputStream out = null;
            File destinationFile = new File(Utilities.bgPath + "bg_" + position + ".png");
            if (!destinationFile.exists()) {
                try {
                    out = new FileOutputStream(Utilities.bgPath + "bg_" + position + ".png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {


                    try {
                        byte[] buffer = new byte[1024]; // Adjust if you want
                        int bytesRead;
                        if (in != null) {
                            // read() returns -1 only at end of stream, so every chunk of 1 to 1024
                            // bytes is written with its exact length.
                            while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                                if (out != null) {
                                    try {
                                        out.write(buffer, 0, bytesRead);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } finally {
            // Runs on every path, so the input stream is closed even when writing fails.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * inMutable asks for a bitmap whose pixels can be changed. decodeFile returns null when the
     * file cannot be decoded, and that clears the image view. The static field is released
     * afterwards; the ImageView keeps its own reference.
     */
    public void getBitmap(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        edBmp = BitmapFactory.decodeFile(filepath, options);
        foreimage.setImageBitmap(edBmp);
        edBmp = null;
    }

    /**
     * The view must already be laid out. createBitmap throws for a width or height of 0. ARGB_8888
     * uses 4 bytes per pixel, so a 1080x1920 view needs 8,294,400 bytes.
     */
    Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Draw the view on the canvas
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Uses the same load-and-wait pattern as callenew_ad. After 5800 ms showAds() is called
     * whether or not an ad arrived.
     */
    public void loadingAds(){
        if (adUntil.interstitial != null) {
            showAds();
        } else {
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            dialog.setCancelable(false);
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if(dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    showAds();
                }

            }, 5800);
        }
    }
    /**
     * _act picks where to go. 4 opens SaveActivity with filepath under "ss". 3 opens
     * ActivityEraser with "activity" = "FinalActivity". 8 opens ThemeActivity and finishes this
     * one. The ad path is taken only when the fetch succeeds and "isFinalActivityAdRequire" equals
     * "yes", ignoring case. A failed fetch goes straight to the destination. Any other _act does
     * nothing.
     */
    public void newFireFetch(int _act) {
        firebaseRemoteConfig = o.f();
        final t configSettings = new t.b_2().c();
        firebaseRemoteConfig.v(R.xml.default_strings);
        firebaseRemoteConfig.t(configSettings);
        firebaseRemoteConfig.d().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String loadVideo = firebaseRemoteConfig.h("isFinalActivityAdRequire");
                if (loadVideo.equalsIgnoreCase("yes")) {
                    if (_act==4){
                        // Set before callenew_ad, because that method reads it to decide what
                        // follows the ad.
                        AdUntil.activity_num_util = 4;
                        // open activity
                        callenew_ad();
                    }else if (_act==3){
                        AdUntil.activity_num_util = 3;
                        callenew_ad();
                    }else if (_act==8){
                        AdUntil.activity_num_util = 8;
                        // open activity
                        callenew_ad();
                    }
                } else {
                    if (_act==4){  // open save activity
                        Intent saveIntent = new Intent(FinalActivity.this, SaveActivity.class);
                        saveIntent.putExtra("ss", filepath);
                        startActivity(saveIntent);
                    }else if (_act==3){
                        Intent intent = new Intent(FinalActivity.this, ActivityEraser.class);
                        intent.putExtra("activity", "FinalActivity");
                        startActivity(intent);
                    }else if (_act==8){
                        startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                        finish();
                    }

                }
            }
            else {
                if (_act==4){  // open save activity
                    Intent saveIntent = new Intent(FinalActivity.this, SaveActivity.class);
                    saveIntent.putExtra("ss", filepath);
                    startActivity(saveIntent);
                }else if (_act==3){
                    Intent intent = new Intent(FinalActivity.this, ActivityEraser.class);
                    intent.putExtra("activity", "FinalActivity");
                    startActivity(intent);
                }else if (_act==8){
                    startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                    finish();
                }
            }
        });
        // onError is empty, so errors from this listener are ignored.
        firebaseRemoteConfig.b(new m() {
            @Override
            public void onUpdate(l configUpdate) {
                firebaseRemoteConfig.a().addOnCompleteListener(task -> { });
            }

            @Override
            public void onError(q error) { }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data_) {
        super.onActivityResult(requestCode, resultCode, data_);
        // Any result other than RESULT_OK, including a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Request 1001 decodes from the stored uri field, not from data_. Request 1000
                // takes its uri from the returned intent.
                if (requestCode == 1001) {
                    if (uri != null) {
                        try {
                            try {
                                // The decode comes before startActivity, so if it throws,
                                // CropActivity is not opened. The static bmp is set before
                                // CropActivity starts.
                                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                                uriString = uri.toString();
                                Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                intent.putExtra("imagePath", uri.toString());
                                startActivity(intent);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (OutOfMemoryError e) {
                            // After an OutOfMemoryError the same decode is tried once more. A
                            // second failure is only logged.
                            e.printStackTrace();
                            try {
                                if (uri != null) {
                                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    uriString = uri.toString();
                                    Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                    intent.putExtra("imagePath", uri.toString());
                                    startActivity(intent);
                                }
                            } catch (OutOfMemoryError e1) {
                                e1.printStackTrace();
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                } else if (requestCode == 1000) {
                    if (data_ != null) {
                        uri1 = data_.getData();
                        // Cleared first so that a failed decode does not leave the bitmap from an
                        // earlier pick in the static field.
                        bmp = null;
                        if (uri1 != null) {
                            try {
                                try {
                                    ContentResolver contentResolver = (FinalActivity.this).getContentResolver();
                                    try {
                                        // ImageDecoder exists only from API 28, so older devices
                                        // use MediaStore.Images.Media.getBitmap.
                                        if (Build.VERSION.SDK_INT < 28) {
                                            bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri1);
                                            uriString = uri1.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", uri1.toString());
                                            startActivity(intent);
                                        } else {
                                            // ImageDecoder returns an immutable bitmap unless told
                                            // otherwise.
                                            bmp = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri1));
                                            uriString = uri1.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", uri1.toString());
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                    try {
                                        if (uri1 != null) {
                                            bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri1);
                                            uriString = uri1.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", uri1.toString());
                                            startActivity(intent);
                                        }
                                    } catch (FileNotFoundException e1) {
                                        e1.printStackTrace();
                                    } catch (OutOfMemoryError e1) {
                                        e1.printStackTrace();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * super.onBackPressed() is never called, so the default back handling never runs here. Static
     * ad flags and the four text tool icons are reset on every press.
     */
    @Override
    public void onBackPressed() {
        checkError = false;
        ThemeActivity.isDownloadAdLoad = false;
        CountryActivity.Companion.setCountryDownloadAdLoad(false);

        txt_color.setImageResource(R.drawable.color);
        txt_font.setImageResource(R.drawable.font);
        txt_size.setImageResource(R.drawable.textsize);
        txt_shadow.setImageResource(R.drawable.shadow);

        // Only one open panel is closed per press, in the order text tools, themes, then the
        // recycler with background layouts. The screen is left only when none of them is open.
        if (txt)
        {
            txtRel.setVisibility(View.GONE);
            txt_format1.setVisibility(View.GONE);
            sizeBar1.setVisibility(View.GONE);
            sizeBar.setVisibility(View.GONE);
            font_rec.setVisibility(View.GONE);
            txt = false;

        }
        else if (themes)
        {
            mRecyclerView.setVisibility(View.GONE);
            themes = false;

        }
        else if (check_recycler)
        {
            mRecyclerView.setVisibility(View.GONE);
            relLay.setVisibility(View.GONE);
            relBGLay.setVisibility(View.GONE);
            check_recycler = false;
        }
        else {

             // Leaving depends on cat_pos. 0 returns to ThemeActivity, 1 to FaceCategory, 2 to
             // CategoryActivity. Any other value stays on this screen, but the category flags are
             // still reset.
             if (cat_pos == 0) {
                                // clickCount > 2 means at least three. The count is reset to 0
                                // before backFireFetch() runs.
                                if (isSuitSelect && clickCount > 2) {
                                    clickCount = 0;
                                    backFireFetch();
                                } else {
                                    startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                                    finish();
                                }
                            }else if (cat_pos == 1) {
                                startActivity(new Intent(FinalActivity.this, FaceCategory.class));
                                finish();
                            }else if (cat_pos == 2) {
                                startActivity(new Intent(FinalActivity.this,CategoryActivity.class));
                                finish();
                            }
            ThemeActivity.cat_flag=0;
            FaceCategory.cat_flagF=0;



        }
    }
}
